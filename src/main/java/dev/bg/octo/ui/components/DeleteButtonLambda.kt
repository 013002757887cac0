package dev.bg.octo.ui.components

import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import dev.bg.octo.ui.screens.notifications.ComposableSingletonsNotificationsScreenKt

class DeleteButtonLambda(
    private val onDelete: () -> Unit,
    private val classId: Int,
) {
    @Composable
    operator fun invoke() {
        // Id 0 shows the countdown button. Id 1 shows an OutlinedButton that deletes on the
        // first click, with the dialog's label; any other id, with the notifications label.
        when (classId) {
            0 -> CountdownDeleteButton(onDelete)
            1 ->
                OutlinedButton(
                    onClick = onDelete,
                    content = ComposableSingletonsDeleteAlertDialogKt.deleteLabel,
                )

            else ->
                OutlinedButton(
                    onClick = onDelete,
                    content = ComposableSingletonsNotificationsScreenKt.deleteLabel,
                )
        }
    }
}
