package dev.bg.octo.ui.screens.notifications

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import dev.bg.octo.R
import dev.bg.octo.data.internal.Notification

/**
 * The close button is hidden on the Type page. On later pages it runs the back action, not a plain
 * dismiss.
 */
@Composable
fun NotificationCreationDialogContent(page: MutableState<NotificationCreationPage>, notificationType: MutableState<Notification.NotificationType?>, onDismissRequest: () -> Unit) {
    AnimatedVisibility(visible = page.value != NotificationCreationPage.Type) {
        // The lambda is rebuilt only when onDismissRequest changes. It reads page.value when
        // clicked, so page changes need no new lambda.
        IconButton(onClick = remember(onDismissRequest) { notificationCreationDialogBackAction(page, notificationType, onDismissRequest) }) {
            Icon(Icons.Default.Close, stringResource(R.string.close_dialog))
        }
    }
}
