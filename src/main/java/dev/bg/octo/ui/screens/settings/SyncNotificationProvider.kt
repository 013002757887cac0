/*
 * Aligns system state with the notification provider held in the MMKV state by toggling the boot
 * receiver component and clearing notifications; the provider is read again from the state for
 * each check.
 */
package dev.bg.octo.ui.screens.settings

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.State
import dev.bg.octo.data.internal.Notification
import dev.bg.octo.receiver.OctoBootReceiver
import dev.bg.octo.repository.MMKVState

fun syncNotificationProvider(context: Context, mmkvState: State<MMKVState>, viewModel: SettingsViewModel) {
    // Enable the receiver only when local notifications are selected.
    val receiver = ComponentName(context, OctoBootReceiver::class.java)
    // Any provider other than Local, including None, disables the receiver.
    val newState = if (mmkvState.value.notificationProvider == Notification.ProviderType.Local) {
        PackageManager.COMPONENT_ENABLED_STATE_ENABLED
    } else {
        PackageManager.COMPONENT_ENABLED_STATE_DISABLED
    }
    // DONT_KILL_APP keeps the app process running while the component setting changes.
    context.packageManager.setComponentEnabledSetting(
        receiver, newState, PackageManager.DONT_KILL_APP
    )

    // Delete notifications if user chooses None notification provider
    if (mmkvState.value.notificationProvider == Notification.ProviderType.None) {
        viewModel.deleteAllNotifications()
    }
}
