/*
 * Checks what the app keeps across components: MMKV settings, and the database tables for tariffs
 * and notifications. component() builds a new singleton component over the test application on
 * every call, so a value written through one component and read through another must have come
 * from storage. tariff() makes a half-hour StoredTariff for AGILE-24-10-01 in region C, and now is
 * the start of the current half hour.
 */
package dev.bg.octo.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.tencent.mmkv.MMKV
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dev.bg.octo.`DaggerOcto_HiltComponents_SingletonC$SingletonCImpl`
import dev.bg.octo.data.internal.GraphType
import dev.bg.octo.data.internal.MMKVKeys
import dev.bg.octo.data.internal.TimePeriod
import dev.bg.octo.data.internal.Notification.NotificationType
import dev.bg.octo.data.internal.Notification.ProviderType
import dev.bg.octo.data.internal.db.Notification
import dev.bg.octo.data.internal.db.StoredTariff
import dev.bg.octo.db.dao.NotificationDao
import dev.bg.octo.util.http.AuthInterceptorKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Instant

/** The app's singleton component, with MMKV initialised at the root the repository uses, as Octo does. */
fun component(): `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl` {
    val app = ApplicationProvider.getApplicationContext<Application>()
    // MMKV has to be initialised before the component creates the repository that opens its
    // stores.
    MMKV.initialize(app, "${app.filesDir.absolutePath}/config")
    return `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl`(ApplicationContextModule(app))
}

/**
 * Typed shortcuts to the component's providers, used by every test here and by OctopusTest.
 */
val `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl`.mmkv get() = provideMMKVRepositoryProvider.get() as MMKVRepository
val `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl`.db get() = provideDbRepositoryProvider.get() as DbRepository
val `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl`.notificationDao get() = provideNotificationDaoProvider.get() as NotificationDao

/**
 * from and to are from and from + 1800 written as ISO-8601 instants. The price may be null.
 */
fun tariff(from: Long, price: Float?) =
    StoredTariff(from, "AGILE-24-10-01", "C", Instant.ofEpochSecond(from).toString(), Instant.ofEpochSecond(from + 1800).toString(), price)

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorageTest {
    // Whole seconds rounded down to a multiple of 1800. For example, 4000 becomes 3600.
    private val now = System.currentTimeMillis() / 1000 / 1800 * 1800

    @Test
    fun settingsWrittenThroughTheRepositoryAreReadByANewComponent() {
        component().mmkv.run {
            encode(MMKVKeys.Settings.TariffCode.key, "AGILE-24-10-01")
            encode(MMKVKeys.Settings.GraphNowLimitLine.key, false)
            encode(MMKVKeys.Auth.ApiKey.key, "sk_key")
            encode(MMKVKeys.SmartMeter.MPAN.key, "1900000000004")
        }
        // Read through a second component, so the values must come from storage rather than from
        // memory.
        val state = component().mmkv.asState()
        assertEquals("AGILE-24-10-01", state.tariffCode)
        assertFalse(state.graphNowLimitLine)
        assertEquals("1900000000004", state.mpan)
        // The key lands in the store the HTTP client reads it from.
        assertEquals("sk_key", AuthInterceptorKt.authMMKV.decodeString(MMKVKeys.Auth.ApiKey.key))
    }

    @Test
    fun defaultsUntilSetAndResetEmptiesTheStores() {
        val mmkv = component().mmkv
        val defaults = mmkv.asState()
        // The defaults with nothing saved: null texts, the Bar graph type, the None provider and
        // fixed flag values.
        assertEquals(MMKVState(null, null, null, null, null, GraphType.Bar, true, false, ProviderType.None, null, false, false), defaults)
        mmkv.encode(MMKVKeys.SmartMeter.MPAN.key, "1900000000004")
        // smartMeterDetails stays null until both the MPAN and the serial number are saved.
        assertNull(mmkv.smartMeterDetails)
        mmkv.encode(MMKVKeys.SmartMeter.SerialNumber.key, "21L0000001")
        assertEquals("21L0000001", mmkv.smartMeterDetails.serialNumber)
        mmkv.encode(MMKVKeys.Settings.NotificationProvider.key, ProviderType.Ntfy.toString())
        // resetAll returns every field to its default, including the notification provider that
        // was just set.
        mmkv.resetAll()
        assertEquals(defaults, mmkv.asState())
    }

    @Test
    fun tariffsAndNotificationsAreReadBackFromOctoDb() = runBlocking(Dispatchers.IO) {
        val first = component()
        // The past, current and next slot. The next slot has a null price.
        first.db.insertTariffs(listOf(tariff(now - 1800, 10f), tariff(now, 12.5f), tariff(now + 1800, null)))
        // An id of 0 lets the store assign the id, which this call returns.
        val id = first.notificationDao.storeNotification(Notification(0, ProviderType.Local, NotificationType.PriceX, now + 3600, 9.5f, false))

        val again = component()
        // getCurrentTariff returns the slot that starts at now.
        assertEquals(tariff(now, 12.5f), again.db.getCurrentTariff(tariffCode = "AGILE-24-10-01", regionCode = "C"))
        // The day's history holds all three slots, from the past one to the next, in start order.
        assertEquals(
            listOf(tariff(now - 1800, 10f), tariff(now, 12.5f), tariff(now + 1800, null)),
            again.db.getTariffHistoryFromTime(periodStart = TimePeriod.Day, tariffCode = "AGILE-24-10-01", regionCode = "C")
        )
        val stored = Notification(id, ProviderType.Local, NotificationType.PriceX, now + 3600, 9.5f, false)
        assertEquals(listOf(stored), again.notificationDao.getNotifications())
        assertEquals(stored, again.notificationDao.getNotificationById(id))
        // Existence is matched on both the scheduled time and the price.
        assertTrue(again.notificationDao.doesNotificationExist(now + 3600, 9.5f))
    }

    @Test
    fun oldTariffsAndNotificationsAreDeleted() = runBlocking(Dispatchers.IO) {
        val c = component()
        // Slots from 32 and 30 days ago: only the older one is deleted, and a second call finds
        // nothing more to delete.
        c.db.insertTariffs(listOf(tariff(now - 32 * 86400, 1f), tariff(now - 30 * 86400, 2f)))
        assertEquals(1, c.db.deleteOldTariffs())
        assertEquals(0, c.db.deleteOldTariffs())

        // Past custom and past child notifications go; recurring rules and future ones stay.
        val dao = c.notificationDao
        // Each notification is stored and then copied with its new id, so the list compares equal
        // to what is read back.
        val kept = listOf(
            Notification(0, ProviderType.Local, NotificationType.PriceX, 3600, 5f, false),
            Notification(0, ProviderType.Local, NotificationType.Custom, now + 600, 6f, false),
        ).map { it.copy(id = dao.storeNotification(it)) }
        dao.storeNotification(Notification(0, ProviderType.Local, NotificationType.Custom, now - 600, 7f, false))
        dao.storeNotification(Notification(0, ProviderType.Ntfy, NotificationType.PriceNegative, now - 600, -1f, true))
        // The two rows removed are the past custom notification and the past Ntfy child.
        assertEquals(2, dao.deleteOldNotifications(now))
        assertEquals(kept, dao.getNotifications())
    }
}
