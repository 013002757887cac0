/*
 * Passes the context and both permission state holders unchanged, in the same order, to
 * updatePermissionStates.
 */
package dev.bg.octo.ui.screens.settings

import android.content.Context
import androidx.compose.runtime.MutableState

internal fun refreshPermissionStates(
    context: Context,
    hasNotificationsPermission: MutableState<Boolean>,
    hasExactAlarmPermission: MutableState<Boolean>,
) {
    updatePermissionStates(
        context,
        hasNotificationsPermission,
        hasExactAlarmPermission
    )
}
