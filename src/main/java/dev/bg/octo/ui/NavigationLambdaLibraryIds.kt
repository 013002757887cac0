// Library lambdas the shrinker merged into NavigationLambda. They reach internals that the
// libraries' public API doesn't offer, so this file stays out of the build (pom.xml octo.exclude);
// the app's own ids are in NavigationLambda.kt.
package dev.bg.octo.ui

import android.content.Context

import androidx.compose.foundation.FocusablePinnableContainerNode
import androidx.compose.foundation.relocation.BringIntoViewRequesterNode
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.TextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collection.IdentityArraySet
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawModifierNodeImpl
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.LayoutNodeLayoutDelegate
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.pop
import androidx.compose.ui.node.requireOwner
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.navOptions
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.controllers.ConstraintController

import dev.bg.octo.R
import dev.bg.octo.Route
import dev.bg.octo.data.internal.RequestState
import dev.bg.octo.data.internal.TimePeriod
import dev.bg.octo.data.response.Tariff
import dev.bg.octo.ui.screens.credits.Library
import dev.bg.octo.ui.screens.settings.SettingsViewModel
import dev.bg.octo.ui.screens.usage.UsageViewModel

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Bundles several unrelated actions into one zero-argument function, chosen by the id field, with
 * navController and route holding the two values the chosen action works on. invoke handles the
 * ids that produce a value (2, 4, 5, 14). Every other id falls through to invoke2, which only
 * performs side effects, and invoke then returns Unit. The three constructor fields are the only
 * state. An id that neither method lists does nothing and yields Unit.
 */
