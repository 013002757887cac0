/*
 * Saves the setup choices and navigates to the home route. Tariff and region are read from shared
 * Compose states, while the API key, MPAN and serial number arrive as call arguments. Each value
 * goes into one of three MMKV stores (settings, auth, meter), then the view model state is
 * refreshed, the tariff widget worker may start, and navigation happens last.
 */
package dev.bg.octo.ui.screens.setup

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController

import com.tencent.mmkv.MMKV

import dev.bg.octo.Route
import dev.bg.octo.data.internal.MMKVKeys
import dev.bg.octo.repository.MMKVRepositoryImpl
import dev.bg.octo.repository.MMKVState
import dev.bg.octo.util.startTariffWidgetWorker

class SetupScreenSubmitAction(
    private val viewModel: SetupViewModel,
    private val mmkvState: State<MMKVState>,
    private val ctx: Context,
    private val navController: NavHostController,
    private val tariffCodeState: MutableState<String>,
    private val regionCodeState: MutableState<String>
): (String, String, String) -> Unit {
    // Save tariff, API key and smart meter details, then navigate home
    override fun invoke(apiKey: String, mpan: String, serialNumber: String) {
        val tariffCode = tariffCodeState.value
        val regionCode = regionCodeState.value

        // The cast requires the view model's repository to be an MMKVRepositoryImpl; any other
        // implementation throws ClassCastException before anything is saved.
        val mmkvRepository = viewModel.mmkvRepository as MMKVRepositoryImpl
        mmkvRepository.settingsMMKV.encode(MMKVKeys.Settings.TariffCode.key, tariffCode)
        mmkvRepository.settingsMMKV.encode(MMKVKeys.Settings.RegionCode.key, regionCode)
        mmkvRepository.authMMKV.encode(MMKVKeys.Auth.ApiKey.key, apiKey)
        val meterMMKV: MMKV = mmkvRepository.meterMMKV
        meterMMKV.encode(MMKVKeys.SmartMeter.MPAN.key, mpan)
        meterMMKV.encode(MMKVKeys.SmartMeter.SerialNumber.key, serialNumber)
        viewModel.updateMMKVState()

        // The widget flag is read from mmkvState after the refresh call, so the worker starts only
        // when that state reports the widget as enabled.
        if (mmkvState.value.tariffWidgetEnabled) {
            startTariffWidgetWorker(ctx)
        }

        navController.navigate(Route.Home.route)
    }
}
