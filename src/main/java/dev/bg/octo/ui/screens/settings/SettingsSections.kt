/*
 * Builds the settings screen's sections as composables, each a run of tiles, switches and dialogs
 * inside a column such as the one SettingsSection lays out. Values are read from MMKVState, and
 * changes go to SettingsViewModel through SettingsCallbacks, each call given a number and the
 * model. Dialog and dropdown flags live in remembered local state. The permission flags and
 * displayPermissionSheet are MutableState objects owned by the caller, so NotificationSettings and
 * PermissionsBottomSheet read and write the same values when the caller passes them the same
 * objects.
 */
package dev.bg.octo.ui.screens.settings

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import dev.bg.octo.R
import dev.bg.octo.data.internal.GraphType
import dev.bg.octo.data.internal.Notification
import dev.bg.octo.repository.MMKVState
import dev.bg.octo.ui.components.DeleteAlertDialog
import dev.bg.octo.ui.components.SettingsDropdownTile
import dev.bg.octo.ui.components.SettingsSwitch
import dev.bg.octo.ui.components.SettingsTile
import kotlinx.coroutines.CoroutineScope

// No setting stores a notification time, so the slider starts at its default.
val MMKVState.notificationTime: Int?
    get() = null

/**
 * A null value becomes the localized not_set string; an empty string is not null and is returned
 * as it is.
 */
fun toStringOrNotSet(context: Context, value: String?): String = value ?: context.getString(R.string.not_set)

/**
 * Toast.makeText needs a thread with a Looper, so this is meant to be called from the main thread.
 */
fun showNtfyHint(context: Context) {
    Toast.makeText(context, R.string.ntfy_hint, Toast.LENGTH_LONG).show()
}

/**
 * The title is drawn in the primary colour above content, which runs in this Column's scope and so
 * stacks below it; the 8dp vertical padding spaces one section from the next.
 */
@Composable
internal fun SettingsSection(title: String, content: @Composable ColumnScope.() -> Unit) {
    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        Text(title, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleSmall)
        content()
    }
}

/**
 * SettingsScreenContent returns a composable lambda, and the trailing () invokes it here so it
 * composes as part of this function.
 */
@Composable
internal fun ConfigurationSettings(mmkvState: State<MMKVState>, model: SettingsViewModel, context: Context) {
    SettingsScreenContent(mmkvState, model, context, 0)()
}

/**
 * The ColumnScope receiver makes the AnimatedVisibility below use the column overload, which
 * expands and shrinks the switch vertically as it appears and disappears.
 */
@Composable
internal fun ColumnScope.NotificationSettings(
    mmkvState: State<MMKVState>,
    model: SettingsViewModel,
    context: Context,
    uriHandler: UriHandler,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    hasNotificationPermission: MutableState<Boolean>,
    displayPermissionSheet: MutableState<Boolean>,
    hasAlarmPermission: MutableState<Boolean>,
) {
    // invoke() is called on the object NotificationSettingsContent returns, so that content is
    // composed first and the alarm-clock switch follows it in the column.
    with(
        NotificationSettingsContent(
            mmkvState,
            model,
            context,
            uriHandler,
            coroutineScope,
            snackbarHostState,
            hasNotificationPermission,
            displayPermissionSheet,
            hasAlarmPermission
        )
    ) { invoke() }

    // Reading mmkvState.value here re-checks the provider on every settings change, so the switch
    // shows only while the provider is Local and hides again when another provider is picked.
    AnimatedVisibility(mmkvState.value.notificationProvider == Notification.ProviderType.Local) {
        SettingsSwitch(
            title = stringResource(R.string.use_alarm_clock),
            description = stringResource(R.string.use_alarm_clock_description),
            checked = mmkvState.value.notificationUseAlarmClock,
        ) { SettingsCallbacks(6, model)(it) }
    }
}

/**
 * Takes a plain MMKVState, not a State, so new settings reach it only when the caller recomposes
 * it with a new value.
 */
