package dev.bg.octo

import androidx.test.core.app.ApplicationProvider
import dev.bg.octo.data.internal.MMKVKeys
import dev.bg.octo.repository.MMKVRepositoryImpl
import org.junit.rules.ExternalResource
import standin.OctopusServer

/**
 * The UI tests' setup: octo.api.url points at the Octopus stand-in, and tariff AGILE-24-10-01 in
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
