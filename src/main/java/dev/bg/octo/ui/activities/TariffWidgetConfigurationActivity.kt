/*
 * Widget setup activity that shows composable content, then returns RESULT_OK carrying the
 * launching intent's widget id and finishes inside onCreate, so the user never interacts with it.
 */
package dev.bg.octo.ui.activities

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.datastore.preferences.preferencesDataStore
import dev.bg.octo.ComposableSingletonsMainActivityLambda1
import dev.bg.octo.asComposable

class TariffWidgetConfigurationActivity : ComponentActivity() {
    private val Context.dataStore by preferencesDataStore(name = "tariff_widget_store")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataStore.data
        setContent(content = ComposableSingletonsMainActivityLambda1.`INSTANCE$7`.asComposable())
        // Nothing to configure: confirm the new widget at once.
        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        // If the intent lacks the extra, INVALID_APPWIDGET_ID is what gets returned in the result.
        setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
        finish()
    }
}
