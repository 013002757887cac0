/*
 * Checks OctopusRepositoryImpl against a local OctopusServer started for each test, with its URL
 * set in octo.api.url before any component is made. configured() builds a fresh component and
 * saves the tariff, region, API key and meter values into MMKV. Because every call makes a new
 * component, comparing two components shows what is held in memory and what is read back from the
 * database. The server's request counts and its unitRate and consumption functions supply the
 * expected values.
 */
package dev.bg.octo.repository

import android.app.Application
import dev.bg.octo.`DaggerOcto_HiltComponents_SingletonC$SingletonCImpl`
import dev.bg.octo.data.internal.CachedResponse
import dev.bg.octo.data.internal.GroupedUsage
import dev.bg.octo.data.internal.MMKVKeys
import dev.bg.octo.data.internal.MeterDetails
import dev.bg.octo.data.internal.SinglePointUsage
import dev.bg.octo.data.internal.TimePeriod
import dev.bg.octo.data.response.Tariff
import dev.bg.octo.util.getTariffsFromNow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import standin.OctopusServer
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OctopusTest {
    private lateinit var server: OctopusServer
    private val product = "AGILE-24-10-01"

    @Before
    fun start() {
        server = OctopusServer.start(0)
        System.setProperty("octo.api.url", server.url())
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("octo.api.url")
    }

    private val `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl`.octopus
        get() = provideOctopusRepositoryProvider.get() as OctopusRepositoryImpl

    private fun configured(apiKey: String = OctopusServer.API_KEY) = component().also {
        it.mmkv.encode(MMKVKeys.Settings.TariffCode.key, product)
        it.mmkv.encode(MMKVKeys.Settings.RegionCode.key, "C")
        it.mmkv.encode(MMKVKeys.Auth.ApiKey.key, apiKey)
        it.mmkv.encode(MMKVKeys.SmartMeter.MPAN.key, OctopusServer.MPAN)
        it.mmkv.encode(MMKVKeys.SmartMeter.SerialNumber.key, OctopusServer.SERIAL)
    }

    @Test
    fun tariffsFromNowComeFromTheServerThenTheCacheThenTheDatabase() = runBlocking(Dispatchers.IO) {
        val c = configured()
        val (tariffs, stored) = c.octopus.getAgileTariffs()
        // The first call starts with an empty store and goes to the server, so the stored flag is
        // false.
        assertFalse(stored)
        val now = System.currentTimeMillis() / 1000
        // The list starts at the slot holding now and runs in start order.
        assertTrue(tariffs!![0].validFromAsUnix() <= now && now < tariffs[0].validToAsUnix())
        assertEquals(tariffs.map { it.validFromAsUnix() }.sorted(), tariffs.map { it.validFromAsUnix() })
        assertEquals(OctopusServer.unitRate(product, "C", tariffs[1].validFromAsUnix()).toFloat(), tariffs[1].valueIncVat)

        // A second call on the same component is answered from memory, and a new component is
        // answered from the database. The server sees only the first request.
        assertEquals(tariffs to true, c.octopus.getAgileTariffs())
        assertEquals(tariffs to true, configured().octopus.getAgileTariffs())
        assertEquals(1, server.requestCount("tariffs"))
    }

    @Test
    fun memoryCacheLasts900SecondsAndTheDatabaseNeeds12TariffsFromNow() = runBlocking(Dispatchers.IO) {
        val c = configured()
        val now = System.currentTimeMillis() / 1000
        // This slot began 60 s ago and ends 1740 s from now, so it holds the current time.
        val slot = Tariff(1f, Instant.ofEpochSecond(now - 60).toString(), Instant.ofEpochSecond(now + 1740).toString())
        // An entry stamped 900 s ago is still served. At 901 s it is too old, and the server is
        // asked again.
        c.octopus.cachedTariffs[product to "C"] = CachedResponse(now - 900, listOf(slot))
        assertEquals(listOf(slot) to true, c.octopus.getAgileTariffs())
        c.octopus.cachedTariffs[product to "C"] = CachedResponse(now - 901, listOf(slot))
        assertFalse(c.octopus.getAgileTariffs().second)
        assertEquals(1, server.requestCount("tariffs"))

        c.db.deleteAllTariffs()
        // Eleven slots from the current half hour are one fewer than the 12 needed, so a new
        // component skips the database and makes a second request.
        c.db.insertTariffs((0 until 11).map { tariff(now / 1800 * 1800 + it * 1800L, 1f) })
        assertFalse(configured().octopus.getAgileTariffs().second)
        assertEquals(2, server.requestCount("tariffs"))
    }

    @Test
    fun tariffsFromNowKeepTheCurrentSlotOnlyWithTheOffset() {
        // Whole seconds rounded down to the start of the current half-hour slot.
        val now = System.currentTimeMillis() / 1000 / 1800 * 1800
        val (past, current, next) = listOf(now - 1800, now, now + 1800).map {
            Tariff(1f, Instant.ofEpochSecond(it).toString(), Instant.ofEpochSecond(it + 1800).toString())
        }
        // Passing true keeps the slot holding now, and false keeps only later slots. Both drop the
        // past slot and return the rest in start order.
        assertEquals(listOf(current, next), listOf(next, current, past).getTariffsFromNow(true))
        assertEquals(listOf(next), listOf(next, current, past).getTariffsFromNow(false))
    }

    @Test
    fun usageForDayAndWeekIsCostedFromStoredTariffs() = runBlocking(Dispatchers.IO) {
        val c = configured()
        // Tariffs are loaded first so that the usage readings can be priced from the stored slots.
        c.octopus.getAgileTariffs()
        val day = c.octopus.getUsage(TimePeriod.Day).first!!.map { it as SinglePointUsage }
        assertTrue(day.size in 48..49)
        // Picks a reading that started more than 1800 s ago.
        val read = day.first { it.fromUnix < System.currentTimeMillis() / 1000 - 1800 }
        val consumption = OctopusServer.consumption(read.fromUnix).toFloat()
        assertEquals(consumption, read.consumption)
        assertEquals(OctopusServer.unitRate(product, "C", read.fromUnix).toFloat(), read.price)
        // Usage is consumption times price divided by 100. For example, 0.5 at 20 gives 0.1.
        assertEquals(consumption / 100 * read.price, read.usage)

        // The week's readings reach back 7 days; its rows cover the stored tariffs, 48 slots each.
        val week = c.octopus.getUsage(TimePeriod.Week).first!!.map { it as GroupedUsage }
        // The cached week of readings holds at least 7 × 48 − 1 = 335 slots.
        assertTrue(c.octopus.cachedConsumption["Week"]!!.response.size >= 7 * 48 - 1)
        // These are the first row's 48 half-hour slots from its fromUnix. Its consumption and cost
        // must match the server's sums to within 1e-3.
        val slots = (0 until 48).map { week[0].fromUnix + it * 1800L }
        assertEquals(slots.sumOf { OctopusServer.consumption(it) }, week[0].consumption.toDouble(), 1e-3)
        assertEquals(slots.sumOf { OctopusServer.consumption(it) / 100 * OctopusServer.unitRate(product, "C", it) }, week[0].usage.toDouble(), 1e-3)
    }

    @Test
    fun meterDetailsComeFromTheApiKeyAndAWrongKeyFails() = runBlocking(Dispatchers.IO) {
        assertEquals(MeterDetails(OctopusServer.MPAN, OctopusServer.SERIAL), configured().octopus.getMeterDetails(OctopusServer.API_KEY))
        // With a wrong key, getMeterDetails throws.
        assertTrue(runCatching { configured().octopus.getMeterDetails("sk_wrong") }.isFailure)
        // getUsage does not throw. It returns a null result together with the HttpException, here
        // a 401.
        val (usage, error) = configured("sk_wrong").octopus.getUsage(TimePeriod.Day)
        assertNull(usage)
        assertEquals(401, (error as HttpException).code())
    }
}
