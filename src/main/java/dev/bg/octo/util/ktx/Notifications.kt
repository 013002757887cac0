package dev.bg.octo.util.ktx

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import dev.bg.octo.R
import dev.bg.octo.data.internal.Notification.NotificationType
import dev.bg.octo.repository.NotificationRepository

/** The daily tariff summary. */
const val TARIFF_CHANNEL_ID = "tariff_summary"

/** Price alerts: custom, price below X and negative price notifications. */
const val PRICE_ALERT_CHANNEL_ID = "price_alerts"

/**
 * Creates the app's notification channels; creating an existing channel again only updates its name.
 */
fun Context.createNotificationChannels() {
    NotificationManagerCompat.from(this).createNotificationChannels(
        listOf(
            NotificationChannel(TARIFF_CHANNEL_ID, getString(R.string.tariff_notification), NotificationManager.IMPORTANCE_DEFAULT),
            NotificationChannel(PRICE_ALERT_CHANNEL_ID, getString(R.string.price_alert), NotificationManager.IMPORTANCE_HIGH)
        )
    )
}

/**
 * Sets up the recurring tariff summary, as the Notifications screen does.
 */
suspend fun Context.initializeTariffNotification(notificationRepository: NotificationRepository) =
    notificationRepository.setupRecurringNotification(NotificationType.Tariff, 0L, null)
