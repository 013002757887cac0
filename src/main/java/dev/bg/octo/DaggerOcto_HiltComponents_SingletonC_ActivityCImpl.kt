/*
 * Connects one activity to Hilt's default view model factory. The factory gets two things: the set
 * of view model class names this app can create, and a builder for a fresh view model component.
 * Both come from the singleton and retained components passed in at construction. Those two
 * references are only handed on to the builders; no dependency is built here.
 */
package dev.bg.octo

import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.internal.GeneratedComponent

import java.util.ArrayList
import java.util.Collections
import java.util.HashSet

class `DaggerOcto_HiltComponents_SingletonC$ActivityCImpl`(
    @JvmField val singletonCImpl: `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl`,
    @JvmField val activityRetainedCImpl: `DaggerOcto_HiltComponents_SingletonC$ActivityRetainedCImpl`,
) : ActivityComponent, ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent, MainActivity_GeneratedInjector {

    /**
     * Every call makes a new factory from a freshly built key set and a new builder, so nothing is
     * cached between calls.
     */
    override fun getHiltInternalFactoryFactory(): InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder())

    /**
     * Each call returns a new builder, so each view model component is separate, yet all of them
     * share the same singleton and retained parents.
     */
    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder =
        `DaggerOcto_HiltComponents_SingletonC$ViewModelCBuilder`(singletonCImpl, activityRetainedCImpl)

    // Class names of the view models that can be created through Hilt
    override fun getViewModelKeys(): Set<String> {
        // The capacity of 7 matches the seven names added below. These names must equal the keys
        // of ViewModelCImpl.getHiltViewModelMap, or a listed view model has no provider to build
        // it.
        val list = ArrayList<String>(7)
        list.add("dev.bg.octo.ui.screens.calculator.CalculatorViewModel")
        list.add("dev.bg.octo.ui.screens.home.HomeViewModel")
        list.add("dev.bg.octo.ui.NavigationViewModel")
        list.add("dev.bg.octo.ui.screens.notifications.NotificationsViewModel")
        list.add("dev.bg.octo.ui.screens.settings.SettingsViewModel")
        list.add("dev.bg.octo.ui.screens.setup.SetupViewModel")
        list.add("dev.bg.octo.ui.screens.usage.UsageViewModel")
        // Picks the smallest set type for the count: empty for none, singleton for one, otherwise
        // an unmodifiable HashSet copy. With seven names the last branch runs, and any duplicate
        // name would collapse to one entry.
        return if (list.isEmpty()) Collections.emptySet()
        else if (list.size == 1) Collections.singleton(list[0])
        else Collections.unmodifiableSet(HashSet(list))
    }
}
