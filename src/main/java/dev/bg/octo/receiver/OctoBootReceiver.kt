/*
 * On boot completion, recreates the app's notification channels and sets up the tariff
 * notification again, but only when the repository reports no active notifications. The work runs
 * inside asyncReceiver so the suspend repository call can finish.
 */
package dev.bg.octo.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import dev.bg.octo.repository.NotificationRepository
import dev.bg.octo.util.ktx.asyncReceiver
import dev.bg.octo.util.ktx.createNotificationChannels
import dev.bg.octo.util.ktx.initializeTariffNotification
import javax.inject.Inject

@AndroidEntryPoint
class OctoBootReceiver : Hilt_OctoBootReceiver() {

    @Inject
    lateinit var notificationRepository: NotificationRepository

    override fun onReceive(context: Context?, intent: Intent?) {
        // This must run first because the Hilt base class injects notificationRepository here.
        // Reading the field before this call would throw, since it is lateinit.
        super.onReceive(context, intent)

        // Keeps the broadcast alive via goAsync() until the coroutine finishes
        asyncReceiver {
            if (intent?.action == Intent.ACTION_BOOT_COMPLETED) {
                context?.let {
                    it.createNotificationChannels()
                    // A null result and an empty list both lead to re-initialisation.
                    if (notificationRepository.getActiveNotifications().isNullOrEmpty())
                        it.initializeTariffNotification(notificationRepository)
                }
            }
        }
    }

}
