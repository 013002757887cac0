package dev.bg.octo;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.ContextAwareHelper;
import androidx.core.view.MenuHostHelper;
import androidx.emoji2.text.MetadataRepo;
import androidx.lifecycle.ViewModelProvider$Factory;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories$ActivityEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory$2;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager$ActivityRetainedComponentViewModel;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.Objects;
import java.util.Set;

import kotlin.TuplesKt;

/**
 * Base for MainActivity that creates its activity component on demand and injects fields once a
 * context is available.
 */
public abstract class Hilt_MainActivity extends ComponentActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_MainActivity() {
        // injects dependencies once a context is available
        Hilt_MainActivity$1 listener = new Hilt_MainActivity$1((MainActivity) this);
        ContextAwareHelper contextAwareHelper = this.mContextAwareHelper;
        // If a context already exists the listener runs now. It is still registered, and its
        // injected flag stops a second injection.
        if (contextAwareHelper.context != null) {
            listener.onContextAvailable();
        }
        contextAwareHelper.listeners.add(listener);
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field and lock make sure only one ActivityComponentManager is created, even
        // when several threads race here.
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
    public final ViewModelProvider$Factory getDefaultViewModelProviderFactory() {
        // The default factory is the fallback for view models outside viewModelKeys.
        // requireNonNull fails at once if super returns null.
        ViewModelProvider$Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        DaggerOcto_HiltComponents_SingletonC$ActivityCImpl activityComponent = (DaggerOcto_HiltComponents_SingletonC$ActivityCImpl) (DefaultViewModelFactories$ActivityEntryPoint) TuplesKt.get(DefaultViewModelFactories$ActivityEntryPoint.class, this);
        Set viewModelKeys = activityComponent.getViewModelKeys();
        MetadataRepo viewModelComponentBuilder = new MetadataRepo(activityComponent.singletonCImpl, activityComponent.activityRetainedCImpl);
        return new HiltViewModelFactory((Set) viewModelKeys, Objects.requireNonNull(defaultFactory), viewModelComponentBuilder);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only when the application hosts a component. Otherwise savedStateHandleHolder stays
        // null, and onDestroy checks for that.
        if (getApplication() instanceof GeneratedComponentManager) {
            if (componentManager == null) {
                synchronized (componentManagerLock) {
                    if (componentManager == null) {
                        componentManager = new ActivityComponentManager(this);
                    }
                }
            }

            // The holder is read from the retained component view model rather than created here.
            savedStateHandleHolder = ((ActivityRetainedComponentManager$ActivityRetainedComponentViewModel) new MenuHostHelper(componentManager.activityRetainedComponentManager.viewModelStoreOwner, new HiltViewModelFactory$2(componentManager.activityRetainedComponentManager, 1, componentManager.activityRetainedComponentManager.context)).get(ActivityRetainedComponentManager$ActivityRetainedComponentViewModel.class)).savedStateHandleHolder;
            // Extras are filled in only when missing, so a value already set is kept.
            if (savedStateHandleHolder.extras != null ? false : true) {
                savedStateHandleHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped setup. Clearing extras drops the creation extras once the
        // activity is gone.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.extras = null;
        }
    }
}
