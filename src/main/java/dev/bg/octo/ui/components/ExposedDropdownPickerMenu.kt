/*
 * Emits one dropdown item per string in periods, in list order; an empty list emits nothing.
 */
package dev.bg.octo.ui.components

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * A click first reports the item's string, then calls onExpandedChange with no argument.
 */
@Composable
fun ExposedDropdownPickerMenu(
    periods: List<String>,
    onPeriodSelected: (String) -> Unit,
    onExpandedChange: () -> Unit
) = periods.forEach { p ->
    DropdownMenuItem(
        text = { Text(text = p) },
        onClick = {
            onPeriodSelected(p)
            onExpandedChange()
        }
    )
}
