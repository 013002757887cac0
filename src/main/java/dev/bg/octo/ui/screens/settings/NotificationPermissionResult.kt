/*
 * Returns a callback with the same behaviour as exactAlarmPermissionResult: a refusal clears the
 * notification provider to None and shows the same snackbar message, and every result refreshes
 * both permission flags.
 */
package dev.bg.octo.ui.screens.settings

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import dev.bg.octo.R
import dev.bg.octo.data.internal.Notification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun notificationPermissionResult(
    viewModel: SettingsViewModel,
    scope: CoroutineScope,
    snackbar: SnackbarHostState,
    ctx: Context,
    hasNotificationsPermission: MutableState<Boolean>,
    hasExactAlarmPermission: MutableState<Boolean>,
): (Boolean) -> Unit =
    { granted ->
        if (!granted) {
            viewModel.updateNotificationProvider(Notification.ProviderType.None, null)
            // The snackbar is launched in the coroutine scope because showSnackbar suspends, so
            // the flag refresh below runs without waiting for dismissal.
            scope.launch {
                snackbar.showSnackbar(ctx.getString(R.string.local_provider_requires_permission))
            }
        }
        updatePermissionStates(ctx, hasNotificationsPermission, hasExactAlarmPermission)
    }
