/*
 * Selects the recurring notifications, which are all entries that are neither Custom nor a child,
 * sorted by notifyAt ascending. It returns null while the underlying list is null.
 */
package dev.bg.octo.ui.screens.notifications

import androidx.compose.runtime.MutableState
import dev.bg.octo.data.internal.Notification.NotificationType
import dev.bg.octo.data.internal.db.Notification

class RecurringNotificationsSelector(private val notificationsDelegate: MutableState<List<Notification>?>) :
    () -> List<Notification>? {
    override fun invoke(): List<Notification>? {
        return notificationsDelegate.value?.filter { it.type != NotificationType.Custom && !it.child }
            ?.sortedBy { it.notifyAt }
    }
}
