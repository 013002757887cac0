/*
 * Serves view model creation for one view model component. Seven providers, each a
 * SwitchingProvider with its own id, sit in a map under the view model's class name, and Hilt's
 * view model factory looks up the requested class there. The builder below is made by
 * ActivityCImpl, must receive a saved state handle and a lifecycle before build, and returns a new
 * component each time. The providers are not wrapped in a cache, so each get builds a new view
 * model, but the repositories passed in come from the singleton component and are shared.
 */
package dev.bg.octo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint
import dagger.hilt.internal.GeneratedComponent

class `DaggerOcto_HiltComponents_SingletonC$ViewModelCImpl`(
    singletonCImpl: `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl`,
    activityRetainedCImpl: `DaggerOcto_HiltComponents_SingletonC$ActivityRetainedCImpl`,
) : ViewModelComponent, ViewModelFactoriesEntryPoint, GeneratedComponent {

    // Providers
    @JvmField
    var calculatorViewModelProvider: `DaggerOcto_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider` =
        `DaggerOcto_HiltComponents_SingletonC$ViewModelCImpl$SwitchingProvider`(singletonCImpl, 0)
    /**
     * Ids 0 to 6 follow the order of the names in the map below, and each id must match its branch
     * in the view model SwitchingProvider.
     */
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

    // Keyed by the view model class names that ActivityCImpl lists as the view model keys
    @Suppress("UNCHECKED_CAST")
    override fun getHiltViewModelMap(): Map<String, javax.inject.Provider<ViewModel>> = mapOf(
        "dev.bg.octo.ui.screens.calculator.CalculatorViewModel" to calculatorViewModelProvider,
        "dev.bg.octo.ui.screens.home.HomeViewModel" to homeViewModelProvider,
        "dev.bg.octo.ui.NavigationViewModel" to navigationViewModelProvider,
        "dev.bg.octo.ui.screens.notifications.NotificationsViewModel" to notificationsViewModelProvider,
        "dev.bg.octo.ui.screens.settings.SettingsViewModel" to settingsViewModelProvider,
        "dev.bg.octo.ui.screens.setup.SetupViewModel" to setupViewModelProvider,
        "dev.bg.octo.ui.screens.usage.UsageViewModel" to usageViewModelProvider,
    ) as Map<String, javax.inject.Provider<ViewModel>>

    // No view model here takes assisted arguments.
    override fun getHiltViewModelAssistedMap(): Map<String, Any> = emptyMap()
}

/**
 * Builds the component of one view model; the handle and lifecycle are required but no view model
 * here reads them.
 */
class `DaggerOcto_HiltComponents_SingletonC$ViewModelCBuilder`(
    private val singletonCImpl: `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl`,
    private val activityRetainedCImpl: `DaggerOcto_HiltComponents_SingletonC$ActivityRetainedCImpl`,
) : ViewModelComponentBuilder {
    /**
     * Kept only so build can check it; the component is not given it.
     */
    private var savedStateHandle: SavedStateHandle? = null
    /**
     * Kept only so build can check it; the component is not given it.
     */
    private var viewModelLifecycle: ViewModelLifecycle? = null

    /**
     * Returns this so calls can be chained.
     */
    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
        savedStateHandle = handle
        return this
    }

    /**
     * Returns this so calls can be chained.
     */
    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder {
        this.viewModelLifecycle = viewModelLifecycle
        return this
    }

    override fun build(): ViewModelComponent {
        // Both setters must run before build, or IllegalStateException names the one that was
        // missing.
        checkNotNull(savedStateHandle) { "SavedStateHandle must be set" }
        checkNotNull(viewModelLifecycle) { "ViewModelLifecycle must be set" }
        // Each build returns a new component that shares the builder's singleton component.
        return `DaggerOcto_HiltComponents_SingletonC$ViewModelCImpl`(singletonCImpl, activityRetainedCImpl)
    }
}
