/*
 * Builds the settings screen from persisted settings and confetti state exposed by the view model,
 * plus three local flags that drive the permissions bottom sheet. The notification and exact-alarm
 * flags start false. They are filled in by updatePermissionStates on first composition, then
 * updated by the activity-result and permission callbacks. The flags, scope, snackbar host and
 * view model are handed to each section composable, so those sections read and write the same
 * state. The two dialogs keep a draft copy of their input, which is reset to the passed-in values
 * when dismissed from outside.
 */
package dev.bg.octo.ui.screens.settings

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.core.app.ActivityCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import dev.bg.octo.R
import dev.bg.octo.LocalNavController
import dev.bg.octo.LocalSnackbar
import dev.bg.octo.data.internal.Notification
import dev.bg.octo.repository.MMKVState
import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.compose.OnParticleSystemUpdateListener
import nl.dionsegijn.konfetti.core.PartySystem

/**
 * The defaults pull both states from a Hilt view model, but callers may pass their own State
 * objects. Both are collected with the lifecycle, so collection pauses while the screen is
 * stopped.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalPermissionsApi::class)
@Composable
fun SettingsScreen(
    model: SettingsViewModel = hiltViewModel(),
    mmkvState: State<MMKVState> = model.mmkvState.collectAsStateWithLifecycle(),
    confettiState: State<SettingsViewModel.ConfettiState> = model.confettiState.collectAsStateWithLifecycle()
) {
    val context = LocalContext.current
    val navController = LocalNavController.current
    val snackbarHostState = LocalSnackbar.current
    val uriHandler = LocalUriHandler.current
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val canScrollForward by remember { derivedStateOf { scrollState.canScrollForward } }
    // The permission flags stay false until the first LaunchedEffect below reads the real grants.
    // A flag whose permission does not apply at this API level is never written, so it stays
    // false.
    val displayPermissionSheet = remember { mutableStateOf(false) }
    val hasNotificationPermission = remember { mutableStateOf(false) }
    val hasAlarmPermission = remember { mutableStateOf(false) }

    // StartActivityForResult delivers an ActivityResult whatever the result code. The handler
    // factory is built with the shared flags and immediately invoked with that result.
    val permissionLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
        ) {
            SettingsActivityResultHandler(context, model, hasNotificationPermission, hasAlarmPermission)(it)
        }

    // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that the state is null,
    // and the bottom sheet receives null.
    val notificationPermissionState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        rememberPermissionState(android.Manifest.permission.POST_NOTIFICATIONS) {
            notificationPermissionResult(model, coroutineScope, snackbarHostState, context, hasNotificationPermission, hasAlarmPermission)(it)
        }
    } else {
        null
    }

    // The exact-alarm permission state exists only on API 31 and 32, the same levels
    // updatePermissionStates checks. On every other level it is null.
    val alarmPermissionState = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S ||
        Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2) {
        rememberPermissionState(android.Manifest.permission.SCHEDULE_EXACT_ALARM) {
            exactAlarmPermissionResult(model, coroutineScope, snackbarHostState, context, hasNotificationPermission, hasAlarmPermission)(it)
        }
    } else {
        null
    }

    // Keyed on Unit, so it runs once each time this screen enters composition and syncs the flags
    // with the system's current grants.
    LaunchedEffect(Unit) {
        updatePermissionStates(context, hasNotificationPermission, hasAlarmPermission)
    }

    // Runs again whenever the stored notification provider changes, as well as on first
    // composition.
    LaunchedEffect(mmkvState.value.notificationProvider) {
        syncNotificationProvider(context, mmkvState, model)
    }

    // The overlay is shown only while the state is Started.
    if (confettiState.value is SettingsViewModel.ConfettiState.Started) {
        // State.value is a property getter, so the is-check above cannot smart-cast it, and the
        // value is cast again here.
        val parties = (confettiState.value as SettingsViewModel.ConfettiState.Started).party

        KonfettiView(
            modifier = Modifier.fillMaxSize(),
            parties = parties,
            updateListener = object : OnParticleSystemUpdateListener {
                // When the particle system finishes, stopConfetti is expected to move the state
                // away from Started, which drops the KonfettiView from composition.
                override fun onParticleSystemEnded(system: PartySystem, activeSystems: Int) {
                    model.stopConfetti()
                }
            },
        )
    }

    // Everything below the title scrolls as one column through scrollState. Sections are separated
    // by dividers.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.settings),
            fontSize = 36.sp,
            fontWeight = FontWeight.W400,
        )

        SettingsSection(stringResource(R.string.configuration)) {
            ConfigurationSettings(mmkvState, model, context)
        }

        HorizontalDivider()

        SettingsSection(stringResource(R.string.notifications)) {
            NotificationSettings(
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
        }

        HorizontalDivider()

        SettingsSection(stringResource(R.string.graph)) {
            // Unlike the other sections, this one gets a snapshot of the state rather than the
            // State holder, so the read happens in this scope.
            GraphSettings(mmkvState.value, model)
        }

        HorizontalDivider()

        SettingsSection(stringResource(R.string.app)) {
            AppSettings(coroutineScope, model, snackbarHostState, context)
        }

        HorizontalDivider()

        SettingsSection(stringResource(R.string.about)) {
            AboutSettings(model, context, navController)
        }
    }

    // NotificationSettings and the sheet receive the same displayPermissionSheet state, so either
    // can open or close the sheet by writing it.
    AnimatedVisibility(
        visible = displayPermissionSheet.value,
        enter = slideInVertically(),
        exit = slideOutVertically(),
    ) {
        // Gets both launchers or null permission states plus the shared flags, so the sheet can
        // request permissions and reflect grants on this screen.
        PermissionsBottomSheet(
            sheetState,
            displayPermissionSheet,
            notificationPermissionState,
            permissionLauncher,
            context,
            hasNotificationPermission,
            alarmPermissionState,
            hasAlarmPermission
        )
    }
}

/**
 * The draft text is seeded once from apiKey, with null becoming an empty string. Tapping outside
 * or pressing back restores the draft to apiKey before toggleDialog runs, so reopening shows the
 * saved key rather than abandoned edits.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ApiKeyAlertDialog(
    displayDialog: Boolean,
    apiKey: String? = "",
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    toggleDialog: () -> Unit,
    onValueChange: (String) -> Unit,
    onClick: (String) -> Unit,
) {
    // There is no key on remember, so a later change to apiKey does not reseed the draft while
    // this composable stays in composition. Only the dismiss path resets it.
    val value = remember { mutableStateOf(apiKey ?: "") }

    if (displayDialog) {
        BasicAlertDialog(
            onDismissRequest = {
                value.value = apiKey ?: ""
                toggleDialog()
            },
            // BasicAlertDialog keeps its own width limits; the platform's make a window around a
            // text field lay out again and again under Robolectric.
            properties = DialogProperties(usePlatformDefaultWidth = false),
        ) {
            // ApiKeyAlertDialogSurface returns a composable lambda, which is invoked here so it
            // renders inside the dialog. Its own onDismissRequest is toggleDialog alone, without
            // the draft reset above.
            ApiKeyAlertDialogSurface(
                keyboardOptions = keyboardOptions,
                initialValue = apiKey,
                onDismissRequest = toggleDialog,
                input = value,
                onEntered = onValueChange,
                onFetchAndEntered = onClick,
            )()
        }
    }
}

/**
 * Holds a draft provider type and excluded text, seeded once from type and excluded, plus a flag
 * that starts with provider selection shown. Outside dismissal puts type and text back to the
 * passed values before toggling. Confirmation goes through onConfirm inside the confirm-button
 * content.
 */
