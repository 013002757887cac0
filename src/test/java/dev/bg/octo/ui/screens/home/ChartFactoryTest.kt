/*
 * Builds a bar chart and a line chart straight from their factories for all four combinations of
 * the now and average settings. Each chart is checked for the x-axis line at 0, the left-axis
 * average line and the drawn values. The four prices cover the running half hour and the next hour
 * and a half, with one missing.
 */
package dev.bg.octo.ui.screens.home

import android.app.Application
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.github.mikephil.charting.charts.BarLineChartBase
import dev.bg.octo.data.internal.GraphType
import dev.bg.octo.data.internal.Notification
import dev.bg.octo.data.internal.RequestState
import dev.bg.octo.data.response.Tariff
import dev.bg.octo.repository.MMKVState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Instant
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChartFactoryTest {
    private val ctx: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun nowAndAverageLinesFollowTheSettings() {
        // Ten minutes back, so the earliest slot, the one priced 10, is the running half hour.
        val start = Instant.now().truncatedTo(ChronoUnit.SECONDS).minusSeconds(600)
        // Listed newest first, as the API does; one price is missing.
        val tariffs = listOf(30f, null, 20f, 10f).mapIndexed { i, price ->
            val from = start.plusSeconds((3 - i) * 1800L)
            // i = 0 starts 5400 s after `start` and i = 3 at `start`, so the list runs newest
            // first.
            Tariff(price, from.toString(), from.plusSeconds(1800).toString())
        }
        val state = HomeContract.State(tariffs, RequestState.Success)
        for (now in listOf(true, false)) for (average in listOf(true, false)) {
            // Only the two booleans after GraphType vary; the rest stay the same in every case.
            val settings = mutableStateOf(
                MMKVState(null, null, null, "T", "A", GraphType.Bar, now, average, Notification.ProviderType.None, null, false, false)
            )
            val charts: List<BarLineChartBase<*>> = listOf(
                BarChartFactory(settings, state, lightColorScheme(), CoroutineScope(Dispatchers.Unconfined), mutableStateOf(null), LazyListState())(ctx),
                LineChartFactory(settings, state, lightColorScheme(), CoroutineScope(Dispatchers.Unconfined), mutableStateOf(null), LazyListState())(ctx),
            )
            for (chart in charts) {
                // Names the chart and case in any failure message.
                val case = "${chart.javaClass.simpleName} now=$now average=$average"
                assertEquals(case, now, chart.xAxis.isEnabled)
                // With now on, one limit line sits at x = 0, the running half hour's entry.
                assertEquals(case, if (now) listOf(0f) else emptyList<Float>(), chart.xAxis.limitLines.map { it.limit })
                assertEquals(case, average, chart.axisLeft.isEnabled)
                // The missing price is left out of the average: (10 + 20 + 30) / 3.
                assertEquals(case, if (average) listOf(20f) else emptyList<Float>(), chart.axisLeft.limitLines.map { it.limit })
                // Earliest first from the running half hour, a missing price drawn as 0.
                val set = chart.data!!.getDataSetByIndex(0)!!
                assertEquals(case, listOf(10f, 20f, 0f, 30f), (0 until set.entryCount).map { set.getEntryForIndex(it).y })
            }
        }
    }
}
