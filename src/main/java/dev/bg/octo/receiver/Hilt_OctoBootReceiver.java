/*
 * Injects the notification repository into the boot receiver once per receiver instance, on its
 * first broadcast, by taking it from the application's generated singleton component. A volatile
 * flag and a lock make the injection happen at most once even if broadcasts reach the same
 * instance on several threads.
 */
package dev.bg.octo.receiver;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.internal.GeneratedComponentManager;

import dev.bg.octo.DaggerOcto_HiltComponents_SingletonC$SingletonCImpl;
import dev.bg.octo.repository.NotificationRepository;

import dagger.hilt.android.internal.Contexts;

/**
 * Abstract base over BroadcastReceiver that fills in the boot receiver's dependencies on the first
 * broadcast; the receiver calls super.onReceive before its own work.
 */
public abstract class Hilt_OctoBootReceiver extends BroadcastReceiver {
    /**
     * Volatile so that the unlocked first check sees a true written by another thread under the
     * lock.
     */
    public volatile boolean injected = false;
    public final Object injectedLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The outer check skips locking once injection is done; the inner check stops two threads
        // that both passed the outer one from injecting twice.
        if (!(this.injected)) {
            synchronized (this.injectedLock) {
                if (!(this.injected)) {
                    Application application = Contexts.getApplication(context.getApplicationContext());
                    if (application instanceof GeneratedComponentManager) {
                        Object component = ((GeneratedComponentManager) application).generatedComponent();
                        ((OctoBootReceiver) this).notificationRepository =
                            (NotificationRepository) ((DaggerOcto_HiltComponents_SingletonC$SingletonCImpl) component)
                                .provideNotificationRepositoryProvider.get();
                        // Set only after the field is assigned, so a thread that reads true also
                        // sees the repository.
                        injected = true;
                    } else {
                        // A failed attempt leaves injected false, so every later broadcast retries
                        // and throws again.
                        throw new IllegalArgumentException(
                            String.format(
                                "Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: %s",
                                application.getClass()));
                    }
                }
            }
        }
    }
}
