package dev.bg.octo

import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Provider

/**
 * Component that lives across an activity's configuration changes. DoubleCheck below makes its
 * retained lifecycle a single instance for the life of this component.
 */
class `DaggerOcto_HiltComponents_SingletonC$ActivityRetainedCImpl`(
    @JvmField val singletonCImpl: `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl`,
) : ActivityRetainedComponent, ActivityComponentBuilderEntryPoint, ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

    /**
     * Self-reference exposed under the same field name the other components use.
     */
    @JvmField
    val activityRetainedCImpl = this

    // Providers
    @JvmField
    var provideActivityRetainedLifecycleProvider: Provider<Any> = DoubleCheck.provider(
        `DaggerOcto_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider`()
    )
}
