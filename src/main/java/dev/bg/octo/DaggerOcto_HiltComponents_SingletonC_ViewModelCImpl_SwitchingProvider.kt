/*
 * Creates the seven view models by id: get picks a branch, and each branch reads the repositories
 * it needs from singletonCImpl's cached providers before calling the constructor. Nothing is
 * cached here, so each get returns a new view model. The repositories behind every view model are
 * the same singleton instances the workers use.
 */
package dev.bg.octo

import dagger.internal.Provider

import dev.bg.octo.repository.DbRepository
import dev.bg.octo.repository.MMKVRepository
import dev.bg.octo.repository.NotificationRepository
import dev.bg.octo.repository.OctopusRepository
import dev.bg.octo.ui.NavigationViewModel
import dev.bg.octo.ui.screens.calculator.CalculatorViewModel
import dev.bg.octo.ui.screens.home.HomeViewModel
import dev.bg.octo.ui.screens.notifications.NotificationsViewModel
import dev.bg.octo.ui.screens.settings.SettingsViewModel
import dev.bg.octo.ui.screens.setup.SetupViewModel
import dev.bg.octo.ui.screens.usage.UsageViewModel

class `DaggerOcto_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(
    @JvmField val singletonCImpl: `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl`,
    @JvmField val id: Int,
) : Provider<Any> {

    override fun get(): Any {
        when (id) {
            0 -> {
                // The locals fix the fetch order as octopus, MMKV, then notifications, which
                // differs from the constructor's argument order. The first fetch may build the
                // whole network and database chain.
                val octopusRepository = singletonCImpl.provideOctopusRepositoryProvider.get() as OctopusRepository
                val mmkvRepository = singletonCImpl.provideMMKVRepositoryProvider.get() as MMKVRepository
                val notificationsRepository = singletonCImpl.provideNotificationRepositoryProvider.get() as NotificationRepository
                return CalculatorViewModel(mmkvRepository, notificationsRepository, octopusRepository)
            }

            1 -> {
                // The fetch order here is octopus, notifications, MMKV, but the constructor still
                // takes MMKV first.
                val octopusRepository = singletonCImpl.provideOctopusRepositoryProvider.get() as OctopusRepository
                val notificationsRepository = singletonCImpl.provideNotificationRepositoryProvider.get() as NotificationRepository
                val mmkvRepository = singletonCImpl.provideMMKVRepositoryProvider.get() as MMKVRepository
                return HomeViewModel(mmkvRepository, notificationsRepository, octopusRepository)
            }

            2 -> {
                // Needs only the MMKV store, so it never starts the network or database chain.
                return NavigationViewModel(
                    singletonCImpl.provideMMKVRepositoryProvider.get() as MMKVRepository,
                )
            }

            3 -> {
                // Same inputs and fetch order as id 1, passed in the same order.
                val octopusRepository = singletonCImpl.provideOctopusRepositoryProvider.get() as OctopusRepository
                val notificationsRepository = singletonCImpl.provideNotificationRepositoryProvider.get() as NotificationRepository
                val mmkvRepository = singletonCImpl.provideMMKVRepositoryProvider.get() as MMKVRepository
                return NotificationsViewModel(mmkvRepository, notificationsRepository, octopusRepository)
            }

            4 -> {
                // Takes DbRepository, unlike the other six branches; the arguments are fetched in
                // the order written.
                return SettingsViewModel(
                    singletonCImpl.provideMMKVRepositoryProvider.get() as MMKVRepository,
                    singletonCImpl.provideDbRepositoryProvider.get() as DbRepository,
                    singletonCImpl.provideOctopusRepositoryProvider.get() as OctopusRepository,
                    singletonCImpl.provideNotificationRepositoryProvider.get() as NotificationRepository,
                )
            }

            5 -> {
                // Octopus repository first, then MMKV, matching the order it is fetched.
                return SetupViewModel(
                    singletonCImpl.provideOctopusRepositoryProvider.get() as OctopusRepository,
                    singletonCImpl.provideMMKVRepositoryProvider.get() as MMKVRepository,
                )
            }

            6 -> {
                // Same two inputs and order as id 5.
                return UsageViewModel(
                    singletonCImpl.provideOctopusRepositoryProvider.get() as OctopusRepository,
                    singletonCImpl.provideMMKVRepositoryProvider.get() as MMKVRepository,
                )
            }

            else -> {
                // Reached only for an id outside 0 to 6; the error carries the id.
                throw AssertionError(id)
            }
        }
    }
}
