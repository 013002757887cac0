/*
 * Wraps the internal dismiss in a lambda that resets the dialog to the Type page and then calls
 * onDismissRequest.
 */
package dev.bg.octo.ui.screens.notifications

import androidx.compose.runtime.MutableState
import dev.bg.octo.data.internal.Notification

fun notificationCreationDialogDismissAction(page: MutableState<NotificationCreationPage>, notificationType: MutableState<Notification.NotificationType>, onDismissRequest: () -> Unit): () -> Unit {
    return {
        notificationCreationDialogInternalDismiss(page, notificationType, onDismissRequest)
    }
}
