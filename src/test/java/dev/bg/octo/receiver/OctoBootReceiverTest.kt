/*
 * Sends ACTION_BOOT_COMPLETED to OctoBootReceiver in an app with nothing stored and expects
 * exactly one stored notification: a Tariff notification that is not a child.
 */
package dev.bg.octo.receiver

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import dev.bg.octo.Octo
import dev.bg.octo.data.internal.Notification.NotificationType
import dev.bg.octo.repository.NotificationRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OctoBootReceiverTest {
    @Test
    fun bootWithNothingStoredSetsUpTheTariffNotification() {
        val app: Octo = ApplicationProvider.getApplicationContext()
        // The repository comes from the app's own component, so the test reads the same store the
        // receiver writes to.
        val repository = (app.generatedComponent() as dev.bg.octo.`DaggerOcto_HiltComponents_SingletonC$SingletonCImpl`)
            .provideNotificationRepositoryProvider.get() as NotificationRepository

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, OctoBootReceiver::class.java))
        // Running the main looper delivers the broadcast to the receiver.
        shadowOf(Looper.getMainLooper()).idle()

        // The receiver works off the main thread (goAsync)
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 50 ms for up to 10 s. The assert then runs on the last read, so a timeout
        // shows up as an empty list.
        var stored = runBlocking { repository.getActiveNotifications().orEmpty() }
        while (stored.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            stored = runBlocking { repository.getActiveNotifications().orEmpty() }
        }
        assertEquals(listOf(NotificationType.Tariff to false), stored.map { it.type to it.child })
    }
}
