/*
 * Turns exceptions into snackbar text, falling back to the unknown_error string when an exception
 * has no message.
 */
package dev.bg.octo.ui.screens.notifications

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import dev.bg.octo.R
import dev.bg.octo.util.ktx.showUniqueSnackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Suspends until the errors flow completes; each error launches its own coroutine, so a snackbar
 * still on screen does not hold up collecting the next error.
 */
private suspend fun collectErrors(
    errors: Flow<Exception>,
    scope: CoroutineScope,
    snackbar: SnackbarHostState,
    ctx: Context
) {
    errors.onEach { e ->
        scope.launch {
            val message = e.message ?: ctx.getString(R.string.unknown_error)
            snackbar.showUniqueSnackbar(message)
        }
    }.collect()
}

// An exception's message for a snackbar, or the generic unknown_error text when it has none
fun Exception.getErrorMsg(ctx: Context): String = message ?: ctx.getString(R.string.unknown_error)
