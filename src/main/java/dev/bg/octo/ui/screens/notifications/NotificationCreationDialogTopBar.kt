/*
 * Draws the creation dialog's top app bar from a title, a navigation icon and a close button, all
 * working on the same page state, type state and onDismissRequest. Because invoke is a Composable
 * operator, it must be called from composition.
 */
package dev.bg.octo.ui.screens.notifications

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import dev.bg.octo.data.internal.Notification

class NotificationCreationDialogTopBar(
    private val pageState: MutableState<NotificationCreationPage>,
    private val notificationTypeState: MutableState<Notification.NotificationType>,
    private val onDismissRequest: () -> Unit
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        TopAppBar(
            title = TopBarTitle,
            navigationIcon = NotificationCreationDialogNavigationIcon(pageState, notificationTypeState, onDismissRequest),
            actions = {
                IconButton(
                    onClick = remember(onDismissRequest) {
                        // The cached click handler is keyed only on onDismissRequest, so new page
                        // or type state objects given to this class do not rebuild it.
                        NotificationCreationDialogCloseClick(
                            pageState = pageState,
                            notificationTypeState = notificationTypeState,
                            onDismissRequest = onDismissRequest
                        )
                    },
                    content = CloseIcon
                )
            }
        )
    }
}
