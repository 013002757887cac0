package dev.bg.octo.ui.screens.notifications

import dev.bg.octo.data.response.Tariff

class NotificationsContract {
    /**
     * Both fields take part in equality and hashing, so two states holding equal values compare equal.
     */
    data class State(
        val canSetupPriceTrigger: Boolean?,
        val tariffs: List<Tariff>?,
    )
}
