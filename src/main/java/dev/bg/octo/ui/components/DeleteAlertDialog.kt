/*
 * Shows an alert dialog whose confirm slot is the countdown delete button (DeleteButtonLambda id
 * 0) and whose text is the title over the semibold warning (id 1); Cancel and an outside tap both
 * go to onDismissRequest.
 */
package dev.bg.octo.ui.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Confirms a deletion that can't be undone; the delete button unlocks after its countdown
@Composable
fun DeleteAlertDialog(title: String, onDismissRequest: () -> Unit, onDelete: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { DeleteButtonLambda(onDelete, 0)() },
        dismissButton = {
            TextButton(onClick = onDismissRequest) { Text(stringResource(android.R.string.cancel)) }
        },
        text = { DeleteAlertDialogTextLambda(title, 1)() }
    )
}
