/*
 * Builds the notification creation dialog as a full-size Scaffold whose top bar and paged body
 * share the page and notificationType states. Setting page.value moves the dialog: AnimatedContent
 * watches it and slides to the new page, drawing each one through NotificationCreationDialogPage.
 * The close button appears only once the dialog has left the Type page, and it runs the back
 * action rather than a plain dismiss.
 */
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
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import java.time.LocalDate
import dev.bg.octo.data.internal.Notification.NotificationType
import dev.bg.octo.data.response.Tariff

@Composable
fun NotificationCreationDialogCloseButton(page: MutableState<NotificationCreationPage>, notificationType: MutableState<Notification.NotificationType>, onDismissRequest: () -> Unit) {
    AnimatedVisibility(visible = page.value != NotificationCreationPage.Type) {
        // The click handler is remembered only against onDismissRequest. It reads page.value when
        // clicked, so the same lambda stays correct as pages change.
        IconButton(onClick = remember(onDismissRequest) { notificationCreationDialogBackAction(page, notificationType, onDismissRequest) }) {
            Icon(Icons.Default.Close, stringResource(R.string.close_dialog))
        }
    }
}

class NotificationCreationDialogContent(
    private val widthPx: Int,
    private val page: MutableState<NotificationCreationPage>,
    private val onDismissRequest: () -> Unit,
    private val notificationType: MutableState<NotificationType>,
    private val onComplete: (NotificationType, Long?, Float?) -> Unit,
    private val typesEnabled: Map<NotificationType, Boolean>,
    private val tariffs: List<Tariff>
) {
    @Composable
    operator fun invoke() {
        // The top bar object is built with the shared states and then invoked at once to emit its
        // content.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                NotificationCreationDialogTopBar(
                    pageState = page,
                    notificationTypeState = notificationType,
                    onDismissRequest = onDismissRequest
                )()
            }
        ) { internalPadding ->
            AnimatedContent(
                targetState = page.value,
                // The page transition depends on the dialog width, so it is rebuilt when that changes
                transitionSpec = remember<AnimatedContentTransitionScope<NotificationCreationPage>.() -> ContentTransform>(widthPx) {
                    {
                        // Every change slides the new page in from the right by a full width and
                        // the old one out to the left, whichever way the page moved. With a
                        // widthPx of 1080, the offsets are 1080 and -1080.
                        slideInHorizontally { widthPx } togetherWith slideOutHorizontally { -widthPx }
                    }
                },
                label = ""
            ) { currentPage ->
                NotificationCreationDialogPage(
                    internalPadding = internalPadding,
                    onDismissRequest = onDismissRequest,
                    onComplete = onComplete,
                    typesEnabled = typesEnabled,
                    notificationType = notificationType,
                    page = page,
                    currentPage = currentPage,
                    tariffs = tariffs
                )
            }
        }
    }
}
