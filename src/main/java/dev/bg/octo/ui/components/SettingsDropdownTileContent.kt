package dev.bg.octo.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Calls SettingsDropdownTile again with the same arguments when its scope recomposes.
 */
class SettingsDropdownTileContent(
    private val title: String,
    private val description: String,
    private val items: List<String>,
    private val selected: String,
    private val expanded: Boolean,
    private val onExpandedChanged: (Boolean) -> Unit,
    private val onDismissRequest: () -> Unit,
    private val onSelected: (String) -> Unit,
    private val changed: Int,
    private val default: Int
) {
  @Composable
  operator fun invoke() {
    SettingsDropdownTile(
        title,
        description,
        items,
        selected,
        expanded,
        onExpandedChanged,
        onDismissRequest,
        onSelected,
    )
  }
}
