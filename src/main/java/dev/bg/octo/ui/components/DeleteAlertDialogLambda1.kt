package dev.bg.octo.ui.components

import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import dev.bg.octo.ui.screens.calculator.ComposableSingletonsCalculatorScreenKt
import dev.bg.octo.ui.screens.notifications.ComposableSingletonsNotificationsScreenKt

class DeleteAlertDialogLambda1(
    private val onDelete: () -> Unit,
    private val classId: Int,
) {
    @Composable
    operator fun invoke() {
        // Id 0 shows the countdown button. Ids 1 and 2 show an OutlinedButton that deletes on the
        // first click, with the dialog or calculator label. Any other id gets the notifications
        // label.
        when (classId) {
            0 -> CountdownDeleteButton(onDelete)
            1 ->
                OutlinedButton(
                    onClick = onDelete,
                    content = ComposableSingletonsDeleteAlertDialogKt.lambda1,
                )

            2 ->
                OutlinedButton(
                    onClick = onDelete,
                    content = ComposableSingletonsCalculatorScreenKt.lambda4,
                )

            else ->
                OutlinedButton(
                    onClick = onDelete,
                    content = ComposableSingletonsNotificationsScreenKt.lambda22,
                )
        }
    }
}
