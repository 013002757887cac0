/*
 * Confirm handler for the notification provider dialog: it reports the current provider and URL
 * through onSelected, then restores both states to their initial values and calls
 * onDismissRequest.
 */
package dev.bg.octo.ui.screens.settings

import androidx.compose.runtime.MutableState
import dev.bg.octo.data.internal.Notification.ProviderType

internal class NotificationProviderSelectAndDismiss(
    private val onSelected: (ProviderType, String) -> Unit,
    private val initialNotificationProvider: ProviderType,
    private val initialNtfyUrl: String?,
    private val onDismissRequest: () -> Unit,
    private val notificationProvider: MutableState<ProviderType>,
    private val ntfyUrl: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // This call must come before the reset; after it, onSelected would get the initial values
        // instead of the user's choice.
        this.onSelected.invoke(notificationProvider.value, ntfyUrl.value)
        // Reset the dialog state for the next time it opens
        initialNotificationProvider.let { notificationProvider.value = it }
        // A null initial URL becomes "", because ntfyUrl holds a non-null String.
        ntfyUrl.value = initialNtfyUrl ?: ""
        onDismissRequest()
    }
}
