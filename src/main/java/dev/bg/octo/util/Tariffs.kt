package dev.bg.octo.util

import dev.bg.octo.data.response.Tariff

/**
 * The tariffs from now on, earliest first (the API lists them newest first). With
 * offSetForRetrieval the half hour running now is kept as element 0; without it, only the ones
 * still to start.
 */
fun List<Tariff>.getTariffsFromNow(offSetForRetrieval: Boolean): List<Tariff> {
    val now = System.currentTimeMillis() / 1000
    return filter { (if (offSetForRetrieval) it.validToAsUnix() else it.validFromAsUnix()) > now }
        .sortedBy { it.validFromAsUnix() }
}
