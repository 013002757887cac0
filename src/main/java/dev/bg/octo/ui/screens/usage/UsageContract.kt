package dev.bg.octo.ui.screens.usage

import dev.bg.octo.data.internal.RequestState
import dev.bg.octo.data.internal.Usage
import dev.bg.octo.data.response.Tariff

class UsageContract {
    /**
     * Both lists are nullable, and so are the tariffs in theirs, so readers must handle null at either
     * level.
     */
    data class State(
        val loading: RequestState,
        val tariffs: List<Tariff?>?,
        val usage: List<Usage>?,
    )
}
