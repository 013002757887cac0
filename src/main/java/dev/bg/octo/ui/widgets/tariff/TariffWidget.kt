/*
 * Renders a home-screen widget that lists tariffs stored as a JSON string in a Preferences
 * DataStore. TariffGlanceStateDefinition makes that DataStore the widget's Glance state.
 * TariffWidgetContent reads the state with currentState, decodes the list with Moshi, and picks a
 * row, column or grid layout from the responsive size bucket. Every layout draws each tariff with
 * TariffItem and falls back to NoDataAvailable when its list is empty. All layouts share
 * widgetParentModifier, so a tap anywhere runs the refresh callback.
 */
package dev.bg.octo.ui.widgets.tariff

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.unit.Dimension
import androidx.glance.unit.ResourceColorProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dev.bg.octo.TextLambda
import dev.bg.octo.R
import dev.bg.octo.asComposable
import dev.bg.octo.data.response.Tariff
import dev.bg.octo.ui.components.GlanceText
import java.io.File

internal class TariffWidget : GlanceAppWidget() {
    companion object {
        /**
         * Width sets how many tariffs fit side by side. The 50dp height marks a single-row layout
         * and the 120dp height a two-row or stacked one, and each width comes in both heights.
         */
        private val SMALL_ROW = DpSize(120.dp, 50.dp)
        private val SMALL_BOX = DpSize(SMALL_ROW.width, 120.dp)

        private val MEDIUM_ROW = DpSize(180.dp, 50.dp)
        private val MEDIUM_BOX = DpSize(MEDIUM_ROW.width, 120.dp)

        private val LARGE_ROW = DpSize(240.dp, 50.dp)
        private val LARGE_BOX = DpSize(LARGE_ROW.width, 120.dp)

        private val EXTRA_LARGE_ROW = DpSize(280.dp, 50.dp)
        private val EXTRA_LARGE_BOX = DpSize(EXTRA_LARGE_ROW.width, 120.dp)

        /**
         * Decodes the JSON array stored under TARIFF_PREFS_KEY into a list of Tariff; it is built
         * once and reused on every composition.
         */
        private val tariffAdapter: JsonAdapter<List<Tariff>> =
            Moshi.Builder().build().adapter(Types.newParameterizedType(List::class.java, Tariff::class.java))

        /**
         * Not private, so code outside this class can write the encoded tariff list that
         * TariffWidgetContent reads back.
         */
        val TARIFF_PREFS_KEY = stringPreferencesKey("tariffs")
        private val TITLE_PREFS_KEY = stringPreferencesKey("title")
    }

    override val stateDefinition = TariffGlanceStateDefinition

    /**
     * In Responsive mode Glance lays out the content once for each listed size and shows the best
     * fit, so LocalSize.current is one of these eight values.
     */
    override val sizeMode = SizeMode.Responsive(
        setOf(
            SMALL_ROW, SMALL_BOX,
            MEDIUM_ROW, MEDIUM_BOX,
            LARGE_ROW, LARGE_BOX,
            EXTRA_LARGE_ROW, EXTRA_LARGE_BOX
        )
    )

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            GlanceTheme {
                TariffWidgetContent()
            }
        }
    }

    @Composable
    fun TariffWidgetContent() {
        // Reads the DataStore supplied by stateDefinition; the content recomposes when that state
        // is updated.
        val prefs = currentState<Preferences>()

        // A missing key, an empty string or a null decode result all become an empty list, which
        // every layout renders as NoDataAvailable.
        val tariffs = prefs[TARIFF_PREFS_KEY]?.let {
            if (it.isNotEmpty()) tariffAdapter.fromJson(it) else null
        } ?: emptyList()

        // Layout and number of shown tariffs depend on the responsive size bucket
        when (LocalSize.current) {
            // Each wider row bucket shows one more tariff, from 1 up to 4. The when has no else,
            // so a size outside the responsive set would render nothing.
            SMALL_ROW -> {
                TariffRow(tariffs.take(1))
            }
            SMALL_BOX -> {
                TariffColumn(tariffs.take(2))
            }
            MEDIUM_ROW -> {
                TariffRow(tariffs.take(2))
            }
            MEDIUM_BOX -> {
                // Box buckets use two rows, so MEDIUM_BOX takes 4 tariffs for 2 columns and
                // LARGE_BOX takes 6 for 3 columns.
                TariffBox(tariffs.take(4), 2)
            }
            LARGE_ROW -> {
                TariffRow(tariffs.take(3))
            }
            LARGE_BOX -> {
                TariffBox(tariffs.take(6), 3)
            }
            EXTRA_LARGE_ROW -> {
                TariffRow(tariffs.take(4))
            }
            EXTRA_LARGE_BOX -> {
                // No take here, because TariffBox itself shows at most 2 * 4 = 8 tariffs.
                TariffBox(tariffs, 4)
            }
        }
    }

    /**
     * Both methods ignore fileKey, so every instance of this widget reads and writes the same
     * tariff_widget_store file.
     */
    object TariffGlanceStateDefinition : GlanceStateDefinition<Preferences> {
        override suspend fun getDataStore(
            context: Context,
            fileKey: String
        ): DataStore<Preferences> = context.dataStore

        override fun getLocation(context: Context, fileKey: String): File =
            context.applicationContext.preferencesDataStoreFile("tariff_widget_store")

        /**
         * The preferencesDataStore delegate keeps a single DataStore for this name, and
         * getLocation must name the same file for the two to agree.
         */
        private val Context.dataStore by preferencesDataStore(
            name = "tariff_widget_store"
        )
    }
}

