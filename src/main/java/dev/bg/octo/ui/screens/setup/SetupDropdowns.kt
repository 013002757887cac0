/*
 * Provides the setup screen's input fields: two read-only dropdowns for tariff and region codes
 * and an editable ntfy URL field. Each dropdown anchors a TextField to an ExposedDropdownMenu with
 * menuAnchor. The trailing icon, the menu's visibility and the item clicks all use the same
 * expanded MutableState, so they stay in step. Picking an item writes the value into the caller's
 * MutableState and sets expanded to false, which closes the menu. The caller owns every state
 * holder, and these functions only read and write them.
 */
package dev.bg.octo.ui.screens.setup

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import dev.bg.octo.R
import dev.bg.octo.data.internal.Constants
import dev.bg.octo.ui.components.OutlinedTextFieldWithError

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.TariffCodeField(
    tariffCode: MutableState<String>,
    tariffCodeExpanded: MutableState<Boolean>,
    label: @Composable () -> Unit
) {
    // onValueChange does nothing and readOnly is true, so tariffCode changes only when a menu item
    // is clicked.
    TextField(
        value = tariffCode.value,
        onValueChange = {},
        modifier = Modifier
            .menuAnchor()
            .then(inputFieldModifier),
        readOnly = true,
        label = label,
        trailingIcon = { SetupTrailingIcon(tariffCodeExpanded) }
    )
    
    // Dismissing the menu, for example by tapping outside it, closes it and leaves the selected
    // value unchanged.
    ExposedDropdownMenu(
        expanded = tariffCodeExpanded.value,
        onDismissRequest = { tariffCodeExpanded.value = false }
    ) {
        TariffCodeItems(tariffCode, tariffCodeExpanded)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.RegionCodeField(
    regionCode: MutableState<String>,
    regionCodeExpanded: MutableState<Boolean>,
    label: @Composable () -> Unit
) {
    // Works the same way as TariffCodeField, but its items set the region code through
    // selectRegionCode.
    TextField(
        value = regionCode.value,
        onValueChange = {},
        modifier = Modifier
            .menuAnchor()
            .then(inputFieldModifier),
        readOnly = true,
        label = label,
        trailingIcon = { SetupTrailingIcon(regionCodeExpanded) }
    )

    ExposedDropdownMenu(
        expanded = regionCodeExpanded.value,
        onDismissRequest = { regionCodeExpanded.value = false }
    ) {
        RegionCodeItems(regionCode, regionCodeExpanded)
    }
}

/**
 * The error state shows whenever validNtfyUrl is false; the caller sets that flag, and nothing
 * here computes it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AnimatedVisibilityScope.NtfyUrlField(
    ntfyUrl: MutableState<String>,
    validNtfyUrl: MutableState<Boolean>,
    label: @Composable () -> Unit,
    placeholder: @Composable () -> Unit
) {
    // This field is editable, unlike the dropdowns, and each change is written straight to
    // ntfyUrl.
    OutlinedTextFieldWithError(
        ntfyUrl.value,
        { ntfyUrl.value = it },
        !validNtfyUrl.value,
        stringResource(R.string.invalid_url),
        label = label,
        placeholder = placeholder
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.TariffCodeItems(
    tariffCode: MutableState<String>,
    tariffCodeExpanded: MutableState<Boolean>
) {
    // Emits one item for each entry of Constants.TARIFF_CODES, in list order; clicking an item
    // stores that tariff string and closes the menu.
    Constants.TARIFF_CODES.forEach { tariff ->
        DropdownMenuItem(
            text = { Text(tariff) },
            onClick = {
                tariffCode.value = tariff
                tariffCodeExpanded.value = false
            },
            contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.RegionCodeItems(
    regionCode: MutableState<String>,
    regionCodeExpanded: MutableState<Boolean>
) {
    // selectRegionCode runs during composition and returns a lambda bound to this item's code, so
    // choosing code c sets regionCode to c.toString() and collapses the menu.
    Constants.REGION_CODES.forEach { code ->
        DropdownMenuItem(
            text = { SetupCodeText(code) },
            onClick = selectRegionCode(code, regionCode, regionCodeExpanded),
            contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding
        )
    }
}
