/*
 * Draws the pull-to-refresh indicator: a 40 dp circular surface that pullRefreshIndicatorTransform
 * moves with state, holding a spinner while refreshing or else an arc with an arrowhead whose
 * length, turn and opacity follow state.progress. ArrowValues turns progress into angles and a
 * scale, and drawArrow builds the arrowhead at the arc's end, reusing one Path across frames.
 */
package dev.bg.octo.ui.components.pullrefresh

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * The indicator that goes with [pullRefresh]: an arrow that turns with the pull, then a spinner
 * while [refreshing]. Place it at the top of the refreshed container.
 */
@Composable
fun PullRefreshIndicator(
    refreshing: Boolean,
    state: PullRefreshState,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = contentColorFor(backgroundColor),
    scale: Boolean = false
) {
    // derivedStateOf recomposes only when the boolean flips, not on each change of _position;
    // refreshing is a plain parameter, so it has to be a remember key for the derived value to see
    // it.
    val showElevation by remember(refreshing, state) {
        derivedStateOf { refreshing || state._position > 0.5f }
    }

    Surface(
        modifier = modifier
            .size(IndicatorSize)
            .pullRefreshIndicatorTransform(state, scale),
        shape = SpinnerShape,
        color = backgroundColor,
        shadowElevation = if (showElevation) Elevation else 0.dp,
    ) {
        // A change of refreshing fades between spinner and arrow over 100 ms.
        Crossfade(
            targetState = refreshing,
            animationSpec = tween(durationMillis = CrossfadeDurationMs),
            label = "pullRefresh"
        ) { refreshing ->
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // (7.5 + 2.5) × 2 = 20 dp: the arc's diameter with room for the stroke.
                val spinnerSize = (ArcRadius + StrokeWidth).times(2)

                if (refreshing) {
                    CircularProgressIndicator(
                        color = contentColor,
                        strokeWidth = StrokeWidth,
                        modifier = Modifier.size(spinnerSize),
                    )
                } else {
                    CircularArrowIndicator(state, contentColor, Modifier.size(spinnerSize))
                }
            }
        }
    }
}

@Composable
private fun CircularArrowIndicator(
    state: PullRefreshState,
    color: Color,
    modifier: Modifier,
) {
    // One Path per indicator, reset and rebuilt by drawArrow on each draw instead of a new
    // allocation; EvenOdd sets how overlapping parts fill.
    val path = remember { Path().apply { fillType = PathFillType.EvenOdd } }

    val targetAlpha by remember(state) {
        derivedStateOf {
            // Opacity goes to full once the pull reaches the threshold (progress 1) and back to
            // 0.3 below it; the change is animated.
            if (state.progress >= 1f) MaxAlpha else MinAlpha
        }
    }

    // Moves between the two alphas over 300 ms, linearly.
    val alphaState = animateFloatAsState(targetValue = targetAlpha, animationSpec = AlphaTween, label = "alpha")

    // Empty semantics for tests
    Canvas(modifier.semantics {}) {
        // progress is read inside the draw block, so a pull redraws the canvas without recomposing
        // it.
        val values = ArrowValues(state.progress)
        val alpha = alphaState.value

        // rotate pivots on the canvas centre, which is also the arc's centre, so arc and arrow
        // turn together.
        rotate(degrees = values.rotation) {
            // Radius to the middle of the stroke: 7.5 + 1.25 = 8.75 dp, putting the stroke's outer
            // edge at 10 dp, inside the 20 dp canvas.
            val arcRadius = ArcRadius.toPx() + StrokeWidth.toPx() / 2f
            val arcBounds = Rect(
                size.center.x - arcRadius,
                size.center.y - arcRadius,
                size.center.x + arcRadius,
                size.center.y + arcRadius
            )
            // The sweep works out to endTrim × 360; square caps extend both stroke ends.
            drawArc(
                color = color,
                alpha = alpha,
                startAngle = values.startAngle,
                sweepAngle = values.endAngle - values.startAngle,
                useCenter = false,
                topLeft = arcBounds.topLeft,
                size = arcBounds.size,
                style = Stroke(
                    width = StrokeWidth.toPx(),
                    cap = StrokeCap.Square
                )
            )
            drawArrow(path, arcBounds, color, alpha, values)
        }
    }
}

