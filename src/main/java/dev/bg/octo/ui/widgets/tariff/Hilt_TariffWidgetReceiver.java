/*
 * Injects the receiver's MMKVRepository on its first broadcast, then lets Glance's receiver handle
 * the intent. onReceive checks the volatile injected flag and only on a miss takes injectedLock
 * and checks again, so concurrent broadcasts inject at most once. The repository comes from the
 * Application's generated component, and injection must finish before super.onReceive, since that
 * dispatches to the subclass's onEnabled and onDisabled, which read the field.
 */
package dev.bg.octo.ui.widgets.tariff;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.glance.appwidget.GlanceAppWidgetReceiver;

import dagger.hilt.internal.GeneratedComponentManager;

import dev.bg.octo.DaggerOcto_HiltComponents_SingletonC$SingletonCImpl;
import dev.bg.octo.repository.MMKVRepository;

import dagger.hilt.android.internal.Contexts;
import kotlin.ResultKt;

public abstract class Hilt_TariffWidgetReceiver extends GlanceAppWidgetReceiver {
    public volatile boolean injected = false;
    public final Object injectedLock = new Object();

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!(this.injected)) {
            synchronized (this.injectedLock) {
                if (!(this.injected)) {
                    Application application = Contexts.getApplication(context.getApplicationContext());
                    if (application instanceof GeneratedComponentManager) {
                        // The cast requires this object to be a TariffWidgetReceiver.
                        TariffWidgetReceiver receiver = (TariffWidgetReceiver) this;
                        Object component =
                            ((GeneratedComponentManager) application)
                                .generatedComponent();

                        TariffWidgetReceiver_GeneratedInjector generatedInjector =
                            (TariffWidgetReceiver_GeneratedInjector) component;

                        receiver.mmkvRepository =
                            (MMKVRepository) ((DaggerOcto_HiltComponents_SingletonC$SingletonCImpl) generatedInjector)
                                .provideMMKVRepositoryProvider.get();
                        // Set only after the field is assigned, so a thread that reads true
                        // through the volatile flag also sees the repository.
                        injected = true;
                    } else {
                        throw new IllegalArgumentException(
                            String.format(
                                "Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: %s",
                                application.getClass()));
                    }
                }
            }
        }

        super.onReceive(context, intent);
    }
}
