/*
 * Runs when the user returns from an activity started for a result, typically the settings page.
 * It re-reads the notification permission to choose a notification provider, then refreshes both
 * permission state holders.
 */
package dev.bg.octo.ui.screens.settings

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityCompat
import dev.bg.octo.data.internal.Notification

/** Resolves current notification and exact-alarm permission state after returning from system settings. */
class SettingsActivityResultHandler(
    private val ctx: Context,
    private val viewModel: SettingsViewModel,
    private val hasNotificationsPermission: MutableState<Boolean>,
    private val hasExactAlarmPermission: MutableState<Boolean>,
) : (ActivityResult) -> Unit {

    /**
     * The returned result is never read; the permission is queried again.
     */
    override fun invoke(result: ActivityResult) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // checkSelfPermission returns either granted or denied, so one branch always runs.
            when (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.POST_NOTIFICATIONS)) {
                PackageManager.PERMISSION_GRANTED -> {
                    // Granted selects the local provider; null is passed as the second argument.
                    viewModel.updateNotificationProvider(Notification.ProviderType.Local, null)
                }
                PackageManager.PERMISSION_DENIED -> {
                    // Denied resets the provider to none.
                    viewModel.updateNotificationProvider(Notification.ProviderType.None, null)
                }
            }
        }
        // This runs on every API level, after any provider change.
        updatePermissionStates(
            ctx,
            hasNotificationsPermission,
            hasExactAlarmPermission,
        )
    }

}
