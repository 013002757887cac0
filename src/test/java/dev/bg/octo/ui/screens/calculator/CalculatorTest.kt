/*
 * Launches MainActivity, opens the calculator and checks the top window shown against a ranking
 * worked out here from `OctopusServer.unitRate` prices. It checks the default size first, then
 * again after 4 is typed into the size field. It then taps the notification button with no
 * provider, expecting only a message. It taps again after Local is stored and pushed into
 * `_mmkvState`, expecting one alarm at the window's start.
 */
package dev.bg.octo.ui.screens.calculator

import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ActivityScenario
import dev.bg.octo.ConfiguredStandIn
import dev.bg.octo.MainActivity
import dev.bg.octo.data.internal.MMKVKeys
import dev.bg.octo.data.internal.Notification.ProviderType
import dev.bg.octo.data.response.Tariff
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.OctopusServer
import java.time.Duration
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CalculatorTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Order 1 nests this inside the compose rule; both are set up before the test body launches
     * the activity.
     */
    @get:Rule(order = 1)
    val standIn = ConfiguredStandIn()

    /** The stand-in's windows of `size` slots from the running half hour, cheapest first. */
    private fun cheapest(size: Int): Tariff {
        val now = Instant.now().epochSecond
        // Half-hour slot starts from the running one for 20 hours, always 40 of them: now = 5500
        // gives 5400 up to 75600.
        val slots = (now / 1800 * 1800 until (now + 20 * 3600) / 1800 * 1800 step 1800).toList()
        // Rounded through Float, the type Tariff holds, so the sums rank as the app's prices do.
        val prices = slots.map { OctopusServer.unitRate("AGILE-24-10-01", "C", it).toFloat().toDouble() }
        // Sums every run of `size` consecutive slots; `minBy` keeps the earliest run on a tie.
        val start = slots.indices.toList().windowed(size).minBy { w -> w.sumOf { prices[it] } }.first()
        return Tariff(prices[start].toFloat(), Instant.ofEpochSecond(slots[start]).toString(), Instant.ofEpochSecond(slots[start] + 1800).toString())
    }

    private val windowTime = SemanticsMatcher("a window's start") { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { Regex("\\d\\d/\\d\\d \\d\\d:\\d\\d").matches(it.text) }
    }

    /**
     * Text of the highest matching node, or null while none is shown, which keeps the waits
     * polling.
     */
    private fun firstWindow() =
        compose.onAllNodes(windowTime, useUnmergedTree = true).fetchSemanticsNodes().minByOrNull { it.boundsInRoot.top }
            ?.config?.get(SemanticsProperties.Text)?.first()?.text

    private fun waitForText(text: String) = compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun cheapestWindowsFollowTheSizeAndGetANotification() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithContentDescription("Calculator").performClick()
            // The expected window is recomputed on every poll, so crossing a half-hour boundary
            // while waiting moves it too.
            compose.waitUntil(10_000) { firstWindow() == cheapest(2).shortFormDate() }

            compose.onNode(hasSetTextAction()).performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString("4")) }
            // The view model waits 50 ms for the size to settle.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.waitUntil(10_000) { firstWindow() == cheapest(4).shortFormDate() }

            // Without a provider the button asks for one.
            compose.onAllNodesWithContentDescription("Create notification").onFirst().performClick()
            waitForText("Set up a notification provider in Settings first")

            standIn.mmkv.encode(MMKVKeys.Settings.NotificationProvider.key, ProviderType.Local.name)
            // Re-reads the stored settings into the observed state so the screen sees the new
            // provider.
            standIn.mmkv._mmkvState.value = standIn.mmkv.asState()
            compose.onAllNodesWithContentDescription("Create notification").onFirst().performClick()
            compose.onNodeWithText("Confirm").performClick()
            waitForText("Notification scheduled")
            // `single` fails unless exactly one alarm was scheduled.
            val alarm = shadowOf(standIn.app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms.single()
            assertEquals(cheapest(4).validFromAsUnix() * 1000, alarm.triggerAtMs)
        }
    }
}

