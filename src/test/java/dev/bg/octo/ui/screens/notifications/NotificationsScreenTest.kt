/*
 * Tests the notifications screen of a launched MainActivity against the repository, MMKV, alarm
 * and ntfy state held by a `NotificationStandIn` subclass. Rules are stored straight into the
 * repository or created through the screen. The provider is set in MMKV before the screen is
 * opened from the top bar, and each check waits through `compose.await` for stored rows, scheduled
 * alarms or ntfy messages.
 */
package dev.bg.octo.ui.screens.notifications

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.text.AnnotatedString
import androidx.core.app.NotificationCompat
import dev.bg.octo.NotificationStandIn
import dev.bg.octo.await
import dev.bg.octo.MainActivity
import dev.bg.octo.data.internal.MMKVKeys
import dev.bg.octo.data.internal.Notification.NotificationType
import dev.bg.octo.data.internal.Notification.ProviderType
import dev.bg.octo.data.internal.db.Notification
import dev.bg.octo.repository.OctopusRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class NotificationsScreenTest {
    // Set up before MainActivity starts: the stand-ins and a configured tariff
    @get:Rule
    val standIn = object : NotificationStandIn() {
        override fun before() {
            // The parent's setup comes first, so `mmkv` and `ntfy` exist before they are used.
            super.before()
            // Points ntfy at the octo_test topic of the `ntfy` server, the topic the last test
            // reads.
            mmkv.encode(MMKVKeys.Settings.NtfyUrl.key, "${ntfy.url()}/octo_test")
            // Re-reads the settings into the observed state so the app starts with the URL.
            mmkv._mmkvState.value = mmkv.asState()
        }
    }
    /**
     * A getter, so it reads the rule's current repository at each use, after the rule's setup.
     */
    private val repository get() = standIn.repository

    /**
     * Order 1 makes this inner, so MainActivity launches after `standIn` is set up.
     */
    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    // Chooses the provider as the settings do, then opens the screen from the top bar
    private fun openNotifications(provider: ProviderType) {
        standIn.mmkv.encode(MMKVKeys.Settings.NotificationProvider.key, provider.name)
        standIn.mmkv._mmkvState.value = standIn.mmkv.asState()
        compose.onNodeWithContentDescription("Notifications").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Notifications").fetchSemanticsNodes().isNotEmpty() }
    }

    // The add button, the lowest of the unlabelled buttons (the other is the top bar's back button)
    private fun add() = compose.onAllNodes(hasClickAction() and SemanticsMatcher("unlabelled") {
        SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config
    }).fetchSemanticsNodes().maxBy { it.boundsInRoot.bottom }.let { node -> compose.onNode(SemanticsMatcher("add") { it.id == node.id }) }

    private fun type(label: String, text: String) =
        compose.onNode(hasSetTextAction() and hasText(label)).performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(text)) }

    private fun stored() = standIn.stored()

    @Test
    fun listsRecurringRulesBeforeCustomOnesAndSwipeDeletes() {
        val now = System.currentTimeMillis() / 1000
        runBlocking {
            // Stored out of order, the later custom one first, so the order shown is the screen's
            // own.
            repository.storeNotification(Notification(provider = ProviderType.Local, type = NotificationType.Custom, scheduledFor = now + 7200, price = 2f, child = false))
            repository.storeNotification(Notification(provider = ProviderType.Local, type = NotificationType.PriceX, scheduledFor = 3600, price = -100f, child = false))
            repository.storeNotification(Notification(provider = ProviderType.Local, type = NotificationType.Custom, scheduledFor = now + 3600, price = 1f, child = false))
            repository.storeNotification(Notification(provider = ProviderType.Local, type = NotificationType.Tariff, scheduledFor = 0, price = 0f, child = false))
        }
        openNotifications(ProviderType.Local)

        val top = { text: String -> compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top }
        // Each label's top edge; sorted equal to listed means they are laid out top to bottom in
        // this order, custom ones by time.
        val order = listOf("Tariff summary", "Price below -100.0p", "Custom notifications", "1.00p", "2.00p").map(top)
        assertEquals(order.sorted(), order)

        // Starts just inside the right edge and ends 800 px past the left, a full swipe.
        compose.onNodeWithText("1.00p").performTouchInput { swipeLeft(startX = right - 1f, endX = left - 800f) }
        compose.await { stored().none { it.price == 1f } }
        compose.onNodeWithText("Notification deleted").assertExists()
        assertEquals(3, stored().size)
    }

    @Test
    fun customNotificationSetsAnExactAlarmThatPostsThroughTheReceiver() {
        // The earliest tariff slot still to start, read through the app's own repository.
        val tariff = runBlocking { (standIn.component.provideOctopusRepositoryProvider.get() as OctopusRepository).getAgileTariffs().first!! }
            .filter { it.validFromAsUnix() > System.currentTimeMillis() / 1000 }.minBy { it.validFromAsUnix() }
        openNotifications(ProviderType.Local)
        add().performClick()
        compose.onNodeWithText("When the price is X").performClick()
        compose.onNode(hasText("When to notify") and hasClickAction()).performClick()
        // Picks that slot by the name the picker shows for it.
        compose.onNodeWithText(tariff.displayName).performClick()
        compose.onNode(hasText("Select tariff") and hasClickAction()).performClick()

        val alarms = shadowOf(standIn.app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        compose.await { alarms.scheduledAlarms.isNotEmpty() }
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(tariff.validFromAsUnix() * 1000, alarm.triggerAtTime)
        // Sends the alarm's intent by hand, as if it went off; idling the main looper then lets
        // the receiver post.
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        val posted = shadowOf(standIn.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Price alert", posted.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("The price is now ${tariff.valueFormattedString()}", posted.extras.getString(NotificationCompat.EXTRA_TEXT))
    }

    @Test
    fun priceBelowXRulePublishesItsCheapSlotsToNtfyWithTheirDelays() {
        // A Ntfy rule for prices below 20, expected to yield child notifications once the screen
        // is open.
        runBlocking { repository.storeNotification(Notification(provider = ProviderType.Ntfy, type = NotificationType.PriceX, scheduledFor = 3600, price = 20f, child = false)) }
        openNotifications(ProviderType.Ntfy)

        // Each child is stored once the stand-in has taken it, due at the child's time
        val due = { standIn.ntfy.messages("octo_test").map { it.due() }.sorted() }
        // Done once the children's times, sorted, equal the sorted due times of the topic's
        // messages and at least one exists.
        compose.await { stored().filter { it.child }.map { it.scheduledFor }.sorted().let { it.isNotEmpty() && it == due() } }
        assertTrue(stored().filter { it.child }.all { it.type == NotificationType.PriceX && it.price < 20f })
        // The rule's label prints its price as a Float, 20.0.
        compose.onNodeWithText("Price below 20.0p").assertExists()
    }
}
