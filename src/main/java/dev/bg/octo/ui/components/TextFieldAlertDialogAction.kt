/*
 * Confirms a text dialog: it reports the input (or null when empty), resets the field to
 * initialValue or "", then dismisses.
 */
package dev.bg.octo.ui.components

import androidx.compose.runtime.MutableState

class TextFieldAlertDialogAction(
    private val onEntered: (String?) -> Unit,
    private val input: MutableState<String>,
    private val initialValue: String?,
    private val onDismissRequest: () -> Unit
) : () -> Unit {
  override fun invoke() {
    if (input.value.length != 0) {
      onEntered(input.value)
    } else {
      onEntered(null)
    }
    // The reset runs after onEntered, so the callback still receives the typed text.
    input.value = ""
    if (initialValue != null) {
      input.value = initialValue
    }
    onDismissRequest()
  }
}
