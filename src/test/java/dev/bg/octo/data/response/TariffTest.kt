/*
 * Checks two things: Tariff's relative start text, and the parsing of a unit-rates response
 * through the app's Moshi types. It runs on a plain Application, so no app component starts, and
 * the expected strings come from the app's resources through ctx.
 */
package dev.bg.octo.data.response

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Instant
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TariffTest {
    private val ctx: Application = ApplicationProvider.getApplicationContext()

    /**
     * Truncating to whole seconds keeps the offset exact after the ISO-8601 round trip. Each slot
     * lasts 1800 s.
     */
    private fun startingIn(seconds: Long): Tariff {
        val from = Instant.now().truncatedTo(ChronoUnit.SECONDS).plusSeconds(seconds)
        return Tariff(10f, from.toString(), from.plusSeconds(1800).toString())
    }

    @Test
    fun relativeValidFromReadsNowImminentAndMinutesHoursDays() {
        assertEquals("Now", startingIn(0).relativeValidFrom(ctx))
        assertEquals("In less than a minute", startingIn(30).relativeValidFrom(ctx))
        // A part minute counts as a whole one: 90 s reads as 2 min, and 3630 s (1 h plus 30 s)
        // reads as 1 h 1 min.
        assertEquals("In 2 min", startingIn(90).relativeValidFrom(ctx))
        assertEquals("In 1 h 1 min", startingIn(3630).relativeValidFrom(ctx))
        assertEquals("In 1 d 1 h 1 min", startingIn(25 * 3600 + 30).relativeValidFrom(ctx))
    }

    @Test
    fun tariffsParseFromStandardUnitRatesThroughTheAppsAdapters() {
        val body = """{"count":2,"next":null,"previous":null,"results":[
            {"value_exc_vat":20.0,"value_inc_vat":21.0,"valid_from":"2026-12-16T10:30:00Z","valid_to":"2026-12-16T11:00:00Z","payment_method":null},
            {"value_exc_vat":-1.0,"value_inc_vat":-1.05,"valid_from":"2026-12-16T10:00:00Z","valid_to":"2026-12-16T10:30:00Z","payment_method":null}]}"""
        // Only value_inc_vat becomes the price. valid_from and valid_to stay as strings, in the
        // order the response lists them.
        val response = Moshi.Builder().build().adapter(AgileTariffResponse::class.java).fromJson(body)!!
        assertEquals(
            listOf(Tariff(21f, "2026-12-16T10:30:00Z", "2026-12-16T11:00:00Z"), Tariff(-1.05f, "2026-12-16T10:00:00Z", "2026-12-16T10:30:00Z")),
            response.tariffs
        )
        // A negative price keeps its sign and two decimals, with a p suffix.
        assertEquals("-1.05p", response.tariffs[1].valueFormattedString())
    }
}
