package dev.bg.octo.ui.widgets.tariff

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.preferencesOf
import androidx.glance.appwidget.compose
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dev.bg.octo.R
import dev.bg.octo.data.response.Tariff
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TariffWidgetSmallTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val adapter = Moshi.Builder().build()
        .adapter<List<Tariff>>(Types.newParameterizedType(List::class.java, Tariff::class.java))

    private fun render(size: DpSize, state: Any? = null): List<String> {
        val views = runBlocking { TariffWidget().compose(app, size = size, state = state) }
        return texts(views.apply(app, FrameLayout(app)))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shown(tariffs: List<Tariff>) = tariffs.flatMap { listOf(it.timeString(), it.valueFormattedString()) }

    @Test
    fun boxesShowFewerTariffsThanCells() {
        val tariffs = listOf(
            Tariff(12.5f, "2024-01-01T10:00:00Z", "2024-01-01T10:30:00Z"),
            Tariff(-1f, "2024-01-01T10:30:00Z", "2024-01-01T11:00:00Z"),
            Tariff(null, "2024-01-01T11:00:00Z", "2024-01-01T11:30:00Z"),
        )
        val state = preferencesOf(TariffWidget.TARIFF_PREFS_KEY to adapter.toJson(tariffs))
        assertEquals(listOf(app.getString(R.string.no_data_available)), render(DpSize(240.dp, 120.dp), preferencesOf()))
        assertEquals(shown(tariffs), render(DpSize(240.dp, 120.dp), state))
        assertEquals(shown(tariffs), render(DpSize(280.dp, 120.dp), state))
        assertEquals(shown(tariffs.take(1)), render(DpSize(120.dp, 50.dp), state))
    }
}
