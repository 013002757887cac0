package dev.bg.octo.ui.components

import _COROUTINE.`_BOUNDARY$$ExternalSyntheticOutline0`

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface

import androidx.compose.animation.AnimatedContentScopeImpl
import androidx.compose.animation.AnimationModifierKt
import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics
import androidx.core.view.MenuHostHelper
import androidx.room.QueryInterceptorProgram
import androidx.sqlite.db.SupportSQLiteQuery

import dev.bg.octo.R
import dev.bg.octo.data.internal.GroupedUsage
import dev.bg.octo.data.internal.RequestState
import dev.bg.octo.data.internal.SinglePointUsage
import dev.bg.octo.data.internal.Usage

import kotlin.ResultKt
import kotlin.TuplesKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import kotlin.math.ceil

import okio.Okio
import okio.Okio__OkioKt

// Several four-argument lambdas share this class; classId selects which body runs.
class LoadingButtonContentLambda (
    private val classId : Int,
    private val content: Any?
): Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * classId values picked by invoke. Any classId outside 0 to 5 falls through to the else
     * branches and renders a usage row.
     */
    private val LoadingButtonContent = 0
    private val LazyItem = 1
    private val VectorGroup = 2
    private val TypefaceResolver = 3
    private val CursorFactory = 4
    private val Countdown = 5

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when(classId) {
            LoadingButtonContent -> {
                // The casts throw ClassCastException when a caller passes arguments of the wrong
                // type for the chosen classId. The Int in p4 is read but unused.
                p1 as AnimatedContentScopeImpl
                p2 as RequestState
                p3 as ComposerImpl
                (p4 as Number).toInt()

                // Each branch opens its own replaceable group. The shared end(false) below closes
                // whichever one was opened, so any new branch must also open a group.
                when(p2) {
                    RequestState.Loading -> {
                        p3.startReplaceableGroup(-1727542420)
                        // A 24 by 24 spinner with a stroke three quarters of the default width.
                        ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(SizeKt.size_3ABfNKs(Modifier, 24f), 0L,
                            ProgressIndicatorDefaults.CircularStrokeWidth * 0.75f, 0L, 0, p3, 6, 26)
                    }
                    else -> {
                        p3.startReplaceableGroup(-1727542158)
                        (content as Function2<Composer, Int, Any?>).invoke(p3, 0)
                    }
                }
                p3.end(false)
            }
            // Routes to the typed overload, which takes its LazyItem branch.
            LazyItem -> invoke(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
            VectorGroup -> {
                (p1 as Number).toFloat()
                (p2 as Number).toFloat()
                p3 as Composer

                // Nothing changed: reuse the previous composition
                if (((p4 as Number).toInt() and 0x281) == 128) {
                    val composerImpl = p3 as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // The two floats in p1 and p2 are read but never used. Only the vector's root
                // group is rendered.
                Okio__OkioKt.RenderVectorGroup((content as ImageVector).root, null, p3, 0, 2)
            }
            TypefaceResolver -> {
                val family = p1 as FontFamily?
                val weight = p2 as FontWeight
                val style = (p3 as FontStyle).value
                val synthesis = (p4 as FontSynthesis).value
                val intrinsics = content as AndroidParagraphIntrinsics
                // Requires the paragraph's resolver to be a FontFamilyResolverImpl, otherwise this
                // throws ClassCastException.
                val result = (intrinsics.fontFamilyResolver as FontFamilyResolverImpl)
                    .resolve_DPcqOEQ(family, weight, style, synthesis)

                val typeface: Typeface
                if (result !is TypefaceResult.Immutable) {
                    // Mutable results are tracked so later changes can be noticed
                    val resolvedTypefaces = MenuHostHelper(result, intrinsics.resolvedTypefaces)
                    // The new holder replaces the old one on the intrinsics, so only the most
                    // recent mutable result is tracked there.
                    intrinsics.resolvedTypefaces = resolvedTypefaces
                    typeface = resolvedTypefaces.mProviderToLifecycleContainers as Typeface
                } else {
                    // Immutable results are returned directly and are not tracked.
                    typeface = result.value as Typeface
                }
                return typeface
            }
            CursorFactory -> {
                // p1 is never used.
                p1 as SQLiteDatabase?
                p2 as SQLiteCursorDriver?
                p3 as String?
                p4 as SQLiteQuery?

                (content as SupportSQLiteQuery).bindTo(QueryInterceptorProgram(p4!!))

                // Arguments are bound through the program wrapping p4 before the cursor is built,
                // so the cursor runs with them bound. A null p4 throws at the !! above.
                return SQLiteCursor(p2, p3, p4)
            }
            Countdown -> {
                p1 as AnimatedContentScopeImpl
                p2 as Boolean
                p3 as ComposerImpl
                (p4 as Number).toInt()

                if (p2) {
                    p3.startReplaceableGroup(-6957875)
                    TextKt.Text__4IGK_g(TuplesKt.stringResource(R.string.delete, p3), null, 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p3, 0, 0, 131070)
                } else if (!p2) {
                    p3.startReplaceableGroup(-6957772)
                    // The countdown is rounded up to whole thousands. For example 2500 shows 3,
                    // 1000 shows 1 and 0 shows 0.
                    val countdown = ResultKt.`CountdownDeleteButton$lambda$1`(content as MutableIntState)
                    TextKt.Text__4IGK_g(ceil(countdown.toDouble() / 1000).toInt().toString(), null, 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p3, 0, 0, 131070)
                } else {
                    p3.startReplaceableGroup(-6957660)
                }
                p3.end(false)
            }
            else -> invoke(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
        }

        return Unit
    }

    fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        when(classId) {
            LazyItem -> {
                var dirty = changed
                // The low three bits describe the scope. A value of 0 means unknown, so the
                // composer is asked: 4 means changed, 2 means same.
                if ((dirty and 0xe) == 0) {
                    dirty = dirty or if ((composer as ComposerImpl).changed(scope)) 4 else 2
                }
                // 130 = 2 + 128, meaning the scope is unchanged and bit 7 is set. Only then may a
                // composer that is already skipping jump to the end of the group.
                if ((dirty and 0x28b) == 130) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                (content as Function3<Any?, Any?, Any?, Any?>).invoke(scope, composer, dirty and 0xe)
            }
            else -> {
                var dirty = changed
                // Bits 1 to 3 (mask 0xe) describe the scope and bits 4 to 6 (mask 0x70) describe
                // the index. Each is filled in only when the caller left it at zero.
                if ((changed and 0xe) == 0) {
                    dirty = changed or if ((composer as ComposerImpl).changed(scope)) 4 else 2
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or if ((composer as ComposerImpl).changed(index)) 32 else 16
                }
                // 146 = 2 + 16 + 128, meaning the scope and index are both unchanged and bit 7 is
                // set. All other bits under mask 0x2db must be clear.
                if ((dirty and 0x2db) == 146) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }

                // index must be inside the list, and the element must be a Usage, or this throws.
                val usage = (content as List<*>)[index] as Usage
                val composerImpl = composer as ComposerImpl

                // Whether the consumption details are shown; toggled by clicking the row
                composerImpl.startReplaceableGroup(910473705)
                var rememberedExpanded = composerImpl.rememberedValue()
                val empty = Composer.Empty
                // Empty is returned only on the first composition. The state is created once and
                // then survives recompositions.
                if (rememberedExpanded === empty) {
                    rememberedExpanded = Okio.`mutableStateOf$default`(false)
                    composerImpl.updateRememberedValue(rememberedExpanded)
                }
                val expanded = rememberedExpanded as MutableState<*>
                composerImpl.end(false)

                val rowModifier = SizeKt.fillMaxWidth(Modifier, 0.75f)
                composerImpl.startReplaceableGroup(910473935)
                val rememberedOnClick = composerImpl.rememberedValue()
                // The handler bound to expanded is reused after the first composition.
                val onClick = (if (rememberedOnClick === empty)
                    `_BOUNDARY$$ExternalSyntheticOutline0`.m(26, expanded, composerImpl) else rememberedOnClick) as Function0<*>
                composerImpl.end(false)
                val clickableModifier = BorderKt.`clickable_XHw0xAI$default`(rowModifier, onClick)

                // Row
                composerImpl.startReplaceableGroup(693286680)
                val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.SpaceBetween, Alignment.CenterVertically, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val rowKeyHash = composerImpl.compoundKeyHash
                val rowLocals = composerImpl.currentCompositionLocalScope()
                val constructor = ComposeUiNode.Constructor
                val rowContent = LayoutKt.modifierMaterializerOf(clickableModifier)
                // Computed once and checked again before the column node is created.
                val validApplier = composerImpl.applier is Applier<*>
                if (!validApplier) {
                    Okio.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                // A node is created only while inserting. Otherwise the existing one is reused.
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Okio__OkioKt.set_impl(composerImpl, rowPolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Okio__OkioKt.set_impl(composerImpl, rowLocals, setLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only on insertion or when it differs from the remembered
                // one.
                if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                    `_BOUNDARY$$ExternalSyntheticOutline0`.m(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                rowContent.invoke(SkippableUpdater(composerImpl), composerImpl, 0)
                composerImpl.startReplaceableGroup(2058660585)

                // This is the first child of a SpaceBetween row, so the date sits at the start and
                // the column at the end.
                TextKt.Text__4IGK_g(usage.shortFormDate(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composerImpl, 0, 0, 131070)

                // Column
                val columnModifier = AnimationModifierKt.`animateContentSize$default`()
                composerImpl.startReplaceableGroup(-483455358)
                val columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.End, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val columnKeyHash = composerImpl.compoundKeyHash
                val columnLocals = composerImpl.currentCompositionLocalScope()
                val columnContent = LayoutKt.modifierMaterializerOf(columnModifier)
                if (!validApplier) {
                    Okio.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                Okio__OkioKt.set_impl(composerImpl, columnPolicy, setMeasurePolicy)
                Okio__OkioKt.set_impl(composerImpl, columnLocals, setLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                    `_BOUNDARY$$ExternalSyntheticOutline0`.m(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                columnContent.invoke(SkippableUpdater(composerImpl), composerImpl, 0)
                composerImpl.startReplaceableGroup(2058660585)

                TextKt.Text__4IGK_g(ResultKt.toCurrency(usage.usage, 3), null, 0L, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070)

                composerImpl.startReplaceableGroup(2040563708)
                // The details text exists only while the row is expanded.
                if (expanded.value as Boolean) {
                    val details = when (usage) {
                        is SinglePointUsage -> {
                            composerImpl.startReplaceableGroup(-268146258)
                            "${ResultKt.toDecimalPlaces(usage.consumption, 3)}kWh @ " +
                                "${ResultKt.toDecimalPlaces(usage.price, 2)}p"
                        }
                        is GroupedUsage -> {
                            composerImpl.startReplaceableGroup(-268145796)
                            "${ResultKt.toDecimalPlaces(usage.consumption, 3)}kWh @ avg. " +
                                "${ResultKt.toDecimalPlaces(usage.averagePrice, 2)}p"
                        }
                        else -> {
                            // Other Usage types show no details. The group is still opened so the
                            // end(false) below stays balanced.
                            composerImpl.startReplaceableGroup(-268145344)
                            null
                        }
                    }
                    if (details != null) {
                        TextKt.Text__4IGK_g(details, null,
                            (composerImpl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).secondary, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131066)
                    }
                    // Closes the group opened in whichever when branch ran.
                    composerImpl.end(false)
                }
                `_BOUNDARY$$ExternalSyntheticOutline0`.m(composerImpl, false, false, true, false)
                `_BOUNDARY$$ExternalSyntheticOutline0`.m(composerImpl, false, false, true, false)
                composerImpl.end(false)
            }
        }
    }
}
