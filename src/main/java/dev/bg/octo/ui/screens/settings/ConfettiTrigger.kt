/*
 * Fires confetti through the view model once the shared counter reaches three or more, then resets
 * the counter to zero.
 */
package dev.bg.octo.ui.screens.settings

import androidx.compose.runtime.MutableIntState

class ConfettiTrigger(
    private val viewModel: SettingsViewModel,
    private val counter: MutableIntState
) {
    suspend operator fun invoke() {
        if (counter.intValue >= 3) {
            viewModel.startConfetti()
            counter.intValue = 0
        }
    }
}
