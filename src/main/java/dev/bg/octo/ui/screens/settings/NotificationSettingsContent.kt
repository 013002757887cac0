/*
 * Renders the notification part of the settings column from the shared MMKV state, which is
 * re-read on every recomposition, while every change goes through the view model. A provider tile
 * shows the current choice and its delivery target and opens a choice dialog. Further tiles appear
 * only for the providers they apply to: a time slider for local delivery, a test entry for any
 * provider, and a link into the ntfy app. Picking local delivery can first raise the permissions
 * bottom sheet when a needed permission is missing on the Android versions that require it.
 */
package dev.bg.octo.ui.screens.settings

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource

import dev.bg.octo.R
import dev.bg.octo.data.internal.Notification
import dev.bg.octo.repository.MMKVState
import dev.bg.octo.ui.NavigationLambda
import dev.bg.octo.ui.components.SettingsTile
import dev.bg.octo.ui.components.SettingsTileWithSlider
import dev.bg.octo.ui.components.SettingsTileWithValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NotificationSettingsContent(
    private val mmkvState: State<MMKVState>,
    private val viewModel: SettingsViewModel,
    private val context: Context,
    private val uriHandler: UriHandler,
    private val scope: CoroutineScope,
    private val snackbar: SnackbarHostState,
    private val hasNotificationsPermission: MutableState<Boolean>,
    private val notificationPermissionsBottomSheet: MutableState<Boolean>,
    private val hasExactAlarmPermission: MutableState<Boolean>
) {

    @SuppressLint("InlinedApi")
    @Composable
    operator fun ColumnScope.invoke() {
        // Controls the provider dialog; the provider tile sets it and the dialog's dismiss
        // callback clears it.
        val choiceDialogState = remember { mutableStateOf(false) }

        // With no provider a prompt is shown; otherwise the ntfy URL is used even for local
        // delivery, and a null or empty URL gives a null description.
        val notificationBody =
            if (mmkvState.value.notificationProvider == Notification.ProviderType.None) stringResource(
                R.string.method_of_delivery
            ) else {
                mmkvState.value.ntfyUrl?.let {
                    if (mmkvState.value.ntfyUrl?.isNotEmpty() == true) {
                        val path: Uri = Uri.parse(it)
                        // An absent or empty path falls back to the region's default topic
                        if (path.path.isNullOrEmpty()) "$it/${Notification.getFallbackNtfyTopic(mmkvState.value.regionCode)}" else it
                    } else null
                }
            }

        // Map.getValue throws if the current provider has no entry in providerResourceMap.
        SettingsTileWithValue(
            title = stringResource(R.string.notification_provider),
            description = notificationBody,
            value = stringResource(Notification.INSTANCE.providerResourceMap.getValue(mmkvState.value.notificationProvider))
        ) {
            choiceDialogState.value = true
        }

        AnimatedVisibility(mmkvState.value.notificationProvider == Notification.ProviderType.Local) {
            // Starts at the stored time, or 11 when none is stored; this remembered value belongs
            // to the animated block, not to the stored setting.
            var notificationTime by remember { mutableStateOf((mmkvState.value.notificationTime ?: 11).toFloat()) }

            SettingsTileWithSlider(
                title = stringResource(R.string.notification_time),
                "",
                value = notificationTime
            ) {
                // Repeated callbacks with the same value are ignored, so only real changes reach
                // the slider; no setting stores the time.
                if (it != notificationTime) {
                    notificationTime = it
                }
            }
        }

        AnimatedVisibility(mmkvState.value.notificationProvider != Notification.ProviderType.None) {
            SettingsTile(
                title = stringResource(R.string.test_notifications),
                description = stringResource(R.string.test_notifications_description)
            ) {
                // Builds a NavigationLambda from the view model, the fixed 23 and the context, and
                // calls it right away on each click.
                NavigationLambda(viewModel, 23, context)()
            }
        }

        AnimatedVisibility(mmkvState.value.notificationProvider == Notification.ProviderType.Ntfy) {
            SettingsTile(
                stringResource(R.string.open_in_ntfy),
                stringResource(R.string.open_in_ntfy_description),
                // The tile is only clickable when a ntfy URL is configured
                if (mmkvState.value.ntfyUrl != null) {
                    {
                        // Launched in the scope because showSnackbar suspends.
                        scope.launch {
                            mmkvState.value.ntfyUrl?.let {
                                val uri = Uri.parse(it)
                                var topic =
                                    it.replace("${uri.scheme}://", "")
                                if (uri.scheme == null) topic = uri.path.toString()
                                val ntfyUri = Uri.parse("ntfy://${topic}/")
                                // normalizeScheme lowercases the scheme; any exception from
                                // openUri is caught and reported as the ntfy app not being
                                // installed.
                                if (runCatching { uriHandler.openUri(ntfyUri.normalizeScheme().toString()) }.isFailure) {
                                    snackbar.showSnackbar(context.getString(R.string.ntfy_not_installed))
                                }
                            }
                        }
                    }
                } else null
            )
        }

        // The current ntfy URL is passed as excluded; the confirm callback receives the chosen
        // provider and URL.
        NotificationProviderAlertDialog(
            displayDialog = choiceDialogState.value,
            type = mmkvState.value.notificationProvider,
            excluded = mmkvState.value.ntfyUrl,
            { choiceDialogState.value = false }
        ) { notificationProvider, ntfyUrl ->
            if (notificationProvider == Notification.ProviderType.Local) {
                // Only Android 13 and above ask for the notification permission at runtime, so the
                // check is skipped below that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!hasNotificationsPermission.value) {
                        notificationPermissionsBottomSheet.value = true
                    }
                }

                // The exact-alarm check runs only on API levels S and S_V2; both checks set the
                // same flag, so either missing permission opens the sheet.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2) {
                    if (!hasExactAlarmPermission.value) {
                        notificationPermissionsBottomSheet.value = true
                    }
                }
            }
            // The provider is saved at once, even while the permissions sheet is still open.
            viewModel.updateNotificationProvider(notificationProvider, ntfyUrl)
        }
    }
}
