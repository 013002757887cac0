/*
 * Builds each singleton-scoped object by id. get switches on the id given at construction, and
 * each branch pulls its inputs back out of singletonCImpl's cached providers, so one get can set
 * off a chain of others. For example, id 1 asks for ids 2, 8 and 9; id 2 asks for 3; id 3 for 4, 5
 * and 6; id 6 for 5 and 7. The ids must match the ones SingletonCImpl assigns to its fields, and
 * any other id throws AssertionError.
 */
package dev.bg.octo

import android.app.AlarmManager
import android.content.Context

import com.squareup.moshi.Moshi

import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Provider

import dev.bg.octo.api.NtfyApi
import dev.bg.octo.api.OctopusApi
import dev.bg.octo.db.OctoDatabase
import dev.bg.octo.db.dao.NotificationDao
import dev.bg.octo.db.dao.TariffHistoryDao_Impl
import dev.bg.octo.repository.DbRepository
import dev.bg.octo.repository.DbRepositoryImpl
import dev.bg.octo.repository.MMKVRepository
import dev.bg.octo.repository.MMKVRepositoryImpl
import dev.bg.octo.repository.NotificationRepository
import dev.bg.octo.repository.NotificationRepositoryImpl
import dev.bg.octo.repository.OctopusRepository
import dev.bg.octo.repository.OctopusRepositoryImpl
import dev.bg.octo.util.http.AuthAdapterFactory
import dev.bg.octo.util.http.AuthInterceptor
import dev.bg.octo.worker.TariffWidgetWorker
import dev.bg.octo.worker.TariffWorker

import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.hilt.work.WorkerAssistedFactory

import java.util.LinkedHashMap

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The application context that Hilt's module holds.
 */
private val ApplicationContextModule.mContext: Context
    get() = ApplicationContextModule_ProvideContextFactory.provideContext(this)

