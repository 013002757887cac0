/*
 * Tests background work under Robolectric. Before each test, WorkManager runs in test mode with
 * the app's worker factory and the notification provider is saved as Local. The first test runs
 * the TariffWorker that app start enqueues and checks that a recurring PriceX rule yields child
 * notifications priced under its limit. The second checks which onTrimMemory level empties
 * OctopusRepositoryImpl's cachedTariffs.
 */
package dev.bg.octo.worker

import android.content.ComponentCallbacks2
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import dev.bg.octo.ConfiguredStandIn
import dev.bg.octo.data.internal.MMKVKeys
import dev.bg.octo.data.internal.Notification.NotificationType
import dev.bg.octo.data.internal.Notification.ProviderType
import dev.bg.octo.data.internal.db.Notification
import dev.bg.octo.repository.NotificationRepository
import dev.bg.octo.repository.OctopusRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TariffWorkerTest {
    @get:Rule
    val standIn = ConfiguredStandIn()
    private val app = standIn.app
    private val component get() = standIn.component
    private val server get() = standIn.server

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app,
            Configuration.Builder().setWorkerFactory(app.workerFactory).setExecutor(SynchronousExecutor()).build()
        )
        // Stored as the enum's name under the NotificationProvider settings key.
        standIn.mmkv.encode(MMKVKeys.Settings.NotificationProvider.key, ProviderType.Local.name)
    }

    @Test
    fun periodicWorkFetchesTariffsAndSchedulesChildNotifications() {
        // Octo.onCreate enqueues the work from the main thread
        shadowOf(Looper.getMainLooper()).idle()
        // single() requires exactly one work under this unique name.
        val info = WorkManager.getInstance(app).getWorkInfosForUniqueWork("dev.bg.octo.work.TariffWorker").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, info.state)

        val notifications = component.provideNotificationRepositoryProvider.get() as NotificationRepository
        // A recurring rule: every tariff below 100p, at most one every 30 minutes
        runBlocking { notifications.storeNotification(Notification(provider = ProviderType.Local, type = NotificationType.PriceX, scheduledFor = 1800, price = 100f, child = false)) }

        // Marking all constraints met through the test driver lets the enqueued work run now.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(info.id)
        // A periodic work is enqueued again once its run has ended
        runBlocking { withTimeout(20_000) { WorkManager.getInstance(app).getWorkInfoByIdFlow(info.id).first { it.state != WorkInfo.State.RUNNING } } }
        // Only the child notifications made from the rule are kept, not the rule itself.
        val children = runBlocking { notifications.getActiveNotifications()!! }.filter { it.child }
        assertTrue(server.requestCount("tariffs") > 0)
        // Each child must be a PriceX notification below the rule's 100p limit, and there must be
        // at least one.
        assertTrue(children.isNotEmpty() && children.all { it.type == NotificationType.PriceX && it.price < 100f })
    }

    @Test
    fun memoryTrimsClearTheRepositoryCaches() {
        // The same repository instance the app hands out, so its cache is the one the trims act
        // on.
        val repository = app.octopusRepository.get() as OctopusRepositoryImpl
        runBlocking { repository.getAgileTariffs() }
        assertTrue(repository.cachedTariffs.isNotEmpty())

        // TRIM_MEMORY_UI_HIDDEN leaves the cache in place, while TRIM_MEMORY_BACKGROUND empties
        // it.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        assertTrue(repository.cachedTariffs.isNotEmpty())
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND)
        assertTrue(repository.cachedTariffs.isEmpty())
    }
}
