package dev.bg.octo.repository

import dev.bg.octo.data.internal.Notification
import java.io.Serializable

interface NotificationRepository {

    /**
     * Callers treat null the same as an empty list.
     */
    suspend fun getActiveNotifications(): List<Notification>?

    suspend fun scheduleNotification(
        title: String,
        text: String,
        type: Notification.NotificationType,
        time: Long,
        ratio: Float,
        active: Boolean = true,
        silent: Boolean = false
    ): Serializable?

}
