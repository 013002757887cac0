/*
 * Renders the notifications screen: it waits for the view state's price-trigger flag and tariff
 * list, asks the user to set up a notification provider when none is set, and otherwise lists
 * stored notifications with a floating button that opens a creation dialog. Errors from the view
 * model's channel are mapped to snackbar effects and collected for the screen's lifetime. The
 * creation dialog gets a per-type enabled map built from the view state and from checks derived
 * from the notification list. Its result goes to a setup handler together with the dialog's
 * visibility state. Smaller composables draw selectable tariff cards, notification cards and a
 * two-field recurring setup dialog.
 */
package dev.bg.octo.ui.screens.notifications

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dev.bg.octo.LocalNavController
import dev.bg.octo.LocalSnackbar
import dev.bg.octo.R
import dev.bg.octo.data.internal.Notification
import dev.bg.octo.data.internal.Notification.NotificationType
import dev.bg.octo.data.response.Tariff
import dev.bg.octo.repository.MMKVState
import dev.bg.octo.ui.components.LoadingPage
import dev.bg.octo.util.conditional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@Composable
fun NotificationsScreen(
    viewModel: NotificationsViewModel = hiltViewModel(),
    viewState: NotificationsContract.State = viewModel.state,
    // Remembered: a new flow on each recomposition restarts the collector and can drop a message.
    effectFlow: Flow<NotificationsContract.Effect> = remember(viewModel) { viewModel.errors.receiveAsFlow().map { NotificationsContract.Effect.ShowSnackbarError(it, null) } },
    mmkvState: State<MMKVState> = viewModel.mmkvState.collectAsStateWithLifecycle()
) {
    val context = LocalContext.current
    val navHostController = LocalNavController.current
    val snackbarHostState = LocalSnackbar.current
    val scope = rememberCoroutineScope()

    val listState = rememberLazyListState()

    // Keyed on the flow, so the collector restarts only when a different flow instance arrives.
    // Each snackbar is launched in the screen's scope, so collection keeps pulling new errors
    // while one is still showing.
    LaunchedEffect(key1 = effectFlow) {
        effectFlow.collect {
            if (it is NotificationsContract.Effect.ShowSnackbarError) {
                scope.launch {
                    // Dismissing the current snackbar first makes a newer error replace an older
                    // one instead of waiting behind it.
                    snackbarHostState.currentSnackbarData?.dismiss()
                    // A string resource id in customError takes precedence; otherwise the
                    // exception supplies its own message.
                    snackbarHostState.showSnackbar(if (it.customError != null) context.getString(it.customError!!) else it.exception.getErrorMsg(context))
                }
            }
        }
    }

    // Null means the notifications flow has not emitted yet, which differs from an empty list: it
    // keeps the floating button hidden, while the list padding below treats null and empty alike.
    val notifications = remember { mutableStateOf<List<dev.bg.octo.data.internal.db.Notification>?>(null) }
    LaunchedEffect(viewModel) { viewModel.notifications.collect { notifications.value = it } }
    // Both derived states read notifications.value, so they recompute when the collected list
    // changes, not on every recomposition.
    val recurringNotifications = remember {
        derivedStateOf(RecurringNotificationsSelector(notifications))
    }
    val canSetupNegativePriceTrigger = remember { derivedStateOf(NegativePriceTriggerCheck(notifications)) }

    // Kept as a MutableState holder, not only a delegate, so the same holder can be passed to the
    // setup handler below.
    val creationDialog = remember { mutableStateOf(false) }
    var showDialog: Boolean by creationDialog

    val currentState = viewState

    // Either value still null means the view state has not loaded; the loading page stays up until
    // both are set.
    if (currentState.canSetupPriceTrigger == null || currentState.tariffs == null) {
        LoadingPage()
    } else if (mmkvState.value.notificationProvider == Notification.ProviderType.None) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center, 
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(stringResource(R.string.setup_notification_provider))
            Spacer(Modifier.size(8.dp))
            Button(onClick = { navHostController.navigateUp() }) { Text("") }
        }
    } else {
        // Vertical content padding applies only when there is at least one notification, e.g.
        // 16.dp for a list of three and 0.dp for an empty or not yet loaded list.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp), 
            state = listState,
            contentPadding = PaddingValues(
                vertical = if (!notifications.value.isNullOrEmpty()) 16.dp else 0.dp
            ),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // NotificationsListContent returns a builder that is applied to this LazyListScope, so
            // its items become rows of this column.
            NotificationsListContent(notifications, recurringNotifications, viewModel, scope, snackbarHostState, context, mmkvState)(this)
        }

        // mapOf keeps insertion order, which is the order the dialog draws its type buttons;
        // Unselected is listed here but filtered out there.
        NotificationCreationDialog(showDialog, mapOf<NotificationType, Boolean>(
            NotificationType.Unselected to false,
            NotificationType.Tariff to true,
            NotificationType.PriceX to true,
            NotificationType.PriceNegative to canSetupNegativePriceTrigger.value,
            NotificationType.Custom to currentState.canSetupPriceTrigger
        ), currentState.tariffs, onDismissRequest = { showDialog = false }) { type, time, price ->
            NotificationSetupHandler(viewModel, context, creationDialog)(type, time!!, price)
            // Hides the dialog once the handler has run; the dialog also resets its own type
            // selection when it closes.
            showDialog = false
        }
    }

    // Checked separately from the branches above, so once notifications have loaded and a provider
    // is set, the button overlays whichever branch is drawn.
    if (notifications.value != null && mmkvState.value.notificationProvider != Notification.ProviderType.None) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 20.dp, end = 20.dp),
            contentAlignment = Alignment.BottomEnd
        ) {
            FloatingActionButton(onClick = { showDialog = true }) {
                Icon(Icons.Default.Add, contentDescription = null)
            }
        }
    }
}

