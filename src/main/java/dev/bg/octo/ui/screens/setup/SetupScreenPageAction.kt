package dev.bg.octo.ui.screens.setup

import androidx.compose.runtime.MutableState

// Shared setup screen callback. Depending on classId it sets or toggles the given state,
// or checks whether its text is a number outside the allowed range.
class SetupScreenPageAction(
    private val classId: Int,
    private val pageState: MutableState<Any?>
): () -> Any? {
    override fun invoke(): Any? {
        when (classId) {
            24, 25 -> pageState.value = false
            0 -> pageState.value = SetupScreenPage.Tariff
            1 -> pageState.value = null
            2 -> pageState.value = !(pageState.value as Boolean)
            3, 7, 9, 11, 12, 13, 15, 17, 19, 21, 22, 23 -> pageState.value = false
            4, 8, 10, 14, 16, 18, 20 -> pageState.value = true
            5, 6 -> return isOutOfRange()
            else -> pageState.value= !(pageState.value as Boolean)
        }
        // Only classIds 5 and 6 return a Boolean; every other case returns Unit.
        return Unit
    }

    // True when the text is not a number or lies outside the range for this classId
    private fun isOutOfRange(): Boolean {
        val float = (pageState.value as String).toFloatOrNull()
        // Text that is not a number counts as out of range. Bounds are inclusive: 5 allows 0.5 to
        // 24 and 6 allows -100 to 100, so "30" fails for 5.
        return float?.let { if (classId == 5) it !in 0.5f..24.0f else it !in -100.0f..100.0f } ?: true
    }
}
