/*
 * Tests the Glance tariff widget, its receiver, its worker and its configuration activity under
 * Robolectric. Before each test, WorkManager is set up in test mode with the app's worker factory
 * and a SynchronousExecutor. Enabling and disabling the widget through TariffWidgetReceiver
 * enqueues and cancels a unique TariffWidgetWorker. The worker stores tariffs as JSON under
 * TARIFF_PREFS_KEY in the widget's DataStore. render composes the widget at a given size and
 * returns the texts it shows, which are compared with the tariffs' own formatting.
 */
package dev.bg.octo.ui.widgets.tariff

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.preferencesOf
import androidx.glance.appwidget.compose
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dev.bg.octo.ConfiguredStandIn
import dev.bg.octo.R
import dev.bg.octo.data.response.Tariff
import dev.bg.octo.ui.activities.TariffWidgetConfigurationActivity
import dev.bg.octo.worker.TariffWidgetWorker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TariffWidgetTest {
    @get:Rule
    val standIn = ConfiguredStandIn()
    private val app = standIn.app
    /**
     * A getter, so standIn's mmkv is read on each use instead of being captured when the test
     * object is built.
     */
    private val mmkv get() = standIn.mmkv
    /**
     * Reads and writes List<Tariff> as JSON, the form stored under TARIFF_PREFS_KEY.
     */
    private val adapter = Moshi.Builder().build()
        .adapter<List<Tariff>>(Types.newParameterizedType(List::class.java, Tariff::class.java))

    @Before
    fun setUp() {
        // With SynchronousExecutor, WorkManager's bookkeeping runs on the calling thread, so
        // enqueue and cancel are visible right after the receiver returns.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app,
            Configuration.Builder().setWorkerFactory(app.workerFactory).setExecutor(SynchronousExecutor()).build()
        )
    }

    // Runs before the rule stops the stand-in
    @After
    fun tearDown() {
        // The widget's compositions write snapshot state off the main thread; Compose hands the
        // apply notice to the main looper, which must run it before the next test resets it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts of the widget as the launcher would show it at [size] (3 columns x 2 rows at 240x120dp). */
    private fun render(size: DpSize = DpSize(240.dp, 120.dp), state: Any? = null): List<String> {
        // A given state is used for this composition; with none, the widget is composed without
        // one. apply turns the result into real views under a FrameLayout.
        val views = runBlocking { TariffWidget().compose(app, size = size, state = state) }
        return texts(views.apply(app, FrameLayout(app)))
    }

    /**
     * Collects TextView texts depth-first in child order. Views that are neither TextViews nor
     * groups add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Expected texts in render's order: each tariff's time, then its formatted value.
     */
    private fun shown(tariffs: List<Tariff>) = tariffs.flatMap { listOf(it.timeString(), it.valueFormattedString()) }

    @Test
    fun enablingStartsTheWorkThatFillsTheWidgetAndDisablingCancelsIt() {
        val receiver = ComponentName(app, TariffWidgetReceiver::class.java)
        // Registers the receiver as an installed provider and binds widget id 1 to it, so
        // AppWidgetManager has a widget to update.
        shadowOf(AppWidgetManager.getInstance(app)).apply {
            addInstalledProvider(AppWidgetProviderInfo().apply { provider = receiver })
            bindAppWidgetId(1, receiver)
        }
        val work = WorkManager.getInstance(app)
        // single() fails unless exactly one work exists under that unique name.
        val uniqueWork = { work.getWorkInfosForUniqueWork("dev.bg.octo.work.TariffWidgetWorker").get().single().state }
        // Before any work has run nothing is stored, so the only text is the no-data string.
        assertEquals(listOf(app.getString(R.string.no_data_available)), render())

        TariffWidgetReceiver().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(receiver))
        assertEquals(WorkInfo.State.ENQUEUED, uniqueWork())
        assertTrue(mmkv.asState().tariffWidgetEnabled)

        // Built with the app's factory so the worker gets its dependencies. doWork is called
        // directly, outside WorkManager.
        val worker = TestListenableWorkerBuilder<TariffWidgetWorker>(app).setWorkerFactory(app.workerFactory).build()
        assertTrue(runBlocking { worker.doWork() } is ListenableWorker.Result.Success)
        // Reads the stored preferences straight from the widget's state definition, the same data
        // the widget renders.
        val prefs = runBlocking { TariffWidget.TariffGlanceStateDefinition.getDataStore(app, "").data.first() }
        val stored = adapter.fromJson(prefs[TariffWidget.TARIFF_PREFS_KEY]!!)!!
        // Between 1 and 8 tariffs are stored. At the default 240x120dp size only the first six
        // show, one per cell of 3 x 2.
        assertTrue(stored.size in 1..8)
        assertEquals(shown(stored.take(6)), render())

        TariffWidgetReceiver().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setComponent(receiver))
        assertEquals(WorkInfo.State.CANCELLED, uniqueWork())
    }

    @Test
    fun boxesShowFewerTariffsThanCells() {
        val tariffs = listOf(
            Tariff(12.5f, "2024-01-01T10:00:00Z", "2024-01-01T10:30:00Z"),
            Tariff(-1f, "2024-01-01T10:30:00Z", "2024-01-01T11:00:00Z"),
            Tariff(null, "2024-01-01T11:00:00Z", "2024-01-01T11:30:00Z"),
        )
        // The state is built directly, so no worker runs. A negative and a null price are included
        // to check that they are rendered rather than dropped.
        val state = preferencesOf(TariffWidget.TARIFF_PREFS_KEY to adapter.toJson(tariffs))
        // 3 columns x 2 rows, the uncapped 4 x 2 box, and a single row of one
        assertEquals(shown(tariffs), render(DpSize(240.dp, 120.dp), state))
        assertEquals(shown(tariffs), render(DpSize(280.dp, 120.dp), state))
        // At 120x50dp only the first tariff fits.
        assertEquals(shown(tariffs.take(1)), render(DpSize(120.dp, 50.dp), state))
    }

    @Test
    fun configurationConfirmsTheNewWidget() {
        // Widget id 7 is passed in; the activity is only created, never resumed.
        val intent = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
        val activity = Robolectric.buildActivity(TariffWidgetConfigurationActivity::class.java, intent).create().get()
        // The result is set during creation, echoing the same widget id.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(7, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        assertTrue(activity.isFinishing)
    }
}
