/*
 * Makes a new RetainedLifecycleImpl per get; ActivityRetainedCImpl's DoubleCheck keeps only the
 * first.
 */
package dev.bg.octo

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.internal.Provider

class `DaggerOcto_HiltComponents_SingletonC$ActivityRetainedCImpl$SwitchingProvider` : Provider<Any> {

    override fun get(): Any {
        return RetainedLifecycleImpl()
    }
}
