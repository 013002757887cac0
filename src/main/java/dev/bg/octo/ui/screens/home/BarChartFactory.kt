/*
 * Builds a configured bar chart of tariffs for a given context, with one bar per tariff returned
 * by getTariffsFromNow(true), indexed from zero. Two stored settings choose optional dashed limit
 * lines: one at x = 0 labelled with the now string, and one at the average price of all tariffs.
 * Selecting a bar hands its Tariff to a TariffValueListener, which puts it in
 * supportingGraphTariff and scrolls lazyColumnState to the top; selecting nothing sets it to null.
 * state.tariffs must be non-null when invoked, or the !! calls throw.
 */
package dev.bg.octo.ui.screens.home

import android.content.Context

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.toArgb

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

import dev.bg.octo.R
import dev.bg.octo.data.response.Tariff
import dev.bg.octo.repository.MMKVState
import dev.bg.octo.util.getTariffsFromNow

import kotlinx.coroutines.CoroutineScope

class BarChartFactory(
    private val mmkvState: State<MMKVState>,
    private val state: HomeContract.State,
    private val colorScheme: ColorScheme,
    private val scope: CoroutineScope,
    private val supportingGraphTariff: MutableState<Tariff?>,
    private val lazyColumnState: LazyListState
) : Function1<Context, BarChart> {
    override fun invoke(context: Context): BarChart {
        val barChart = BarChart(context).apply {
            isDoubleTapToZoomEnabled = false

            legend.isEnabled = false
            description.isEnabled = false

            axisRight.isEnabled = false

            // When this setting is on, both the x and left axes are enabled here, but the average
            // block below runs later and disables the left axis again if its own setting is off.
            if (mmkvState.value.graphNowLimitLine) {
                xAxis.isEnabled = true
                axisLeft.isEnabled = true

                // x = 0 is the first entry returned by getTariffsFromNow, since entries are
                // indexed from zero below.
                val xLimitLine = LimitLine(
                    0f,
                    context.getString(R.string.now)
                ).apply {
                    enableDashedLine(30f, 30f, 0f)
                    lineWidth = 1.5f
                    lineColor = colorScheme.secondary.copy(alpha = 0.6f).toArgb()
                    labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP

                    textColor = colorScheme.secondary.copy(alpha = 0.8f).toArgb()
                    textSize = 12f
                }

                xAxis.setDrawLabels(false)
                xAxis.setDrawGridLines(false)
                xAxis.setDrawAxisLine(false)
                // Removing first leaves exactly one now line on the axis.
                xAxis.removeAllLimitLines()
                xAxis.addLimitLine(xLimitLine)
                xAxis.setDrawLimitLinesBehindData(true)
            } else {
                xAxis.isEnabled = false
            }

            if (mmkvState.value.graphAverageLimitLine) {
                // Averages over all of state.tariffs, not only those from now, and skips null
                // prices; if no tariff has a price, average() yields NaN.
                val tariffAverage = state.tariffs!!
                    .filter { tariff -> tariff.valueIncVat != null }
                    .map { tariff -> tariff.valueIncVat!! }
                    .average()
                    .toFloat()

                val average = LimitLine(tariffAverage, "").apply {
                    enableDashedLine(30f, 30f, 0f)
                    lineWidth = 1.5f
                    lineColor = colorScheme.secondary.copy(alpha = 0.6f).toArgb()

                    textColor = colorScheme.secondary.copy(alpha = 0.8f).toArgb()
                    textSize = 12f
                }

                axisLeft.setDrawLabels(false)
                axisLeft.setDrawGridLines(false)
                axisLeft.setDrawAxisLine(false)
                axisLeft.removeAllLimitLines()
                axisLeft.addLimitLine(average)
                axisLeft.setDrawLimitLinesBehindData(true)
            } else {
                axisLeft.isEnabled = false
            }

            // A null price becomes a zero-height bar; the Tariff is kept as entry data so the
            // selection listener can read it back.
            val data = state.tariffs!!.getTariffsFromNow(true)
                .mapIndexed { index, tariff ->
                    BarEntry(index.toFloat(), tariff.valueIncVat ?: 0f, tariff)
                }

            // The animation lasts 15 ms per entry, so 48 entries animate over 720 ms.
            val duration = data.count() * 15

            animateX(duration)

            val graphDataSet = BarDataSet(data, "").apply {
                color = colorScheme.primary.toArgb()
                highLightColor = colorScheme.inversePrimary.toArgb()

                setDrawValues(false)
            }

            this.data = BarData(graphDataSet)

            setOnChartValueSelectedListener(
                TariffValueListener(
                    scope,
                    supportingGraphTariff,
                    lazyColumnState
                )
            )

            invalidate()
        }

        return barChart
    }
}
