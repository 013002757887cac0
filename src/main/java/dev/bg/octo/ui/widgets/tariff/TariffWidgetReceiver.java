package dev.bg.octo.ui.widgets.tariff;

import android.content.Context;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable$3;

import dev.bg.octo.data.internal.MMKVKeys;
import dev.bg.octo.repository.MMKVRepository;
import dev.bg.octo.repository.MMKVRepositoryImpl;

import kotlin.ResultKt;

import okhttp3.ConnectionPool;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stores whether the widget is placed and starts or stops its background worker to match.
 */
public final class TariffWidgetReceiver extends Hilt_TariffWidgetReceiver {
    public MMKVRepository mmkvRepository;

    @Override
    public final void onDisabled(Context context) {
        ConnectionPool.d(new Object[0]);

        MMKVRepository mmkvRepository = this.mmkvRepository;
        // Null only if injection has not run; this throws rather than writing nothing.
        if (mmkvRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mmkvRepository");
            throw null;
        }

        MMKVRepositoryImpl impl = (MMKVRepositoryImpl) mmkvRepository;
        impl.internalMMKV.encode(MMKVKeys.Internal.TariffWidgetEnabled.getKey(), false);

        // With a null context the flag is still written, but no work is cancelled.
        if (context != null) {
            WorkManagerImpl instance = WorkManagerImpl.getInstance(context);
            instance.getClass();

            // Cancellation matches by this exact string, so it must stay in step with the name the
            // worker is scheduled under.
            CancelWorkRunnable$3 cancelRunnable =
                new CancelWorkRunnable$3(instance, "dev.bg.octo.work.TariffWidgetWorker", true);

            instance.mWorkTaskExecutor.executeOnTaskThread(cancelRunnable);
        }

        super.onDisabled(context);
    }

    @Override
    public final void onEnabled(Context context) {
        ConnectionPool.d(new Object[0]);

        MMKVRepository mmkvRepository = this.mmkvRepository;
        if (mmkvRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mmkvRepository");
            throw null;
        }

        MMKVRepositoryImpl impl = (MMKVRepositoryImpl) mmkvRepository;
        impl.internalMMKV.encode(MMKVKeys.Internal.TariffWidgetEnabled.getKey(), true);

        // The enabled flag is stored even when context is null; only the worker start is skipped.
        if (context != null) {
            ResultKt.startTariffWidgetWorker(context);
        }

        super.onEnabled(context);
    }
}
