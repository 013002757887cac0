/*
 * Declares the notification operations the app relies on: a Flow of stored notifications, lookup
 * of active ones, one-off and recurring scheduling, storing, and deletion. Scheduling reports
 * failure by returning an Exception instead of throwing, so callers must check the result.
 */
package dev.bg.octo.repository

import dev.bg.octo.data.internal.Notification.NotificationType
import dev.bg.octo.data.internal.db.Notification
import kotlinx.coroutines.flow.Flow
import java.io.Serializable

interface NotificationRepository {

    val notifications: Flow<List<Notification>>

    /**
     * The boot receiver treats null and an empty list alike, as nothing active.
     */
    suspend fun getActiveNotifications(): List<Notification>?

    suspend fun scheduleNotification(notification: Notification): Exception?

    /**
     * Null when the notification was scheduled, or already was.
     */
    suspend fun scheduleNotification(
        title: String,
        message: String,
        type: NotificationType,
        scheduledFor: Long,
        userPrice: Float,
        withStore: Boolean = true,
        childNotification: Boolean = false
    ): Exception?

    suspend fun scheduleRecurringNotifications(disregardExisting: Boolean)

    suspend fun storeNotification(notification: Notification): Long

    /**
     * The rule keeps its interval in scheduledFor.
     */
    suspend fun setupRecurringNotification(type: NotificationType, interval: Long, userPrice: Float?)

    suspend fun deleteAllNotifications()

    suspend fun deleteNotification(id: Long): Int

    suspend fun deleteOldNotifications(): Int
}
