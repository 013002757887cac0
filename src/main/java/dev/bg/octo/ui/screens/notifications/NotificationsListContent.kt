/*
 * Fills the notifications screen's lazy list in order: a header, then a loading spinner while the
 * list is null, an empty-state message when it has no entries, and otherwise two sections. The
 * recurring section comes from a separately supplied list, and every card in it can be swiped to
 * delete. The custom section is filtered from the main list and lets only local notifications be
 * swiped, and only when the alarm-clock setting is off. Deletion goes through the view model with
 * the given context, scope and snackbar.
 */
package dev.bg.octo.ui.screens.notifications

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import dev.bg.octo.R
import dev.bg.octo.data.internal.Notification.NotificationType
import dev.bg.octo.data.internal.Notification.ProviderType
import dev.bg.octo.data.internal.db.Notification
import dev.bg.octo.repository.MMKVState
import dev.bg.octo.ui.components.SwipeToDelete
import kotlinx.coroutines.CoroutineScope

class NotificationsListContent(
    private val notificationsDelegate: MutableState<List<Notification>?>,
    private val recurringNotificationsDelegate: State<List<Notification>?>,
    private val viewModel: NotificationsViewModel,
    private val coroutineScope: CoroutineScope,
    private val snackbar: SnackbarHostState,
    private val ctx: Context,
    private val mmkvState: State<MMKVState>
) : (LazyListScope) -> Unit {
    /**
     * The opt-in is needed for Modifier.animateItemPlacement, which animates cards when entries
     * are added, removed or reordered.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        scope.item {
            NotificationScreenHeader()
        }
        // Read once so that every branch below works on the same list.
        val notifications = notificationsDelegate.value
        when (notifications) {
            null -> scope.item {
                LoadingSpinnerItem()
            }

            else -> {
                // Empty means loaded with no notifications at all, so neither section nor the
                // custom header is emitted.
                if (notifications.isEmpty()) scope.item {
                    EmptyNotificationsMessage()
                } else {
                    // Once the main list is non-null, the recurring list is expected to be
                    // non-null too, and a null here throws.
                    val recurringNotifications = recurringNotificationsDelegate.value!!
                    // Items are keyed by notification id, so swipe state and placement animations
                    // follow each notification. Keys must be unique across both sections because
                    // they share one lazy list.
                    scope.items(
                        count = recurringNotifications.size,
                        key = { index -> recurringNotifications[index].id }, contentType = { "notification_item" },
                        itemContent = { i ->
                            val notification = recurringNotifications[i]
                            SwipeToDelete(
                                modifier = Modifier.animateItemPlacement(),
                                onDelete = { viewModel.deleteNotification(ctx, notification, coroutineScope, snackbar) }
                            ) {
                                NotificationCard(notification)
                            }
                        }
                    )

                    // The custom header separates the two sections and is skipped when there are
                    // no recurring cards, so custom cards then sit directly under the screen
                    // header.
                    if (recurringNotifications.isNotEmpty()) scope.item {
                        Text(
                            text = stringResource(R.string.notifications_custom_header),
                            style = MaterialTheme.typography.titleSmall
                        )
                    }

                    // Takes Custom entries plus any child entry, earliest notifyAt first.
                    val customNotifications =
                        notifications.filter { it.type == NotificationType.Custom || it.child }
                            .sortedBy { it.notifyAt }
                    scope.items(
                        count = customNotifications.size,
                        key = { index -> customNotifications[index].id }, contentType = { "notification_item" },
                        itemContent = { i ->
                            val notification = customNotifications[i]
                            when {
                                // A Local notification with notificationUseAlarmClock false gets a
                                // swipeable card. A Local one with the setting on, or one from any
                                // other provider, gets a plain card that cannot be swiped away.
                                notification.provider == ProviderType.Local && !mmkvState.value.notificationUseAlarmClock -> {
                                    SwipeToDelete(
                                        modifier = Modifier.animateItemPlacement(),
                                        onDelete = {
                                            viewModel.deleteNotification(
                                                ctx,
                                                notification,
                                                coroutineScope,
                                                snackbar
                                            )
                                        }
                                    ) {
                                        NotificationCard(notification)
                                    }
                                }

                                else -> NotificationCard(notification, modifier = Modifier.animateItemPlacement())
                            }
                        }
                    )
                }
            }
        }
    }
}
