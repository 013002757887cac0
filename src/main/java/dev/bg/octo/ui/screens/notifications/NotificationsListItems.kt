/*
 * Small, stateless pieces of the notifications screen: extension properties that read a
 * notification's due time and label a tariff by start and price, plus composables for the list
 * header, loading row, empty-list message and the creation dialog's top-bar title and close icon.
 * The list builder shows the spinner while its list is null and the message once it is loaded but
 * empty.
 */
package dev.bg.octo.ui.screens.notifications

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dev.bg.octo.R
import dev.bg.octo.data.internal.db.Notification
import dev.bg.octo.data.response.Tariff

// When a notification is due: its time for custom and child notifications, the interval for rules
val Notification.notifyAt get() = scheduledFor

// A tariff as the custom notification's choice lists it: its start and price
val Tariff.displayName get() = "${shortFormDate()}  ${valueFormattedString()}"

@Composable
fun NotificationScreenHeader() {
    Text(
        text = stringResource(R.string.notifications),
        style = MaterialTheme.typography.headlineMedium,
        modifier = Modifier.padding(vertical = 8.dp)
    )
}

@Composable
fun LoadingSpinnerItem() {
    // The box fills the row's width, so the centred spinner sits mid-list rather than at the
    // start.
    Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

@Composable
fun EmptyNotificationsMessage() {
    Text(text = stringResource(R.string.no_notifications), modifier = Modifier.padding(vertical = 16.dp))
}

val TopBarTitle: @Composable () -> Unit = { Text(stringResource(R.string.create_notification)) }

/**
 * The string resource becomes the icon's content description for accessibility services.
 */
val CloseIcon: @Composable () -> Unit = { Icon(Icons.Default.Close, stringResource(R.string.close_dialog)) }
