/*
 * Advances the creation flow once a notification type is picked, branching on the current type.
 * PriceX and PriceNegative open their recurring dialogs, whose confirm and dismiss handlers finish
 * the flow. Tariff reports straight to onComplete, and Custom moves to the Info page.
 */
package dev.bg.octo.ui.screens.notifications

import androidx.compose.runtime.MutableState
import dev.bg.octo.data.internal.Notification

class ContinueNotificationCreation(
    private val onComplete: (
        notificationType: Notification.NotificationType,
        interval: Long?,
        price: Float?
    ) -> Unit,
    private val notificationTypeState: MutableState<Notification.NotificationType>,
    private val recurringPriceXDialogOpenState: MutableState<Boolean>,
    private val recurringPriceNegativeDialogOpenState: MutableState<Boolean>,
    private val pageState: MutableState<NotificationCreationPage>
) : Function0<Unit> {
    override fun invoke() {
        // Any other type reaches the empty else branch and does nothing.
        when (notificationTypeState.value) {
            Notification.NotificationType.PriceX -> {
                recurringPriceXDialogOpenState.value = true
            }
            Notification.NotificationType.PriceNegative -> {
                recurringPriceNegativeDialogOpenState.value = true
            }
            Notification.NotificationType.Tariff -> {
                // Tariff reports interval 0L with a null price, and there is no dialog and no
                // dismiss helper call here.
                onComplete(
                    notificationTypeState.value,
                    0L,
                    null
                )
            }
            Notification.NotificationType.Custom -> {
                pageState.value = NotificationCreationPage.Info
            }
            else -> {}
        }
    }
}
