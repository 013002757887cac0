package dev.bg.octo.ui.activities

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.datastore.preferences.preferencesDataStore

class TariffWidgetConfigurationActivity : ComponentActivity() {
    /**
     * The store file is named tariff_widget_store, and any reader must use this name to see the
     * same preferences.
     */
    private val Context.dataStore by preferencesDataStore(name = "tariff_widget_store")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataStore.data
        // The content is a shared singleton lambda, so it captures no activity state.
        setContent(content = ComposableSingletonsTariffWidgetConfigurationActivityKt.lambda2)
    }
}
