package dev.bg.octo.worker

import android.content.ComponentCallbacks2
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import dev.bg.octo.`DaggerOcto_HiltComponents_SingletonC$SingletonCImpl`
import dev.bg.octo.Octo
import dev.bg.octo.data.internal.MMKVKeys
import dev.bg.octo.data.internal.Notification.NotificationType
import dev.bg.octo.data.internal.Notification.ProviderType
import dev.bg.octo.data.internal.db.Notification
import dev.bg.octo.repository.MMKVRepository
import dev.bg.octo.repository.NotificationRepository
import dev.bg.octo.repository.OctopusRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.OctopusServer

@RunWith(RobolectricTestRunner::class)
class TariffWorkerTest {
    private val app = ApplicationProvider.getApplicationContext<Octo>()
    private val component get() = app.generatedComponent() as `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl`
    private lateinit var server: OctopusServer

    @Before
    fun setUp() {
        server = OctopusServer.start(0)
        System.setProperty("octo.api.url", server.url())
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app,
            Configuration.Builder().setWorkerFactory(app.workerFactory).setExecutor(SynchronousExecutor()).build()
        )
        val mmkv = component.provideMMKVRepositoryProvider.get() as MMKVRepository
        mmkv.encode(MMKVKeys.Settings.TariffCode.key, OctopusServer.PRODUCTS[0])
        mmkv.encode(MMKVKeys.Settings.RegionCode.key, "C")
        mmkv.encode(MMKVKeys.Settings.NotificationProvider.key, ProviderType.Local.name)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("octo.api.url")
    }

    @Test
    fun periodicWorkFetchesTariffsAndSchedulesChildNotifications() {
        // Octo.onCreate enqueues the work from the main thread
        shadowOf(Looper.getMainLooper()).idle()
        val info = WorkManager.getInstance(app).getWorkInfosForUniqueWork("dev.bg.octo.work.TariffWorker").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, info.state)

        val notifications = component.provideNotificationRepositoryProvider.get() as NotificationRepository
        // A recurring rule: every tariff below 100p, at most one every 30 minutes
        runBlocking { notifications.storeNotification(Notification(provider = ProviderType.Local, type = NotificationType.PriceX, scheduledFor = 1800, price = 100f, child = false)) }

        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(info.id)
        // A periodic work is enqueued again once its run has ended
        runBlocking { withTimeout(20_000) { WorkManager.getInstance(app).getWorkInfoByIdFlow(info.id).first { it.state != WorkInfo.State.RUNNING } } }
        val children = runBlocking { notifications.getActiveNotifications()!! }.filter { it.child }
        assertTrue(server.requestCount("tariffs") > 0)
        assertTrue(children.isNotEmpty() && children.all { it.type == NotificationType.PriceX && it.price < 100f })
    }

    @Test
    fun memoryTrimsClearTheRepositoryCaches() {
        val repository = app.octopusRepository.get() as OctopusRepositoryImpl
        runBlocking { repository.getAgileTariffs() }
        assertTrue(repository.cachedTariffs.isNotEmpty())

        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        assertTrue(repository.cachedTariffs.isNotEmpty())
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND)
        assertTrue(repository.cachedTariffs.isEmpty())
    }
}
