/*
 * Cancel handler for the notification provider dialog. It sets the provider back to
 * initialNotificationProvider, even when that is null, and the URL to initialNtfyUrl, or an empty
 * string when null. It then calls onDismissRequest.
 */
package dev.bg.octo.ui.screens.settings

import androidx.compose.runtime.MutableState
import dev.bg.octo.data.internal.Notification.ProviderType

internal class NotificationProviderCancel(
    private val initialNotificationProvider: ProviderType?,
    private val initialNtfyUrl: String?,
    private val onDismissRequest: () -> Unit,
    private val notificationProvider: MutableState<ProviderType?>,
    private val ntfyUrl: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        initialNotificationProvider.let { notificationProvider.value = it }
        ntfyUrl.value = initialNtfyUrl ?: ""
        onDismissRequest()
    }
}
