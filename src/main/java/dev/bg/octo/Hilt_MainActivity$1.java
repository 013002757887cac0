/*
 * Listener that injects the activity's fields once a context exists: it casts the activity's
 * component to the activity component and takes MMKVRepository from the singleton component's
 * provider.
 */
package dev.bg.octo;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dev.bg.octo.repository.MMKVRepository;

public final class Hilt_MainActivity$1 implements OnContextAvailableListener {
    public final Hilt_MainActivity this$0;

    public Hilt_MainActivity$1(final MainActivity activity) {
        this.this$0 = activity;
    }

    @Override  // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_MainActivity activity = this.this$0;
        // The flag is set before injection, so repeated context callbacks on the same activity
        // never assign the repository again.
        if (!activity.injected) {
            activity.injected = true;
            MainActivity_GeneratedInjector injector = (MainActivity_GeneratedInjector) activity.generatedComponent();
            ((MainActivity) activity).mmkvRepository = (MMKVRepository) ((DaggerOcto_HiltComponents_SingletonC$ActivityCImpl) injector).singletonCImpl.provideMMKVRepositoryProvider.get();
        }
    }
}