class NavigationLambda(
    @JvmField val navController: Any?,
    @JvmField val id: Int,
    @JvmField val route: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Each branch casts navController and route to the types it needs, so an instance built with
     * an id that doesn't match its arguments fails with a ClassCastException when invoked.
     */
    override fun invoke(): Any? = when (id) {

        // A non-null Rect in navController is returned as is. Otherwise the rect starts at the
        // origin and takes the requester node's current size, for example 100x40 gives Rect(0, 0,
        // 100, 40). The result is null while the node has no layout coordinates.
        2 -> (navController as Rect?)
            ?: (route as BringIntoViewRequesterNode).layoutCoordinates?.run {

                Rect(Offset.Zero, size.toSize())

        }

        // Passes the IME action from the options to the state's action callback, then returns true
        // to report the action as handled.
        4 -> {

            (navController as TextFieldState).onImeActionPerformed
                .invoke((route as ImeOptions).imeAction)

            true
        }

        // Position of the magnifier for the handle currently being dragged
        5 -> (navController as TextFieldSelectionManager).run {

            // Half of this width is how far the drag may pass the end of a line before the
            // magnifier hides.
            val handleSize = (route as MutableState<IntSize>).value
            // Copied into a local so the null check below can smart-cast it.
            val currentDragPosition = currentDragPosition
            // Stays Unspecified, meaning no magnifier, whenever text, a dragged handle or a layout
            // result is missing, or the drag is too far off the line.
            var offset = Offset.Unspecified

            if (currentDragPosition != null) {

                val string = state?.textDelegate?.text
                val handle = draggingHandle

                if (string != null && string.length != 0 && handle != null) {

                    // The cursor and the selection-start handle both sit at the selection start;
                    // only the end handle uses the selection end.
                    val rawHandleOffset = when (handle) {
                        Handle.Cursor, Handle.SelectionStart -> value.selection.start
                        Handle.SelectionEnd -> value.selection.end
                    }

                    val layoutResult = state?.layoutResult?.value
                    val text = state?.textDelegate?.text

                    if (layoutResult != null && text != null) {

                        // Maps the handle offset from the original text into the displayed text,
                        // then clamps it to the displayed length so the line lookups below stay in
                        // range.
                        val transformedOffset = offsetMapping
                            .originalToTransformed(rawHandleOffset)
                            .coerceIn(0, text.length)
                        val dragX = currentDragPosition.x
                        val line = layoutResult.getLineForOffset(transformedOffset)
                        val lineLeft = layoutResult.getLineLeft(line)
                        val lineRight = layoutResult.getLineRight(line)
                        // Clamps the drag x to the line's horizontal extent. minOf and maxOf keep
                        // the range valid whichever of left and right is larger. For a line from
                        // 10 to 200 and a drag at 250, centerX is 200.
                        val centerX = dragX.coerceIn(
                            minOf(lineLeft, lineRight),
                            maxOf(lineLeft, lineRight)
                        )

                        // Hide the magnifier once the drag moves too far past the line
                        if (!(abs(dragX - centerX) > handleSize.width / 2)) {

                            // The y value is the line's vertical middle, for example top 30 and
                            // bottom 50 give 40. With the earlier numbers and a handle width of
                            // 40, a drag at 215 (15 ≤ 20) shows the magnifier at x 200, while a
                            // drag at 250 (50 > 20) leaves it hidden.
                            val lineTop = layoutResult.getLineTop(line)
                            offset = Offset(
                                centerX,
                                (layoutResult.getLineBottom(line) - lineTop) / 2 + lineTop
                            )

                        }
                    }
                }
            }

            offset

        }

        // Resolves the file backing the preferences data store whose name the delegate holds,
        // inside the given context.
        14 -> (navController as Context).preferencesDataStoreFile((route as PreferenceDataStoreSingletonDelegate).name)

        else -> {

            // Side-effect ids report their result through the objects they were given, so invoke
            // returns Unit for them.
            invoke2()

            Unit
        }

    }

    /**
     * Runs the action for ids without a return value; any other id is ignored.
     */
    fun invoke2() {

        when (id) {

            // Stores the pinnable container provided at the focusable node's position into the
            // ref, where the caller reads it after invoking.
            1 -> {

                (navController as Ref.ObjectRef<Any?>).element =
                    (route as FocusablePinnableContainerNode)
                        .currentValueOf(LocalPinnableContainer)

            }

            6 -> {

                // Re-runs the movable content with the locals and parameter recorded in its
                // reference; force = true requests the invocation even if nothing appears changed.
                val reference = route as MovableContentStateReference

                (navController as ComposerImpl).invokeMovableContentLambda(
                    reference.content,
                    reference.locals,
                    reference.parameter,
                    force = true
                )

            }

            7 -> {

                // Each object in the set is recorded as written in this composition. The cast to
                // CompositionImpl fails for any other ControlledComposition.
                val composition = route as ControlledComposition

                (navController as IdentityArraySet<Any>).forEach {

                    (composition as CompositionImpl).recordWriteOf(it)

                }

            }

            // Runs the node's cache-building block with the given scope as receiver.
            8 -> {

                (navController as CacheDrawModifierNodeImpl).block.invoke(route as CacheDrawScope)

            }

            // Stores the focus properties fetched from the target node into the ref for the
            // caller.
            9 -> {

                (navController as Ref.ObjectRef<Any?>).element =
                    (route as FocusTargetNode).fetchFocusProperties()

            }

            // Applies the semantics of every semantics node in the chain to the collected configuration
            11 -> {

                // The node chain is walked from tail to head. The configuration is read through a
                // ref because a clearing node below replaces it.
                val nodes = (navController as LayoutNode).nodes
                val configurationRef = route as Ref.ObjectRef<SemanticsConfiguration>

                // If no node in the chain has bit 8 in its kind set, the walk is skipped entirely.
                if (nodes.head.aggregateChildKindSet and 8 != 0) {

                    var tail: Modifier.Node? = nodes.tail

                    while (tail != null) {

                        if (tail.kindSet and 8 != 0) {

                            // node is the item being visited and vector is a lazily created stack
                            // of pending delegates. Together they give a depth-first visit of each
                            // matching node and its matching delegates without allocating in the
                            // common single-delegate case.
                            var node: Modifier.Node? = tail
                            var vector: MutableVector<Modifier.Node>? = null

                            while (node != null) {

                                if (node is SemanticsModifierNode) {

                                    val semanticsNode = node

                                    // Clearing replaces the configuration gathered so far with a
                                    // fresh one marked as clearing, so semantics applied by nodes
                                    // visited earlier are dropped.
                                    if (semanticsNode.shouldClearDescendantSemantics) {
                                        val configuration = SemanticsConfiguration()
                                        configurationRef.element = configuration
                                        configuration.isClearingSemantics = true
                                    }

                                    if (semanticsNode.shouldMergeDescendantSemantics) {
                                        configurationRef.element.isMergingSemanticsOfDescendants = true
                                    }

                                    // applySemantics is an extension the semantics node defines,
                                    // so it must be called with the node in scope and the
                                    // configuration as receiver.
                                    with(semanticsNode) {
                                        configurationRef.element.applySemantics()
                                    }

                                } else if (node.kindSet and 8 != 0 && node is DelegatingNode) {

                                    var delegate = node.delegate
                                    var count = 0

                                    while (delegate != null) {

                                        if (delegate.kindSet and 8 != 0) {

                                            // The first matching delegate becomes the next node
                                            // directly. A second match moves that first one and
                                            // the new one onto the stack. For delegates A (bit 8),
                                            // B (no bit), C (bit 8), node becomes A, then the
                                            // stack holds A and C, and C is popped first.
                                            count++

                                            if (count == 1) {
                                                node = delegate
                                            } else {
                                                if (vector == null) {
                                                    vector = MutableVector<Modifier.Node>(16)
                                                }
                                                if (node != null) {
                                                    vector.add(node)
                                                    node = null
                                                }
                                                vector.add(delegate)
                                            }
                                        }

                                        delegate = delegate.child
                                    }

                                    // With exactly one matching delegate, node already points at
                                    // it, so the loop revisits without popping.
                                    if (count == 1) continue
                                }

                                // Otherwise the next pending node is taken; the inner loop ends
                                // once this yields null.
                                node = vector.pop()
                            }
                        }

                        // Moves toward the head of the chain.
                        tail = tail.parent
                    }
                }

            }

            12 -> {

                // Places the outer coordinator using the position, z-index and optional layer
                // block stored on the measure-pass delegate.
                val layoutDelegate = navController as LayoutNodeLayoutDelegate
                val measurePassDelegate = route as LayoutNodeLayoutDelegate.MeasurePassDelegate

                // Uses the placement scope of the coordinator wrapping the outer one, or the
                // owner's scope when nothing wraps it.
                val placementScope = layoutDelegate.outerCoordinator.wrappedBy?.placementScope
                    ?: layoutDelegate.layoutNode.requireOwner().placementScope

                val layerBlock = measurePassDelegate.placeOuterCoordinatorLayerBlock

                with(placementScope) {

                    // A layer block means the coordinator is placed with a graphics layer
                    // configured by that block; without one it is placed plainly.
                    if (layerBlock == null) {
                        layoutDelegate.outerCoordinator.place(
                            measurePassDelegate.placeOuterCoordinatorPosition,
                            measurePassDelegate.placeOuterCoordinatorZIndex
                        )
                    } else {
                        layoutDelegate.outerCoordinator.placeWithLayer(
                            measurePassDelegate.placeOuterCoordinatorPosition,
                            measurePassDelegate.placeOuterCoordinatorZIndex,
                            layerBlock
                        )
                    }

                }

            }

            // Draws the coordinator's contained draw modifiers onto the given canvas.
            13 -> {

                (navController as NodeCoordinator).drawContainedDrawModifiers(route as Canvas)

            }

            // Unregisters the listener from the controller's constraint tracker.
            17 -> {

                (navController as ConstraintController<Any?>).tracker
                    .removeListener(route as ConstraintListener<Any?>)

            }

        }
    }
}
