/*
 * Drives MainActivity's first-run setup through Compose test actions against a local OctopusServer
 * that is started once for the whole class and reached through the octo.api.url property. Each
 * test picks tariff AGILE-24-10-01 and region C, then either finishes setup at once or goes
 * through the smart meter step. Each test then checks what MMKV holds by reading the activity's
 * repository state. Waits poll the screen because fetching, saving and navigating finish off the
 * test thread.
 */
package dev.bg.octo

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import dev.bg.octo.ui.NavigationViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.OctopusServer

@RunWith(RobolectricTestRunner::class)
class SetupTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * A new snapshot is read on each call, so the asserts see values saved after the last click.
     */
    private fun settings() = compose.activity.mmkvRepository.asState()

    /**
     * Counts the matching nodes in the merged tree, unlike onNodeWithText, which fails on zero or
     * on more than one match.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    // ui-test 1.7's performTextInput needs Compose 1.7; SetText is the field's own action.
    private fun SemanticsNodeInteraction.setText(text: String) =
        performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(text)) }

    /**
     * Each option is clicked right after its own field, while that field's menu is open.
     */
    private fun pickTariffAndRegion() {
        compose.onNodeWithText("Tariff code").performClick()
        compose.onNodeWithText("AGILE-24-10-01").performClick()
        compose.onNodeWithText("Region code").performClick()
        compose.onNodeWithText("C").performClick()
    }

    @Test
    fun getStartedSavesTariffAndRegionAndEndsSetup() {
        pickTariffAndRegion()
        compose.onNodeWithText("Get started").performClick()

        assertEquals("AGILE-24-10-01", settings().tariffCode)
        assertEquals("C", settings().regionCode)
        val navigation = ViewModelProvider(compose.activity)[NavigationViewModel::class.java]
        // Saved settings reach the view model's state asynchronously, so the screen change is only
        // checked once the view model holds region C.
        compose.waitUntil { navigation.mmkvState.value.regionCode == "C" }
        compose.waitUntil { !shows("Enter your tariff code") }
        // Home's bars: the navigation bar's tabs and the top bar's actions
        compose.waitUntil { shows("home") && shows("usage") }
        compose.onNodeWithContentDescription("Settings").assertIsDisplayed()
    }

    @Test
    fun smartMeterDetailsAreFetchedCheckedAndSaved() {
        pickTariffAndRegion()
        // onNode fails unless exactly one toggleable node exists, so this clicks the screen's
        // single switch or checkbox before Continue.
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("Continue").performClick()

        // A wrong key is tried first. Its failed fetch must bring up the error snackbar before the
        // right key is entered.
        compose.onNodeWithText("API key").setText("sk_wrong")
        compose.onNodeWithText("Fetch meter details automatically").performClick()
        // The error snackbar: the one node that can be dismissed
        compose.waitUntil(5_000) { compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.Dismiss)).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("API key").setText(OctopusServer.API_KEY)
        compose.onNodeWithText("Fetch meter details automatically").performClick()
        // A successful fetch fills the MPAN and serial fields with the server's values, and those
        // values must pass validation.
        compose.waitUntil(5_000) { shows(OctopusServer.MPAN) && shows(OctopusServer.SERIAL) }
        assertTrue(!shows("Invalid MPAN"))

        // Editing the MPAN to this value must raise the Invalid MPAN error. The field is then
        // found by its new text so the valid MPAN can be put back.
        compose.onNodeWithText(OctopusServer.MPAN).setText("1900000000005")
        compose.onNodeWithText("Invalid MPAN").assertIsDisplayed()
        compose.onNodeWithText("1900000000005").setText(OctopusServer.MPAN)
        compose.waitUntil { !shows("Invalid MPAN") }

        compose.onNodeWithText("Confirm").performClick()
        val saved = settings()
        // Confirm must have saved all five values. They are compared as one list, so a failure
        // shows every field at once.
        assertEquals(listOf("AGILE-24-10-01", "C", OctopusServer.API_KEY, OctopusServer.MPAN, OctopusServer.SERIAL),
            listOf(saved.tariffCode, saved.regionCode, saved.apiKey, saved.mpan, saved.serialNumber))
        compose.waitUntil { !shows("Confirm") }
    }

    companion object {
        private lateinit var server: OctopusServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = OctopusServer.start(0)
            System.setProperty("octo.api.url", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("octo.api.url")
        }
    }
}
