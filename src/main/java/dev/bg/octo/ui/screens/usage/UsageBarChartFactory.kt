/*
 * Builds a bar chart of the current usage list, configured from the chart settings in mmkvState
 * and from colors in the color scheme. One setting adds a dashed "now" limit line on the x axis at
 * the last bar. Another adds a dashed limit line at the average consumption on the left axis. Each
 * usage becomes a bar entry that carries its Usage object. Selecting a bar is handled by
 * TariffValueListener, which gets the scope, the supporting-usage state and the list state.
 * Invoking it requires stateDelegate.value.usage to be non-null.
 */
package dev.bg.octo.ui.screens.usage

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
import dev.bg.octo.data.internal.Usage
import dev.bg.octo.repository.MMKVState
import dev.bg.octo.ui.screens.home.TariffValueListener
import kotlinx.coroutines.CoroutineScope

/**
 * State values are read only when invoke runs, so later state changes do not reconfigure a chart
 * that was already built.
 */
class UsageBarChartFactory(
	private val mmkvState: State<MMKVState>,
	private val stateDelegate: State<UsageContract.State>,
	private val colorScheme: ColorScheme,
	private val scope: CoroutineScope,
	private val supportingGraphUseDelegate: MutableState<Usage?>,
	private val lazyColumnState: LazyListState,
) : (Context) -> BarChart
{
	override fun invoke(context: Context): BarChart
	{
		return BarChart(context).apply {
			
			isDoubleTapToZoomEnabled = false
			legend.isEnabled = false
			description.isEnabled = false
			
			axisRight.isEnabled = false
			
			if (mmkvState.value.graphNowLimitLine)
			{
				xAxis.isEnabled = true
				axisLeft.isEnabled = true
				
				// The line sits at the index of the last entry: with 24 usages it is at x = 23,
				// the final bar.
				val limitLine = LimitLine(stateDelegate.value.usage!!.size.toFloat() - 1f, context.getString(R.string.now))
				
				limitLine.enableDashedLine(30f, 30f, 0f)
				limitLine.lineWidth = 1.5f
				limitLine.lineColor = colorScheme.secondary.copy(alpha = 0.6f).toArgb()
				limitLine.labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP
				limitLine.textColor = colorScheme.secondary.copy(alpha = 0.8f).toArgb()
				limitLine.textSize = 12f
				
				xAxis.setDrawLabels(false)
				xAxis.setDrawGridLines(false)
				xAxis.setDrawAxisLine(false)
				xAxis.removeAllLimitLines()
				xAxis.addLimitLine(limitLine)
				xAxis.setDrawLimitLinesBehindData(true)
			}
			else
			{
				xAxis.isEnabled = false
			}
			
			if (mmkvState.value.graphAverageLimitLine)
			{
				// For consumptions 1, 2 and 3 the line sits at 2.0; an empty list averages to NaN.
				val limitLine = LimitLine(stateDelegate.value.usage!!.map { it.consumption }.average().toFloat(), "")
				
				limitLine.enableDashedLine(30f, 30f, 0f)
				limitLine.lineWidth = 1.5f
				limitLine.lineColor = colorScheme.secondary.copy(alpha = 0.6f).toArgb()
				limitLine.textColor = colorScheme.secondary.copy(alpha = 0.8f).toArgb()
				limitLine.textSize = 12f
				
				axisLeft.setDrawLabels(false)
				axisLeft.setDrawGridLines(false)
				axisLeft.setDrawAxisLine(false)
				axisLeft.removeAllLimitLines()
				axisLeft.addLimitLine(limitLine)
				axisLeft.setDrawLimitLinesBehindData(true)
			}
			else
			{
				axisLeft.isEnabled = false
			}
			
			val entries = stateDelegate.value.usage!!.mapIndexed { i, it ->
				// Prevent drawing a 0 value bar…
				val consumption = if (it.consumption == 0f) 0.05f else it.consumption
				// The Usage is attached as entry data so the selection listener can read the
				// tapped record.
				BarEntry(i.toFloat(), consumption, it)
			}
			// Animation time grows with the number of bars: 48 entries animate for 720 ms.
			animateX(entries.size * 15)
			
			val barDataSet = BarDataSet(entries, "").apply {
				color = colorScheme.primary.toArgb()
				highLightColor = colorScheme.inversePrimary.toArgb()
				
				setDrawValues(false)
			}
			
			data = BarData(barDataSet)
			
			setOnChartValueSelectedListener(TariffValueListener(scope, supportingGraphUseDelegate, lazyColumnState))
			
			// Requests a redraw so the newly assigned data and limit lines appear.
			invalidate()
		}
	}
}
