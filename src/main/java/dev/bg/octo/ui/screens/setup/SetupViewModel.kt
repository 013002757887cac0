/*
 * Runs the setup screen. A GetMeterDetails event marks the request as Loading, then a coroutine
 * asks the Octopus repository for meter details. On success it stores the MPAN and serial number;
 * on failure it queues the exception on errors and marks the request as Error. updateMMKVState
 * separately reloads the repository's MMKV state on the IO dispatcher.
 */
package dev.bg.octo.ui.screens.setup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dev.bg.octo.data.internal.RequestState
import dev.bg.octo.repository.MMKVRepository
import dev.bg.octo.repository.MMKVRepositoryImpl
import dev.bg.octo.repository.OctopusRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SetupViewModel(
    private val octopusRepository: OctopusRepository,
    val mmkvRepository: MMKVRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(SetupContract.State(RequestState.Initial, null, null))
    val state = _state.asStateFlow()

    val mmkvState = mmkvRepository.mmkvState

    /**
     * The unlimited capacity means send never suspends, so the catch block always goes on to set
     * the Error state.
     */
    val errors = Channel<Exception>(Channel.UNLIMITED)

    suspend fun getMeterDetails(apiKey: String) = try {
        // A null result still counts as Success and leaves mpan and serialNumber null.
        val details = octopusRepository.getMeterDetails(apiKey)
        _state.update { state ->
            val newState =
                state.copy(
                    meterDetailsRequest = RequestState.Success,
                    mpan = details?.mpan,
                    serialNumber = details?.serialNumber,
                )

            newState
        }
    } catch (ex: Exception) {
        errors.send(ex)
        _state.update { state ->
            state.copy(
                meterDetailsRequest = RequestState.Error,
            )
        }
    }

    fun setEvent(event: SetupContract.Event) {
        when (event) {
            is SetupContract.Event.GetMeterDetails -> {
                // Loading is set before the launch, so observers see it before any result.
                _state.update { it.copy(meterDetailsRequest = RequestState.Loading) }
                viewModelScope.launch { getMeterDetails(event.apiKey) }
            }
        }
    }

    fun updateMMKVState() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // This requires the concrete implementation, because the cast throws for any other
                // MMKVRepository.
                val repo = mmkvRepository as MMKVRepositoryImpl

                val state = repo.asState()
                // The value emitted here reaches collectors of mmkvState.
                repo._mmkvState.emit(state)
            }
        }
    }
}

// The contract's State is a Java class: copy as a Kotlin data class has it.
fun SetupContract.State.copy(
    meterDetailsRequest: RequestState = this.meterDetailsRequest,
    mpan: String? = this.mpan,
    serialNumber: String? = this.serialNumber,
) = SetupContract.State(meterDetailsRequest, mpan, serialNumber)
