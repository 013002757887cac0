/*
 * Shows each error emitted by the flow as a unique snackbar, falling back to the unknown_error
 * string for null or empty messages.
 */
package dev.bg.octo.ui.screens.usage

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import dev.bg.octo.R
import dev.bg.octo.util.ktx.showUniqueSnackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

suspend fun collectUsageErrors(
    errors: Flow<Exception>,
    scope: CoroutineScope,
    snackbar: SnackbarHostState,
    ctx: Context,
) {
    // Launching per error keeps collection from waiting on each snackbar.
    errors.collect { e ->
        scope.launch {
            val msg = e.message.orEmpty().ifEmpty { ctx.getString(R.string.unknown_error) }
            snackbar.showUniqueSnackbar(msg)
        }
    }
}
