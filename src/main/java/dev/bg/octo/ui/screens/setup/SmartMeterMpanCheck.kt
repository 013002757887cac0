package dev.bg.octo.ui.screens.setup

import androidx.compose.runtime.MutableState

internal fun MutableState<String>.checkSmartMeterMpan(mpanError: MutableState<Boolean>) {
    // Empty input leaves mpanError unchanged. The length and digit tests short-circuit, so digits
    // are read only when there are exactly 13 and nothing else.
    if (value.isNotEmpty()) {
        val multiples = listOf(3, 5, 7, 13, 17, 19, 23, 29, 31, 37, 41, 43)
        // Each of the first 12 digits is weighted by its prime; the last digit is the check digit
        mpanError.value = (value.length != 13) || !value.all(Char::isDigit) || (
            multiples.foldIndexed(0) { index, acc, multiple ->
                acc + (value[index].digitToInt() * multiple)
            } % 11 % 10 != value.last().digitToInt()
        )
    }
}
