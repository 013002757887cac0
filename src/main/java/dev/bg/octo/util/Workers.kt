package dev.bg.octo.util

import android.content.Context

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import dev.bg.octo.worker.TariffWidgetWorker

import java.util.concurrent.TimeUnit

/**
 * Schedules the tariff widget's refresh the way Octo schedules TariffWorker: about every 4 hours, in
 * the last 15 minutes of each period, with a network connection, under one unique name.
 */
fun startTariffWidgetWorker(ctx: Context) {
    val request = PeriodicWorkRequestBuilder<TariffWidgetWorker>(4, TimeUnit.HOURS, 15, TimeUnit.MINUTES)
        .setConstraints(Constraints(NetworkType.CONNECTED))
        .build()

    WorkManager
        .getInstance(ctx)
        .enqueueUniquePeriodicWork("dev.bg.octo.work.TariffWidgetWorker", ExistingPeriodicWorkPolicy.UPDATE, request)
}