@Composable
internal fun GraphSettings(mmkvState: MMKVState, model: SettingsViewModel) {
    // Remembered per composition, so the dropdown starts closed each time this section enters the
    // composition.
    val graphTypeExpanded = remember { mutableStateOf(false) }
    // Entries and selection are both enum names, so selectedValue always matches one of values;
    // onExpandedChange and onDropdownClick both write the same flag, with the click toggling it.
    SettingsDropdownTile(
        title = stringResource(R.string.graph_type),
        values = GraphType.entries.map { it.name },
        selectedValue = mmkvState.graphType.name,
        expanded = graphTypeExpanded.value,
        onExpandedChange = { graphTypeExpanded.value = it },
        onDropdownClick = { graphTypeExpanded.value = !graphTypeExpanded.value },
        onValueSelected = { SettingsCallbacks(7, model)(it) }
    )
    SettingsSwitch(
        title = stringResource(R.string.graph_now_line),
        description = stringResource(R.string.graph_now_line_description),
        checked = mmkvState.graphNowLimitLine,
    ) { SettingsCallbacks(8, model)(it) }
    SettingsSwitch(
        title = stringResource(R.string.graph_average_line),
        description = stringResource(R.string.graph_average_line_description),
        checked = mmkvState.graphAverageLimitLine,
    ) { SettingsCallbacks(1, model)(it) }
}

/**
 * Each reset tile only raises a flag; the matching dialog is composed while that flag is true, and
 * dismissing it clears the flag again.
 */
@Composable
internal fun AppSettings(
    coroutineScope: CoroutineScope,
    model: SettingsViewModel,
    snackbarHostState: SnackbarHostState,
    context: Context,
) {
    val resetConfigurationDialog = remember { mutableStateOf(false) }
    val resetAppDialog = remember { mutableStateOf(false) }

    SettingsTile(stringResource(R.string.reset_configuration), stringResource(R.string.reset_configuration_description)) {
        resetConfigurationDialog.value = true
    }
    SettingsTile(stringResource(R.string.reset_app), stringResource(R.string.reset_app_description)) {
        resetAppDialog.value = true
    }
    SettingsTile(stringResource(R.string.app_settings), stringResource(R.string.app_settings_description), OpenSettingsAction(context))

    if (resetConfigurationDialog.value) {
        DeleteAlertDialog(
            stringResource(R.string.reset_configuration),
            { resetConfigurationDialog.value = false },
            ResetAction(coroutineScope, model, resetConfigurationDialog, snackbarHostState, context, false)
        )
    }
    // ResetAction gets the same flag the dialog reads, and the final boolean is the only argument
    // that differs between the two reset dialogs.
    if (resetAppDialog.value) {
        DeleteAlertDialog(
            stringResource(R.string.reset_app),
            { resetAppDialog.value = false },
            ResetAction(coroutineScope, model, resetAppDialog, snackbarHostState, context, true)
        )
    }
}

@Composable
internal fun AboutSettings(model: SettingsViewModel, context: Context, navController: NavHostController) {
    SettingsScreenContent(model, context, navController)()
}

/**
 * Dismissing the sheet only sets displayPermissionSheet to false; the sheet leaves the screen when
 * the caller stops composing it for that value. The nullable permission states and both permission
 * flags are passed on to NotificationSettingsSheet unchanged, along with displayPermissionSheet
 * itself.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalPermissionsApi::class)
@Composable
internal fun PermissionsBottomSheet(
    sheetState: SheetState,
    displayPermissionSheet: MutableState<Boolean>,
    notificationPermissionState: PermissionState?,
    permissionLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
    hasNotificationPermission: MutableState<Boolean>,
    alarmPermissionState: PermissionState?,
    hasAlarmPermission: MutableState<Boolean>,
) {
    ModalBottomSheet(onDismissRequest = { displayPermissionSheet.value = false }, sheetState = sheetState) {
        NotificationSettingsSheet(
            notificationPermissionState,
            permissionLauncher,
            context,
            hasNotificationPermission,
            alarmPermissionState,
            hasAlarmPermission,
            displayPermissionSheet
        )
    }
}
