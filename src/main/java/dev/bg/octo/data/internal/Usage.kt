/*
 * Renders a reading's start time as dd/MM HH:mm in the device's locale and time zone.
 */
package dev.bg.octo.data.internal

import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import java.util.Date
import java.util.Locale

abstract class Usage {
    abstract val usage: Float
    abstract val consumption: Float
    abstract val from: String?
    abstract val fromUnix: Long

    fun shortFormDate(): String {
        // `from` is parsed as UTC; only a null `from` falls back to fromUnix seconds × 1000 ms.
        val date = from?.let {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("Zulu")
            }.parse(it)
        } ?: Date(fromUnix * 1000)

        return SimpleDateFormat("dd'/'MM HH:mm", Locale.getDefault()).format(date)
    }
}
