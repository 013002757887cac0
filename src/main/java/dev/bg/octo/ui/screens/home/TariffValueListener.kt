package dev.bg.octo.ui.screens.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

import dev.bg.octo.data.response.Tariff

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TariffValueListener(
    private val scope: CoroutineScope,
    private val supportingGraphTariff: MutableState<Tariff?>,
    private val lazyColumnState: LazyListState
) : OnChartValueSelectedListener {
    override fun onValueSelected(
        entry: Entry?,
        highlight: Highlight?
    ) {
        entry?.let {
            // Entry data that is null or not a `Tariff` becomes null, which clears the selection
            // instead of crashing.
            val tariff = try {
                entry.data as Tariff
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
