/*
 * Renders the read-only provider field and its dropdown inside an exposed dropdown menu box. The
 * field shows the string resource mapped to the current provider, and the menu lists every
 * provider through ProviderDropdownItems. The caller owns both state holders: notificationProvider
 * sets the displayed text, and dropdown sets the trailing icon and whether the menu is expanded.
 */
package dev.bg.octo.ui.screens.settings

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import dev.bg.octo.R
import dev.bg.octo.data.internal.Notification
import dev.bg.octo.data.internal.Notification.ProviderType

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProviderDropdownField(
    scope: ExposedDropdownMenuBoxScope,
    notificationProvider: MutableState<ProviderType>,
    dropdown: MutableState<Boolean>,
) {
    OutlinedTextField(
        modifier = with (scope) {
            // menuAnchor is reachable only through the scope receiver and ties the field to that
            // scope's menu, so the menu opens positioned against it.
            Modifier
                .menuAnchor()
                .wrapContentSize()

        },
        value = stringResource(Notification.INSTANCE.providerResourceMap.getValue(notificationProvider.value)),
        onValueChange = {},
        readOnly = true,
        label = { Text(stringResource(R.string.notification_provider)) },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = dropdown.value) },
        textStyle = TextStyle(fontSize = 16.sp, color = MaterialTheme.colorScheme.secondary, textAlign = TextAlign.End),
    )

    with (scope) {
        // Dismissing flips the flag rather than clearing it; dismissal only occurs while the menu
        // is expanded, so true becomes false.
        ExposedDropdownMenu(
            expanded = dropdown.value,
            onDismissRequest = remember {{ dropdown.value = dropdown.value.not() }},
        ) {
            ProviderDropdownItems(notificationProvider, dropdown)
        }
    }
}
