package dev.bg.octo.ui.screens.calculator

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import dev.bg.octo.util.ktx.showUniqueSnackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Shows each of the view model's messages (string resource ids) in the snackbar.
 */
suspend fun collectCalculatorMessages(
    messages: Flow<*>,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    context: Context
) {
    messages.collect { message ->
        scope.launch {
            snackbarHostState.showUniqueSnackbar(message = context.getString(message as Int))
        }
    }
}
