/*
 * Cancels the recurring PriceNegative dialog. It clears that dialog's open flag and runs the
 * shared dismiss helper with the page state, type state and onDismissRequest, without calling any
 * completion callback.
 */
package dev.bg.octo.ui.screens.notifications

import androidx.compose.runtime.MutableState
import dev.bg.octo.data.internal.Notification

class DismissPriceNegativeDialog(
    private val recurringPriceNegativeDialogOpenState: MutableState<Boolean>,
    private val onDismissRequest: () -> Unit,
    private val pageState: MutableState<NotificationCreationPage>,
    private val notificationTypeState: MutableState<Notification.NotificationType>,
) : Function0<Unit> {
    override fun invoke() {
        // The flag is cleared first, as in ConfirmPriceNegative.
        recurringPriceNegativeDialogOpenState.value = false
        notificationCreationDialogInternalDismiss(
            pageState = pageState,
            notificationTypeState = notificationTypeState,
            onDismissRequest = onDismissRequest
        )
    }
}
