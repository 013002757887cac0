package dev.bg.octo.ui.components

import androidx.compose.runtime.Composable

/**
 * A single composable lambda shared by every use, built once at class load.
 */
object ComposableSingletonsOutlinedTextFieldWithErrorKt {
    val lambda1: @Composable () -> Unit = { ResultAnimation(false) }
}
