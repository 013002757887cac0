/*
 * Shows the current selection in a read-only text field and opens a menu of items below it. Each
 * instance holds the values it was built with. invoke must run inside an ExposedDropdownMenuBox
 * content block because it needs that box's scope for both the anchor modifier and the menu.
 */
package dev.bg.octo.ui.components

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.internal.composableLambda

class ExposedDropdownMenuContent(
    private val selected: String,
    private val expanded: Boolean,
    private val onDismissRequest: () -> Unit,
    private val items: List<String>,
    private val onSelected: (String) -> Unit
) {
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  operator fun invoke(scope: ExposedDropdownMenuBoxScope) {
    // menuAnchor ties the text field to the box, so the menu is placed against it; it only
    // resolves inside the scope, hence the with block.
    val modifier = with(scope) { Modifier.menuAnchor() }
    // The selected text is drawn in the theme's secondary color and aligned to the end of the
    // field.
    val color = MaterialTheme.colorScheme.secondary
    val textStyle =
        TextStyle(color = color, fontSize = 16.sp, fontWeight = null, fontStyle = null, fontSynthesis = null, fontFeatureSettings = null, textAlign = TextAlign.End)
    // Disabled, read-only field that only shows the current selection
    BasicTextField(selected, {}, modifier, enabled = false, readOnly = true, textStyle = textStyle)
    // The menu is visible only while expanded is true, and a dismiss gesture calls
    // onDismissRequest.
    scope.ExposedDropdownMenu(
        expanded,
        onDismissRequest,
    ) {
        // Both callbacks go to the item list, so picking an item can both report it and close the
        // menu.
        ExposedDropdownPickerMenu(items, onSelected, onDismissRequest)
    }
  }
}
