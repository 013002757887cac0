package dev.bg.octo.ui.screens.notifications

import androidx.compose.runtime.Composable
import dev.bg.octo.data.internal.db.Notification

/**
 * Shows a single notification through NotificationCard and holds no state.
 */
private class NotificationCardContent(
    private val notification: Notification
) {
    @Composable
    operator fun invoke() {
        NotificationCard(notification = notification)
    }
}
