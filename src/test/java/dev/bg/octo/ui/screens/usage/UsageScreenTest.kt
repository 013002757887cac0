package dev.bg.octo.ui.screens.usage

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onChildAt
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import dev.bg.octo.ConfiguredStandIn
import dev.bg.octo.MainActivity
import dev.bg.octo.data.internal.MMKVKeys
import dev.bg.octo.repository.OctopusRepository
import dev.bg.octo.util.toCurrency
import dev.bg.octo.util.toDecimalPlaces
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.OctopusServer

private const val TARIFF = "AGILE-24-10-01"
private const val REGION = "C"

/**
 * Saves API key and meter as Setup does (the rule has saved tariff and region), then has the
 * repository fetch and store the tariffs, as Home does.
 */
private fun ConfiguredStandIn.saveMeterAndTariffs(mpan: String = OctopusServer.MPAN) {
    mmkv.authMMKV.encode(MMKVKeys.Auth.ApiKey.key, OctopusServer.API_KEY)
    mmkv.meterMMKV.encode(MMKVKeys.SmartMeter.MPAN.key, mpan)
    mmkv.meterMMKV.encode(MMKVKeys.SmartMeter.SerialNumber.key, OctopusServer.SERIAL)
    mmkv._mmkvState.value = mmkv.asState()
    runBlocking { (component.provideOctopusRepositoryProvider.get() as OctopusRepository).getAgileTariffs() }
}

// A phone-sized screen, so the chart leaves room for the picked usage below it.
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class UsageScreenTest {
    @get:Rule
    val standIn = object : ConfiguredStandIn() {
        override fun before() {
            super.before()
            saveMeterAndTariffs()
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun date(unix: Long) = SimpleDateFormat("dd'/'MM HH:mm", Locale.getDefault()).format(Date(unix * 1000))

    private fun waitFor(matcher: SemanticsMatcher) = compose.waitUntil(10_000) {
        compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    }

    /** Waits for the usage list, then scrolls it to the row and taps it. */
    private fun tapRow(row: SemanticsMatcher) {
        waitFor(hasScrollAction())
        compose.onNode(hasScrollAction()).performScrollToNode(row)
        compose.onNode(row).performClick()
    }

    @Test
    fun dayListsHalfHoursCostedFromTheStoredTariffsAndWeekDailyTotals() {
        compose.onNode(hasText("usage", ignoreCase = true) and hasClickAction()).performClick()
        val now = System.currentTimeMillis() / 1000
        val slot = now / 1800 * 1800 - 3600
        val kWh = OctopusServer.consumption(slot).toFloat()
        val price = OctopusServer.unitRate(TARIFF, REGION, slot).toFloat()
        val row = hasText(date(slot)) and hasText((kWh / 100 * price).toCurrency(3))
        // The chart's last entry is the half hour in progress, which the picked usage marks "*".
        waitFor(hasScrollAction())
        compose.onNode(hasScrollAction()).onChildAt(0).performTouchInput { click(centerRight - Offset(1f, 0f)) }
        compose.onNodeWithText("*").assertExists()
        tapRow(row)
        compose.onNodeWithText("${kWh.toDecimalPlaces(3)}kWh @ ${price.toDecimalPlaces(2)}p").assertExists()

        compose.onNodeWithText("Week").performClick()
        // Tariffs are stored from two days back, so the first day starts there.
        tapRow(hasText(date(now / 1800 * 1800 - 2 * 86400)))
        compose.onNodeWithText("kWh @ avg.", substring = true).assertExists()
    }

    @Test
    fun aMeterTheServerDoesNotKnowShowsTheErrorInTheSnackbar() {
        standIn.saveMeterAndTariffs(mpan = "1900000000012")
        compose.onNode(hasText("usage", ignoreCase = true) and hasClickAction()).performClick()
        waitFor(hasText("HTTP 404", substring = true))
    }
}