class `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider`(
    @JvmField val singletonCImpl: `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl`,
    @JvmField val id: Int,
) : Provider<Any> {

    override fun get(): Any {
        when (id) {
            // Returns a factory with no fields of its own. Each create call reads the cached
            // repository, so every TariffWidgetWorker gets the same OctopusRepository.
            0 -> {
                // Assisted factory for the tariff widget worker
                return object : WorkerAssistedFactory<ListenableWorker> {
                    override fun create(appContext: Context, workerParameters: WorkerParameters): ListenableWorker =
                        TariffWidgetWorker(
                            appContext,
                            workerParameters,
                            singletonCImpl.provideOctopusRepositoryProvider.get() as OctopusRepository,
                        )
                }
            }

            1 -> {
                // The arguments are fetched in the order written, so the API chain is built first,
                // then MMKV, then the database chain.
                return OctopusRepositoryImpl(
                    singletonCImpl.provideOctopusApiProvider.get() as OctopusApi,
                    singletonCImpl.provideMMKVRepositoryProvider.get() as MMKVRepository,
                    singletonCImpl.provideDbRepositoryProvider.get() as DbRepository,
                )
            }

            2 -> {
                // Retrofit creates a proxy for the OctopusApi interface, and its calls go through
                // the client, call adapter and converter set in id 3.
                return (singletonCImpl.provideOctopusRetrofitProvider.get() as Retrofit).create(OctopusApi::class.java)
            }

            3 -> {
                val moshi = singletonCImpl.provideMoshiProvider.get() as Moshi
                // The unchecked cast reads id 5's LinkedHashMap as Map<Int, String>; the same
                // instance also reaches id 6.
                val map = singletonCImpl.provideAuthMapProvider.get() as Map<Int, String>
                val okHttpClient = singletonCImpl.provideOctopusOkHttpClientProvider.get() as OkHttpClient
                return Retrofit.Builder().run {
                    client(okHttpClient)
                    // Retrofit asks call adapters about method return types and converters about
                    // bodies, so AuthAdapterFactory and Moshi serve different roles here.
                    addCallAdapterFactory((AuthAdapterFactory(map)))
                    addConverterFactory((MoshiConverterFactory.create(moshi)))
                    // The octo.api.url system property points the app at another server.
                    baseUrl(System.getProperty("octo.api.url", "https://api.octopus.energy"))
                    build()
                } as Retrofit
            }

            4 -> {
                // A Moshi with no custom adapters added; ids 3 and 15 share this one instance.
                return Moshi.Builder().build() as Moshi
            }

            5 -> {
                // Starts empty, and no branch here adds entries to it.
                return LinkedHashMap<Any, Any>()
            }

            6 -> {
                val map = singletonCImpl.provideAuthMapProvider.get() as Map<Int, String>
                // The logger is resolved but not added to this client
                val httpLoggingInterceptor = singletonCImpl.provideLoggerProvider.get() as HttpLoggingInterceptor
                return OkHttpClient.Builder().run {
                    // The interceptor is given the same auth map instance that id 3 passes to
                    // AuthAdapterFactory.
                    addInterceptor((AuthInterceptor(map)))
                    build()
                } as OkHttpClient
            }

            7 -> {
                // BODY level logs the headers and bodies of each request and response.
                return HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
            }

            8 -> {
                // The path is the app's files directory followed by /config.
                return MMKVRepositoryImpl("${singletonCImpl.applicationContextModule.mContext.filesDir.absolutePath}/config")
            }

            9 -> {
                // Both inputs are cached, and the DAO from id 11 comes from this same database.
                return DbRepositoryImpl(
                    singletonCImpl.provideDatabaseProvider.get() as OctoDatabase,
                    singletonCImpl.provideTariffHistoryDaoProvider.get() as TariffHistoryDao_Impl
                )
            }

            10 -> {
                // Opens the database named octo_db with the application context; because the
                // provider caches it, one database object backs both DAOs.
                return Room.databaseBuilder(
                    singletonCImpl.applicationContextModule.mContext,
                    OctoDatabase::class.java,
                    "octo_db"
                ).build() as OctoDatabase
            }

            11 -> {
                // Id 9 casts this result to TariffHistoryDao_Impl, so tariffHistoryDao must return
                // that class.
                return (singletonCImpl.provideDatabaseProvider.get() as OctoDatabase).tariffHistoryDao()
            }

            // Like id 0, but each create call also reads the cached NotificationRepository.
            12 -> {
                // Assisted factory for the tariff worker
                return object : WorkerAssistedFactory<ListenableWorker> {
                    override fun create(appContext: Context, workerParameters: WorkerParameters): ListenableWorker =
                        TariffWorker(
                            appContext,
                            workerParameters,
                            singletonCImpl.provideOctopusRepositoryProvider.get() as OctopusRepository,
                            singletonCImpl.provideNotificationRepositoryProvider.get() as NotificationRepository,
                        )
                }
            }

            13 -> {
                // Reads the application context twice, once to pass it and once to look up
                // AlarmManager. Fetching OctopusRepository here builds id 1's chain if it has not
                // run yet.
                return NotificationRepositoryImpl(
                    singletonCImpl.applicationContextModule.mContext,
                    singletonCImpl.provideNtfyApiProvider.get() as NtfyApi,
                    singletonCImpl.provideNotificationDaoProvider.get() as NotificationDao,
                    singletonCImpl.provideOctopusRepositoryProvider.get() as OctopusRepository,
                    singletonCImpl.provideMMKVRepositoryProvider.get() as MMKVRepository,
                    singletonCImpl.applicationContextModule.mContext
                        .getSystemService(Context.ALARM_SERVICE) as AlarmManager,
                )
            }

            14 -> {
                // NtfyApi proxy over the Retrofit of id 15.
                return (singletonCImpl.provideNtfyRetrofitProvider.get() as Retrofit).create(NtfyApi::class.java)
            }

            15 -> {
                val moshi = singletonCImpl.provideMoshiProvider.get() as Moshi
                // Uses id 16's client, which has no AuthInterceptor, and this Retrofit adds no
                // AuthAdapterFactory, so the auth map plays no part in these calls.
                val okHttpClient = singletonCImpl.provideBaseOkHttpClientProvider.get() as OkHttpClient
                return Retrofit.Builder().run {
                    client(okHttpClient)
                    addConverterFactory((MoshiConverterFactory.create(moshi)))
                    baseUrl("https://dev.bg.octo.ntfystub")
                    build()
                } as Retrofit
            }

            16 -> {
                // The logger is resolved but not added to this client
                val httpLoggingInterceptor = singletonCImpl.provideLoggerProvider.get() as HttpLoggingInterceptor
                return OkHttpClient.Builder().run {
                    // A client with OkHttp's default settings and no interceptors added.
                    build()
                } as OkHttpClient
            }

            17 -> {
                // Takes its DAO from the same cached database as id 11.
                return (singletonCImpl.provideDatabaseProvider.get() as OctoDatabase).notificationDao()
            }

            else -> {
                // Reached only for an id outside 0 to 17; the error carries the id.
                throw AssertionError(id)
            }
        }
    }
}
