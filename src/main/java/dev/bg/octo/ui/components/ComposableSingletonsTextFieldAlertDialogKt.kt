package dev.bg.octo.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Two composable lambdas built once at class load: the close icon and the OK label.
 */
object ComposableSingletonsTextFieldAlertDialogKt {
    val lambda1: @Composable () -> Unit = { Icon(Icons.Default.Close, contentDescription = null) }
    val lambda2: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.ok)) }
}
