/*
 * Tests the notification settings of a launched MainActivity: choosing a provider through the
 * settings dialog and its dropdown, sending a test notification, and what a provider change does
 * to the boot receiver and stored notifications. The ntfy test checks the message its server
 * receives. The Local test fires the scheduled alarm itself after moving the clock. The last test
 * stores a notification and switches providers from Ntfy to Local to None.
 */
package dev.bg.octo.ui.screens.settings

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.AnnotatedString
import androidx.core.app.NotificationCompat
import dev.bg.octo.NotificationStandIn
import dev.bg.octo.await
import dev.bg.octo.MainActivity
import dev.bg.octo.data.internal.MMKVKeys
import dev.bg.octo.data.internal.Notification.NotificationType
import dev.bg.octo.data.internal.Notification.ProviderType
import dev.bg.octo.data.internal.db.Notification
import dev.bg.octo.receiver.OctoBootReceiver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class SettingsNotificationsTest {
    // A configured tariff and the notification permission before MainActivity starts
    @get:Rule
    val standIn = NotificationStandIn()
    /**
     * Getters, so each reads the rule's objects when used, after its setup.
     */
    private val app get() = standIn.app
    private val ntfy get() = standIn.ntfy
    private val repository get() = standIn.repository

    /**
     * Order 1 makes this inner, so MainActivity launches after `standIn` is set up.
     */
    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun openSettings() {
        compose.onNodeWithContentDescription("Settings").performClick()
        // Lets the navigation settle before the screen is searched.
        compose.waitForIdle()
    }

    private fun scrollTo(text: String) = compose.onNode(hasScrollAction()).performScrollToNode(hasText(text))

    // Opens the provider dialog and picks a provider from its dropdown
    private fun chooseProvider(label: String) {
        scrollTo("Chart type")
        compose.onNode(hasText("Notification provider") and hasClickAction()).performClick()
        // Inside the dialog, the field labelled Notification provider is clicked to open the
        // dropdown, whose items sit in a popup.
        compose.onNode(hasAnyAncestor(isDialog()) and hasText("Notification provider") and hasSetTextAction()).performClick()
        compose.onNode(hasAnyAncestor(isPopup()) and hasText(label)).performClick()
    }

    /**
     * Only the OK inside a dialog, not any other node with that text.
     */
    private fun ok() = compose.onNode(hasAnyAncestor(isDialog()) and hasText("OK"))

    /**
     * The enabled state set for OctoBootReceiver, read back from the package manager.
     */
    private fun receiverState() =
        app.packageManager.getComponentEnabledSetting(ComponentName(app, OctoBootReceiver::class.java))

    private fun stored() = standIn.stored()

    @Test
    fun ntfyRefusesAnInvalidUrlAndSendsTheTestNotificationToTheStandIn() {
        openSettings()
        chooseProvider("ntfy")
        val url = compose.onNode(hasAnyAncestor(isDialog()) and hasSetTextAction() and hasText("ntfy URL"))
        // No scheme, so the URL is refused and OK stays disabled.
        url.performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString("ntfy.sh/octo_test")) }
        compose.onNodeWithText("Invalid URL").assertExists()
        ok().assertIsNotEnabled()

        url.performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString("${ntfy.url()}/octo_test")) }
        ok().assertIsEnabled().performClick()
        // Seconds taken just before the tap, the base for the 3 s delay.
        val sent = System.currentTimeMillis() / 1000
        compose.onNodeWithText("Test notifications").performClick()

        // Published at once, due 3 s after the tap
        compose.await { ntfy.messages("octo_test").isNotEmpty() }
        val message = ntfy.messages("octo_test").single()
        assertEquals("Test notification" to "Notifications are working", message.title() to message.message())
        // Within 3 to 4 s of the tap, allowing for the second boundaries of both times.
        assertTrue(message.due() - sent in 3..4)
    }

    @Test
    fun localSendsTheTestNotificationThroughAnAlarm() {
        openSettings()
        chooseProvider("Local")
        ok().performClick()
        val sent = System.currentTimeMillis() / 1000
        compose.onNodeWithText("Test notifications").performClick()

        // An exact alarm 3 s after the tap; nothing is posted before it goes off
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        compose.await { alarms.scheduledAlarms.isNotEmpty() }
        val alarm = alarms.scheduledAlarms.single()
        // The alarm is 3 to 4 s after the tap, its milliseconds divided down to seconds.
        assertTrue(alarm.triggerAtTime / 1000 - sent in 3..4)
        assertTrue(notifications.allNotifications.isEmpty())
        // Moves the clock to the alarm's time before firing it; idling the main looper then lets
        // the receiver post.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        alarms.fireAlarm(alarm)
        shadowOf(Looper.getMainLooper()).idle()
        val posted = notifications.allNotifications.single()
        assertEquals("Test notification", posted.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Notifications are working", posted.extras.getString(NotificationCompat.EXTRA_TEXT))
    }

    @Test
    fun providerChangeTogglesTheBootReceiverAndNoneDeletesNotifications() {
        // Ntfy with a URL, set before Settings opens so the screen starts under it.
        standIn.mmkv.encode(MMKVKeys.Settings.NotificationProvider.key, ProviderType.Ntfy.name)
        standIn.mmkv.encode(MMKVKeys.Settings.NtfyUrl.key, "${ntfy.url()}/octo_test")
        standIn.mmkv._mmkvState.value = standIn.mmkv.asState()
        // One stored notification, to see which provider change keeps it.
        runBlocking { repository.storeNotification(Notification(provider = ProviderType.Ntfy, type = NotificationType.Tariff, scheduledFor = 0, price = 0f, child = false)) }
        openSettings()
        // The boot receiver is disabled while the provider is Ntfy.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, receiverState())

        chooseProvider("Local")
        ok().performClick()
        compose.await { receiverState() == PackageManager.COMPONENT_ENABLED_STATE_ENABLED }
        // Switching to Local keeps the stored notification.
        assertEquals(1, stored().size)

        chooseProvider("None")
        ok().performClick()
        // Choosing None deletes every stored notification and disables the receiver again.
        compose.await { stored().isEmpty() }
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, receiverState())
    }
}
