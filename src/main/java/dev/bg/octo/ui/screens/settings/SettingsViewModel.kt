/*
 * Backs the settings screen. The update and toggle setters write one key to the MMKV repository
 * and then republish a fresh snapshot, so anything observing mmkvState sees the change.
 * updateMMKVState reads asState on the IO dispatcher and emits it through the implementation's
 * mutable flow. Confetti is a separate StateFlow that switches between Idle and a randomly chosen
 * preset. Notification, database and meter-detail work runs in viewModelScope, so it is cancelled
 * when the view model is cleared.
 */
package dev.bg.octo.ui.screens.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.bg.octo.data.internal.ConfettiPresets
import dev.bg.octo.data.internal.MMKVKeys
import dev.bg.octo.data.internal.Notification
import dev.bg.octo.repository.DbRepository
import dev.bg.octo.repository.MMKVRepository
import dev.bg.octo.repository.MMKVRepositoryImpl
import dev.bg.octo.repository.NotificationRepository
import dev.bg.octo.repository.OctopusRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.dionsegijn.konfetti.core.Party

class SettingsViewModel(
    val mmkvRepository: MMKVRepository,
    private val dbRepository: DbRepository,
    private val octopusRepository: OctopusRepository,
    private val notificationRepository: NotificationRepository
) : ViewModel() {
    /**
     * Only this class emits into the mutable flow; the UI collects the read-only confettiState.
     */
    private val _confettiState = MutableStateFlow<ConfettiState>(ConfettiState.Idle)
    val confettiState = _confettiState.asStateFlow()

    sealed class ConfettiState {
        data object Idle : ConfettiState()
        data class Started(val party: List<Party>) : ConfettiState()
    }

    /**
     * Exposes the repository's own flow rather than a copy, so a write shows up here only after
     * updateMMKVState emits a new snapshot.
     */
    val mmkvState = mmkvRepository.mmkvState

    fun updateNotificationProvider(notificationProvider: Notification.ProviderType, ntfyUrl: String?) {
        mmkvRepository.run {
            encode(
                MMKVKeys.Settings.NotificationProvider.key,
                notificationProvider.toString()
            )
            // Only Ntfy keeps a URL. Any other provider stores null, so a URL from an earlier Ntfy
            // setup does not linger. For Ntfy the passed URL may itself be null.
            if (notificationProvider == Notification.ProviderType.Ntfy) {
                encode(
                    MMKVKeys.Settings.NtfyUrl.key,
                    ntfyUrl
                )
            } else {
                encode(
                    MMKVKeys.Settings.NtfyUrl.key,
                    null
                )
            }

            // Called once after both writes, so observers get the provider and URL in the same
            // snapshot.
            updateMMKVState()
        }
    }

    fun updateMMKVState() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The cast throws a ClassCastException inside the coroutine if the repository is
                // any other implementation.
                mmkvRepository.asState().run {
                    (mmkvRepository as MMKVRepositoryImpl)._mmkvState.emit(this)
                }
            }
        }
    }

    fun updateApiKey(apiKey: String) = updateSetting(MMKVKeys.Auth.ApiKey.key, apiKey)

    fun updateTariffCode(tariffCode: String) = updateSetting(MMKVKeys.Settings.TariffCode.key, tariffCode)

    fun updateRegionCode(regionCode: String) = updateSetting(MMKVKeys.Settings.RegionCode.key, regionCode)

    fun updateGraphType(graphType: String) = updateSetting(MMKVKeys.Settings.GraphType.key, graphType)

    fun toggleNotificationUseAlarmClock(enabled: Boolean) =
        updateSetting(MMKVKeys.Settings.NotificationUseAlarmClock.key, enabled)

    fun toggleGraphNowLimitLine(enabled: Boolean) = updateSetting(MMKVKeys.Settings.GraphNowLimitLine.key, enabled)

    fun toggleGraphAverageLimitLine(enabled: Boolean) =
        updateSetting(MMKVKeys.Settings.GraphAverageLimitLine.key, enabled)

    /**
     * There are separate String and Boolean overloads because encode is resolved by value type.
     * Both republish state after writing.
     */
    private fun updateSetting(key: String, value: String) {
        mmkvRepository.encode(key, value)
        updateMMKVState()
    }

    private fun updateSetting(key: String, value: Boolean) {
        mmkvRepository.encode(key, value)
        updateMMKVState()
    }

    fun deleteAllNotifications() {
        viewModelScope.launch {
            notificationRepository.deleteAllNotifications()
        }
    }

    /**
     * Only tariffs are deleted here; settings and notifications stay as they are.
     */
    fun resetApp() {
        viewModelScope.launch {
            dbRepository.deleteAllTariffs()
        }
    }

    fun startConfetti() {
        viewModelScope.launch {
            // Each call picks one of the four preset lists at random.
            _confettiState.emit(
                ConfettiState.Started(
                    listOf(
                        ConfettiPresets.festive(),
                        ConfettiPresets.explode(),
                        ConfettiPresets.parade(),
                        ConfettiPresets.rain()
                    ).random()
                )
            )
        }
    }

    fun stopConfetti() {
        viewModelScope.launch {
            _confettiState.emit(ConfettiState.Idle)
        }
    }

    fun testNotificationProvider(title: String, message: String) {
        viewModelScope.launch {
            // scheduledFor is in epoch seconds, three seconds ahead. For example,
            // 1,700,000,000,500 ms becomes 1,700,000,000 after integer division, plus 3 gives
            // 1,700,000,003.
            notificationRepository.scheduleNotification(
                title = title,
                message = message,
                type = Notification.NotificationType.Custom,
                scheduledFor = (System.currentTimeMillis() / 1000 + 3),
                userPrice = 0f
            )
        }
    }

    fun updateApiKeyAndFetchMeterDetails(apiKey: String) {
        viewModelScope.launch {
            try {
                val meterDetails = octopusRepository.getMeterDetails(apiKey)
                // A null result writes nothing. Otherwise the MPAN and serial number are both
                // stored before a single republish.
                if (meterDetails != null) {
                    mmkvRepository.run {
                        encode(
                            MMKVKeys.SmartMeter.MPAN.key,
                            meterDetails.mpan
                        )

                        encode(
                            MMKVKeys.SmartMeter.SerialNumber.key,
                            meterDetails.serialNumber
                        )
                    }

                    updateMMKVState()
                }
            } catch (e: Exception) {
                // A failed lookup leaves the stored meter details unchanged
            }
        }
    }
}
