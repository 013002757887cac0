/*
 * Handles a request to set a text field's selection and returns whether it changed the selection.
 * The start and end offsets are first mapped back to original-text offsets when needed. The checks
 * then run in order: the handler must be active (expanded), the range must differ from the current
 * selection, and both ends must lie inside the text. Only then does it update the toolbar and
 * handles on the selection manager and push a new TextFieldValue through state.onValueChange.
 */
package dev.bg.octo.ui.components

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.TextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.math.max
import kotlin.math.min

class SelectionChangeHandler(
    private val expanded: Boolean,
    private val value: TextFieldValue,
    private val offsetMapping: OffsetMapping,
    private val manager: TextFieldSelectionManager,
    private val state: TextFieldState
) : Function3<Int, Int, Boolean, Boolean> {
  override fun invoke(start: Int, end: Int, relativeToOriginalText: Boolean): Boolean {
    // Offsets given for the transformed text are mapped back to the original text
    val transformedStart =
        if (!relativeToOriginalText) offsetMapping.transformedToOriginal(start)
        else start
    val transformedEnd =
        if (!relativeToOriginalText) offsetMapping.transformedToOriginal(end)
        else end
    if (!expanded) {
      return false
    }
    val selection = value.selection
    // Asking for the range already selected, for example (2,5) when the selection is (2,5),
    // changes nothing and returns false.
    if (transformedStart == selection.start &&
        transformedEnd == selection.end) {
      return false
    }
    // start may exceed end for a backward selection; min and max serve only the bounds check, and
    // the new TextRange keeps the given order.
    val substringStart = min(transformedStart, transformedEnd)
    val endOffset = max(transformedStart, transformedEnd)
    // A request such as (-1,3), or one whose end passes the text length, hides the toolbar and
    // handles and is refused.
    if (substringStart < 0 || endOffset > value.annotatedString.length) {
      manager.updateFloatingToolbar(false)
      manager.setHandleState(HandleState.None)
      return false
    }
    // A collapsed range (a cursor) or a range given in original offsets clears the toolbar and
    // handles. A non-empty range in transformed offsets enters selection mode instead.
    if (relativeToOriginalText || transformedStart == transformedEnd) {
      manager.updateFloatingToolbar(false)
      manager.setHandleState(HandleState.None)
    } else {
      manager.enterSelectionMode(true)
    }
    // Composition is passed as null, so the new value carries no composition range.
    state.onValueChange.invoke(TextFieldValue(value.annotatedString, TextRange(transformedStart, transformedEnd), null))
    return true
  }
}
