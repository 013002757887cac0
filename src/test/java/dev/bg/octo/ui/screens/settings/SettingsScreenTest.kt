/*
 * Checks the Settings screen end to end under Robolectric, driving the running app through Compose
 * semantics. Each test goes through launchSettings, which starts MainActivity, waits for Home to
 * show the current region C price, opens Settings and hands over the scenario. The tap and pick
 * helpers then change tiles. Expected texts come from OctopusServer: unitRate for prices, and
 * MPAN, SERIAL and API_KEY for meter details. Results are read back from the UI, from standIn's
 * mmkv state and from the DbRepository held by standIn's component.
 */
package dev.bg.octo.ui.screens.settings

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ActivityScenario
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import dev.bg.octo.ConfiguredStandIn
import dev.bg.octo.MainActivity
import dev.bg.octo.repository.DbRepository
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import standin.OctopusServer

/**
 * Used both to work out expected prices and to query the stored tariffs, so it has to match the
 * tariff the app loads.
 */
private const val TARIFF = "AGILE-24-10-01"

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingsScreenTest {
    /**
     * Empty because launchSettings starts the activity itself through ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * With order 1, standIn is applied inside the compose rule (default order -1). It is set up
     * after that rule and torn down before it.
     */
    @get:Rule(order = 1)
    val standIn = ConfiguredStandIn()

    /**
     * Rounds the current time down to the start of its half hour (epochSecond 6100 gives 6100 /
     * 1800 * 1800 = 5400), then formats that slot's unit rate with two decimals and a "p", e.g.
     * 15.5 becomes "15.50p".
     */
    private fun price(region: String): String {
        val slot = Instant.now().epochSecond / 1800 * 1800
        return "%.2f".format(OctopusServer.unitRate(TARIFF, region, slot).toFloat()) + "p"
    }

    /**
     * Only checks whether any node matches, without asserting, so waitUntil can poll it
     * repeatedly.
     */
    private fun shows(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    /**
     * Polls for up to 10 seconds and fails the test by timing out if nothing ever matches.
     */
    private fun waitFor(matcher: SemanticsMatcher) = compose.waitUntil(10_000) { shows(matcher) }

    /** Launches the app on Home, waits for its prices and opens Settings from the top bar. */
    private fun launchSettings(run: (ActivityScenario<MainActivity>) -> Unit) =
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitFor(hasText(price("C")))
            // The top bar's Settings button is found by its content description, not by text.
            compose.onNodeWithContentDescription("Settings").performClick()
            // The Region code title shows that Settings has been composed before the test body
            // runs.
            waitFor(hasText("Region code"))
            run(scenario)
        }

    // The tile's title: the row's middle lies over its dropdown box
    private fun tap(text: String) = compose.onNodeWithText(text, useUnmergedTree = true).performScrollTo().performClick()

    /**
     * Opens the tile's dropdown, then clicks the option. onNodeWithText needs the option text to
     * match exactly one node at that moment.
     */
    private fun pick(tile: String, value: String) {
        tap(tile)
        compose.onNodeWithText(value).performClick()
    }

    @Test
    fun regionAndChartTypeChangesReachHome() {
        launchSettings { scenario ->
            pick("Region code", "A")
            pick("Chart type", "Line")
            // Back from Settings returns to Home, which must pick up the saved region and chart
            // type.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // Home reloads for the new region and draws its chart as a line
            waitFor(hasText(price("A")))
            scenario.onActivity {
                // Walks the whole view tree under the decor view. The assertion expects exactly
                // one chart, of class LineChart, so a leftover BarChart or a second chart fails
                // it.
                val charts = views(it.window.decorView).filter { v -> v is LineChart || v is BarChart }.toList()
                assertEquals(listOf(LineChart::class.java), charts.map { v -> v.javaClass })
            }
        }
    }

    @Test
    fun fetchFillsMpanAndSerialAndAWrongKeyLeavesThemUnset() {
        launchSettings {
            // Opening the API key tile is what gives setKeyAndFetch an enabled editable field.
            tap("API key")
            setKeyAndFetch("sk_wrong")
            // The stand-in refuses the key; the stored meter details stay as they were
            compose.waitUntil(5_000) { standIn.server.requestCount("token") == 1 }
            compose.waitForIdle()
            // Two "Not set" texts: neither the MPAN nor the serial was filled by the refused
            // fetch.
            assertEquals(2, compose.onAllNodes(hasText("Not set")).fetchSemanticsNodes().size)

            // After the first attempt the tile shows the typed key, so it is tapped by that text.
            tap("sk_wrong")
            setKeyAndFetch(OctopusServer.API_KEY)
            waitFor(hasText(OctopusServer.MPAN))
            waitFor(hasText(OctopusServer.SERIAL))
            // The correct key must also have been stored in the mmkv state.
            assertEquals(OctopusServer.API_KEY, standIn.mmkv.asState().apiKey)
        }
    }

    private fun setKeyAndFetch(key: String) {
        // SetText replaces the field's whole content. The matcher requires a single enabled
        // editable node, or onNode fails.
        compose.onNode(hasSetTextAction() and isEnabled()).performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(key)) }
        compose.onNodeWithText("Fetch").performClick()
    }

    @Test
    fun resetAppAfterItsCountdownClearsSettingsAndTariffsAndReturnsToSetup() {
        // Taken from the component before launch so the same repository can be queried before and
        // after the reset.
        val db = standIn.component.provideDbRepositoryProvider.get() as DbRepository
        launchSettings {
            // Precondition: Home's first load has stored the region C tariff, so its deletion can
            // be seen later.
            assertNotNull(runBlocking { db.getCurrentTariff(TARIFF, "C") })
            tap("Reset app")
            // Delete unlocks only once the countdown has run out
            waitFor(hasText("3"))
            // Moves Robolectric's system clock past the three seconds. The next line then moves
            // the Compose test clock 400 ms so pending frames and delays run and Delete can
            // appear.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
            compose.mainClock.advanceTimeBy(400)
            waitFor(hasText("Delete"))
            compose.onNodeWithText("Delete").performClick()

            // The setup prompt shows that the reset navigated back to setup.
            waitFor(hasText("Enter your tariff code"))
            assertNull(standIn.mmkv.asState().tariffCode)
            assertNull(standIn.mmkv.asState().regionCode)
            // Polled, because the stored tariffs may be deleted some time after the UI has
            // changed.
            compose.waitUntil(5_000) { runBlocking { db.getCurrentTariff(TARIFF, "C") } == null }
        }
    }

    /**
     * Lazily lists a view, then all of its descendants depth-first. Any view that isn't a
     * ViewGroup ends its branch.
     */
    private fun views(view: View): Sequence<View> = sequenceOf(view) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { views(group.getChildAt(it)) } }
            ?: emptySequence())
}
