/*
 * Decides whether a negative-price notification can still be offered. It returns true only when
 * the list has loaded and has no PriceNegative entry.
 */
package dev.bg.octo.ui.screens.notifications

import androidx.compose.runtime.MutableState
import dev.bg.octo.data.internal.Notification.NotificationType
import dev.bg.octo.data.internal.db.Notification

class NegativePriceTriggerCheck(private val notificationsDelegate: MutableState<List<Notification>?>) : () -> Boolean {
    override fun invoke(): Boolean {
        // A null list has not loaded yet, so it gives false, while an empty list gives true.
        return notificationsDelegate.value?.let { notifications ->
            when {
                notifications.isEmpty() -> true
                else -> !notifications.any { it.type == NotificationType.PriceNegative }
            }
        } ?: false
    }
}
