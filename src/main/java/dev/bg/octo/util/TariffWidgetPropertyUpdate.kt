/*
 * Stores a tariff list as a JSON string under a preferences key, using the given Moshi adapter.
 */
package dev.bg.octo.util

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import com.squareup.moshi.JsonAdapter
import dev.bg.octo.data.response.Tariff

private suspend fun writeTariffWidgetProperty(
    preferences: MutablePreferences, key: Preferences.Key<String>, adapter: JsonAdapter<List<Tariff>>, value: Any
) {
    // The cast checks only that value is a List, and anything else throws ClassCastException.
    preferences[key] = adapter.toJson(value as List<Tariff>)
}
