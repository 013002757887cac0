/*
 * Holds the app-wide component, with one field per shared dependency. Each field is a provider
 * that delegates to a SwitchingProvider carrying this component and an id, and the id picks the
 * branch that builds the object. Nothing is built while the fields are assigned; a branch reads
 * the other fields through singletonCImpl only when get runs. DoubleCheck wraps give one instance
 * per component, while the two worker factories use SingleCheck. injectOcto fills the application
 * object, and retainedComponentBuilder starts the activity-side chain.
 */
package dev.bg.octo

import androidx.appcompat.view.ActionBarPolicy
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.work.ListenableWorker

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import dagger.internal.SingleCheck

import dev.bg.octo.repository.OctopusRepository
import dev.bg.octo.ui.widgets.tariff.TariffWidgetReceiver_GeneratedInjector

class `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl`(
    @JvmField val applicationContextModule: ApplicationContextModule,
) : HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent, Octo_GeneratedInjector, TariffWidgetReceiver_GeneratedInjector {
    /**
     * Must stay above the provider fields, whose initializers pass it along; placed below them,
     * they would capture it before it is assigned.
     */
    @JvmField
    val singletonCImpl = this

    // Providers, created in dependency order; DoubleCheck caches one instance each
    @JvmField
    var provideMoshiProvider: Provider<Any> = DoubleCheck.provider(
        `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider`(
            singletonCImpl,
            4
        )
    )
    /**
     * Cached map from id 5. This same map instance is passed both to AuthAdapterFactory in id 3
     * and to AuthInterceptor in id 6.
     */
    @JvmField
    var provideAuthMapProvider: Provider<Any> = DoubleCheck.provider(
        `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider`(
            singletonCImpl,
            5
        )
    )
    /**
     * Logging interceptor from id 7; ids 6 and 16 fetch it.
     */
    @JvmField
    var provideLoggerProvider: Provider<Any> = DoubleCheck.provider(
        `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider`(
            singletonCImpl,
            7
        )
    )
    /**
     * Client from id 6, built over the shared auth map; only the Retrofit of id 3 uses it.
     */
    @JvmField
    var provideOctopusOkHttpClientProvider: Provider<Any> = DoubleCheck.provider(
        `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider`(
            singletonCImpl,
            6
        )
    )
    /**
     * Retrofit from id 3, combining Moshi, the auth map and the client above.
     */
    @JvmField
    var provideOctopusRetrofitProvider: Provider<Any> = DoubleCheck.provider(
        `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider`(
            singletonCImpl,
            3
        )
    )
    /**
     * API proxy from id 2, created from the Retrofit above.
     */
    @JvmField
    var provideOctopusApiProvider: Provider<Any> = DoubleCheck.provider(
        `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider`(
            singletonCImpl,
            2
        )
    )
    /**
     * MMKV store from id 8, used by both repositories and by every view model.
     */
    @JvmField
    var provideMMKVRepositoryProvider: Provider<Any> = DoubleCheck.provider(
        `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider`(
            singletonCImpl,
            8
        )
    )
    /**
     * Room database from id 10; the DAO providers for ids 11 and 17 both read this one cached
     * database.
     */
    @JvmField
    var provideDatabaseProvider: Provider<Any> = DoubleCheck.provider(
        `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider`(
            singletonCImpl,
            10
        )
    )
    @JvmField
    var provideTariffHistoryDaoProvider: Provider<Any> = DoubleCheck.provider(
        `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider`(
            singletonCImpl,
            11
        )
    )
    /**
     * DbRepository from id 9, built over the database and the tariff history DAO.
     */
    @JvmField
    var provideDbRepositoryProvider: Provider<Any> = DoubleCheck.provider(
        `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider`(
            singletonCImpl,
            9
        )
    )
    /**
     * OctopusRepository from id 1. Both worker factories, NotificationRepository and every view
     * model get this same instance.
     */
    @JvmField
    var provideOctopusRepositoryProvider: Provider<Any> = DoubleCheck.provider(
        `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider`(
            singletonCImpl,
            1
        )
    )
    /**
     * SingleCheck caches like DoubleCheck but does not lock, so two racing first calls could each
     * build a factory. Either one works, since the factory of id 0 keeps no state beyond
     * singletonCImpl.
     */
    @JvmField
    var tariffWidgetWorker_AssistedFactoryProvider: Provider<Any> = SingleCheck.provider(
        `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider`(
            singletonCImpl,
            0
        )
    )
    /**
     * Base client from id 16, used only by the Retrofit of id 15.
     */
    @JvmField
    var provideBaseOkHttpClientProvider: Provider<Any> = DoubleCheck.provider(
        `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider`(
            singletonCImpl,
            16
        )
    )
    @JvmField
    var provideNtfyRetrofitProvider: Provider<Any> = DoubleCheck.provider(
        `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider`(
            singletonCImpl,
            15
        )
    )
    /**
     * NtfyApi proxy from id 14.
     */
    @JvmField
    var provideNtfyApiProvider: Provider<Any> = DoubleCheck.provider(
        `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider`(
            singletonCImpl,
            14
        )
    )
    /**
     * Notification DAO from id 17.
     */
    @JvmField
    var provideNotificationDaoProvider: Provider<Any> = DoubleCheck.provider(
        `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider`(
            singletonCImpl,
            17
        )
    )
    /**
     * NotificationRepository from id 13. Its first get also builds OctopusRepository if that does
     * not exist yet.
     */
    @JvmField
    var provideNotificationRepositoryProvider: Provider<Any> = DoubleCheck.provider(
        `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider`(
            singletonCImpl,
            13
        )
    )
    /**
     * Worker factory for id 12, under the same SingleCheck rule as id 0.
     */
    @JvmField
    var tariffWorker_AssistedFactoryProvider: Provider<Any> = SingleCheck.provider(
        `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider`(
            singletonCImpl,
            12
        )
    )

    /**
     * A new builder per call, each tied to this singleton component.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        `DaggerOcto_HiltComponents_SingletonC$ActivityRetainedCBuilder`(singletonCImpl)

    // The worker factories are keyed by the worker class names that WorkManager hands the factory.
    @Suppress("UNCHECKED_CAST")
    fun injectOcto(octo: Octo) {
        // The map holds providers, so no worker factory is built here. The unchecked cast is
        // needed because the fields are typed Provider<Any>.
        octo.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
            mapOf(
                "dev.bg.octo.worker.TariffWidgetWorker" to tariffWidgetWorker_AssistedFactoryProvider,
                "dev.bg.octo.worker.TariffWorker" to tariffWorker_AssistedFactoryProvider,
            ) as Map<String, javax.inject.Provider<WorkerAssistedFactory<out ListenableWorker>>>
        )
        // DoubleCheck.lazy defers the repository until the application first calls get, and with
        // it Retrofit, OkHttp, MMKV and the database; later gets return that one instance.
        octo.octopusRepository = DoubleCheck.lazy(provideOctopusRepositoryProvider) as dagger.Lazy<OctopusRepository>
    }
}
