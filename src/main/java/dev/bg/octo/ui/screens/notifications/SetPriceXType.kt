/*
 * Stores PriceX in the shared type state, so ContinueNotificationCreation then opens the recurring
 * PriceX dialog.
 */
package dev.bg.octo.ui.screens.notifications

import androidx.compose.runtime.MutableState
import dev.bg.octo.data.internal.Notification

class SetPriceXType(private val notificationTypeState: MutableState<Notification.NotificationType>) : Function0<Unit> {
    override fun invoke() {
        notificationTypeState.value = Notification.NotificationType.PriceX
    }
}
