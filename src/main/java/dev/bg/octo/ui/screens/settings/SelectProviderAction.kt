/*
 * Click handler for a provider menu item that maps a string resource id back to its provider,
 * stores it and closes the dropdown.
 */
package dev.bg.octo.ui.screens.settings

import androidx.compose.runtime.MutableState
import dev.bg.octo.data.internal.Notification
import dev.bg.octo.data.internal.Notification.ProviderType
import kotlin.jvm.functions.Function0

class SelectProviderAction(
    private val item: Int,
    private val notificationProvider: MutableState<ProviderType>,
    private val dropdown: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Takes the first entry whose value equals item and converts its key by name; an id not in
        // the map throws NoSuchElementException.
        notificationProvider.value = ProviderType.valueOf(Notification.INSTANCE.providerResourceMap.entries.first { it.value == item }.key.toString())
        dropdown.value = false
    }
}
