/*
 * Fetches the Agile tariffs from the repository and keeps up to eight entries from now onward. It
 * writes them as a JSON list into the Glance state of each placed tariff widget, then asks all
 * tariff widgets to redraw. The state writes finish before updateAll, so the redraw reads the new
 * list.
 */
package dev.bg.octo.worker

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.appwidget.updateAll
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dev.bg.octo.data.response.Tariff
import dev.bg.octo.repository.OctopusRepository
import dev.bg.octo.ui.widgets.tariff.TariffWidget
import kotlin.collections.take
import dev.bg.octo.util.getTariffsFromNow
import timber.log.Timber

class TariffWidgetWorker(
    private val ctx: Context,
    workerParams: WorkerParameters,
    private val octopusRepository: OctopusRepository,
) : CoroutineWorker(ctx, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            Timber.d("TariffWidgetWorker: daily tasks")

            val resp =
                octopusRepository.getAgileTariffs()
            val tariffs = resp.first
            // When the response has no tariffs, an empty list is stored, so widgets show nothing
            // rather than old data. For example, 20 upcoming entries keep the first 8, and 3
            // entries keep all 3.
            val tariffList = tariffs?.getTariffsFromNow(offSetForRetrieval = true)?.take(8) ?: listOf()
            val glanceIds =
                GlanceAppWidgetManager(ctx).getGlanceIds(TariffWidget::class.java)
            // Each placed widget has its own state. With no widgets placed the loop does nothing,
            // and updateAll still runs.
            glanceIds.forEach { glanceId ->
                updateAppWidgetState(
                    ctx,
                    TariffWidget.TariffGlanceStateDefinition,
                    glanceId,
                ) { prefs -> prefs.toMutablePreferences().also {
                    // store the upcoming tariffs as JSON in the widget's state
                    it[TariffWidget.TARIFF_PREFS_KEY] =
                        Moshi.Builder().build().adapter<List<Tariff>>(
                            Types.newParameterizedType(List::class.java, Tariff::class.java),
                        )
                            .toJson(tariffList)
                } }
            }

            TariffWidget().updateAll(ctx) // update the widget

            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
