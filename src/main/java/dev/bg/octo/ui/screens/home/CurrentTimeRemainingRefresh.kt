/*
 * Every five seconds while the scope is active, stores the seconds left until target in diff and
 * calls onRefresh once that reaches zero or below.
 */
package dev.bg.octo.ui.screens.home

import androidx.compose.runtime.MutableLongState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun refreshCurrentTimeRemaining(scope: CoroutineScope, target: Long, onRefresh: () -> Unit, diff: MutableLongState) {
    while (scope.isActive) {
        delay(5000)
        // Target is compared in seconds, so milliseconds are divided by 1000.
        val now = System.currentTimeMillis() / 1000L
        diff.longValue = (target - now)

        if (diff.longValue <= 0) {
            onRefresh()
        }
    }
}
