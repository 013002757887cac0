/*
 * Calls SettingsDropdownTile again with the arguments captured at construction, acting as a
 * composable body that takes a Composer and flags.
 */
package dev.bg.octo.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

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
) : Function2<Composer?, Int, Unit> {
  override fun invoke(composer: Composer?, changedFlags: Int) {
    // The flags come from the stored value with its lowest bit set, not from changedFlags, and
    // pass through updateChangedFlags before the call.
    val changed = this.changed or 1
    val default = this.default
    SettingsDropdownTile(
        title,
        description,
        items,
        selected,
        expanded,
        onExpandedChanged,
        onDismissRequest,
        onSelected,
        composer,
        updateChangedFlags(changed),
        default)
  }
}