/**
 * Shared by every layout and the empty state, so tapping anywhere on the widget runs
 * TariffWidgetRefreshAction, even when no data is shown.
 */
val widgetParentModifier = GlanceModifier
    .fillMaxSize()
    .background(ResourceColorProvider(R.color.widget_background_color))
    .clickable(actionRunCallback<TariffWidgetRefreshAction>())
    .padding(8.dp)

@Composable
fun NoDataAvailable() {
    Box(
        modifier = widgetParentModifier,
        contentAlignment = Alignment.Center,
        content = TextLambda.INSTANCE7.asComposable()
    )
}

/**
 * Shows at most 2 * columns tariffs; tariffs beyond that count are not shown.
 */
@Composable
private fun TariffBox(tariffs: List<Tariff>, columns: Int) {

    if (tariffs.isNotEmpty()) {
        Column(
            modifier = widgetParentModifier
        ) {
            // With defaultWeight the two rows split the height equally, and the second row keeps
            // its half even when it has no cells.
            val modifier = GlanceModifier
                .fillMaxSize()
                .padding(4.dp)
                .defaultWeight()
            for (row in 1..2) {
                Row(
                    modifier = modifier
                ) {
                    val cellModifier = GlanceModifier
                        .fillMaxSize()
                        .padding(4.dp)
                        .defaultWeight()
                    for (column in 1..columns) {
                        // Tariffs are laid out row by row, `columns` per row
                        if (column - 1 + (row - 1) * columns < tariffs.size) {
                            // Example: with columns = 3 and 5 tariffs, row one shows indices 0, 1
                            // and 2, and row two shows 3 and 4. Index 5 fails the check, so row
                            // two has two cells, which share its width by weight.
                            TariffItem(
                                tariffs[column - 1 + (row - 1) * columns],
                                modifier = cellModifier
                            )
                        }
                    }
                }
            }
        }
    } else {
        NoDataAvailable()
    }
}

@Composable
private fun TariffColumn(tariffs: List<Tariff>) {

    if (tariffs.isNotEmpty()) {
        Column(
            modifier = widgetParentModifier
        ) {
            // defaultWeight gives each stacked tariff an equal share of the column's height.
            val modifier = GlanceModifier
                .fillMaxSize()
                .padding(4.dp)
                .defaultWeight()
            for (tariff in tariffs) {
                TariffItem(tariff, modifier)
            }
        }
    } else {
        NoDataAvailable()
    }
}

@Composable
private fun TariffItem(tariff: Tariff, modifier: GlanceModifier) {
    // Centres the time above the formatted value inside the cell whose size the caller's modifier
    // sets.
    Column(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        GlanceText(tariff.timeString())
        GlanceText(tariff.valueFormattedString())
    }
}

@Composable
private fun TariffRow(
    tariffs: List<Tariff>,

    ) {

    if (tariffs.isNotEmpty()) {
        Row(
            modifier = widgetParentModifier
        ) {
            // defaultWeight gives each tariff an equal share of the row's width; callers pass at
            // most four.
            val modifier = GlanceModifier
                .fillMaxSize()
                .padding(4.dp)
                .defaultWeight()
            for (tariff in tariffs) {
                TariffItem(tariff, modifier)
            }
        }
    } else {
        NoDataAvailable()
    }
}
