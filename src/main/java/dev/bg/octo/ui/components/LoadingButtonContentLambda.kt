/*
 * Draws the body of a loading button, a delete countdown label and a lazy list row, picking the
 * body by classId. The composable invoke shows a spinner while the request state is Loading and
 * the wrapped content otherwise. For Countdown it shows a delete label once its flag is true, and
 * before that the seconds left, read from a MutableIntState. The four-argument invoke casts its
 * untyped arguments and hands them to the LazyItem overload, which settles the change flags, may
 * skip, and otherwise calls the wrapped three-argument function. UsageListItem draws one usage row
 * that expands on click.
 */
package dev.bg.octo.ui.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import dev.bg.octo.R
import dev.bg.octo.data.internal.GroupedUsage
import dev.bg.octo.data.internal.RequestState
import dev.bg.octo.data.internal.SinglePointUsage
import dev.bg.octo.data.internal.Usage
import dev.bg.octo.util.toCurrency
import dev.bg.octo.util.toDecimalPlaces

import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import kotlin.math.ceil
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import androidx.compose.runtime.Applier
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.core.view.MenuHostHelper
import androidx.sqlite.db.SupportSQLiteQuery
import kotlin.jvm.functions.Function2
import okio.Okio

// Several four-argument lambdas share this class; classId selects which body runs.
class LoadingButtonContentLambda (
    private val classId : Int,
    private val content: Any?
): Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * classId values picked by invoke. The composable invoke takes LoadingButtonContent and
     * Countdown; the four-argument invoke takes LazyItem.
     */
    private val LoadingButtonContent = 0
    private val LazyItem = 1
    private val Countdown = 5

    /**
     * p1 is never read. content must be a composable lambda for LoadingButtonContent and a
     * MutableIntState for Countdown, and any other classId draws nothing.
     */
    @Composable
    operator fun invoke(p1: AnimatedContentScope, p2: Any?) {
        when(classId) {
            LoadingButtonContent -> {
                when(p2) {
                    // Only the Loading state swaps in the spinner; every other state, null
                    // included, falls through to the wrapped content.
                    RequestState.Loading -> {
                        // The spinner is fixed at 24dp, with a stroke three quarters of the
                        // default width.
                        CircularProgressIndicator(Modifier.size(24.dp),
                            strokeWidth = ProgressIndicatorDefaults.CircularStrokeWidth * 0.75f)
                    }
                    else -> {
                        (content as @Composable () -> Unit)()
                    }
                }
            }
            Countdown -> {
                // A p2 that is not a Boolean throws a ClassCastException here.
                p2 as Boolean

                if (p2) {
                    Text(stringResource(R.string.delete))
                } else {
                    // Reading intValue during composition subscribes this scope to the state, so
                    // each change redraws the label.
                    val countdown = (content as MutableIntState).intValue
                    // The value is divided by 1000 and rounded up: 4200 shows 5, 1000 shows 1 and
                    // 0 shows 0.
                    Text(ceil(countdown.toDouble() / 1000).toInt().toString())
                }
            }
        }
    }

    /**
     * p2 and p4 go through Number, so any boxed numeric type is accepted. A classId other than
     * LazyItem does nothing and still returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when(classId) {
            LazyItem -> invoke(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
        }

        return Unit
    }

    fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        when(classId) {
            LazyItem -> {
                var dirty = changed
                // If changed has none of the 0xe bits set, they are filled in from the composer: 4
                // when scope has changed, 2 when it has not.
                if ((dirty and 0xe) == 0) {
                    dirty = dirty or if (composer.changed(scope)) 4 else 2
                }
                // When the masked flags equal 130 and the composer is skipping, the rest of the
                // group is skipped and content is not called.
                if ((dirty and 0x28b) == 130) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return
                    }
                }
                (content as Function3<Any?, Any?, Any?, Any?>).invoke(scope, composer, dirty and 0xe)
            }
        }
    }
}

/**
 * One row of the usage list: the date at the start, the cost at the end, and a click shows the
 * consumption and price under the cost.
 */
@Composable
fun LazyItemScope.UsageListItem(content: List<Usage?>, index: Int) {
    // A null entry or an out-of-range index throws here rather than drawing an empty row.
    val usage = (content as List<*>)[index] as Usage

    // Whether the consumption details are shown; toggled by clicking the row
    val expanded = remember { mutableStateOf(false) }

    // The row spans three quarters of the width. Each click flips expanded, which recomposes the
    // details below the cost.
    Row(
        modifier = Modifier.fillMaxWidth(0.75f).clickable { expanded.value = !expanded.value },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(usage.shortFormDate())

        // animateContentSize animates the column's height as the details line appears or
        // disappears.
        Column(modifier = Modifier.animateContentSize(), horizontalAlignment = Alignment.End) {
            Text(usage.usage.toCurrency(3))

            if (expanded.value) {
                // Consumption is given to three decimal places, and the price to two. A single
                // reading shows its price, while a grouped one shows its average price.
                val details = when (usage) {
                    is SinglePointUsage -> {
                        "${usage.consumption.toDecimalPlaces(3)}kWh @ " +
                            "${usage.price.toDecimalPlaces(2)}p"
                    }
                    is GroupedUsage -> {
                        "${usage.consumption.toDecimalPlaces(3)}kWh @ avg. " +
                            "${usage.averagePrice.toDecimalPlaces(2)}p"
                    }
                    // Other Usage types show no details.
                    else -> null
                }
                // A null here, from any other Usage type, leaves only the cost showing.
                if (details != null) {
                    Text(details, color = MaterialTheme.colorScheme.secondary)
                }
            }
        }
    }
}
