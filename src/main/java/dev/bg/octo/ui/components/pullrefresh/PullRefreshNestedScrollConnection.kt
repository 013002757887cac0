/*
 * Bridges nested scrolling to pull-to-refresh: drag deltas go to onPull, fling velocity goes to
 * onRelease, and each return value is reported as consumed on the y axis only.
 */
package dev.bg.octo.ui.components.pullrefresh

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

internal class PullRefreshNestedScrollConnection(
  val onPull: (pullDelta: Float) -> Float,
  val onRelease: suspend (velocity: Float) -> Float,
  val enabled: Boolean
) : NestedScrollConnection {

  override suspend fun onPreFling(available: Velocity): Velocity {
    val consumedY = onRelease(available.y)
    return Velocity(0f, consumedY)
  }

  override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
    // Upward drags reach onPull before the child scrolls, so a partly pulled indicator retracts
    // first.
    return if (enabled && source == NestedScrollSource.Drag && available.y < 0) {
      Offset(0f, onPull(available.y))
    } else {
      Offset.Zero
    }
  }

  override fun onPostScroll(
    consumed: Offset,
    available: Offset,
    source: NestedScrollSource
  ): Offset {
    // Downward drag left over after the child, such as a list already at its top, pulls the
    // indicator out.
    return if (enabled && source == NestedScrollSource.Drag && available.y > 0) {
      Offset(0f, onPull(available.y))
    } else {
      Offset.Zero
    }
  }
}
