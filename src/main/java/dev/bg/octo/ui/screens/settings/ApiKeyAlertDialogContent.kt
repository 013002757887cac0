/*
 * Renders the body of the API key dialog: a title row with a close button, a single-line
 * alphanumeric key field bound to the shared input state, and OK and Fetch buttons. Each button
 * reads input first. OK and Fetch then report that value through the callbacks. All three then put
 * initialValue back into input and call onDismissRequest, so a reopened dialog shows the saved key
 * rather than leftover typing. When initialValue is null nothing is restored, and the typed text
 * stays in input.
 */
package dev.bg.octo.ui.screens.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.bg.octo.R
import dev.bg.octo.ui.components.OutlinedTextFieldInputType
import dev.bg.octo.ui.components.TypedOutlinedTextField

internal class ApiKeyAlertDialogContent(
    private val keyboardOptions: KeyboardOptions,
    private val initialValue: String?,
    private val onDismissRequest: () -> Unit,
    private val input: MutableState<String>,
    private val onEntered: (String) -> Unit,
    private val onFetchAndEntered: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(stringResource(R.string.api_key), fontSize = 24.sp)
                    // Closing drops the edit without any callback: with initialValue "abc" and
                    // typed text "xyz", input goes back to "abc" and the dialog is dismissed.
                    IconButton(
                        onClick = {
                            initialValue?.let {
                                input.value = it
                            }
                            onDismissRequest()
                        },
                        content = {
                            Icon(Icons.Default.Close, contentDescription = null)
                        },
                    )
                }
                TypedOutlinedTextField(
                    value = input.value,
                    onValueChange = {
                        input.value = it
                    },
                    type = OutlinedTextFieldInputType.Alphanumeric,
                    placeholderText = { Text(stringResource(R.string.api_key)) },
                    keyboardOptions = keyboardOptions,
                    maxLines = 1,
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onEntered has to read input before the reset below; after it, the callback
                    // would receive initialValue instead of what the user typed.
                    OutlinedButton(
                        onClick = {
                            onEntered(input.value)
                            initialValue?.let { input.value = it }
                            onDismissRequest()
                        },
                        content = { Text(stringResource(android.R.string.ok)) },
                    )
                    // Fetch first saves the key through onEntered, then hands the same text to
                    // onFetchAndEntered, and only then resets and dismisses as OK does.
                    Button(
                        onClick = {
                            onEntered(input.value)
                            onFetchAndEntered(input.value)
                            initialValue?.let { input.value = it }
                            onDismissRequest()
                        },
                        modifier = Modifier.padding(start = 4.dp),
                        content = { Text("Fetch") },
                    )
                }
            },
        )
    }
}
