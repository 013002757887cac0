package dev.bg.octo.ui.screens.settings

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import dev.bg.octo.data.internal.Notification.ProviderType

internal class NotificationProviderAlertDialogContent(
    private val onSelected: (ProviderType?, String) -> Unit,
    private val initialNotificationProvider: ProviderType?,
    private val initialNtfyUrl: String?,
    private val onDismissRequest: () -> Unit,
    private val notificationProvider: MutableState<ProviderType?>,
    private val ntfyUrl: MutableState<String>,
    private val validNtfyUrl: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Reading these states during composition makes any change to provider, URL or validity
        // recompute enabled.
        val value = this.notificationProvider.value
        // Ntfy needs a non-empty, valid URL before it can be confirmed
        val enabled = if (value == ProviderType.Ntfy) {
            this.ntfyUrl.value.isNotEmpty() && this.validNtfyUrl.value
        } else {
            // Other providers, including no provider (null), need no URL.
            true
        }
        // A fresh click handler is built on each composition, capturing the current state holders.
        Button(
            onClick = NotificationProviderSelectAndDismiss(this.onSelected, this.initialNotificationProvider, this.initialNtfyUrl, this.onDismissRequest, this.notificationProvider, this.ntfyUrl),
            enabled = enabled,
            content = { Text(stringResource(android.R.string.ok)) },
        )
    }
}
