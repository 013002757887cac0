/*
 * Logs the selected period, clears the supporting graph's selected usage, then has the view model
 * fetch usage for that period.
 */
package dev.bg.octo.ui.screens.usage

import androidx.compose.runtime.MutableState
import dev.bg.octo.data.internal.TimePeriod
import dev.bg.octo.data.internal.Usage
import timber.log.Timber

suspend fun refreshUsage(
    viewModel: UsageViewModel,
    timePeriod: MutableState<TimePeriod>,
    supportingGraphUse: MutableState<Usage?>,
) {
    Timber.d(timePeriod.value.toString())
    supportingGraphUse.value = null
    viewModel.fetch(timePeriod.value)
}
