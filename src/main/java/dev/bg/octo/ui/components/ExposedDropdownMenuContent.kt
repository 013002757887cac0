package dev.bg.octo.ui.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import dev.bg.octo.ui.screens.usage.`UsageScreenKt$UsageScreen$4$5$1`

/**
 * Dropdown box content: a right-aligned field showing the current selection, with the item menu
 * opened from it.
 */
class ExposedDropdownMenuContent(
    private val selected: String,
    private val expanded: Boolean,
    private val onDismissRequest: () -> Unit,
    private val items: List<String>,
    private val onSelected: (String) -> Unit
) : Function3<ExposedDropdownMenuBoxScope, Composer, Int, Unit> {
  override fun invoke(
      scope: ExposedDropdownMenuBoxScope,
      composer: Composer,
      changedFlags: Int
  ) {
    // The field is registered as the menu anchor, so the menu is placed against it.
    val modifier = scope.menuAnchor()
    val color = composer.consume(LocalColorScheme).secondary
    val textStyle =
        TextStyle(color = color, fontSize = 16.sp, fontWeight = null, fontStyle = null, fontSynthesis = null, fontFeatureSettings = null, textAlign = TextAlign.End)
    // Disabled, read-only field that only shows the current selection
    BasicTextField(selected, {}, modifier, false, true, textStyle, null, null, false, 0, 0, null, null, null, null, null, composer, 24624, 0, 65480)
    // The menu shows only while expanded is true. Items and onSelected go to the item content,
    // which also gets onDismissRequest.
    scope.ExposedDropdownMenu(
        expanded,
        onDismissRequest,
        null as Modifier?,
        null as ScrollState?,
        composableLambda(
            composer,
            -42236206,
            true,
            `UsageScreenKt$UsageScreen$4$5$1`(items, onSelected, onDismissRequest, 1)),
        composer,
        286720,
        12)
  }
}
