/*
 * Builds a lambda that, given a Context, creates a LineChart plotting each usage reading's
 * consumption against its position in the list. Flags, colours and data are read from the passed
 * states once, when the lambda runs, so later state changes do not reach a chart already built.
 * Two settings flags each add one dashed limit line: a vertical one at the latest reading and a
 * horizontal one at mean consumption. Point selection goes to a TariffValueListener built from the
 * scope, supporting usage state and list state.
 */
package dev.bg.octo.ui.screens.usage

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
import dev.bg.octo.data.internal.Usage
import dev.bg.octo.repository.MMKVState
import dev.bg.octo.ui.screens.home.TariffValueListener
import kotlinx.coroutines.CoroutineScope

fun usageChartFactory(
    mmkvState: State<MMKVState>,
    state: State<UsageContract.State>,
    colorScheme: ColorScheme,
    scope: CoroutineScope,
    supportingGraphUse: MutableState<Usage?>,
    lazyColumnState: LazyListState,
): (Context) -> LineChart = { ctx ->
    LineChart(ctx).apply {
        // All decorations and axes start hidden; the flag blocks below re-enable an axis only to
        // carry its limit line, with its labels, grid and axis line kept off.
        isDoubleTapToZoomEnabled = false
        legend.isEnabled = false
        description.isEnabled = false
        xAxis.isEnabled = false
        axisLeft.isEnabled = false
        axisRight.isEnabled = false

        if (mmkvState.value.graphNowLimitLine) {
            xAxis.isEnabled = true

            // X values are list indices, so the latest reading sits at size - 1, e.g. x = 4 for
            // five readings; usage must be non-null here.
            val nowEntry = state.value.usage!!.size - 1
            val nowLabel = ctx.getString(R.string.now)

            val limitLine = LimitLine(nowEntry.toFloat(), nowLabel).apply {
                enableDashedLine(30f, 30f, 0f)
                lineWidth = 1.5f
                lineColor = colorScheme.secondary.copy(alpha = 0.6f).toArgb()
                labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP
                textColor = colorScheme.secondary.copy(alpha = 0.8f).toArgb()
                textSize = 12f
            }

            xAxis.apply {
                setDrawLabels(false)
                setDrawGridLines(false)
                setDrawAxisLine(false)
                // Clearing first keeps exactly one limit line on the axis.
                removeAllLimitLines()
                addLimitLine(limitLine)
                setDrawLimitLinesBehindData(true)
            }
        }

        if (mmkvState.value.graphAverageLimitLine) {
            axisLeft.isEnabled = true

            // Mean consumption as a y value, e.g. readings 1.0, 2.0 and 3.0 give 2.0.
            val avgEntry = state.value.usage!!.map { it.consumption }.average().toFloat()

            val limitLine = LimitLine(avgEntry, "").apply {
                enableDashedLine(30f, 30f, 0f)
                lineWidth = 1.5f
                lineColor = colorScheme.secondary.copy(alpha = 0.6f).toArgb()
                textColor = colorScheme.secondary.copy(alpha = 0.8f).toArgb()
                textSize = 12f
            }

            axisLeft.apply {
                setDrawLabels(false)
                setDrawGridLines(false)
                setDrawAxisLine(false)
                removeAllLimitLines()
                addLimitLine(limitLine)
                setDrawLimitLinesBehindData(true)
            }
        }

        // Each Usage is attached as the entry's data alongside its index and consumption.
        val entry = state.value.usage!!.mapIndexed { index, usage ->
            Entry(index.toFloat(), usage.consumption, usage)
        }

        // Animation lasts 15 ms per point, e.g. 48 readings animate over 720 ms.
        animateX(15 * entry.size)

        val dataSet = LineDataSet(entry, "").apply {
            mode = LineDataSet.Mode.CUBIC_BEZIER
            color = colorScheme.primary.toArgb()
            highLightColor = colorScheme.secondary.toArgb()
            setDrawValues(false)
        }
        val lineData = LineData(dataSet)
        data = lineData

        setOnChartValueSelectedListener(
            TariffValueListener(
                scope,
                supportingGraphUse,
                lazyColumnState,
            )
        )

        invalidate()
    }
}
