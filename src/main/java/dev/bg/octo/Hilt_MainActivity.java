/*
 * Base activity that ties the activity into Hilt. The constructor registers a context listener
 * that injects fields. `generatedComponent` lazily builds one `ActivityComponentManager`, which
 * the listener, `onCreate` and the view-model factory all share. The default view-model factory is
 * wrapped in a `HiltViewModelFactory` built from the activity component's view-model keys and
 * builder. `onCreate` fetches the saved-state holder and gives it creation extras when it is
 * invalid, and `onDestroy` clears that holder.
 */
package dev.bg.octo;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.ContextAwareHelper;
import androidx.core.view.MenuHostHelper;
import androidx.emoji2.text.MetadataRepo;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.Objects;
import java.util.Set;

import kotlin.TuplesKt;

public abstract class Hilt_MainActivity extends ComponentActivity implements GeneratedComponentManager {
    /**
     * Volatile, so the unlocked null check in double-checked locking sees a fully published
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Switched to true by the context listener on its first run; it stays true, so injection runs
     * at most once per instance.
     */
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_MainActivity() {
        // injects dependencies once a context is available
        Hilt_MainActivity$1 listener = new Hilt_MainActivity$1((MainActivity) this);
        addOnContextAvailableListener(listener);
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips locking once the manager exists, and the inner check under the
        // lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // The entry point resolves to the activity component, which supplies both the view-model
        // key set and the component builder.
        DaggerOcto_HiltComponents_SingletonC$ActivityCImpl activityComponent = (DaggerOcto_HiltComponents_SingletonC$ActivityCImpl) EntryPoints.get(this, DefaultViewModelFactories.ActivityEntryPoint.class);
        Set viewModelKeys = activityComponent.getViewModelKeys();
        ViewModelComponentBuilder viewModelComponentBuilder = activityComponent.getViewModelComponentBuilder();
        return new HiltViewModelFactory((Set) viewModelKeys, Objects.requireNonNull(defaultFactory), viewModelComponentBuilder);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager and holder are set up here only if the application hosts a component;
        // otherwise savedStateHandleHolder stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            if (componentManager == null) {
                synchronized (componentManagerLock) {
                    if (componentManager == null) {
                        componentManager = new ActivityComponentManager(this);
                    }
                }
            }

            savedStateHandleHolder = componentManager.getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when `onCreate` skipped the holder because the application was not a component
        // manager.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
