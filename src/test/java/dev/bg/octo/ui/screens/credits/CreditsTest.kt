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
import androidx.test.core.app.ApplicationProvider
import dev.bg.octo.MainActivity
import dev.bg.octo.Octo
import dev.bg.octo.`DaggerOcto_HiltComponents_SingletonC$SingletonCImpl`
import dev.bg.octo.data.internal.MMKVKeys
import dev.bg.octo.repository.MMKVRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.OctopusServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class CreditsTest {
    private val app: Octo = ApplicationProvider.getApplicationContext()
    private val octopus = OctopusServer.start(0)

    // A configured tariff before MainActivity starts, so the app opens on Home
    private val configured = object : ExternalResource() {
        override fun before() {
            System.setProperty("octo.api.url", octopus.url())
            val mmkv = (app.generatedComponent() as `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl`)
                .provideMMKVRepositoryProvider.get() as MMKVRepositoryImpl
            mmkv.encode(MMKVKeys.Settings.TariffCode.key, "AGILE-24-10-01")
            mmkv.encode(MMKVKeys.Settings.RegionCode.key, "C")
            mmkv._mmkvState.value = mmkv.asState()
        }

        override fun after() = octopus.stop()
    }
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(configured).around(compose)

    @Test
    fun settingsOpenCreditsWhoseLibrariesOpenTheirPages() {
        compose.onNodeWithContentDescription("Settings").performClick()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Credits"))
        compose.onNodeWithText("Credits").performClick()
        compose.waitForIdle()

        for (library in libraries.take(3)) compose.onNodeWithText(library.title).assertExists()
        val retrofit = libraries.single { it.title == "Retrofit" }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(retrofit.title))
        compose.onNodeWithText(retrofit.title).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse(retrofit.url), intent.data)
    }
}
