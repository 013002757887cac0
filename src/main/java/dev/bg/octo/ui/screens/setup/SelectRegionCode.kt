/*
 * Builds a click handler that stores a region code character as text and closes its dropdown.
 */
package dev.bg.octo.ui.screens.setup

import androidx.compose.runtime.MutableState

/**
 * The body after "=" is a lambda, so calling this returns the handler rather than running it.
 */
internal fun selectRegionCode(
    code: Char,
    regionCode: MutableState<String>,
    regionCodeExpanded: MutableState<Boolean>
) = {
    regionCode.value = code.toString()
    regionCodeExpanded.value = false
}
