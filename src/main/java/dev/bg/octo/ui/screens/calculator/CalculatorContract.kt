package dev.bg.octo.ui.screens.calculator

import dev.bg.octo.data.response.Tariff

class CalculatorContract {
    /**
     * Snapshot of the calculator screen. Every list may be null, and the constructor stores the given
     * list references as they are.
     */
    data class State(
        val tariffs: List<Tariff>? = null,
        val chunks: List<List<Tariff>>? = null,
        val summedChunks: List<Pair<Int, Double>>? = null,
        val sortedIndexes: List<Int>? = null,
    )
}
