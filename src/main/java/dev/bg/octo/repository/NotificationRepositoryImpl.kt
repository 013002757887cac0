/*
 * Schedules tariff price alerts and keeps them in a DAO-backed store. Each alert goes either to an
 * ntfy server as a delayed push or to a local AlarmManager alarm that fires TariffAlarmReceiver.
 * Stored recurring rules (non-child entries) are matched against upcoming agile tariffs, and each
 * match becomes a child notification that is scheduled and stored. The delay between children
 * comes from the rule's interval, which is kept in its scheduledFor field. Each read of the stored
 * list first purges old entries. A Tariff entry in the store additionally triggers an immediate
 * lowest/highest price summary.
 */
package dev.bg.octo.repository

import android.Manifest
import android.app.AlarmManager
import android.app.AlarmManager.AlarmClockInfo
import android.app.AlarmManager.RTC_WAKEUP
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.net.toUri
import dagger.hilt.android.qualifiers.ApplicationContext
import dev.bg.octo.MainActivity
import dev.bg.octo.R
import dev.bg.octo.api.NtfyApi
import dev.bg.octo.data.internal.db.Notification
import dev.bg.octo.data.request.NtfyNotificationRequest
import dev.bg.octo.data.request.NtfyScheduledNotificationRequest
import dev.bg.octo.db.dao.NotificationDao
import dev.bg.octo.receiver.TariffAlarmReceiver
import dev.bg.octo.data.internal.Notification.NotificationType
import dev.bg.octo.data.internal.Notification.ProviderType
import dev.bg.octo.data.internal.Notification.getFallbackNtfyTopic
import dev.bg.octo.util.getTariffsFromNow
import dev.bg.octo.util.ktx.TARIFF_CHANNEL_ID
import dev.bg.octo.util.toDecimalPlaces
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import timber.log.Timber

