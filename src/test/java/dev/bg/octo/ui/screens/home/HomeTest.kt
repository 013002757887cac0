/*
 * Launches MainActivity on Home and reads prices off the screen, comparing them with
 * `OctopusServer.unitRate` for the slot and region, formatted as the rows show them. One test
 * checks the rows, a highlighted bar, and a pull to refresh after the region changes. The other
 * stops the server and expects the error page, then restarts it on the same port and recovers with
 * Refresh.
 */
package dev.bg.octo.ui.screens.home

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ActivityScenario
import com.github.mikephil.charting.charts.BarChart
import dev.bg.octo.ConfiguredStandIn
import dev.bg.octo.MainActivity
import dev.bg.octo.data.internal.MMKVKeys
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.OctopusServer
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule(order = 1)
    val standIn = ConfiguredStandIn()

    /**
     * Formats a slot's rate as the rows do, e.g. 7.5 becomes 7.50p, with slots counted from the
     * running half hour.
     */
    private fun price(region: String, slotsFromNow: Int): String {
        val slot = Instant.now().epochSecond / 1800 * 1800 + slotsFromNow * 1800L
        return "%.2f".format(OctopusServer.unitRate("AGILE-24-10-01", region, slot).toFloat()) + "p"
    }

    private fun count(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size

    private fun waitForText(text: String) = compose.waitUntil(10_000) { count(text) > 0 }

    @Test
    fun homeShowsPricesFromNowHighlightsABarAndPullsToRefresh() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            // The current price first, then the list from the running half hour on.
            waitForText(price("C", 0))
            // Clickable nodes with a "p" in any text, taken as the price rows, each read as its
            // list of texts.
            val rows = compose.onAllNodes(hasClickAction() and hasText("p", substring = true)).fetchSemanticsNodes()
                .map { row -> row.config[SemanticsProperties.Text].map { it.text } }
            assertEquals(listOf("Now", price("C", 0)), rows[0])
            assertEquals(price("C", 1), rows[1][1])
            // Request count before the pull, to spot exactly one more fetch.
            val requests = standIn.server.requestCount("tariffs")

            // A bar ten hours ahead, far below the visible rows, shows its price at the top.
            assertEquals(0, count(price("C", 20)))
            // Highlights the bar at x = 20, twenty slots ahead, in the first data set.
            scenario.onActivity { barChart(it.window.decorView)!!.highlightValue(20f, 0) }
            waitForText(price("C", 20))

            // A pull reloads through the repository, which asks the stand-in for a region it has
            // not fetched yet.
            standIn.mmkv.encode(MMKVKeys.Settings.RegionCode.key, "A")
            // A downward swipe on the scrollable list is the pull that reloads.
            compose.onNode(hasScrollAction()).performTouchInput { swipeDown() }
            compose.waitUntil(10_000) { standIn.server.requestCount("tariffs") == requests + 1 }
            // Clears the highlight so the top shows the current price again.
            scenario.onActivity { barChart(it.window.decorView)!!.highlightValue(null) }
            waitForText(price("A", 0))
        }
    }

    @Test
    fun anUnreachableServerShowsTheErrorPageWhoseRetryRecovers() {
        val port = standIn.server.port()
        standIn.server.stop()
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("An unknown error occurred")
            // Same port as before, so requests that went to the stopped server reach this one;
            // kept in `standIn` for later use.
            standIn.server = OctopusServer.start(port)
            compose.onNodeWithText("Refresh").performClick()
            waitForText(price("C", 0))
        }
    }

    /**
     * Depth-first search of the view tree for the first BarChart, null if there is none.
     */
    private fun barChart(view: View): BarChart? = when (view) {
        is BarChart -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { barChart(view.getChildAt(it)) }
        else -> null
    }
}
