package dev.bg.octo.ui.screens.notifications

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import dev.bg.octo.R
import dev.bg.octo.data.internal.Notification.NotificationType
import dev.bg.octo.data.response.Tariff

/**
 * The creation dialog's pages: the type choice, then (for a custom notification) the tariff to
 * notify at. Type and Info are the same pages under the names the dialog's actions use.
 */
enum class NotificationCreationPage {
    CreateNotification,
    Tariff;

    companion object {
        val Type = CreateNotification
        val Info = Tariff
    }
}

/**
 * Full-screen dialog that creates a notification. Page and type live outside the dialog, so a
 * dismissal that doesn't go through the internal dismiss keeps them.
 */
@Composable
fun NotificationCreationDialog(
    visible: Boolean,
    typesEnabled: Map<NotificationType, Boolean>,
    tariffs: List<Tariff>,
    onDismissRequest: () -> Unit,
    onComplete: (NotificationType, Long?, Float?) -> Unit
) {
    val widthPx = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.dp.roundToPx() }
    val page = remember { mutableStateOf(NotificationCreationPage.Type) }
    val notificationType = remember { mutableStateOf(NotificationType.Unselected) }
    if (visible) {
        Dialog(
            onDismissRequest = notificationCreationDialogDismissAction(page, notificationType, onDismissRequest),
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            NotificationCreationDialogContent(widthPx, page, onDismissRequest, notificationType, onComplete, typesEnabled, tariffs)()
        }
    }
}

@Composable
fun AnimatedContentScope.NotificationCreationDialogPage(
    internalPadding: PaddingValues,
    onDismissRequest: () -> Unit,
    onComplete: (NotificationType, Long?, Float?) -> Unit,
    typesEnabled: Map<NotificationType, Boolean>,
    notificationType: MutableState<NotificationType>,
    page: MutableState<NotificationCreationPage>,
    tariffs: List<Tariff>,
    currentPage: NotificationCreationPage
) = NotificationCreationPageContent(internalPadding, onDismissRequest, onComplete, typesEnabled, notificationType, page, tariffs)(this, currentPage)

// The top bar's navigation icon: the back button of the later pages
fun NotificationCreationDialogNavigationIcon(
    pageState: MutableState<NotificationCreationPage>,
    notificationTypeState: MutableState<NotificationType>,
    onDismissRequest: () -> Unit
): @Composable () -> Unit = { NotificationCreationDialogCloseButton(pageState, notificationTypeState, onDismissRequest) }

// The top bar's close action
fun NotificationCreationDialogCloseClick(
    pageState: MutableState<NotificationCreationPage>,
    notificationTypeState: MutableState<NotificationType>,
    onDismissRequest: () -> Unit
) = notificationCreationDialogDismissAction(pageState, notificationTypeState, onDismissRequest)

// The Type page's button: the next step of the chosen type
fun completeSelection(
    onComplete: (NotificationType, Long?, Float?) -> Unit,
    notificationType: MutableState<NotificationType>,
    recurringPriceXDialogOpen: MutableState<Boolean>,
    recurringPriceNegativeDialogOpen: MutableState<Boolean>,
    page: MutableState<NotificationCreationPage>
) = ContinueNotificationCreation(onComplete, notificationType, recurringPriceXDialogOpen, recurringPriceNegativeDialogOpen, page)()

// The Tariff page's button: a custom notification at the selected tariff
fun tariffConfirm(
    tariffs: List<Tariff>?,
    onComplete: (NotificationType, Long?, Float?) -> Unit,
    selectedTariff: MutableIntState,
    notificationType: MutableState<NotificationType>,
    onDismissRequest: () -> Unit,
    page: MutableState<NotificationCreationPage>
) = ConfirmTariff(tariffs, onComplete, selectedTariff, notificationType, onDismissRequest, page)()

/**
 * Asks for the cooldown in hours (0.5 to 24) and, with [priceEnabled], the price in pence (-100 to
 * 100); each field is flagged while it holds a value out of range. [onConfirm] gets the price (0 without
 * a price field) and the cooldown in seconds.
 */
@Composable
fun RecurringNotificationSetupDialog(
    onDismissRequest: () -> Unit,
    onConfirm: (Float, Long) -> Unit,
    priceEnabled: Boolean = false
) {
    val price = remember { mutableStateOf("") }
    val cooldown = remember { mutableStateOf("") }
    val priceError = remember { derivedStateOf { price.value.isNotEmpty() && price.value.toFloatOrNull()?.takeIf { it in -100f..100f } == null } }
    val cooldownError = remember { derivedStateOf { cooldown.value.isNotEmpty() && cooldown.value.toFloatOrNull()?.takeIf { it in 0.5f..24f } == null } }
    val valid = (!priceEnabled || (price.value.isNotEmpty() && !priceError.value)) && cooldown.value.isNotEmpty() && !cooldownError.value

    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(
                onClick = { onConfirm(if (priceEnabled) price.value.toFloat() else 0f, (cooldown.value.toFloat() * 3600).toLong()) },
                enabled = valid
            ) { Text(stringResource(R.string.confirm)) }
        },
        dismissButton = {
            TextButton(onClick = onDismissRequest) { Text(stringResource(android.R.string.cancel)) }
        },
        title = { Text(stringResource(R.string.setup_recurring_notification)) },
        text = { RecurringNotificationSetupDialogFields(priceEnabled, price, priceError, cooldown, cooldownError) }
    )
}