/**
 * Lets the user pick a notification type, and for Custom also a tariff and a price, then passes
 * the choice to onCreate.
 */
@Composable
fun NotificationCreationDialog(
    show: Boolean,
    notificationTypes: Map<NotificationType, Boolean>,
    tariffs: List<Tariff>,
    onDismissRequested: () -> Unit,
    onCreate: (NotificationType, Tariff?, String?) -> Unit
) {
    val density = LocalDensity.current
    // Screen width in pixels, e.g. 400 dp at density 2 gives 800 px; the card below takes 90%, 720
    // px, converted back to 360 dp.
    val screenWidth = with(density) { LocalConfiguration.current.screenWidthDp.dp.roundToPx() }
    var page by remember { mutableStateOf(NotificationCreationPage.Type) }
    var notificationType by remember { mutableStateOf(NotificationType.Unselected) }

    // Resets the dialog to its initial selection before closing it
    fun internalDismiss() {
        page = NotificationCreationPage.Type
        notificationType = NotificationType.Unselected
        onDismissRequested()
    }

    if (show) {
        Dialog(
            onDismissRequest = { internalDismiss() },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // Remembered inside the dialog content, so both are discarded when show turns false
            // and the dialog leaves composition; a reopened dialog starts with no tariff and an
            // empty price.
            var selectedTariff by remember { mutableStateOf<Tariff?>(null) }
            var customPrice by remember { mutableStateOf("") }
            ElevatedCard(modifier = Modifier.width(with(density) { (screenWidth * 0.9f).toDp() })) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each remaining type gets a button enabled from the map. A disabled type
                    // cannot be picked, but a type chosen earlier stays selected.
                    notificationTypes.filterKeys { it != NotificationType.Unselected }.forEach { (type, enabled) ->
                        TextButton(onClick = { notificationType = type }, enabled = enabled) {
                            Text(type.name)
                        }
                    }
                    // Tariff cards and the price field appear only for Custom. Other types still
                    // send selectedTariff as whatever was last picked, or null if nothing was.
                    if (notificationType == NotificationType.Custom) {
                        tariffs.forEach { tariff ->
                            CustomPriceEntryCard(tariff, selectedTariff == tariff) { selectedTariff = tariff }
                        }
                        OutlinedTextField(
                            value = customPrice,
                            onValueChange = { customPrice = it },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal)
                        )
                    }
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                        TextButton(onClick = { internalDismiss() }) { Text("Cancel") }
                        // A blank price becomes null: "  " is sent as null, while "0.15" is sent
                        // unchanged as a string. The dialog then resets, so the next open starts
                        // on Unselected.
                        TextButton(
                            onClick = {
                                onCreate(notificationType, selectedTariff, customPrice.takeIf { it.isNotBlank() })
                                internalDismiss()
                            },
                            enabled = notificationType != NotificationType.Unselected
                        ) { Text("Create") }
                    }
                }
            }
        }
    }
}

