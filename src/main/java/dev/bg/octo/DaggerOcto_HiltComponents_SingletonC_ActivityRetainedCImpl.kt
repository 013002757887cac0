/*
 * Holds the retained component and the builders for the two levels of the activity chain. The
 * singleton component hands out an ActivityRetainedCBuilder, whose build returns a new
 * ActivityRetainedCImpl. That component hands out an ActivityCBuilder, whose build returns an
 * ActivityCImpl carrying both parent references. Each builder's setter must be called before
 * build, or build throws, and the value set is only checked, never passed on.
 */
package dev.bg.octo

import android.app.Activity

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Provider

class `DaggerOcto_HiltComponents_SingletonC$ActivityRetainedCImpl`(
    @JvmField val singletonCImpl: `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl`,
) : ActivityRetainedComponent, ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

    /**
     * Alias of this, so the builders below receive the retained component under the same name the
     * singleton component uses for its own self-reference.
     */
    @JvmField
    val activityRetainedCImpl = this

    // Providers
    @JvmField
    var provideActivityRetainedLifecycleProvider: Provider<Any> = DoubleCheck.provider(
        `DaggerOcto_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider`()
    )

    /**
     * A new builder per call; every activity component it builds shares this retained component
     * and its cached lifecycle.
     */
    override fun activityComponentBuilder(): ActivityComponentBuilder =
        `DaggerOcto_HiltComponents_SingletonC$ActivityCBuilder`(singletonCImpl, activityRetainedCImpl)

    /**
     * The DoubleCheck wrapper keeps the first RetainedLifecycleImpl, so repeated calls on one
     * retained component return the same lifecycle, while a new retained component gets its own.
     */
    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle =
        provideActivityRetainedLifecycleProvider.get() as ActivityRetainedLifecycle
}

/**
 * Builds the retained component for one activity; the holder is required but nothing here reads it.
 */
class `DaggerOcto_HiltComponents_SingletonC$ActivityRetainedCBuilder`(
    private val singletonCImpl: `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl`,
) : ActivityRetainedComponentBuilder {
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    /**
     * Returns this so the setter can be chained straight into build.
     */
    override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
        this.savedStateHandleHolder = savedStateHandleHolder
        return this
    }

    override fun build(): ActivityRetainedComponent {
        // Throws IllegalStateException with this message when the holder was never set; after the
        // check the holder is dropped, since the retained component takes only singletonCImpl.
        checkNotNull(savedStateHandleHolder) { "SavedStateHandleHolder must be set" }
        return `DaggerOcto_HiltComponents_SingletonC$ActivityRetainedCImpl`(singletonCImpl)
    }
}

/**
 * Builds the component of one activity on top of its retained component.
 */
class `DaggerOcto_HiltComponents_SingletonC$ActivityCBuilder`(
    private val singletonCImpl: `DaggerOcto_HiltComponents_SingletonC$SingletonCImpl`,
    private val activityRetainedCImpl: `DaggerOcto_HiltComponents_SingletonC$ActivityRetainedCImpl`,
) : ActivityComponentBuilder {
    private var activity: Activity? = null

    /**
     * Returns this so the call can be chained into build.
     */
    override fun activity(activity: Activity): ActivityComponentBuilder {
        this.activity = activity
        return this
    }

    override fun build(): ActivityComponent {
        // Throws IllegalStateException if activity was never set; the new component receives only
        // the two parents, not the activity.
        checkNotNull(activity) { "Activity must be set" }
        return `DaggerOcto_HiltComponents_SingletonC$ActivityCImpl`(singletonCImpl, activityRetainedCImpl)
    }
}
