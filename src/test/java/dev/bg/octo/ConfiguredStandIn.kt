package dev.bg.octo

import android.Manifest
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import dev.bg.octo.data.internal.MMKVKeys
import dev.bg.octo.repository.MMKVRepositoryImpl
import dev.bg.octo.repository.NotificationRepository
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import standin.NtfyServer
import standin.OctopusServer

/**
 * The tests' setup: octo.api.url points at the Octopus stand-in, and tariff AGILE-24-10-01 in
 * region C is saved, so the app opens on Home. Afterwards the stand-in stops and the URL is cleared.
 */
open class ConfiguredStandIn : ExternalResource() {
    val app: Octo = ApplicationProvider.getApplicationContext()
    val component get() = app.generatedComponent() as `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl`
    val mmkv get() = component.provideMMKVRepositoryProvider.get() as MMKVRepositoryImpl
    var server: OctopusServer = OctopusServer.start(0)

    override fun before() {
        System.setProperty("octo.api.url", server.url())
        mmkv.encode(MMKVKeys.Settings.TariffCode.key, "AGILE-24-10-01")
        mmkv.encode(MMKVKeys.Settings.RegionCode.key, "C")
        mmkv._mmkvState.value = mmkv.asState()
    }

    override fun after() {
        server.stop()
        System.clearProperty("octo.api.url")
    }
}

/**
 * The notification tests' setup: as ConfiguredStandIn, with the ntfy stand-in running and the
 * notification permission granted.
 */
open class NotificationStandIn : ConfiguredStandIn() {
    val ntfy: NtfyServer = NtfyServer.start(0)
    val repository get() = component.provideNotificationRepositoryProvider.get() as NotificationRepository

    override fun before() {
        super.before()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    override fun after() {
        super.after()
        ntfy.stop()
    }

    fun stored() = runBlocking { repository.getActiveNotifications().orEmpty() }
}

/**
 * Waits up to 10 s for [condition]; the view model and the stand-ins answer off the main thread,
 * and their results reach the screen on the main looper, which runs while the rule waits for idle.
 */
fun ComposeTestRule.await(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "Condition not met in 10 s" }
        Thread.sleep(20)
        waitForIdle()
    }
}
