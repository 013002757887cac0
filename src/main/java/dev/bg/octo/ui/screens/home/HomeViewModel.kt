/*
 * Holds the home screen's tariff list and request status in Compose state, loading tariffs once on
 * creation and again on each refresh. getTariffs decides whether to fetch, and callGetTariffs
 * marks the request Loading, then fills in tariffs or records Error from a coroutine. The stored
 * tariff and region codes and the MMKV state are taken from the repository.
 */
package dev.bg.octo.ui.screens.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.bg.octo.data.internal.RequestState
import dev.bg.octo.data.response.Tariff
import dev.bg.octo.repository.MMKVRepository
import dev.bg.octo.repository.NotificationRepository
import dev.bg.octo.repository.OctopusRepository
import kotlinx.coroutines.launch
import timber.log.Timber

class HomeViewModel(
    mmkvRepository: MMKVRepository,
    private val notificationRepository: NotificationRepository,
    private val octopusRepository: OctopusRepository
): ViewModel() {

    val mmkvState = mmkvRepository.mmkvState
    val initialTariffCode = mmkvRepository.tariffCode
    val initialRegionCode = mmkvRepository.regionCode

    var state: HomeContract.State by mutableStateOf(HomeContract.State())
        private set

    init {
        getTariffs()
        viewModelScope.launch {
            notificationRepository.scheduleRecurringNotifications(true)
        }
    }

    fun callGetTariffs() {
        state = state.copy(
            tariffRequest = RequestState.Loading
        )
        viewModelScope.launch {
            try {
                // Only the first element of the pair from getAgileTariffs is kept.
                state = state.copy(
                    tariffs = octopusRepository.getAgileTariffs().first,
                    tariffRequest = RequestState.Success
                )
            } catch (e: Exception) {
                // Any exception leaves the tariffs unchanged and marks the request Error.
                state = state.copy(
                    tariffRequest = RequestState.Error
                )
                Timber.d(e.toString())
            }
        }
    }

    fun getTariffs(refresh: Boolean = false) {
        when {
            refresh -> {
                Timber.d("Refreshing tariffs")
                callGetTariffs()
            }
            // Without refresh, this fetches only on a fresh state. After Loading, Success or Error
            // this branch does nothing, so repeat calls don't fire duplicate requests.
            state.tariffs == null && state.tariffRequest == RequestState.Initial -> callGetTariffs()
        }
    }

    fun refresh() {
        // Clears the old tariffs first, so the screen shows none while the forced fetch loads.
        state = state.copy(
            tariffRequest = RequestState.Initial,
            tariffs = null
        )
        getTariffs(true)
    }

}

// The contract's State is a Java class: copy as a Kotlin data class has it.
fun HomeContract.State.copy(
    tariffs: List<Tariff>? = this.tariffs,
    tariffRequest: RequestState = this.tariffRequest,
) = HomeContract.State(tariffs, tariffRequest)
