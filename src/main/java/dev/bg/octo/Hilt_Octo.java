package dev.bg.octo;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for Octo that holds the application component and injects Octo's fields before its
 * onCreate body runs.
 */
public abstract class Hilt_Octo extends Application implements GeneratedComponentManagerHolder {
    private boolean injected = false;

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerOcto_HiltComponents_SingletonC.builder()
                    .applicationContextModule(new ApplicationContextModule(Hilt_Octo.this))
                    .build();
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        // Injects once, even if a subclass calls this again.
        if (!injected) {
            injected = true;
            // The component is cast to the marker, then to the component that injects Octo.
            Octo_GeneratedInjector injector = (Octo_GeneratedInjector) generatedComponent();
            ((DaggerOcto_HiltComponents_SingletonC$SingletonCImpl) injector).injectOcto(UnsafeCasts.<Octo>unsafeCast(this));
        }
    }
}
