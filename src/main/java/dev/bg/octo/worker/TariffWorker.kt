/*
 * Fetches the Agile tariffs and passes only the pair's second element, the from-cache flag, to the
 * notification repository so it can schedule recurring notifications. The tariff list itself is
 * not read here.
 */
package dev.bg.octo.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dev.bg.octo.repository.NotificationRepository
import dev.bg.octo.repository.OctopusRepository
import timber.log.Timber

class TariffWorker(
    ctx: Context,
    workerParams: WorkerParameters,
    private val octopusRepository: OctopusRepository,
    private val notificationRepository: NotificationRepository,
) : CoroutineWorker(ctx, workerParams) {

    override suspend fun doWork(): Result = try {
        Timber.d("TariffWorker: daily tasks")

        val resp =
            octopusRepository.getAgileTariffs()

        val fromCache = resp.second
        notificationRepository.scheduleRecurringNotifications(fromCache)

        Result.success()
    } catch(e: Exception) {
        Result.failure()
    }
}
