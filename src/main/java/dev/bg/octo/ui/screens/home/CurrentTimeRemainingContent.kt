/*
 * Delegates to CurrentTimeRemaining, passing target and onRefresh unchanged.
 */
package dev.bg.octo.ui.screens.home

import androidx.compose.runtime.Composable

@Composable
fun CurrentTimeRemainingContent(target: Long, onRefresh: () -> Unit) {
    CurrentTimeRemaining(target, onRefresh)
}
