package dev.bg.octo.ui.screens.calculator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dev.bg.octo.ComposableSingletonsMainActivityLambda1
import dev.bg.octo.R
import dev.bg.octo.asComposable

/**
 * Six composable lambdas created once when the class loads and shared across compositions. Each
 * is the window size label, the create-notification icon, or a text of the notification dialog.
 */
object ComposableSingletonsCalculatorScreenKt {
    val lambda1: @Composable () -> Unit = { Text(stringResource(R.string.window_size)) }
    val lambda2: @Composable () -> Unit = ComposableSingletonsMainActivityLambda1.`INSTANCE$11`.asComposable()
    val lambda3: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.confirm)) }
    val lambda4: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.cancel)) }
    val lambda5: @Composable () -> Unit = ComposableSingletonsMainActivityLambda1.`INSTANCE$12`.asComposable()
    val lambda6: @Composable () -> Unit = ComposableSingletonsMainActivityLambda1.`INSTANCE$13`.asComposable()
}
