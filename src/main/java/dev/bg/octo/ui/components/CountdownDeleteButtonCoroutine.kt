/*
 * Counts waitTime milliseconds down into remaining from uptime elapsed since start, and sets ready
 * at zero; if remaining is already 0 on entry, the loop never runs and ready is untouched.
 */
package dev.bg.octo.ui.components

import android.os.SystemClock
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.countdownDeleteButton(
    waitTime: Int,
    remaining: MutableIntState,
    ready: MutableState<Boolean>
) {
    val startMs = SystemClock.uptimeMillis()
    while (isActive && remaining.intValue > 0) {
        val now = SystemClock.uptimeMillis()
        val delta = max(0L, now - startMs)
        val next = waitTime - delta
        remaining.intValue = if (next >= 0) next.toInt() else 0
        if (remaining.intValue == 0) ready.value = true
        // Waits at most 200 ms per pass, for example 50 ms left gives a 50 ms delay.
        val tick = minOf(remaining.intValue, 200)
        delay(tick.toLong())
    }
}
