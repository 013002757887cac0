/*
 * Holds the usage screen's state and fetches usage for a period, turning the repository's result
 * pair into either a Success state with new usage or an Error state plus a message on the errors
 * channel.
 */
package dev.bg.octo.ui.screens.usage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.bg.octo.data.internal.RequestState
import dev.bg.octo.data.internal.TimePeriod
import dev.bg.octo.repository.MMKVRepository
import dev.bg.octo.repository.OctopusRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UsageViewModel(
    private val octopusRepository: OctopusRepository,
    mmkvRepository: MMKVRepository,
) : ViewModel() {
    val mmkvState = mmkvRepository.mmkvState

    private val _state = MutableStateFlow(UsageContract.State(RequestState.Initial, null, null))
    val state = _state.asStateFlow()

    /**
     * Unlimited, so a failed fetch never waits for the snackbar collector.
     */
    val errors = Channel<Exception>(Channel.UNLIMITED)

    fun fetch(timePeriod: TimePeriod) {
        // Set before the launch, so the screen shows the spinner at once, before the coroutine
        // runs.
        _state.update { it.copy(loading = RequestState.Loading) }
        viewModelScope.launch {
            val (usage, e) = octopusRepository.getUsage(timePeriod)
            if (e != null) {
                // With an unlimited channel send() never suspends, so the error is queued before
                // Error is set.
                errors.send(e)
                // The usage shown before stays until a fetch succeeds.
                _state.update { it.copy(loading = RequestState.Error) }
            } else {
                _state.update { it.copy(loading = RequestState.Success, usage = usage) }
            }
        }
    }
}
