package dev.bg.octo.ui.screens.notifications

import androidx.compose.runtime.MutableState
import dev.bg.octo.data.internal.Notification

/**
 * Resets the page to Type before dismissing, so the next opening starts on the first page.
 * notificationType is left unchanged.
 */
fun notificationCreationDialogInternalDismiss(pageState: MutableState<NotificationCreationPage>, notificationTypeState: MutableState<Notification.NotificationType>, onDismissRequest: () -> Unit) {
    pageState.value = NotificationCreationPage.Type
    onDismissRequest()
}

// Dismisses the dialog from the first page, otherwise returns from the second page to the type page
fun notificationCreationDialogBackAction(page: MutableState<NotificationCreationPage>, notificationType: MutableState<Notification.NotificationType>, onDismissRequest: () -> Unit): () -> Unit {
    return {
        // This relies on the declaration order of NotificationCreationPage. Ordinals above 1 do
        // nothing.
        when (page.value.ordinal) {
            0 -> notificationCreationDialogInternalDismiss(page, notificationType, onDismissRequest)
            1 -> page.value = NotificationCreationPage.Type
        }
    }
}