@Composable
internal fun NotificationProviderAlertDialog(
    displayDialog: Boolean,
    type: Notification.ProviderType,
    excluded: String?,
    toggleDialog: () -> Unit,
    onConfirm: (Notification.ProviderType, String) -> Unit,
) {
    val providerType = remember { mutableStateOf(type) }
    val value = remember { mutableStateOf(excluded ?: "") }
    val displayProviderSelection = remember { mutableStateOf(true) }

    if (displayDialog) {
        // The confirm slot and the text slot call two different
        // NotificationProviderAlertDialogContent overloads that share the same draft states. The
        // dismiss button gets the original type and excluded text, with null as empty, so it can
        // restore them.
        AlertDialog(
            onDismissRequest = {
                providerType.value = type
                value.value = excluded ?: ""
                toggleDialog()
            },
            // AlertDialog keeps its own width limits; the platform's make a window around a text
            // field lay out again and again under Robolectric.
            properties = DialogProperties(usePlatformDefaultWidth = false),
            confirmButton = {
                NotificationProviderAlertDialogContent(
                    onConfirm,
                    type,
                    excluded,
                    toggleDialog,
                    providerType,
                    value,
                    displayProviderSelection
                )()
            },
            dismissButton = {
                NotificationProviderAlertDialogButton(type, excluded ?: "", toggleDialog, providerType, value)
            },
            title = { Text(stringResource(R.string.notification_provider)) },
            text = { NotificationProviderAlertDialogContent(value, displayProviderSelection, providerType) },
        )
    }
}

/**
 * Writes only the flags that apply to the running API level and leaves the others untouched. For
 * example, on API 32 the notification flag keeps its earlier value and only the alarm flag is
 * checked. On API 34 only the notification flag is written.
 */
internal fun updatePermissionStates(
    context: Context,
    notificationsGranted: MutableState<Boolean>,
    alarmsGranted: MutableState<Boolean>,
) {
    // checkSelfPermission returns PERMISSION_GRANTED or PERMISSION_DENIED, so the flag is true
    // only for an explicit grant.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        notificationsGranted.value = ActivityCompat.checkSelfPermission(
            context,
            android.Manifest.permission.POST_NOTIFICATIONS,
        ) == PackageManager.PERMISSION_GRANTED
    }

    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S ||
        Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2
    ) {
        alarmsGranted.value = ActivityCompat.checkSelfPermission(
            context,
            android.Manifest.permission.SCHEDULE_EXACT_ALARM,
        ) == PackageManager.PERMISSION_GRANTED
    }
}
