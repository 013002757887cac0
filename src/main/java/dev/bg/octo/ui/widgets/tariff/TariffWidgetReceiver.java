/*
 * Keeps a stored flag and the widget's background refresh work in step with whether the tariff
 * widget is placed. When the first widget is added, onEnabled stores true under the
 * TariffWidgetEnabled key and starts the widget worker; when the last is removed, onDisabled
 * stores false and cancels that unique work. Both rely on mmkvRepository having been injected by
 * the superclass's onReceive before these callbacks run.
 */
package dev.bg.octo.ui.widgets.tariff;

import android.content.Context;

import androidx.glance.appwidget.GlanceAppWidget;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import dev.bg.octo.data.internal.MMKVKeys;
import dev.bg.octo.repository.MMKVRepository;
import dev.bg.octo.repository.MMKVRepositoryImpl;
import dev.bg.octo.util.WorkersKt;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ConnectionPool;

import timber.log.Timber;

public final class TariffWidgetReceiver extends Hilt_TariffWidgetReceiver {
    public MMKVRepository mmkvRepository;

    private final GlanceAppWidget glanceAppWidget = new TariffWidget();

    @Override
    public GlanceAppWidget getGlanceAppWidget() {
        return glanceAppWidget;
    }

    @Override
    public final void onDisabled(Context context) {
        Timber.d("TariffWidgetReceiver: disabled");

        MMKVRepository mmkvRepository = this.mmkvRepository;
        // An uninjected repository throws UninitializedPropertyAccessException, so neither the
        // flag nor the work is changed.
        if (mmkvRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mmkvRepository");
            throw null;
        }

        MMKVRepositoryImpl impl = (MMKVRepositoryImpl) mmkvRepository;
        impl.internalMMKV.encode(MMKVKeys.Internal.TariffWidgetEnabled.getKey(), false);

        // A null context still records the flag but skips the WorkManager step.
        if (context != null) {
            WorkManager instance = WorkManager.getInstance(context);
            instance.getClass();

            // The name must match the unique work name the worker was enqueued under for this
            // cancel to stop it.
            instance.cancelUniqueWork("dev.bg.octo.work.TariffWidgetWorker");
        }

        super.onDisabled(context);
    }

    @Override
    public final void onEnabled(Context context) {
        Timber.d("TariffWidgetReceiver: enabled");

        MMKVRepository mmkvRepository = this.mmkvRepository;
        if (mmkvRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mmkvRepository");
            throw null;
        }

        MMKVRepositoryImpl impl = (MMKVRepositoryImpl) mmkvRepository;
        impl.internalMMKV.encode(MMKVKeys.Internal.TariffWidgetEnabled.getKey(), true);

        if (context != null) {
            WorkersKt.startTariffWidgetWorker(context);
        }

        super.onEnabled(context);
    }
}
