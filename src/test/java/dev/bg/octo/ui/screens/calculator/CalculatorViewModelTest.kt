/*
 * Tests CalculatorViewModel's ranking of windows by summed price on six fixed half-hour prices
 * served by an inline `OctopusRepository`. It checks the order for pairs, after
 * `setWindowSize(3)`, and after `refreshTariffs` returns new prices. Main is swapped for a
 * dispatcher on the `runTest` scheduler, so each `advanceUntilIdle` runs the view model's pending
 * work before an assertion.
 */
package dev.bg.octo.ui.screens.calculator

import com.tencent.mmkv.MMKV
import dev.bg.octo.data.internal.TimePeriod
import dev.bg.octo.data.response.Tariff
import dev.bg.octo.repository.MMKVRepositoryImpl
import dev.bg.octo.repository.NotificationRepository
import dev.bg.octo.repository.OctopusRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import java.time.Instant

// In the sandbox: the coroutines' Main dispatcher, loaded outside it, leaves android.os.Build
// broken for the Robolectric tests that follow in the same JVM.
@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalCoroutinesApi::class)
class CalculatorViewModelTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun windowsRankBySummedPriceWithMissingPricesLastAndFollowSizeAndRefresh() = runTest {
        // Must come before the view model is built, so its coroutines land on this scheduler.
        Dispatchers.setMain(StandardTestDispatcher(testScheduler))
        try {
            // MMKV needs a root directory before `MMKVRepositoryImpl` is created.
            MMKV.initialize(null, tmp.root.path)
            // A `var` read on each fetch, so reassigning it changes what the refresh gets.
            var prices = listOf(10f, 20f, 5f, 1f, 30f, null)
            val octopus = object : OctopusRepository {
                override suspend fun getAgileTariffs() = Pair(prices.mapIndexed { i, price ->
                    val from = Instant.ofEpochSecond(1_800_000_000L + i * 1800L)
                    Tariff(price, from.toString(), from.plusSeconds(1800).toString())
                }, false)
                override suspend fun getMeterDetails(apiKey: String) = null
                override suspend fun getUsage(timePeriod: TimePeriod) = Pair(null, null)
            }
            // Answers every call with null.
            val notifications = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NotificationRepository::class.java)) { _, _, _ -> null }
            val viewModel = CalculatorViewModel(MMKVRepositoryImpl(tmp.root.path), notifications as NotificationRepository, octopus)

            advanceUntilIdle()
            // Pairs sum to 30, 25, 6, 31 and, with the missing price, the most of all.
            assertEquals(listOf(2, 1, 0, 3, 4), viewModel.state.value.sortedIndexes)

            viewModel.setWindowSize(3)
            advanceUntilIdle()
            // Threes sum to 35, 26, 36, then the one with the missing price.
            assertEquals(listOf(1, 0, 2, 3), viewModel.state.value.sortedIndexes)

            // Threes now sum to 6, 45, 93 and 150, so the order runs from the earliest.
            prices = listOf(1f, 2f, 3f, 40f, 50f, 60f)
            viewModel.refreshTariffs()
            advanceUntilIdle()
            assertEquals(listOf(0, 1, 2, 3), viewModel.state.value.sortedIndexes)
        } finally {
            // Reset even when an assertion fails, so later tests get the usual Main.
            Dispatchers.resetMain()
        }
    }
}
