/*
 * Draws the pages of a notification creation flow in Compose and reports the finished choice
 * through onComplete. The class is built with the caller's state holders and callbacks, and its
 * invoke operator is called with the page to show, so one instance can draw either page. On the
 * CreateNotification page, a tap on a row writes notificationType and gives that row a border. The
 * button then passes that choice and two dialog flags to completeSelection. While a flag is true
 * its dialog is shown, and the dialog either returns an interval and parameter through onComplete
 * or dismisses; both exits set page back to CreateNotification and then call onDismissRequest. On
 * the Tariff page a tariff is picked by hash, and tariffConfirm finishes the flow.
 */
package dev.bg.octo.ui.screens.notifications

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.bg.octo.R
import dev.bg.octo.data.internal.Notification
import dev.bg.octo.data.response.Tariff
import dev.bg.octo.util.conditional

/**
 * notificationType and page are MutableState objects held by the caller, so writes made here
 * recompose whoever reads them. typesEnabled must hold a key for every type looked up through
 * getValue below, because Map.getValue throws NoSuchElementException for a missing key. tariffs
 * may be null and is passed unchanged to tariffSelection and tariffConfirm.
 */
class NotificationCreationPageContent(
    private var internalPadding: PaddingValues,
    private var onDismissRequest: () -> Unit,
    private var onComplete: (Notification.NotificationType, Long?, Float?) -> Unit,
    private var typesEnabled: Map<Notification.NotificationType, Boolean>,
    private var notificationType: MutableState<Notification.NotificationType>,
    private var page: MutableState<NotificationCreationPage>,
    private var tariffs: List<Tariff>?
) {

    @Composable
    operator fun invoke(transitionScope: AnimatedContentScope, currentPage: NotificationCreationPage) {
        // Branches on currentPage, not on page.value. State remembered inside a branch is dropped
        // when that branch leaves composition, so the dialog flags and the tariff selection start
        // fresh each time their page is shown.
        when(currentPage) {
            NotificationCreationPage.CreateNotification -> {
                val primaryColor = MaterialTheme.colorScheme.primary
                // The background colour at 60% opacity fills every option row; primaryColor is
                // used only for the border of the selected row.
                val secondaryColor = MaterialTheme.colorScheme.background.copy(alpha = 0.6f)
                val shape = RoundedCornerShape(32.dp)
                // Both flags start false and nothing in this file sets them true. They are handed
                // to completeSelection, and each dialog after the Column is shown only while its
                // flag is true.
                val recurringNotificationSetup = remember { mutableStateOf(false) }
                val recurringNotificationSetupNewTariffsAvailableA = remember { mutableStateOf(false) }
                // The caller's padding is applied first and the fixed 16.dp inside it, so the
                // content clears the host's insets before its own margin is added.
                Column(modifier = Modifier
                    .fillMaxSize()
                    .padding(internalPadding)
                    .padding(16.dp), verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = stringResource(R.string.when_notification),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )

                    // This spacer and the one before the button each take weight 1f, so leftover
                    // height is split evenly and the option rows stay centred between title and
                    // button. For example, 200.dp of spare height gives 100.dp to each spacer.
                    Spacer(modifier = Modifier.weight(1f))

                    val tariffInteractionSource = remember { MutableInteractionSource() }
                    // indication = null removes the press ripple, so the border added by
                    // conditional is the only visible sign of which row is selected. Each row has
                    // its own remembered interaction source.
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .clip(shape)
                        .clickable(interactionSource = tariffInteractionSource, indication = null, onClick = {
                            notificationType.value = Notification.NotificationType.Tariff
                        })
                        .background(secondaryColor)
                        .conditional(notificationType.value == Notification.NotificationType.Tariff) {
                            // conditional adds this border only while notificationType equals this
                            // row's type, so changing the selection moves the border on the next
                            // recomposition.
                            border(width = 0.dp, color = primaryColor, shape)
                        }
                        .padding(32.dp), horizontalArrangement = Arrangement.spacedBy(24.dp), verticalAlignment = Alignment.CenterVertically) {
                        // Badge() with no content draws a small dot at the icon's corner.
                        BadgedBox(
                            badge = {Badge()}
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.target_arrow),
                                contentDescription = null
                            )
                        }
                        Text(text = stringResource(R.string.when_new_tariffs_available))
                    }

                    val priceXInteractionSource = remember { MutableInteractionSource() }
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .clip(shape)
                        .clickable(interactionSource = priceXInteractionSource, indication = null, onClick = {
                            notificationType.value = Notification.NotificationType.PriceX
                        })
                        .background(secondaryColor)
                        .conditional(notificationType.value == Notification.NotificationType.PriceX) {
                            border(width = 0.dp, color = primaryColor, shape)
                        }
                        .padding(32.dp), horizontalArrangement = Arrangement.spacedBy(24.dp), verticalAlignment = Alignment.CenterVertically) {
                        BadgedBox(
                            badge = {Badge()}
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.target_arrow),
                                contentDescription = null
                            )
                        }
                        Text(text = stringResource(R.string.when_price_less_than_x))
                    }

                    // The PriceNegative and Custom rows are left out entirely when their
                    // typesEnabled entry is false, while the Tariff and PriceX rows are always
                    // drawn. The 8.dp spacer sits inside the if, so no gap remains when the row is
                    // hidden.
                    if(typesEnabled.getValue(Notification.NotificationType.PriceNegative)) {
                        Spacer(modifier = Modifier.size(8.dp))
                        val priceNegativeInteractionSource = remember { MutableInteractionSource() }
                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .clip(shape)
                            .clickable(interactionSource = priceNegativeInteractionSource, indication = null, onClick = {
                                notificationType.value = Notification.NotificationType.PriceNegative
                            })
                            .background(secondaryColor)
                            .conditional(notificationType.value == Notification.NotificationType.PriceNegative) {
                                border(width = 0.dp, color = primaryColor, shape)
                            }
                            .padding(32.dp), horizontalArrangement = Arrangement.spacedBy(24.dp), verticalAlignment = Alignment.CenterVertically) {
                            BadgedBox(
                                badge = {Badge()}
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.target_arrow),
                                    contentDescription = null
                                )
                            }
                            Text(text = stringResource(R.string.when_price_negative))
                        }
                    }

                    if(typesEnabled.getValue(Notification.NotificationType.Custom)) {
                        Spacer(modifier = Modifier.size(8.dp))
                        val customInteractionSource = remember { MutableInteractionSource() }
                        Row(modifier = Modifier
                            .fillMaxWidth()
                            .clip(shape)
                            .clickable(interactionSource = customInteractionSource, indication = null, onClick = {
                                notificationType.value = Notification.NotificationType.Custom
                            })
                            .background(secondaryColor)
                            .conditional(notificationType.value == Notification.NotificationType.Custom && typesEnabled.getValue(Notification.NotificationType.Custom)) {
                                border(width = 0.dp, color = primaryColor, shape)
                            }
                            .padding(32.dp), horizontalArrangement = Arrangement.spacedBy(24.dp), verticalAlignment = Alignment.CenterVertically) {
                            // Unlike the other rows, the Custom row shows a plain 64.dp icon with
                            // no badge.
                            Icon(
                                painter = painterResource(R.drawable.target_arrow),
                                contentDescription = null,
                                modifier = Modifier.size(64.dp)
                            )
                            Text(text = stringResource(R.string.when_price_x))
                        }
                    }

                    Spacer(modifier = Modifier.weight(1f))

                    // Enabled only when typesEnabled maps the currently selected type to true, so
                    // a selected type whose entry is false blocks going on. getValue throws if
                    // that type has no key.
                    Button(modifier = Modifier.fillMaxWidth(), enabled = typesEnabled.getValue(notificationType.value),
                        onClick = {
                            completeSelection(onComplete, notificationType, recurringNotificationSetup, recurringNotificationSetupNewTariffsAvailableA, page)
                        }
                    ) {
                        Text(text = stringResource(R.string.when_notification))
                    }
                }

                if (recurringNotificationSetup.value) {
                    // Dismiss path: closes this dialog, rewinds page to CreateNotification so the
                    // next showing starts on the first page, then lets the caller close the host.
                    RecurringNotificationSetupDialog({
                        recurringNotificationSetup.value = false
                        page.value = NotificationCreationPage.CreateNotification
                        onDismissRequest()
                    }, { parameter, interval ->
                        recurringNotificationSetup.value = false
                        // The flag was cleared first, so the dialog leaves composition on the next
                        // recomposition. Note that onComplete takes interval (its Long? slot)
                        // before parameter (its Float? slot), the reverse of the lambda's argument
                        // order.
                        onComplete(notificationType.value, interval, parameter)
                        page.value = NotificationCreationPage.CreateNotification
                        onDismissRequest()
                    }, true)
                }

                // Handled the same way as the dialog above, except that the third argument keeps
                // its default instead of true. Which dialog appears depends only on which of the
                // two flags is true.
                if (recurringNotificationSetupNewTariffsAvailableA.value) {
                    RecurringNotificationSetupDialog({
                        recurringNotificationSetupNewTariffsAvailableA.value = false
                        page.value = NotificationCreationPage.CreateNotification
                        onDismissRequest()
                    }, { parameter, interval ->
                        recurringNotificationSetupNewTariffsAvailableA.value = false
                        onComplete(notificationType.value, interval, parameter)
                        page.value = NotificationCreationPage.CreateNotification
                        onDismissRequest()
                    })
                }
            }
            NotificationCreationPage.Tariff -> {
                Column(modifier = Modifier
                    .fillMaxSize()
                    .padding(internalPadding)
                    .padding(16.dp), verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.CenterHorizontally) {
                    // A value of -1 means no tariff is chosen. The confirm button stays disabled
                    // until tariffSelection writes a tariff's hash. The state lives inside this
                    // branch, so it resets to -1 each time the Tariff page is shown again.
                    val selectedTariffHash = remember { mutableIntStateOf(-1) }

                    Text(
                        text = stringResource(R.string.select_tariff),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.weight(1f))

                    // fillMaxHeight(0.8f) caps the list at 80% of the height offered to it. For
                    // example, 500.dp available gives at most 400.dp, and longer content scrolls
                    // inside the LazyColumn.
                    LazyColumn(
                        modifier = Modifier.fillMaxHeight(0.8f),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // tariffSelection receives the possibly null tariff list and the shared
                        // hash state. A hash it writes there enables the button below.
                        tariffSelection(tariffs, selectedTariffHash)
                    }

                    Spacer(modifier = Modifier.weight(1f))

                    // tariffConfirm receives the same list and hash state, together with
                    // onComplete, notificationType, onDismissRequest and page, to finish the flow.
                    Button(modifier = Modifier.Companion.fillMaxWidth(), enabled = selectedTariffHash.intValue != -1,
                        onClick = {
                            tariffConfirm(tariffs, onComplete, selectedTariffHash, notificationType, onDismissRequest, page)
                        }
                    ) {
                        Text(text = stringResource(R.string.select_tariff))
                    }
                }
            }
        }
    }
}