@Immutable
private class ArrowValues(
    val rotation: Float,
    val startAngle: Float,
    val endAngle: Float,
    val scale: Float
)

/**
 * Worked values: progress 0.7 gives adjustedPercent 0.5; at progress 1 it is 1, so the arc spans
 * 0.8 × 360 = 288°, with rotation (−0.25 + 0.4) × 0.5 = 0.075, startAngle 27° and endAngle 315°.
 * At progress 0.4 or less the sweep is 0. Progress 1.5 adds tension 0.5 − 0.0625 = 0.4375, and
 * tension peaks at 1 from progress 3 on.
 */
private fun ArrowValues(progress: Float): ArrowValues {
    // Discard first 40% of progress. Scale remaining progress to full range between 0 and 100%.
    val adjustedPercent = max(min(1f, progress) - 0.4f, 0f) * 5 / 3
    // How far beyond the threshold pull has gone, as a percentage of the threshold.
    val overshootPercent = abs(progress) - 1.0f
    // Limit the overshoot to 200%. Linear between 0 and 200.
    val linearTension = overshootPercent.coerceIn(0f, 2f)
    // Non-linear tension. Increases with linearTension, but at a decreasing rate.
    val tensionPercent = linearTension - linearTension.pow(2) / 4

    // Calculations based on SwipeRefreshLayout specification.
    val endTrim = adjustedPercent * MaxProgressArc
    val rotation = (-0.25f + 0.4f * adjustedPercent + tensionPercent) * 0.5f
    /**
     * rotation is in turns; multiplying by 360 gives degrees.
     */
    val startAngle = rotation * 360
    val endAngle = (rotation + endTrim) * 360
    /**
     * The arrowhead grows with the same adjusted progress, reaching full size at the threshold.
     */
    val scale = min(1f, adjustedPercent)

    return ArrowValues(rotation, startAngle, endAngle, scale)
}

private fun DrawScope.drawArrow(
    arrow: Path,
    bounds: Rect,
    color: Color,
    alpha: Float,
    values: ArrowValues
) {
    // Clears the previous draw's shape, since the remembered path is reused.
    arrow.reset()
    arrow.moveTo(0f, 0f) // Move to left corner
    // At full scale the base is 10 dp wide and the tip sits 5 dp below its middle.
    arrow.lineTo(x = ArrowWidth.toPx() * values.scale, y = 0f) // Line to right corner

    // Line to tip of arrow
    arrow.lineTo(
        x = ArrowWidth.toPx() * values.scale / 2,
        y = ArrowHeight.toPx() * values.scale
    )

    val radius = min(bounds.width, bounds.height) / 2f
    val inset = ArrowWidth.toPx() * values.scale / 2f
    // Shifts the triangle so the middle of its base sits on the arc's point at angle 0, right of
    // centre at center.x + radius, half a stroke below the centre line; inset takes off the
    // half-width.
    arrow.translate(
        Offset(
            x = radius + bounds.center.x - inset,
            y = bounds.center.y + StrokeWidth.toPx() / 2f
        )
    )
    arrow.close()
    // Turning by endAngle about the canvas centre carries the arrowhead from angle 0 to the end of
    // the arc.
    rotate(degrees = values.endAngle) {
        drawPath(path = arrow, color = color, alpha = alpha)
    }
}

private const val CrossfadeDurationMs = 100
/**
 * Largest share of a full circle the arc can cover: 0.8 turn, or 288°.
 */
private const val MaxProgressArc = 0.8f

/**
 * Diameter of the circular surface.
 */
private val IndicatorSize = 40.dp
private val SpinnerShape = CircleShape
private val ArcRadius = 7.5.dp
private val StrokeWidth = 2.5.dp
private val ArrowWidth = 10.dp
private val ArrowHeight = 5.dp
/**
 * Shadow used only while showElevation is true.
 */
private val Elevation = 6.dp

// Values taken from SwipeRefresh in Accompanist
private const val MinAlpha = 0.3f
/**
 * Reached once progress is at least 1.
 */
private const val MaxAlpha = 1f
/**
 * Shared by every indicator's alpha animation: 300 ms with no easing curve.
 */
private val AlphaTween = tween<Float>(300, easing = LinearEasing)
