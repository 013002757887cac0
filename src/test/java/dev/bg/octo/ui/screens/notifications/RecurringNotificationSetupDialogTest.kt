/*
 * Shows RecurringNotificationSetupDialog alone and enters an out-of-range price and cooldown,
 * expecting both errors and a disabled Confirm. It then enters valid values and checks what
 * Confirm passes on.
 */
package dev.bg.octo.ui.screens.notifications

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The dialog on its own: opened from the creation dialog it is a dialog in a dialog, whose text
// fields keep Robolectric's windows relaying out and the Compose test from getting idle.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecurringNotificationSetupDialogTest {
    /**
     * Hosts the dialog in a blank activity, without MainActivity.
     */
    @get:Rule
    val compose = createComposeRule()

    private fun type(label: String, text: String) =
        compose.onNode(hasSetTextAction() and hasText(label)).performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(text)) }

    @Test
    fun outOfRangePriceAndCooldownAreFlaggedAndConfirmGivesPenceAndSeconds() {
        var confirmed: Pair<Float, Long>? = null
        // The confirm callback records price and interval; the dismiss callback does nothing.
        compose.setContent { RecurringNotificationSetupDialog({}, { price, interval -> confirmed = price to interval }, true) }
        val confirm = compose.onNode(hasText("Confirm") and hasClickAction())

        // 150 pence is refused, while -100 is taken below.
        type("Price (p)", "150")
        type("Cooldown period", "0.25")
        compose.onNodeWithText("Enter a valid price").assertExists()
        compose.onNodeWithText("Enter a valid cooldown period").assertExists()
        confirm.assertIsNotEnabled()

        type("Price (p)", "-100")
        type("Cooldown period", "1.5")
        confirm.assertIsEnabled().performClick()
        // The cooldown is entered in hours and given in seconds, 1.5 × 3600 = 5400; the price
        // stays in pence.
        assertEquals(-100f to 5400L, confirmed)
    }
}
