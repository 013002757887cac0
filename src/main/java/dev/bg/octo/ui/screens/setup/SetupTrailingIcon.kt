/*
 * Draws the standard dropdown arrow, which follows the expanded state the menu also uses.
 */
package dev.bg.octo.ui.screens.setup

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SetupTrailingIcon(expanded: MutableState<Boolean>) {
    // Only reads expanded.value and never changes it.
    ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value)
}
