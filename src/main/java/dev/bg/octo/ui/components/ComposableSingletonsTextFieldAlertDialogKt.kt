package dev.bg.octo.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dev.bg.octo.ComposableSingletonsMainActivityLambda1
import dev.bg.octo.asComposable

/**
 * Two composable lambdas built once at class load: the close icon and the OK label.
 */
object ComposableSingletonsTextFieldAlertDialogKt {
    val closeIcon: @Composable () -> Unit = ComposableSingletonsMainActivityLambda1.`INSTANCE$26`.asComposable()
    val okLabel: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.ok)) }
}