class NotificationRepositoryImpl @Inject constructor(
    @ApplicationContext val ctx: Context,
    private val ntfyApi: NtfyApi,
    private val notificationDao: NotificationDao,
    private val octopusRepository: OctopusRepository,
    private val mmkvRepository: MMKVRepository,
    private val alarmManager: AlarmManager
) : NotificationRepository {
    /**
     * Live stream of every stored row, straight from the DAO; unlike getActiveNotifications it
     * does not purge old rows first.
     */
    override val notifications: Flow<List<Notification>> = notificationDao.getNotificationsFlow()

    override suspend fun getActiveNotifications() = getStoredNotifications()

    /**
     * Stores the alert on success (withStore = true). If a row with the same scheduledFor and
     * price already exists, nothing is scheduled and null is returned.
     */
    override suspend fun scheduleNotification(notification: Notification) =
        scheduleNotification(
            title = ctx.getString(R.string.price_alert),
            message = ctx.getString(
                R.string.notification_message,
                notification.price.toDecimalPlaces(2) + "p"
            ),
            notificationType = notification.type,
            scheduledFor = notification.scheduledFor,
            price = notification.price,
            withStore = true,
            childNotification = notification.child
        )

    /**
     * Builds child notifications from each PriceX or PriceNegative rule. Unless disregardExisting
     * is set, it then posts a one-off summary of the cheapest and dearest upcoming tariff.
     */
    override suspend fun scheduleRecurringNotifications(disregardExisting: Boolean) {
        val storedNotifications = getStoredNotifications()
        // Custom, Tariff and child rows are excluded, so only rule rows drive child creation; the
        // when below then yields no matches for any type other than the two price types.
        val recurringNotifications =
            storedNotifications.filter { it.type != NotificationType.Custom && it.type != NotificationType.Tariff && !it.child }
        // An unreachable API leaves only the stored rules; children wait for the next pass.
        val tariffs = try {
            octopusRepository.getAgileTariffs().first?.getTariffsFromNow(false)
        } catch (e: Exception) {
            Timber.d(e.toString())
            null
        }

        recurringNotifications.forEach { recurringNotification ->
            val applicableTariffs =
                tariffs?.filter { tariff ->
                    val valueIncVat = tariff.valueIncVat ?: Float.MAX_VALUE
                    when (recurringNotification.type) {
                        NotificationType.PriceX -> valueIncVat < recurringNotification.price
                        NotificationType.PriceNegative -> valueIncVat < 0f
                        else -> false
                    }
                } ?: return@forEach
            // The stored list is re-read for each tariff so a child stored in the previous
            // iteration counts as the latest one.
            applicableTariffs.forEach { applicableTariff ->
                // Only schedule once the interval since the latest child notification has passed
                val lastNotification = getStoredNotifications()
                    .filter { it.child && it.type == recurringNotification.type }
                    .maxByOrNull { it.scheduledFor }
                // For a rule, scheduledFor holds the interval in seconds. With an interval of
                // 21600 and the latest child at 1000000, a tariff starting at 1010000 is skipped
                // and one at 1021600 is scheduled.
                if (lastNotification == null ||
                    applicableTariff.validFromAsUnix() >= recurringNotification.scheduledFor + lastNotification.scheduledFor
                )
                    // Duplicates of an existing time and price are dropped inside
                    // scheduleNotification, so rerunning this pass does not double-schedule.
                    scheduleNotification(
                        Notification(
                            provider = recurringNotification.provider,
                            type = recurringNotification.type,
                            scheduledFor = applicableTariff.validFromAsUnix(),
                            price = applicableTariff.valueIncVat
                                ?: if (recurringNotification.type == NotificationType.PriceX) recurringNotification.price else 0f,
                            child = true
                        )
                    )
            }
        }

        // setupRecurringNotification passes true, so creating a rule never sends the summary.
        if (disregardExisting) return
        // The summary is only sent while a Tariff-type row is stored.
        storedNotifications.firstOrNull { it.type == NotificationType.Tariff } ?: return
        val title = ctx.getString(R.string.tariff_notification_title)
        if (tariffs.isNullOrEmpty()) return
        // Sorting by valueIncVat puts any tariff with a null price first, so it would be reported
        // as the lowest.
        val sortedTariffs = tariffs.sortedBy { it.valueIncVat }
        val lowestTariff = sortedTariffs.first()
        val highestTariff = sortedTariffs.last()
        val message = "${
            ctx.getString(
                R.string.tariff_notification_lowest,
                lowestTariff.valueIncVat.toString(),
                lowestTariff.timeString()
            )
        }\n${
            ctx.getString(
                R.string.tariff_notification_highest,
                highestTariff.valueIncVat.toString(),
                highestTariff.timeString()
            )
        }"
        // Unlike scheduleNotification, the summary is delivered at once rather than scheduled.
        when (mmkvRepository.getNotificationProvider()) {
            ProviderType.Ntfy -> {
                val region = mmkvRepository.getRegionCode()
                // With no ntfy URL configured, nothing is sent.
                mmkvRepository.getNtfyUrl()?.toUri()?.let { url ->
                    val topic =
                        if ((url.path ?: getFallbackNtfyTopic(region)).isEmpty()) getFallbackNtfyTopic(region)
                        else url.path!!
                    // Send failures are only logged, so the summary is best-effort.
                    try {
                        ntfyApi.ntfyNotification(
                            "${url.scheme}://${url.authority}",
                            NtfyNotificationRequest(topic, title, message, 3)
                        )
                    } catch (e: Exception) {
                        e.toString().also { Timber.d(it) }
                    }
                }
            }

            ProviderType.Local -> {
                val notificationManager = NotificationManagerCompat.from(ctx)
                // Without the POST_NOTIFICATIONS permission the summary is silently dropped.
                if (ActivityCompat.checkSelfPermission(
                        ctx,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val builder = NotificationCompat.Builder(ctx, TARIFF_CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_launcher_foreground)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setContentIntent(
                            PendingIntent.getActivity(
                                ctx,
                                1,
                                Intent(ctx, MainActivity::class.java).apply {
                                    // Tapping the notification starts MainActivity in a fresh
                                    // task, clearing any existing one.
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                },
                                PendingIntent.FLAG_IMMUTABLE
                            )
                        )
                        .setAutoCancel(true)
                    // Fixed id 1, so each new summary replaces the previous one.
                    notificationManager.notify(1, builder.build())
                }
            }

            else -> Unit
        }
    }

    /**
     * Its return value is used as the new row's id when a local alarm is set up.
     */
    override suspend fun storeNotification(notification: Notification) =
        withContext(Dispatchers.IO) { notificationDao.storeNotification(notification) }

    /**
     * Returns null when scheduled, when skipped as a duplicate, or when no provider branch
     * applies. It returns the caught exception only on an ntfy failure.
     */
    override suspend fun scheduleNotification(
        title: String,
        message: String,
        notificationType: NotificationType,
        scheduledFor: Long,
        price: Float,
        withStore: Boolean,
        childNotification: Boolean,
    ): Exception? {
        val notificationExists = doesNotificationExist(scheduledFor, price)
        if (notificationExists) return null
        val region = mmkvRepository.getRegionCode()
        val provider = mmkvRepository.getNotificationProvider()
        // If the ntfy provider is chosen but no URL is set, execution falls past the Local branch
        // and returns null with nothing scheduled or stored.
        if (provider == ProviderType.Ntfy) mmkvRepository.getNtfyUrl()?.toUri()?.let { url ->
            val topic =
                if ((url.path ?: getFallbackNtfyTopic(region)).isEmpty()) getFallbackNtfyTopic(region)
                else url.path!!
            return try {
                // scheduledFor is sent as its Unix-seconds string, and the server holds the push
                // until that time.
                ntfyApi.scheduleNtfyNotification(
                    "${url.scheme}://${url.authority}",
                    NtfyScheduledNotificationRequest(
                        topic,
                        title,
                        message,
                        3,
                        scheduledFor.toString()
                    )
                )
                // The row is stored only after the server accepts the request, so a failed send
                // leaves no stored row.
                if (withStore) storeNotification(
                    Notification(
                        provider = ProviderType.Ntfy,
                        type = notificationType,
                        scheduledFor = scheduledFor,
                        price = price,
                        child = childNotification
                    )
                )
                Timber.d("Ntfy notification scheduled")
                null
            } catch (e: Exception) {
                e.toString().also { Timber.d(it) }
                e
            }
        }
        if (provider == ProviderType.Local) {
            var newNotification = Notification(
                provider = ProviderType.Local,
                type = notificationType,
                scheduledFor = scheduledFor,
                price = price,
                child = childNotification
            )
            // Stored first, so the alarm's request code is the notification's own id.
            if (withStore) newNotification = newNotification.copy(id = storeNotification(newNotification))
            val serviceIntent =
                Intent(ctx, TariffAlarmReceiver::class.java).apply {
                    // The receiver is handed the notification's hashCode as its id.
                    putExtra("id", newNotification.hashCode())
                    putExtra("title", title)
                    putExtra("message", message)
                }
            // The PendingIntent request code comes from the stored id. Rebuilding it with the same
            // id in deleteNotification therefore finds and cancels this alarm, and
            // FLAG_UPDATE_CURRENT replaces the extras of any alarm already using that code.
            val servicePendingIntent = buildPendingIntent(newNotification, serviceIntent)
            // scheduledFor is in seconds, and AlarmManager takes milliseconds, hence the * 1000.
            // The alarm-clock variant also uses the same PendingIntent as its show intent.
            if (mmkvRepository.getNotificationUseAlarmClock())
                alarmManager.setAlarmClock(
                    AlarmClockInfo(
                        scheduledFor * 1000,
                        servicePendingIntent
                    ), servicePendingIntent
                )
                    .also { Timber.d("Alarm set (clock)") }
            else alarmManager.setExactAndAllowWhileIdle(
                RTC_WAKEUP, scheduledFor * 1000, servicePendingIntent
            ).also { Timber.d("Alarm set (exact)") }
            Timber.d("Local notification scheduled")
            return null
        }
        return null
    }

    /**
     * The interval is stored in scheduledFor of a non-child row, which marks the row as a
     * recurring rule; a null price becomes 0f.
     */
    override suspend fun setupRecurringNotification(
        notificationType: NotificationType,
        interval: Long,
        price: Float?,
    ) = Timber.d("Setup recurring $notificationType notification every ${interval / 60 / 60}h").also {
        storeNotification(
            Notification(
                provider = mmkvRepository.getNotificationProvider(),
                type = notificationType,
                scheduledFor = interval,
                price = price ?: 0f,
                child = false
            )
        )
        // Runs the matching pass at once so the new rule gets its children straight away.
        scheduleRecurringNotifications(true)
    }

    override suspend fun deleteAllNotifications() =
        withContext(Dispatchers.IO) {
            // Goes through the private overload so local alarms are cancelled before each row is
            // deleted.
            async { getStoredNotifications().forEach { deleteNotification(it) } }.await()
        }

    override suspend fun deleteNotification(id: Long) =
        withContext(Dispatchers.IO) {
            // The row is loaded first because its provider decides whether an alarm has to be
            // cancelled.
            val notification = getNotificationById(id)
            if (notification.provider == ProviderType.Local)
                // The rebuilt intent has no extras, but AlarmManager matches by component and
                // request code rather than extras, so it cancels the alarm set in
                // scheduleNotification.
                alarmManager.cancel(buildPendingIntent(notification))
                    .also { Timber.d("Local alarms cancelled") }
            notificationDao.deleteNotification(id)
        }

    private suspend fun deleteNotification(notification: Notification) =
        withContext(Dispatchers.IO) {
            if (notification.provider == ProviderType.Local)
                alarmManager.cancel(buildPendingIntent(notification))
                    .also { Timber.d("Local alarm cancelled for $notification") }
            notificationDao.deleteNotification(notification.id)
        }

    override suspend fun deleteOldNotifications() =
        withContext(Dispatchers.IO) {
            // The current time is passed in Unix seconds, the same unit as scheduledFor.
            notificationDao.deleteOldNotifications(System.currentTimeMillis() / 1000)
        }

    private suspend fun doesNotificationExist(time: Long, price: Float) =
        withContext(Dispatchers.IO) { notificationDao.doesNotificationExist(time, price) }

    private suspend fun getNotificationById(id: Long) =
        withContext(Dispatchers.IO) { notificationDao.getNotificationById(id) }

    /**
     * The default intent is used when only cancelling, because the extras do not matter for
     * matching.
     */
    private fun buildPendingIntent(notification: Notification, intent: Intent = Intent(ctx, TariffAlarmReceiver::class.java)) =
        PendingIntent.getBroadcast(
            ctx,
            notification.id.hashCode(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

    // Old notifications are purged before the stored ones are read
    private suspend fun getStoredNotifications() = withContext(Dispatchers.IO) {
        // Awaited right away, so the purge finishes before the read on the next line.
        async(coroutineContext) { deleteOldNotifications() }.await()
        notificationDao.getNotifications()
    }
}
