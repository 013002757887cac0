package dev.bg.octo

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint
import dagger.hilt.internal.GeneratedComponent

/**
 * Per-ViewModel component. Its providers are plain SwitchingProviders without DoubleCheck, so
 * every get() creates a fresh ViewModel. The ids 0–6 must match the branches in its
 * SwitchingProvider.
 */
class `DaggerOcto_HiltComponents_SingletonC$ViewModelCImpl`(
    singletonCImpl: `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl`,
    activityRetainedCImpl: `DaggerOcto_HiltComponents_SingletonC$ActivityRetainedCImpl`,
) : ViewModelFactoriesEntryPoint, GeneratedComponent {

    // Providers
    @JvmField
    var calculatorViewModelProvider: `DaggerOcto_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` =
        `DaggerOcto_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, 0)
    @JvmField
    var homeViewModelProvider: `DaggerOcto_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` =
        `DaggerOcto_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, 1)
    @JvmField
    var navigationViewModelProvider: `DaggerOcto_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` =
        `DaggerOcto_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, 2)
    @JvmField
    var notificationsViewModelProvider: `DaggerOcto_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` =
        `DaggerOcto_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, 3)
    @JvmField
    var settingsViewModelProvider: `DaggerOcto_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` =
        `DaggerOcto_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, 4)
    @JvmField
    var setupViewModelProvider: `DaggerOcto_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` =
        `DaggerOcto_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, 5)
    @JvmField
    var usageViewModelProvider: `DaggerOcto_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` =
        `DaggerOcto_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, 6)
}
