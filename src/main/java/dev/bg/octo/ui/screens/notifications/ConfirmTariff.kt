/*
 * Confirms a tariff choice by finding the tariff whose hashCode equals the integer in
 * tariffHashState. The match's validFromAsUnix() goes to onComplete in the interval slot and its
 * valueIncVat in the price slot, with 0f used when valueIncVat is null. The shared dismiss helper
 * runs only after that.
 */
package dev.bg.octo.ui.screens.notifications

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import dev.bg.octo.data.internal.Notification
import dev.bg.octo.data.response.Tariff

class ConfirmTariff(
    private val tariffs: List<Tariff>?,
    private val onComplete: (
        notificationType: Notification.NotificationType,
        interval: Long?,
        price: Float?
    ) -> Unit,
    private val tariffHashState: MutableIntState,
    private val notificationTypeState: MutableState<Notification.NotificationType>,
    private val onDismissRequest: () -> Unit,
    private val pageState: MutableState<NotificationCreationPage>
) : Function0<Unit> {
    override fun invoke() {
        // find returns the first match, so tariffs with equal hash codes resolve to the earliest
        // one in the list.
        val selectedTariff = tariffs?.find { it.hashCode() == tariffHashState.intValue }
        // With a null list or no matching hash nothing happens, and the dialog stays open.
        if (selectedTariff != null) {
            onComplete(
                notificationTypeState.value,
                selectedTariff.validFromAsUnix(),
                selectedTariff.valueIncVat ?: 0f
            )
            notificationCreationDialogInternalDismiss(
                pageState = pageState,
                notificationTypeState = notificationTypeState,
                onDismissRequest = onDismissRequest
            )
        }
    }
}
