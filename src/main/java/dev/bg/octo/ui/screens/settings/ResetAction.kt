/*
 * Closes the wipe dialog, shows a snackbar naming what was reset, calls resetAll on the view
 * model's repository, refreshes the MMKV state and, when resetApp is true, resets the app as well.
 * The snackbar runs in a launched coroutine, so the wipe does not wait for it.
 */
package dev.bg.octo.ui.screens.settings

import android.content.Context

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import dev.bg.octo.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ResetAction(
    private val scope: CoroutineScope,
    private val viewModel: SettingsViewModel,
    private val wipeConfigDialog: MutableState<Boolean>,
    private val snackbar: SnackbarHostState,
    private val context: Context,
    // false: only the configuration is wiped; true: the whole app is reset afterwards
    private val resetApp: Boolean
) : () -> Unit {
    override fun invoke() {
        wipeConfigDialog.value = false
        scope.launch {
            snackbar.showSnackbar(
                context.getString(if (resetApp) R.string.app_has_been_reset else R.string.configuration_reset)
            )
        }
        viewModel.mmkvRepository.resetAll()
        // Refreshes the state after the wipe so the UI reads the cleared values.
        viewModel.updateMMKVState()
        if (resetApp) viewModel.resetApp()
    }
}
