/*
 * Copies any non-null MPAN and serial number from screen state into the editable fields; a null
 * value leaves its field unchanged.
 */
package dev.bg.octo.ui.screens.setup

import androidx.compose.runtime.MutableState

internal fun prefillSmartMeter(
    stateMpan: String?,
    stateSerialNumber: String?,
    mpan: MutableState<String>,
    serialNumber: MutableState<String>,
) {
    stateMpan?.let { mpan.value = it }
    stateSerialNumber?.let { serialNumber.value = it }
}
