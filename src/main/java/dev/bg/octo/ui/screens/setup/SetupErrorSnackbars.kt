/*
 * Turns each exception from an error flow into a snackbar message and falls back to a generic
 * string.
 */
package dev.bg.octo.ui.screens.setup

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import dev.bg.octo.R
import dev.bg.octo.util.ktx.showUniqueSnackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

suspend fun collectSetupErrors(
    errors: Flow<Exception>,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    context: Context
) {
    // Each error gets its own launched coroutine, so collecting goes on while a snackbar is still
    // showing; this call suspends until the flow completes.
    errors.collect { e ->
        scope.launch {
            var message = e.message ?: ""
            // A null message and an empty message both end up as unknown_error.
            if (message.isEmpty()) {
                message = context.getString(R.string.unknown_error)
            }

            snackbarHostState.showUniqueSnackbar(message = message)
        }
    }
}
