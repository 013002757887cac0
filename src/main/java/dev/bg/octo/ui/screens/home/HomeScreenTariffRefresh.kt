package dev.bg.octo.ui.screens.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import dev.bg.octo.repository.MMKVState

/**
 * Calls viewModel.refresh when the stored tariff code or region code differs from the remembered
 * pair.
 */
fun refreshOnTariffChange(
    mmkvState: State<MMKVState>,
    viewModel: HomeViewModel,
    previousTariffCode: MutableState<String?>,
    previousRegionCode: MutableState<String?>
) {
    if (mmkvState.value.tariffCode != previousTariffCode.value || mmkvState.value.regionCode != previousRegionCode.value) {
        // Both codes are recorded before refreshing, so a later call with the same codes does
        // nothing.
        previousTariffCode.value = mmkvState.value.tariffCode
        previousRegionCode.value = mmkvState.value.regionCode

        viewModel.refresh()
    }
}
