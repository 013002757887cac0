/*
 * Builds the callback for a permission request result: on refusal it sets the notification
 * provider to None and shows a snackbar, and on any outcome it refreshes both shared permission
 * flags through updatePermissionStates.
 */
package dev.bg.octo.ui.screens.settings

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import dev.bg.octo.R
import dev.bg.octo.data.internal.Notification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun exactAlarmPermissionResult(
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
            // showSnackbar suspends until the snackbar is dismissed, so it runs in a launched
            // coroutine and the callback returns at once.
            scope.launch {
                snackbar.showSnackbar(ctx.getString(R.string.local_provider_requires_permission))
            }
        }
        updatePermissionStates(ctx, hasNotificationsPermission, hasExactAlarmPermission)
    }
