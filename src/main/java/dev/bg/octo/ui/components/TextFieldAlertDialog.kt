/*
 * Shows a dialog with a title, a close button, one filtered text field and an OK button. The text
 * lives in a remembered state that starts from value; each way of closing without OK puts it back
 * to value before calling onDismiss, while OK hands onConfirm, the state, value and onDismiss to
 * TextFieldAlertDialogAction.
 */
package dev.bg.octo.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A dialog with one typed field. OK reports the text (null when empty); closing restores [value].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TextFieldAlertDialog(
    showDialog: Boolean,
    dialogTitle: String,
    dialogPlaceholder: String,
    value: String?,
    onDismiss: () -> Unit,
    inputType: OutlinedTextFieldInputType,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onConfirm: (String?) -> Unit
) {
    // Remembered without a key, so a later change to value doesn't reach the field until dismiss
    // resets it; a null value starts the field empty.
    val input = remember { mutableStateOf(value ?: "") }
    val dismiss = {
        input.value = value ?: ""
        onDismiss()
    }
    // The early return comes after remember, so the typed text survives while the dialog is hidden
    // and shows again if it reopens without a dismiss.
    if (!showDialog) return
    // An outside tap or a back press goes to dismiss, the same reset as the close button.
    BasicAlertDialog(onDismissRequest = dismiss) {
        Surface(
            modifier = Modifier.wrapContentSize(),
            shape = MaterialTheme.shapes.large,
            color = AlertDialogDefaults.containerColor
        ) {
            Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Title and close button sit at opposite ends of one full-width row.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(dialogTitle, fontSize = 24.sp)
                    IconButton(onClick = dismiss, content = ComposableSingletonsTextFieldAlertDialogKt.closeIcon)
                }
                // The field drops edits that don't match inputType's pattern and is capped at one
                // line, though singleLine is left false.
                TypedOutlinedTextField(
                    value = input.value,
                    onValueChange = { input.value = it },
                    type = inputType,
                    placeholderText = { Text(dialogPlaceholder) },
                    keyboardOptions = keyboardOptions,
                    maxLines = 1
                )
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // OK goes through TextFieldAlertDialogAction rather than dismiss, so this path
                    // doesn't reset input here.
                    OutlinedButton(
                        onClick = TextFieldAlertDialogAction(onConfirm, input, value, onDismiss),
                        content = ComposableSingletonsTextFieldAlertDialogKt.okLabel
                    )
                }
            }
        }
    }
}
