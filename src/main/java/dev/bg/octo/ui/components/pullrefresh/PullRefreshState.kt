package dev.bg.octo.ui.components.pullrefresh

import androidx.compose.animation.core.animate
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Creates a [PullRefreshState] that is remembered across compositions; [onRefresh] runs when a pull
 * is released past [refreshThreshold].
 */
@Composable
fun rememberPullRefreshState(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    refreshThreshold: Dp = PullRefreshDefaults.RefreshThreshold.dp,
    refreshingOffset: Dp = PullRefreshDefaults.RefreshingOffset.dp,
): PullRefreshState {
    require(refreshThreshold > 0.dp) { "The refresh trigger must be greater than zero!" }

    val scope = rememberCoroutineScope()
    val onRefreshState = rememberUpdatedState(onRefresh)
    val thresholdPx = Ref.FloatRef()
    val refreshingOffsetPx = Ref.FloatRef()

    with(LocalDensity.current) {
        thresholdPx.element = refreshThreshold.toPx()
        refreshingOffsetPx.element = refreshingOffset.toPx()
    }

    val state = remember(scope) {
        PullRefreshState(scope, onRefreshState, refreshingOffsetPx.element, thresholdPx.element)
    }

    SideEffect(PullRefreshStateUpdate(state, refreshing, thresholdPx, refreshingOffsetPx))

    return state
}

/**
 * State of a pull to refresh: how far the indicator is pulled, and whether it is refreshing.
 */
class PullRefreshState internal constructor(
    private val animationScope: CoroutineScope,
    internal val onRefreshState: State<() -> Unit>,
    refreshingOffset: Float,
    threshold: Float
) {
    /**
     * How far the pull has gone as a fraction of the threshold: 1 at the threshold, above 1 past it.
     */
    val progress get() = adjustedDistancePulled / threshold

    internal val threshold get() = _threshold

    internal val adjustedDistancePulled by derivedStateOf { distancePulled * DragMultiplier }

    internal var _refreshing by mutableStateOf(false)
    internal var _position by mutableFloatStateOf(0f)
    internal var distancePulled by mutableFloatStateOf(0f)
    internal var _threshold by mutableFloatStateOf(threshold)
    internal var _refreshingOffset by mutableFloatStateOf(refreshingOffset)

    internal fun onPull(pullDelta: Float): Float {
        if (_refreshing) return 0f // Already refreshing, do nothing.

        val newOffset = (distancePulled + pullDelta).coerceAtLeast(0f)
        val dragConsumed = newOffset - distancePulled
        distancePulled = newOffset
        _position = calculateIndicatorPosition()
        return dragConsumed
    }

    // Cancels a running animation when a new one starts; the position is set directly on each
    // frame instead of going through an Animatable.
    private val mutatorMutex = MutatorMutex()

    internal fun animateIndicatorTo(offset: Float) = animationScope.launch {
        mutatorMutex.mutate {
            animate(initialValue = _position, targetValue = offset) { value, _ ->
                _position = value
            }
        }
    }

    private fun calculateIndicatorPosition(): Float = when {
        // If drag hasn't gone past the threshold, the position is the adjustedDistancePulled.
        adjustedDistancePulled <= threshold -> adjustedDistancePulled
        else -> {
            // How far beyond the threshold pull has gone, as a percentage of the threshold.
            val overshootPercent = abs(progress) - 1.0f
            // Limit the overshoot to 200%. Linear between 0 and 200.
            val linearTension = overshootPercent.coerceIn(0f, 2f)
            // Non-linear tension. Increases with linearTension, but at a decreasing rate.
            val tensionPercent = linearTension - linearTension.pow(2) / 4
            // The additional offset beyond the threshold.
            val extraOffset = threshold * tensionPercent
            threshold + extraOffset
        }
    }
}

private const val DragMultiplier = 0.5f
