/*
 * Backs the notifications screen: on creation it loads agile tariffs to decide whether
 * price-trigger notifications can be offered, and asks the repository to schedule recurring
 * notifications. It exposes stored notifications, persisted settings and a queue of scheduling
 * errors. Each user action launches a coroutine in viewModelScope that calls
 * NotificationRepository. Failures from custom notifications reach the UI through the errors
 * channel, while tariff-loading failures are swallowed.
 */
package dev.bg.octo.ui.screens.notifications

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dev.bg.octo.data.internal.Notification
import dev.bg.octo.data.response.Tariff
import dev.bg.octo.repository.MMKVRepository
import dev.bg.octo.repository.NotificationRepository
import dev.bg.octo.repository.OctopusRepository
import dev.bg.octo.util.getTariffsFromNow

import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class NotificationsViewModel(
    mmkvRepository: MMKVRepository,
    val notificationRepository: NotificationRepository,
    val octopusRepository: OctopusRepository
) : ViewModel() {
    val mmkvState = mmkvRepository.mmkvState

    /**
     * distinctUntilChanged drops re-emissions of an equal list, so collectors don't react to
     * identical data twice.
     */
    val notifications: Flow<List<dev.bg.octo.data.internal.db.Notification>> = notificationRepository.notifications.distinctUntilChanged()

    /**
     * With unlimited capacity, send never suspends; errors queue until the UI receives them.
     */
    val errors = Channel<Exception>(Channel.UNLIMITED)

    /**
     * Both fields start null until tariffs load; private set keeps writes inside the ViewModel
     * while Compose observes reads.
     */
    var state by mutableStateOf(NotificationsContract.State(null, null))
        private set

    init {
        filterAvailableNotificationTypes()

        viewModelScope.launch {
            notificationRepository.scheduleRecurringNotifications(true)
        }
    }

    // Tariff notifications are only offered when there are upcoming agile tariffs
    private fun filterAvailableNotificationTypes() {
        viewModelScope.launch {
            try {
                val tariffsFromNow = octopusRepository.getAgileTariffs().first?.getTariffsFromNow(false)
                // Traced: a null first gives (false, null); an empty list gives (false, empty);
                // three upcoming tariffs give (true, those three).
                state = state.copy(tariffsFromNow?.isNotEmpty() == true, tariffsFromNow)
            } catch (e: Exception) {
                // Tariffs couldn't be loaded; the state stays as it was
            }
        }
    }

    fun deleteRecurringNotification(id: Long) {
        viewModelScope.launch {
            notificationRepository.deleteNotification(id)
        }
    }

    fun setupTariffNotification() {
        viewModelScope.launch {
            // A tariff notification is set up with zero interval and no user price.
            notificationRepository.setupRecurringNotification(
                type = Notification.NotificationType.Tariff,
                interval = 0L,
                userPrice = null
            )
        }
    }

    fun scheduleNotification(
        type: Notification.NotificationType,
        title: String,
        message: String,
        delay: Long,
        price: Float
    ) {
        viewModelScope.launch {
            // Custom notifications report a failure; recurring ones never do
            val failedToSchedule = async(coroutineContext) {
                when (type) {
                    Notification.NotificationType.Custom -> notificationRepository
                        .scheduleNotification(
                            title = title,
                            message = message,
                            type = type,
                            scheduledFor = delay,
                            userPrice = price
                        )
                    else -> {
                        // Here delay is passed as the recurrence interval, whereas the Custom
                        // branch passes it as scheduledFor.
                        notificationRepository.setupRecurringNotification(
                            type = type,
                            interval = delay,
                            userPrice = price
                        )
                        null
                    }
                }
            }.await()
            // Null means success; otherwise the exception is queued for the UI.
            if (failedToSchedule != null) {
                errors.send(failedToSchedule)
            }
        }
    }
}

// The contract's State is a Java class: copy as a Kotlin data class has it.
fun NotificationsContract.State.copy(
    canSetupPriceTrigger: Boolean? = this.canSetupPriceTrigger,
    tariffs: List<Tariff>? = this.tariffs,
) = NotificationsContract.State(canSetupPriceTrigger, tariffs)
