package dev.bg.octo.util

/**
 * A null value reads as zero, e.g. 12.3456f with 2 places gives "12.35".
 */
fun Float?.toDecimalPlaces(places: Int): String = "%.${places}f".format(this ?: 0f)

/**
 * Pounds, e.g. 0.5f with 2 places gives "£0.50".
 */
fun Float?.toCurrency(places: Int): String = "£" + toDecimalPlaces(places)
