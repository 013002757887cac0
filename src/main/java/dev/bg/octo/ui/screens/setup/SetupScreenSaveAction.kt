package dev.bg.octo.ui.screens.setup

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import dev.bg.octo.data.internal.MMKVKeys
import dev.bg.octo.repository.MMKVRepositoryImpl
import dev.bg.octo.repository.MMKVState
import dev.bg.octo.util.startTariffWidgetWorker

// Moves on to the smart meter page when smart meter tracking is enabled,
// otherwise saves the tariff and region and refreshes the stored state
class SetupScreenSaveAction(
    private val viewModel: SetupViewModel,
    private val mmkvState: State<MMKVState>,
    private val ctx: Context,
    private val enableSmartMeterState: MutableState<Boolean>,
    private val pageState: MutableState<SetupScreenPage>,
    private val tariffCodeState: MutableState<String>,
    private val regionCodeState: MutableState<String>
): () -> Unit {
    override fun invoke() {
        if (enableSmartMeterState.value) {
            // Nothing is saved on this path; the submit action stores tariff and region together
            // with the meter details.
            pageState.value = SetupScreenPage.SmartMeter
        } else {
            // Save tariff and region to settings MMKV
            val tariffCode = tariffCodeState.value
            val regionCode = regionCodeState.value

            // Throws ClassCastException if the repository is any other implementation.
            val mmkvRepository = viewModel.mmkvRepository as MMKVRepositoryImpl
            mmkvRepository.settingsMMKV.encode(MMKVKeys.Settings.TariffCode.key, tariffCode)
            mmkvRepository.settingsMMKV.encode(MMKVKeys.Settings.RegionCode.key, regionCode)
            // Refresh only after both writes and before the widget check below reads mmkvState.
            viewModel.updateMMKVState()

            if (mmkvState.value.tariffWidgetEnabled) {
                startTariffWidgetWorker(ctx)
            }
        }
    }
}
