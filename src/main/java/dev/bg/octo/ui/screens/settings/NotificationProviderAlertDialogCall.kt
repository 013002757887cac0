/*
 * Forwards its arguments unchanged to NotificationProviderAlertDialog under that dialog's
 * parameter names; note that the initial ntfy URL is passed as excluded.
 */
package dev.bg.octo.ui.screens.settings

import androidx.compose.runtime.Composable
import dev.bg.octo.data.internal.Notification.ProviderType

@Composable
fun NotificationProviderAlertDialogCall(
    open: Boolean,
    initialNotificationProvider: ProviderType,
    initialNtfyUrl: String,
    onDismissRequest: () -> Unit,
    onSelected: (ProviderType, String) -> Unit,
) {
    NotificationProviderAlertDialog(
        displayDialog = open,
        type = initialNotificationProvider,
        excluded = initialNtfyUrl,
        toggleDialog = onDismissRequest,
        onConfirm = onSelected,
    )
}
