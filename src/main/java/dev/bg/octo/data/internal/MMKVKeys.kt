/*
 * Groups the string keys for stored values by area. Each enum's ID entry names its group, and the
 * other entries are keys within it.
 */
package dev.bg.octo.data.internal

sealed class MMKVKeys {
    companion object {
        /**
         * Holds the ID strings of Auth, SmartMeter and Settings; Internal's ID is left out.
         */
        val mmkvIdKeys = listOf(Auth.ID.key, SmartMeter.ID.key, Settings.ID.key)
    }

    enum class Auth(val key: String) {
        ID("auth"),
        ApiKey("api_key")
    }

    @Suppress("Unused")
    enum class Internal(val key: String) {
        ID("internal"),
        TariffWidgetEnabled("tariff_widget_enabled")
    }

    enum class Settings(val key: String) {
        ID("settings"),
        TariffCode("tariff_code"),
        RegionCode("region_code"),
        GraphType("graph_type"),
        /**
         * The constructor string is the key, not the entry name, so this entry is graph_limit_ll.
         */
        GraphNowLimitLine("graph_limit_ll"),
        GraphAverageLimitLine("graph_average_ll"),
        NotificationProvider("notification_provider"),
        NtfyUrl("ntfy_url"),
        @Suppress("Unused")
        NotificationUseAlarmClock("notification_use_ac")
    }

    enum class SmartMeter(val key: String) {
        ID("smart_meter"),
        MPAN("mpan"),
        SerialNumber("serial_number")
    }
}
