/*
 * Drives the pull-refresh indicator's graphics layer from PullRefreshState, sliding it down from
 * one layer height above its slot as the pull grows.
 */
package dev.bg.octo.ui.components.pullrefresh

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class PullRefreshLayerBlock(
    private val state: PullRefreshState,
    private val enabled: Boolean
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.translationY = state._position - layer.size.height
        if (enabled && !state._refreshing) {
            // Easing of pull/threshold is clamped, so at half the threshold it eases 0.5, and past
            // the threshold the indicator stops growing.
            val scale = LinearOutSlowInEasing.transform((state._position / state.threshold)).coerceIn(0f, 1f)
            layer.scaleX = scale
            layer.scaleY = scale
        }
    }
}
