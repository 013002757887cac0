/*
 * Confirms the recurring PriceX dialog as a (price, interval) callback. It closes that dialog,
 * then passes the current notification type, interval and price to onComplete, and finally hands
 * the page state, type state and onDismissRequest to the shared dismiss helper.
 */
package dev.bg.octo.ui.screens.notifications

import androidx.compose.runtime.MutableState
import dev.bg.octo.data.internal.Notification

class ConfirmPriceX(
    private val onComplete: (
        notificationType: Notification.NotificationType,
        interval: Long?,
        price: Float?
    ) -> Unit,
    private val recurringPriceXDialogOpenState: MutableState<Boolean>,
    private val notificationTypeState: MutableState<Notification.NotificationType>,
    private val onDismissRequest: () -> Unit,
    private val pageState: MutableState<NotificationCreationPage>
) : Function2<Float, Long, Unit> {
    /**
     * The arguments arrive as (price, interval) but are passed to onComplete as (interval, price).
     */
    override fun invoke(price: Float, interval: Long) {
        recurringPriceXDialogOpenState.value = false
        // The type is read here, before the dismiss helper receives the same type state.
        onComplete(
            notificationTypeState.value,
            interval,
            price
        )
        notificationCreationDialogInternalDismiss(
            pageState = pageState,
            notificationTypeState = notificationTypeState,
            onDismissRequest = onDismissRequest
        )
    }
}
