/*
 * On release, unless refreshing, fires a refresh when the adjusted pull exceeds the threshold,
 * animates the indicator to 0 and resets the pull.
 */
package dev.bg.octo.ui.components.pullrefresh

internal class PullRefreshRelease(private val state: PullRefreshState) : suspend (Float) -> Float {
  override suspend fun invoke(velocity: Float): Float {
    val consumeY =
      if (state._refreshing) 0f
      else {
        if (state.adjustedDistancePulled > state.threshold) {
          state.onRefreshState.value()
        }
        state.animateIndicatorTo(0f)
        // Read before the reset below, downward velocity is consumed only after a real pull, which
        // leaves upward flings to the child.
        val consumed = if (state.distancePulled == 0f || velocity < 0f) 0f else velocity
        state.distancePulled = 0f
        consumed
      }
    return consumeY
  }
}
