package dev.bg.octo.util

import androidx.compose.ui.Modifier

/**
 * Applies [modifier] only when [condition] holds, e.g. a border on the selected card.
 */
fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) then(modifier(Modifier)) else this
