/*
 * Handles confirmation of the recurring PriceNegative dialog as a (price, interval) callback. It
 * closes that dialog, reports the current notification type and the given interval to onComplete,
 * and then passes the page state, type state and onDismissRequest to the shared dismiss helper.
 */
package dev.bg.octo.ui.screens.notifications

import androidx.compose.runtime.MutableState
import dev.bg.octo.data.internal.Notification

class ConfirmPriceNegative(
    private val onComplete: (
        notificationType: Notification.NotificationType,
        interval: Long?,
        price: Float?
    ) -> Unit,
    private val recurringPriceNegativeDialogOpenState: MutableState<Boolean>,
    private val notificationTypeState: MutableState<Notification.NotificationType>,
    private val onDismissRequest: () -> Unit,
    private val pageState: MutableState<NotificationCreationPage>
) : Function2<Float, Long, Unit> {
    override fun invoke(price: Float, interval: Long) {
        recurringPriceNegativeDialogOpenState.value = false
        // The price argument is ignored and onComplete always gets 0f, so invoke(12.5f, 3600L)
        // reports (type, 3600L, 0f).
        onComplete(
            notificationTypeState.value,
            interval,
            0f
        )
        notificationCreationDialogInternalDismiss(
            pageState = pageState,
            notificationTypeState = notificationTypeState,
            onDismissRequest = onDismissRequest
        )
    }
}
