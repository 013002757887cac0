/*
 * Shows one region code character as plain Text.
 */
package dev.bg.octo.ui.screens.setup

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun SetupCodeText(code: Char) {
    Text(code.toString())
}
