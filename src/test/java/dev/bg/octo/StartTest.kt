/*
 * Launches the app from its launcher intent against a local OctopusServer and checks that, with
 * nothing saved, the first screen is tariff setup. It then prints every text on that screen and
 * saves the window as a PNG. The server and octo.api.url are set inside the test and are always
 * undone in the finally block.
 */
package dev.bg.octo

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standin.OctopusServer
import java.io.File

/**
 * The README's start command: starts the Octopus stand-in, points octo.api.url at it and
 * boots the app as Android does, from the manifest's application and launcher activity. It prints
 * the first screen's text and writes its screenshot to target/start/first-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    /**
     * The empty rule starts no activity itself. It only finds the Compose content of the activity
     * that the scenario launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun withoutSettingsTheAppStartsOnTheSetupScreen() {
        val server = OctopusServer.start(0)
        System.setProperty("octo.api.url", server.url())
        try {
            val ctx = ApplicationProvider.getApplicationContext<Context>()
            // Confirms that the manifest's application class is the one running, since this class
            // sets no test application.
            assertTrue(ctx is Octo)
            ActivityScenario.launch<Activity>(ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)).use { scenario ->
                compose.onNodeWithText("Enter your tariff code").assertIsDisplayed()
                compose.onNodeWithText("Get started").assertIsDisplayed()

                // The unmerged tree is walked so that texts inside merged buttons and fields are
                // each listed on their own line.
                println(texts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()).joinToString("\n"))
                val png = File("target/start/first-screen.png").absoluteFile
                png.parentFile.mkdirs()
                // Drawing runs on the activity's thread. NATIVE graphics mode makes the bitmap
                // hold the real rendered pixels.
                scenario.onActivity { activity ->
                    val view = activity.window.decorView
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    view.draw(Canvas(bitmap))
                    png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }
                println("Screenshot: $png")
            }
        } finally {
            server.stop()
            System.clearProperty("octo.api.url")
        }
    }

    /**
     * Collects texts depth-first: a node's Text entries, then its EditableText, then its
     * children's texts in order.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.children.flatMap { texts(it) }
}
