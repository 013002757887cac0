/*
 * Shows a bottom-sheet body that lists the notification-related permissions relevant to the
 * running Android version and lets the user act on each one. Besides the title and the button,
 * exactly one row appears: notifications on API 33 and up, exact alarms on API 31 and 32, or a
 * "nothing to approve" row below 31. Tapping a permission row either asks for the permission in
 * place or opens this app's system settings page through the caller's result launcher. The
 * caller's boolean states drive the status icons, and the button clears the caller's sheet flag.
 */
package dev.bg.octo.ui.screens.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.shouldShowRationale
import dev.bg.octo.R
import dev.bg.octo.ui.components.ResultAnimation

/** Guides the user through notification and exact-alarm permission requests. */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ColumnScope.NotificationSettingsSheet(
    notificationPermissionState: PermissionState?,
    activityResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    ctx: Context,
    hasNotificationsPermission: MutableState<Boolean>,
    exactAlarmPermissionState: PermissionState?,
    hasExactAlarmPermission: MutableState<Boolean>,
    notificationPermissionsBottomSheet: MutableState<Boolean>,
) {
    // Modifier order matters: 16dp horizontal padding, then the navigation bar inset, then 8dp
    // more below that inset. The 16dp vertical spacing applies between the title, each row and the
    // button.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .navigationBarsPadding()
            .padding(bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            Text( // title
                text = stringResource(id = R.string.notification_permissions),
                fontSize = 20.sp,
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Only on API 33 and up, so notificationPermissionState must be non-null here,
                // because the click handler dereferences it with !!.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Ask directly while the system still allows it, otherwise open the app's settings page
                            if (notificationPermissionState!!.status.shouldShowRationale) {
                                // shouldShowRationale is true only after an earlier denial that
                                // was not permanent, so only then is the in-app dialog requested.
                                notificationPermissionState.launchPermissionRequest()
                            } else {
                                // Reached when shouldShowRationale is false, which holds both
                                // before any request and after a permanent denial, so both cases
                                // land on the settings page.
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                // The details screen needs a package: URI to know which app to
                                // show; a package named a.b gives "package:a.b".
                                val uri = Uri.parse("package:" + ctx.packageName)
                                intent.data = uri
                                // Going through the result launcher, not startActivity, means the
                                // launcher's callback runs when the user returns, so the
                                // permission can be checked again.
                                activityResultLauncher.launch(intent)
                            }
                        },
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        ResultAnimation(hasNotificationsPermission.value) // "status" of permission
                        Column(
                            modifier = Modifier,
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.Top, // default value
                        ) {
                            Text( // category
                                text = stringResource(id = R.string.notifications),
                            )
                            // The description is a smaller secondary-coloured line, 12sp text on a
                            // 16sp line height, beneath the category label.
                            Text( // description
                                text = stringResource(id = R.string.post_notifications_description),
                                color = MaterialTheme.colorScheme.secondary,
                                fontSize = 12.sp,
                                lineHeight = 16.sp,
                            )
                        }
                    }
                )
            }
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2) {
                // The equality checks limit this row to API 31 and 32, so it is absent on API 33
                // and up. exactAlarmPermissionState must be non-null on those two versions.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Ask directly while the system still allows it, otherwise open the app's settings page
                            if (exactAlarmPermissionState!!.status.shouldShowRationale) {
                                // Same rule as the notification row: only a denial that was not
                                // permanent allows a direct request.
                                exactAlarmPermissionState.launchPermissionRequest()
                            } else {
                                // Same settings route as the notification row, so the same
                                // launcher callback handles the user's return.
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                val uri = Uri.parse("package:" + ctx.packageName)
                                intent.data = uri
                                // Both permission rows share one launcher, so its callback cannot
                                // tell which row opened settings.
                                activityResultLauncher.launch(intent)
                            }
                        },
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        ResultAnimation(hasExactAlarmPermission.value) // "status" of permission
                        Column(
                            modifier = Modifier,
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.Top, // default value
                        ) {
                            Text( // category
                                text = stringResource(id = R.string.schedule_notifications),
                            )
                            Text( // description
                                text = stringResource(id = R.string.schedule_notifications_description),
                                color = MaterialTheme.colorScheme.secondary,
                                fontSize = 12.sp,
                                lineHeight = 16.sp,
                            )
                        }
                    }
                )
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                // Below API 31 the row has no click handler and its status is always true, so
                // nothing can be requested from it.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        ResultAnimation(true) // "status" of permission
                        Column(
                            modifier = Modifier,
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.Top, // default value
                        ) {
                            Text( // description
                                text = stringResource(id = R.string.no_permissions_to_approve),
                            )
                        }
                    }
                )
            }
            TextButton(
                onClick = {
                    notificationPermissionsBottomSheet.value = false
                }
            ) {
                // The label is a fixed string, not a resource. Tapping only sets the caller's
                // sheet flag to false; hiding the sheet is left to whoever reads that flag.
                Text("Okay")
            }
        }
    )
}
