/*
 * Function object that restores input to initialValue when it is non-null and then calls
 * onDismissRequest, the same steps as the API key dialog's close button.
 */
package dev.bg.octo.ui.screens.settings

import androidx.compose.runtime.MutableState

internal class ApiKeyResetAndDismiss(
    private val initialValue: String?,
    private val onDismissRequest: () -> Unit,
    private val input: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        initialValue?.let { input.value = it }
        onDismissRequest()
    }
}
