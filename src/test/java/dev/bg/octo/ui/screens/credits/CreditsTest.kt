/*
 * Goes from Settings to Credits and checks that the first three entries of `libraries` appear by
 * title. It then taps Retrofit's entry and checks that it started a view intent for that entry's
 * url.
 */
package dev.bg.octo.ui.screens.credits

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import dev.bg.octo.ConfiguredStandIn
import dev.bg.octo.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class CreditsTest {
    // A configured tariff before MainActivity starts, so the app opens on Home
    @get:Rule
    val standIn = ConfiguredStandIn()

    /**
     * Order 1 makes this the inner rule, so MainActivity launches after the `standIn` rule is set
     * up.
     */
    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun settingsOpenCreditsWhoseLibrariesOpenTheirPages() {
        compose.onNodeWithContentDescription("Settings").performClick()
        // The Credits row may lie below the screen, so the one scrollable node is scrolled to it
        // first.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Credits"))
        compose.onNodeWithText("Credits").performClick()
        compose.waitForIdle()

        for (library in libraries.take(3)) compose.onNodeWithText(library.title).assertExists()
        val retrofit = libraries.single { it.title == "Retrofit" }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(retrofit.title))
        compose.onNodeWithText(retrofit.title).performClick()
        // The intent the app asked to start, as recorded by Robolectric for the application.
        val intent = shadowOf(standIn.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse(retrofit.url), intent.data)
    }
}
