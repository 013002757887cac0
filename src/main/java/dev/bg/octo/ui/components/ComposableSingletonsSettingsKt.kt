/*
 * Exposes checkedThumbIcon, a composable lambda built once from a shared lambda instance through
 * asComposable.
 */
package dev.bg.octo.ui.components

import androidx.compose.runtime.Composable
import dev.bg.octo.ComposableSingletonsMainActivityLambda1
import dev.bg.octo.asComposable

object ComposableSingletonsSettingsKt {
    val checkedThumbIcon: @Composable () -> Unit = ComposableSingletonsMainActivityLambda1.`INSTANCE$9`.asComposable()
}
