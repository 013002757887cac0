package dev.bg.octo.util.ktx

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

/**
 * Dismisses the snackbar on screen before showing [message], so repeated errors don't queue up.
 */
suspend fun SnackbarHostState.showUniqueSnackbar(
    message: String,
    actionLabel: String? = null,
    onAction: () -> Unit = {},
    withDismissAction: Boolean = false
) {
    currentSnackbarData?.dismiss()
    if (showSnackbar(message, actionLabel, withDismissAction) == SnackbarResult.ActionPerformed) onAction()
}
