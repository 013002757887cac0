/*
 * Holds the arguments for NotificationCreationDialog and passes them through unchanged when
 * invoked inside composition, so the dialog can be set up ahead of time and shown by calling the
 * instance.
 */
package dev.bg.octo.ui.screens.notifications

import androidx.compose.runtime.Composable
import java.time.LocalDate
import dev.bg.octo.data.internal.Notification.NotificationType
import dev.bg.octo.data.response.Tariff

/**
 * Properties are fixed at construction, so changed inputs need a new instance.
 */
class NotificationCreationDialogUpdate(
    private val visible: Boolean,
    private val typesEnabled: Map<NotificationType, Boolean>,
    private val tariffs: List<Tariff>,
    private val onDismissRequest: () -> Unit,
    private val onComplete: (NotificationType, Long?, Float?) -> Unit
) {
    @Composable
    operator fun invoke() {
        NotificationCreationDialog(
            visible = visible,
            typesEnabled = typesEnabled,
            tariffs = tariffs,
            onDismissRequest = onDismissRequest,
            onComplete = onComplete
        )
    }
}
