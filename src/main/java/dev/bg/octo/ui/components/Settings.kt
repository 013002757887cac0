/*
 * Builds the settings tiles, each drawn by SettingsTileRow: a full-width row with the title and
 * optional description on the left and a trailing slot on the right. The public tiles differ in
 * what fills that slot (nothing, a value, a switch or a dropdown) and in what a click on the whole
 * row does; the slider tile adds a slider under its row.
 */
package dev.bg.octo.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dev.bg.octo.util.conditional

// Title with an optional description under it; clickable only when onTileClick is given
@Composable
fun SettingsTile(title: String, description: String? = null, onTileClick: (() -> Unit)? = null) {
    // An empty trailing slot leaves the text column the full width.
    SettingsTileRow(title, description, onTileClick) {}
}

// The About tiles' form: the value reads as the description
@Composable
fun SettingsTile(title: String, value: String, onTileClick: () -> Unit) =
    SettingsTile(title = title, description = value, onTileClick = onTileClick)

// A tile that shows its current value at the end
@Composable
fun SettingsTileWithValue(title: String, description: String? = null, value: String, onTileClick: () -> Unit) {
    SettingsTileRow(title, description, onTileClick) {
        Text(value, color = MaterialTheme.colorScheme.secondary)
    }
}

// An hour of the day, 0 to 23, picked on a slider
@Composable
fun SettingsTileWithSlider(title: String, description: String, value: Float, onValueChange: (Float) -> Unit) {
    Column {
        SettingsTileRow(title, description, null) {
            // The hour label truncates the float, so 7.6 reads as 07:00.
            Text("%02d:00".format(value.toInt()), color = MaterialTheme.colorScheme.secondary)
        }
        // steps = 22 puts 22 stops between 0 and 23, 24 positions in all, so the thumb snaps to
        // whole hours.
        Slider(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.padding(horizontal = 16.dp),
            valueRange = 0f..23f,
            steps = 22
        )
    }
}

// Clicking anywhere on the tile flips the switch
@Composable
fun SettingsSwitch(title: String, description: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // A row click sends the inverse of checked, the same value the switch itself sends, so both
    // routes agree.
    SettingsTileRow(title, description, { onCheckedChange(!checked) }) {
        // The thumb icon is set only while checked.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            thumbContent = if (checked) ComposableSingletonsSettingsKt.checkedThumbIcon else null
        )
    }
}

// A tile whose value is picked from a dropdown of values
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsDropdownTile(
    title: String,
    description: String? = null,
    values: List<String>,
    selectedValue: String,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    onDropdownClick: () -> Unit,
    onValueSelected: (String) -> Unit
) {
    // A row click calls onDropdownClick, while the menu box reports its own opening and closing
    // through onExpandedChange.
    SettingsTileRow(title, description, onDropdownClick) {
        // weight(1f) works here because trailing runs in the row's RowScope, so the box shares the
        // width with the title column.
        ExposedDropdownMenuBox(expanded, onExpandedChange, Modifier.weight(1f)) {
            ExposedDropdownMenuContent(selectedValue, expanded, onDropdownClick, values, onValueSelected)(this)
        }
    }
}

@Composable
private fun SettingsTileRow(
    title: String,
    description: String?,
    onTileClick: (() -> Unit)?,
    trailing: @Composable RowScope.() -> Unit
) {
    // The block runs only when onTileClick is non-null; the !! inside holds as long as conditional
    // runs its block just when the flag is true. It comes before padding, so whatever it adds
    // covers the padded area too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .conditional(onTileClick != null) { SettingsTileLambda(onTileClick!!, 0)(this) as Modifier }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width the trailing content doesn't take,
        // pushing that content to the end.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            // An empty description counts as null: no second line is drawn.
            if (!description.isNullOrEmpty()) {
                Text(description, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.secondary)
            }
        }
        trailing()
    }
}
