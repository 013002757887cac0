/*
 * Holds the refresh button's label as one row-scoped composable lambda, created once, showing the
 * refresh string.
 */
package dev.bg.octo.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dev.bg.octo.R

object ComposableSingletonsRefreshErrorPageKt {
    val refreshLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.refresh)) }
}
