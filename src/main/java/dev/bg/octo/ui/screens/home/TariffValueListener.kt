package dev.bg.octo.ui.screens.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

import dev.bg.octo.data.response.Tariff

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TariffValueListener<T>(
    private val scope: CoroutineScope,
    private val supportingGraphTariff: MutableState<T?>,
    private val lazyColumnState: LazyListState
) : OnChartValueSelectedListener {
    override fun onValueSelected(
        entry: Entry?,
        highlight: Highlight?
    ) {
        entry?.let {
            // Entry data that is null clears the selection. Each chart hands its own data type to
            // this listener (`Tariff` on Home, `Usage` on Usage), so the cast is not checked here.
            val tariff = try {
                entry.data as T
            } catch (e: Exception) {
                null
            }

            supportingGraphTariff.value = tariff

            // Scrolls the list to its first item on every selection.
            scope.launch {
                lazyColumnState.animateScrollToItem(0)
            }
        }
    }

    override fun onNothingSelected() {
        supportingGraphTariff.value = null
    }
}
