/*
 * Exercises NotificationRepository through a component built for each test on a plain Application,
 * with MMKV initialised and tariff AGILE-24-10-01 in region C saved. The OctopusServer and
 * NtfyServer are started as fields, so every test gets its own pair, and tearDown closes the
 * database and stops both. The tests cover recurring price rules and their child notifications,
 * separate alarms for local notifications, and the tariff summary when no tariff lies ahead.
 */
package dev.bg.octo.repository

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dev.bg.octo.DaggerOcto_HiltComponents_SingletonC
import dev.bg.octo.data.internal.CachedResponse
import dev.bg.octo.data.internal.MMKVKeys
import dev.bg.octo.data.internal.Notification.NotificationType
import dev.bg.octo.data.internal.Notification.ProviderType
import dev.bg.octo.db.OctoDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.NtfyServer
import standin.OctopusServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationRepositoryTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val octopus = OctopusServer.start(0)
    private val ntfy = NtfyServer.start(0)
    private lateinit var component: dev.bg.octo.`DaggerOcto_HiltComponents_SingletonC$SingletonCImpl`
    private lateinit var mmkv: MMKVRepository
    private lateinit var repository: NotificationRepository

    @Before
    fun setUp() {
        // Set before the component is built, so the repositories it provides use this test's
        // server.
        System.setProperty("octo.api.url", octopus.url())
        com.tencent.mmkv.MMKV.initialize(app)
        // A new component for each test means no cached tariffs or repository state carry over
        // from another test.
        component = DaggerOcto_HiltComponents_SingletonC.builder().applicationContextModule(ApplicationContextModule(app)).build()
        mmkv = component.provideMMKVRepositoryProvider.get() as MMKVRepository
        mmkv.encode(MMKVKeys.Settings.TariffCode.key, "AGILE-24-10-01")
        mmkv.encode(MMKVKeys.Settings.RegionCode.key, "C")
        repository = component.provideNotificationRepositoryProvider.get() as NotificationRepository
    }

    @After
    fun tearDown() {
        (component.provideDatabaseProvider.get() as OctoDatabase).close()
        octopus.stop()
        ntfy.stop()
    }

    @Test
    fun childrenCoverEveryCheapSlotOutsideTheCooldownOfTheLastAndAreScheduledOnce() = runBlocking {
        mmkv.encode(MMKVKeys.Settings.NotificationProvider.key, ProviderType.Ntfy.name)
        mmkv.encode(MMKVKeys.Settings.NtfyUrl.key, "${ntfy.url()}/octo_test")
        // A PriceX rule with a 3600 s cooldown and a threshold of 20. With Ntfy as provider, each
        // child is also published to the octo_test topic.
        repository.setupRecurringNotification(NotificationType.PriceX, 3600, 20f)

        val children = repository.getActiveNotifications()!!.filter { it.child }.sortedBy { it.scheduledFor }
        // The cheap slots are those starting after now and priced under 20. The children are
        // checked against them.
        val cheap = (component.provideOctopusRepositoryProvider.get() as OctopusRepository).getAgileTariffs().first!!
            .filter { it.validFromAsUnix() > System.currentTimeMillis() / 1000 && it.valueIncVat!! < 20f }
        assertTrue(children.isNotEmpty())
        // Each cheap slot is either a child or falls within the cooldown of the child before it.
        cheap.forEach { tariff ->
            val last = children.lastOrNull { it.scheduledFor <= tariff.validFromAsUnix() }!!
            // A slot is covered if a child starts at it, or if it starts less than 3600 s after
            // the last child at or before it.
            assertTrue(last.scheduledFor == tariff.validFromAsUnix() || tariff.validFromAsUnix() < last.scheduledFor + 3600)
        }
        // Consecutive children must be at least the 3600 s cooldown apart.
        children.zipWithNext { a, b -> assertTrue(b.scheduledFor - a.scheduledFor >= 3600) }
        // Every child must match both the start and the price of some cheap slot.
        assertTrue(children.all { child -> cheap.any { it.validFromAsUnix() == child.scheduledFor && it.valueIncVat == child.price } })

        // Scheduling again finds every child already stored and publishes nothing new.
        repository.scheduleRecurringNotifications(true)
        // Equal counts in the database and on the ntfy topic show that nothing was stored or
        // published twice.
        assertEquals(children.size, repository.getActiveNotifications()!!.count { it.child })
        assertEquals(children.size, ntfy.messages("octo_test").size)
    }

    @Test
    fun eachLocalNotificationKeepsItsOwnAlarmUntilItIsDeleted() = runBlocking {
        mmkv.encode(MMKVKeys.Settings.NotificationProvider.key, ProviderType.Local.name)
        val now = System.currentTimeMillis() / 1000
        // Two custom notifications an hour apart, priced 1 and 2, so either can later be found by
        // its price.
        repository.scheduleNotification("Price alert", "The price is now 1.00p", NotificationType.Custom, now + 3600, 1f)
        repository.scheduleNotification("Price alert", "The price is now 2.00p", NotificationType.Custom, now + 7200, 2f)
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // AlarmManager trigger times are in milliseconds, hence the seconds times 1000. The list
        // is sorted so the shadow's order does not matter.
        assertEquals(listOf((now + 3600) * 1000, (now + 7200) * 1000), alarms.scheduledAlarms.map { it.triggerAtTime }.sorted())

        // Deleting the first notification cancels its alarm alone, and the second alarm stays.
        repository.deleteNotification(repository.getActiveNotifications()!!.first { it.price == 1f }.id)
        assertEquals(listOf((now + 7200) * 1000), alarms.scheduledAlarms.map { it.triggerAtTime })
    }

    @Test
    fun tariffSummaryWaitsWhileNoTariffRemainsFromNow() = runBlocking {
        mmkv.encode(MMKVKeys.Settings.NotificationProvider.key, ProviderType.Local.name)
        // With the permission granted, a Local notification could be posted, so an empty result
        // shows the repository chose not to post.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        repository.setupRecurringNotification(NotificationType.Tariff, 86400, null)
        (component.provideOctopusRepositoryProvider.get() as OctopusRepositoryImpl).cachedTariffs["AGILE-24-10-01" to "C"] =
            CachedResponse(System.currentTimeMillis() / 1000, emptyList())

        // The cached entry is stamped now but holds no tariffs, so the summary finds nothing ahead
        // and no notification appears.
        repository.scheduleRecurringNotifications(false)
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }
}
