/*
 * Finds the cheapest run of consecutive Agile tariff slots for a chosen window size, exposes the
 * result as state, and schedules custom price notifications. Window-size changes go through a
 * debounced collector into calculateBest. That method reuses cached tariffs or fetches them, then
 * writes the windows, their sums and the sorted indexes in one state update. Outcomes for the user
 * are sent as string resource ids on the messages channel.
 */
package dev.bg.octo.ui.screens.calculator

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.bg.octo.R
import dev.bg.octo.data.internal.Notification
import dev.bg.octo.data.response.Tariff
import dev.bg.octo.repository.MMKVRepository
import dev.bg.octo.repository.NotificationRepository
import dev.bg.octo.repository.NotificationRepositoryImpl
import dev.bg.octo.repository.OctopusRepository
import dev.bg.octo.util.toDecimalPlaces
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CalculatorViewModel(
    private val mmkvRepository: MMKVRepository,
    private val notificationRepository: NotificationRepository,
    private val octopusRepository: OctopusRepository
): ViewModel() {
    /**
     * Window size starts at 2 slots and must stay positive, since windowed throws on zero or
     * negative sizes.
     */
    private val _windowSize = MutableStateFlow(2)
    val windowSize = _windowSize.asStateFlow()

    private val _state = MutableStateFlow(CalculatorContract.State())
    val state = _state.asStateFlow()

    val mmkvState = mmkvRepository.mmkvState

    /**
     * Unlimited capacity means send never suspends, and each resource id is delivered to only one
     * receiver.
     */
    val messages = Channel<Int>(Channel.UNLIMITED)

    init {
        calculateBest(_windowSize.value)

        viewModelScope.launch {
            // When setWindowSize is called rapidly, only a value that holds for 50 ms triggers a
            // recalculation.
            _windowSize.debounce(50).collect {
                calculateBest(it)
            }
        }
    }

    // Sums the price of every window of tariffs and orders the window indexes from cheapest to dearest
    private fun calculateBest(windowSize: Int) {
        viewModelScope.launch {
            // Cached tariffs are reused unless they are null or empty, so the repository is only
            // queried when nothing usable is cached.
            val tariffs = _state.value.tariffs.takeUnless { it.isNullOrEmpty() }
                ?: octopusRepository.getAgileTariffs().first
            val chunks = tariffs?.windowed(windowSize)
            // A slot with no valueIncVat counts as Double.MAX_VALUE, which pushes its windows to
            // the end. For example, prices 10, 20 and 5 with size 2 give sums (0, 30) and (1, 25),
            // so sortedIndexes is [1, 0]. A size larger than the list gives no windows.
            val summedChunks = chunks?.mapIndexed { index, window ->
                index to window.sumOf { tariff -> tariff.valueIncVat?.toDouble() ?: Double.MAX_VALUE }
            }
            // sortedWith is stable, so windows with equal sums keep the lower index first.
            _state.update {
                    it.copy(
                        tariffs = tariffs,
                        chunks = chunks,
                        summedChunks = summedChunks,
                        sortedIndexes = summedChunks?.sortedWith(compareBy { item -> item.second })?.map { item -> item.first }
                    )
            }
        }
    }

    fun setWindowSize(size: Int) {
        _windowSize.value = size
    }

    fun refreshTariffs() {
        viewModelScope.launch {
            // Storing fresh tariffs first lets the following calculateBest reuse them rather than
            // fetch again, unless the fetch came back empty.
            _state.update { it.copy(tariffs = octopusRepository.getAgileTariffs().first) }
            calculateBest(_windowSize.value)
        }
    }

    fun scheduleNotification() {
        viewModelScope.launch {
            messages.send(R.string.setup_notification_provider)
        }
    }

    /**
     * A null title falls back to the price_alert text, and the price is shown with two decimals
     * and a p suffix.
     */
    suspend fun scheduleNotification(title: String?, target: Long, price: Float) = coroutineScope {
        val failedToSchedule = async(coroutineContext) {
            val ctx = (notificationRepository as NotificationRepositoryImpl).ctx
            val formattedPrice = "${price.toDecimalPlaces(2)}p"
            if (title == null)
                notificationRepository.scheduleNotification(
                    ctx.getString(R.string.price_alert),
                    ctx.getString(R.string.notification_message, formattedPrice),
                    Notification.NotificationType.Custom,
                    target,
                    price
                )
            else
                notificationRepository.scheduleNotification(
                    title,
                    ctx.getString(R.string.notification_message, formattedPrice),
                    Notification.NotificationType.Custom,
                    target,
                    price
                )
        }

        val e = failedToSchedule.await()

        // A null result from the repository counts as success, and any other value sends the
        // generic error message.
        if (e == null)
            messages.send(R.string.scheduled_notification)
        else
            messages.send(R.string.unknown_error)
    }
}

// The contract's State is a Java class: copy as a Kotlin data class has it.
fun CalculatorContract.State.copy(
    tariffs: List<Tariff>? = this.tariffs,
    chunks: List<List<Tariff>>? = this.chunks,
    summedChunks: List<Pair<Int, Double>>? = this.summedChunks,
    sortedIndexes: List<Int>? = this.sortedIndexes,
) = CalculatorContract.State(tariffs, chunks, summedChunks, sortedIndexes)
