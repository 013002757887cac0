/*
 * Dismiss handler that resets the same way as the cancel one. The provider returns to
 * initialNotificationProvider, null included, and the URL to initialNtfyUrl, or "" when that is
 * null. Only then does onDismissRequest run.
 */
package dev.bg.octo.ui.screens.settings

import androidx.compose.runtime.MutableState
import dev.bg.octo.data.internal.Notification.ProviderType

internal class NotificationProviderDismiss(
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
