package dev.bg.octo.ui.screens.notifications

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dev.bg.octo.R

/**
 * Shared composable lambdas of the notifications screen, created once when the class loads.
 */
object ComposableSingletonsNotificationsScreenKt {
    // The delete button's label
    val deleteLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.delete)) }
}
