package dev.bg.octo.ui.screens.setup

import dev.bg.octo.data.internal.RequestState

class SetupContract {
    /**
     * Immutable state for the setup screen: the meter-details request status plus the entered mpan and
     * serial number.
     */
    data class State(
        val meterDetailsRequest: RequestState,
        val mpan: String?,
        val serialNumber: String?,
    )

    sealed class Event {
        /**
         * Looks up the account's electricity meter with this API key.
         */
        data class GetMeterDetails(val apiKey: String) : Event()
    }
}
