/*
 * Provides the dialog's Cancel button, which writes the initial provider and ntfy URL back into
 * the caller's state holders before dismissing, so choices made in the dialog are discarded.
 */
package dev.bg.octo.ui.screens.settings

import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import dev.bg.octo.data.internal.Notification.ProviderType

@Composable
fun NotificationProviderAlertDialogButton(
    initialNotificationProvider: ProviderType,
    initialNtfyUrl: String,
    onDismissRequest: () -> Unit,
    notificationProvider: MutableState<ProviderType>,
    ntfyUrl: MutableState<String>,
) {
    // Restores the initial selection before dismissing the dialog
    val onClick = remember(initialNotificationProvider, initialNtfyUrl, onDismissRequest) {
        {
            notificationProvider.value = initialNotificationProvider
            ntfyUrl.value = initialNtfyUrl
            // Dismiss runs last, so the dialog closes with the restored values already in place.
            onDismissRequest()
        }
    }

    OutlinedButton(onClick = onClick) {
        Text("Cancel")
    }
}
