/*
 * Builds a configured smooth line chart of tariffs for a given context, with one point per tariff
 * returned by getTariffsFromNow(true), indexed from zero. Every axis starts disabled, and each of
 * two stored settings re-enables only the axis it draws on: a dashed now line at x = 0 on the x
 * axis, and a dashed line at the average price on the left axis. Selecting a point passes its
 * Tariff through TariffValueListener to supportingGraphTariff and scrolls lazyColumnState to the
 * first item; clearing the selection sets it to null. state.tariffs must be non-null when invoked.
 */
package dev.bg.octo.ui.screens.home

import android.content.Context

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.toArgb

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

import dev.bg.octo.R
import dev.bg.octo.data.response.Tariff
import dev.bg.octo.repository.MMKVState
import dev.bg.octo.util.getTariffsFromNow

import kotlinx.coroutines.CoroutineScope

class LineChartFactory(
    private val mmkvState: State<MMKVState>,
    private val state: HomeContract.State,
    private val colorScheme: ColorScheme,
    private val scope: CoroutineScope,
    private val supportingGraphTariff: MutableState<Tariff?>,
    private val lazyColumnState: LazyListState
) : Function1<Context, LineChart> {
    override fun invoke(context: Context): LineChart {
        val lineChart = LineChart(context).apply {
            isDoubleTapToZoomEnabled = false

            legend.isEnabled = false
            description.isEnabled = false

            // Because every axis starts off, an axis shows only when its own limit-line setting
            // turns it on below, whatever the other setting is.
            xAxis.isEnabled = false
            axisLeft.isEnabled = false
            axisRight.isEnabled = false

            if (mmkvState.value.graphNowLimitLine) {
                xAxis.isEnabled = true

                // x = 0 marks the first plotted tariff, since entry indices start at zero.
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
                xAxis.removeAllLimitLines()
                xAxis.addLimitLine(xLimitLine)
                xAxis.setDrawLimitLinesBehindData(true)
            }

            if (mmkvState.value.graphAverageLimitLine) {
                axisLeft.isEnabled = true

                // The average spans every tariff in state.tariffs, including those before now, and
                // ignores null prices; if none has a price, average() gives NaN.
                val tariffAverage = state.tariffs!!
                    .filter { tariff -> tariff.valueIncVat != null }
                    .map { tariff -> tariff.valueIncVat!! }
                    .average()
                    .toFloat()

                // With an empty label, the average line is drawn without text.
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
            }

            // Null prices plot as 0; each Entry carries its Tariff as data for the selection
            // listener.
            val data = state.tariffs!!.getTariffsFromNow(true)
                .mapIndexed { index, tariff ->
                    Entry(index.toFloat(), tariff.valueIncVat ?: 0f, tariff)
                }

            // The animation runs 15 ms per point, so 96 points animate over 1440 ms.
            val duration = data.count() * 15

            animateX(duration)

            val graphDataSet = LineDataSet(data, "").apply {
                mode = LineDataSet.Mode.CUBIC_BEZIER
                color = colorScheme.primary.toArgb()
                highLightColor = colorScheme.secondary.toArgb()

                setDrawValues(false)
            }

            this.data = LineData(graphDataSet)

            setOnChartValueSelectedListener(
                TariffValueListener(
                    scope,
                    supportingGraphTariff,
                    lazyColumnState
                )
            )

            invalidate()
        }

        return lineChart
    }
}
