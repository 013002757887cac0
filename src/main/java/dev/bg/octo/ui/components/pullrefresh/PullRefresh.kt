package dev.bg.octo.ui.components.pullrefresh

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import dev.bg.octo.ui.drawWithoutClip

/**
 * Lets a pull down on a scrolling child drive [state]; upward scrolls retract the indicator first.
 */
fun Modifier.pullRefresh(state: PullRefreshState, enabled: Boolean = true): Modifier =
    nestedScroll(PullRefreshNestedScrollConnection(state::onPull, PullRefreshRelease(state), enabled))

/**
 * Moves the indicator with the pull, clipped at the top so it hides at position 0; with [scale] it
 * also grows to full size at the threshold.
 */
fun Modifier.pullRefreshIndicatorTransform(state: PullRefreshState, scale: Boolean = false): Modifier =
    drawWithContent { drawWithoutClip() }.graphicsLayer(PullRefreshLayerBlock(state, scale))