/**
 * A tariff card that reports clicks and shows whether it is selected.
 */
@Composable
private fun CustomPriceEntryCard(tariff: Tariff, selected: Boolean, onClick: () -> Unit) {
    val context = LocalContext.current
    val primary = MaterialTheme.colorScheme.primary
    val shape = CardDefaults.outlinedShape

    // The border is added only for the selected card. Clicks use no indication, so the border
    // alone shows the selection.
    ElevatedCard(
        modifier = Modifier
            .height(100.dp)
            .fillMaxWidth()
            .conditional(selected) { border(2.dp, primary, shape) }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(tariff.displayName)
        }
    }
}

/**
 * The fixed 90.dp height and the fill come first, and the caller's modifier is chained after them
 * with then.
 */
@Composable
fun NotificationCard(notification: dev.bg.octo.data.internal.db.Notification, modifier: Modifier = Modifier) {
    ElevatedCard(
        modifier = Modifier
            .height(90.dp)
            .fillMaxSize()
            .then(modifier),
        elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
    ) {
        // NotificationCardContent(notification) is invoked with the card's column scope as
        // receiver to draw the card body.
        with(NotificationCardContent(notification)) { this@ElevatedCard.invoke() }
    }
}

/**
 * Two integer fields, with Save enabled only when both parse.
 */
@Composable
private fun RecurringNotificationSetupDialog(
    onDismissRequest: () -> Unit,
    onConfirm: (String, String) -> Unit,
    isEdit: Boolean = false
) {
    var firstInput by remember { mutableStateOf("5") }
    var secondInput by remember { mutableStateOf("4") }
    // Validity is derived, so it updates as each field changes. For example, "12" parses, while
    // "1.5" or "" gives null, which marks the field as an error and disables Save.
    val isFirstInputValid by remember { derivedStateOf { firstInput.toIntOrNull() != null } }
    val isSecondInputValid by remember { derivedStateOf { secondInput.toIntOrNull() != null } }

    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = { onConfirm(firstInput, secondInput) }, enabled = isFirstInputValid && isSecondInputValid) {
                Text("Save")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismissRequest) { Text("Cancel") }
        },
        title = { Text("Recurring notification") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Disabled in edit mode, so only the second value can change there.
                OutlinedTextField(
                    value = firstInput,
                    onValueChange = { firstInput = it },
                    isError = !isFirstInputValid,
                    enabled = !isEdit,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
                OutlinedTextField(
                    value = secondInput,
                    onValueChange = { secondInput = it },
                    isError = !isSecondInputValid,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
            }
        }
    )
}

/**
 * The upcoming tariffs to pick from; the selection holds the picked tariff's hash, as ConfirmTariff
 * matches it.
 */
fun LazyListScope.tariffSelection(tariffs: List<Tariff>?, selectedTariff: MutableIntState) {
    // A null list draws nothing. Any tariff whose hashCode matches the stored int is drawn
    // selected, and a click overwrites the stored int with that tariff's hash.
    items(tariffs.orEmpty()) { tariff ->
        CustomPriceEntryCard(tariff, selectedTariff.intValue == tariff.hashCode()) {
            selectedTariff.intValue = tariff.hashCode()
        }
    }
}
