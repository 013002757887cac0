/*
 * Deletes a notification through the view model and confirms it in a snackbar; the public
 * extension picks the message variant, builds the private action and invokes it at once.
 */
package dev.bg.octo.ui.screens.notifications

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import dev.bg.octo.R
import dev.bg.octo.data.internal.Notification.NotificationType
import dev.bg.octo.data.internal.db.Notification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class DeleteNotificationAction(
    private val viewModel: NotificationsViewModel,
    private val notification: Notification,
    private val scope: CoroutineScope,
    private val snackbar: SnackbarHostState,
    private val context: Context,
    private val variant: Int
) : Function0<Unit> {
    override fun invoke() {
        val id = notification.id
        // The same delete call runs for every variant; the variant only picks the snackbar text.
        viewModel.deleteRecurringNotification(id)

        // Variant 0 reports a deleted recurring notification, any other a plain one
        when (variant) {
            // For example, a Custom or child notification gets 1, and any other gets 0.
            0 -> {
                // showSnackbar suspends until the snackbar is dismissed, so it runs in its own
                // coroutine and invoke returns at once.
                scope.launch {
                    snackbar.showSnackbar(context.getString(R.string.deleted_recurring_notification))
                }
            }
            else -> {
                scope.launch {
                    snackbar.showSnackbar(context.getString(R.string.deleted_notification))
                }
            }
        }
    }
}

/**
 * Deletes the notification and reports it: recurring rules (neither custom nor child) as a deleted
 * recurring notification.
 */
fun NotificationsViewModel.deleteNotification(ctx: Context, notification: Notification, scope: CoroutineScope, snackbar: SnackbarHostState) =
    DeleteNotificationAction(this, notification, scope, snackbar, ctx, if (notification.type != NotificationType.Custom && !notification.child) 0 else 1)()
