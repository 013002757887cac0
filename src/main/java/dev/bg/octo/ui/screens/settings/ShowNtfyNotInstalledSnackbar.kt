/*
 * Looks up the not-installed message from resources and shows it on the given host through
 * showUniqueSnackbar; callers must be in a coroutine.
 */
package dev.bg.octo.ui.screens.settings

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import dev.bg.octo.R
import dev.bg.octo.util.ktx.showUniqueSnackbar

suspend fun showNtfyNotInstalledSnackbar(
    snackbarHostState: SnackbarHostState,
    context: Context
) {
    val message = context.getString(R.string.ntfy_not_installed)
    snackbarHostState.showUniqueSnackbar(message)
}
