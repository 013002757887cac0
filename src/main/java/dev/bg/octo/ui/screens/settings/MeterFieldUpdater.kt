/*
 * A string callback that saves an edited meter value to the meter MMKV store, then refreshes the
 * view model's MMKV state.
 */
package dev.bg.octo.ui.screens.settings

import dev.bg.octo.data.internal.MMKVKeys
import dev.bg.octo.repository.MMKVRepositoryImpl

internal class MeterFieldUpdater(
    private val viewModel: SettingsViewModel,
    private val classId: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        // classId 0 writes the MPAN key; any other id, such as 1, writes the serial number.
        when (classId) {
            0 -> (viewModel.mmkvRepository as MMKVRepositoryImpl).meterMMKV.encode(
                MMKVKeys.SmartMeter.MPAN.key,
                value
            )

            else -> (viewModel.mmkvRepository as MMKVRepositoryImpl).meterMMKV.encode(
                MMKVKeys.SmartMeter.SerialNumber.key,
                value
            )
        }
        viewModel.updateMMKVState()
    }
}
