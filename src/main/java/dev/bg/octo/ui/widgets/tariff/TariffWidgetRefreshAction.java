/*
 * Lets a widget tap refresh the tariffs at once, enqueueing a one-time TariffWidgetWorker request
 * and returning without suspending.
 */
package dev.bg.octo.ui.widgets.tariff;

import android.content.Context;

import androidx.glance.GlanceId;
import androidx.glance.action.ActionParameters;
import androidx.glance.appwidget.action.ActionCallback;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import dev.bg.octo.worker.TariffWidgetWorker;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class TariffWidgetRefreshAction implements ActionCallback {

    // Fetches the tariffs again: the widget worker runs once, stores them and updates every widget.
    @Override
    public Object onAction(Context context, GlanceId glanceId, ActionParameters parameters, Continuation<? super Unit> continuation) {
        // Not enqueued as unique work, so each tap adds its own run.
        WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(TariffWidgetWorker.class).build());
        return Unit.INSTANCE;
    }
}
