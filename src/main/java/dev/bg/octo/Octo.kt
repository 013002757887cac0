/*
 * Hilt-injected application class. On start it initialises MMKV storage with its logging off,
 * creates notification channels, then schedules a periodic tariff worker. WorkManager reads its
 * configuration from this class, so workers are built by the injected Hilt factory. Under memory
 * pressure, the repository's in-memory tariff, consumption and meter caches are dropped. The
 * repository is injected lazily, so it is not built until a memory callback first asks for it.
 */
package dev.bg.octo

import android.content.ComponentCallbacks2
import android.util.Log

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel

import dagger.hilt.android.HiltAndroidApp

import dev.bg.octo.repository.OctopusRepository
import dev.bg.octo.worker.TariffWorker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import dev.bg.octo.util.ktx.createNotificationChannels

import timber.log.Timber

import java.util.concurrent.TimeUnit

import javax.inject.Inject

@HiltAndroidApp
class Octo : Hilt_Octo(), Configuration.Provider, CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Main) {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var octopusRepository: dagger.Lazy<OctopusRepository>

    override fun onCreate() {
        super.onCreate()

        MMKV.initialize(this)
        MMKV.setLogLevel(MMKVLogLevel.LevelNone)
        createNotificationChannels()

        Timber.d(null as String?)

        // Runs on the app's Main-dispatcher scope with a SupervisorJob, so the scheduling is
        // posted after onCreate returns.
        launch {
            // Repeats every 4 hours within a 15-minute flex window, and runs only while a network
            // connection is available.
            val request = PeriodicWorkRequestBuilder<TariffWorker>(4, TimeUnit.HOURS, 15, TimeUnit.MINUTES)
                .setConstraints(Constraints(NetworkType.CONNECTED))
                .build()

            // The fixed unique name with UPDATE keeps a single scheduled job across launches; an
            // existing job is updated, not duplicated.
            WorkManager
                .getInstance(this@Octo)
                .enqueueUniquePeriodicWork("dev.bg.octo.work.TariffWorker", ExistingPeriodicWorkPolicy.UPDATE, request)
        }
    }

    /**
     * Verbose WorkManager logging in debug builds and errors only otherwise.
     */
    override val workManagerConfiguration: Configuration get() {
        return Configuration.Builder()
            .setMinimumLoggingLevel(if (BuildConfig.DEBUG) Log.VERBOSE else Log.ERROR)
            .setWorkerFactory(workerFactory)
            .build()
    }

    override fun onLowMemory() {
        val repo = octopusRepository.get()
        // Caches are cleared only for this concrete type; any other implementation is left
        // untouched.
        if (repo is dev.bg.octo.repository.OctopusRepositoryImpl) {
            repo.cachedTariffs.clear()
            repo.cachedConsumption.clear()
            repo.cachedMeterDetails = null
        }
        super.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        // Only these five levels clear the caches; any other level keeps them.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL ||
            level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE ||
            level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW ||
            level == ComponentCallbacks2.TRIM_MEMORY_MODERATE ||
            level == ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            val repo = octopusRepository.get()
            if (repo is dev.bg.octo.repository.OctopusRepositoryImpl) {
                repo.cachedTariffs.clear()
                repo.cachedConsumption.clear()
                repo.cachedMeterDetails = null
            }
        }
        super.onTrimMemory(level)
    }
}
