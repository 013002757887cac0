/*
 * When invoked, copies a new refreshing flag and pixel values into a PullRefreshState, reading the
 * FloatRef holders at call time; the indicator animates on a flag change, or on an offset change
 * while refreshing.
 */
package dev.bg.octo.ui.components.pullrefresh

import kotlin.jvm.internal.Ref

// Pushes the latest refreshing flag, threshold and refreshing offset into the state.
class PullRefreshStateUpdate(
    private val state: PullRefreshState,
    private val refreshing: Boolean,
    private val thresholdPx: Ref.FloatRef,
    private val refreshingOffsetPx: Ref.FloatRef,
) : () -> Unit {
    override operator fun invoke() {
        if (state._refreshing != refreshing) {
            state._refreshing = refreshing
            // Reset so the next drag starts from zero.
            state.distancePulled = 0f
            state.animateIndicatorTo(if (refreshing) state._refreshingOffset else 0f)
        }
        state._threshold = thresholdPx.element
        if (state._refreshingOffset != refreshingOffsetPx.element) {
            state._refreshingOffset = refreshingOffsetPx.element
            if (state._refreshing) state.animateIndicatorTo(refreshingOffsetPx.element)
        }
    }
}
