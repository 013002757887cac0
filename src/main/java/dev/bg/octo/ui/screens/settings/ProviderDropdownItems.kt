/*
 * Emits one menu item per string resource in the provider map, in the map's iteration order;
 * clicking an item runs a SelectProviderAction that sets the provider and closes the menu.
 */
package dev.bg.octo.ui.screens.settings

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import dev.bg.octo.data.internal.Notification
import dev.bg.octo.data.internal.Notification.ProviderType

@Composable
fun ProviderDropdownItems(
    notificationProvider: MutableState<ProviderType>,
    dropdown: MutableState<Boolean>,
) {
    Notification.INSTANCE.providerResourceMap.values.toList().forEach { item ->
        DropdownMenuItem(
            text = {
                Text(stringResource(item))
            },
            onClick = remember(item) {
                // The action is built once per resource id and reused across recompositions.
                SelectProviderAction(item, notificationProvider, dropdown)
            }
        )
    }
}
