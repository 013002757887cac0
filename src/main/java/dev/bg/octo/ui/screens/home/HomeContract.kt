package dev.bg.octo.ui.screens.home

import dev.bg.octo.data.internal.RequestState
import dev.bg.octo.data.response.Tariff

class HomeContract {
    /**
     * tariffs may be null; tariffRequest may not, because hashCode dereferences it without a
     * check.
     */
    data class State(
        val tariffs: List<Tariff>? = null,
        val tariffRequest: RequestState = RequestState.Initial,
    )
}
