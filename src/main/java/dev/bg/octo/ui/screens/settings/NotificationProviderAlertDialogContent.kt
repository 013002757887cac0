/*
 * Builds the notification provider dialog from two pieces that share the caller's MutableState
 * objects. A top-level composable holds the provider dropdown and the Ntfy URL field, and through
 * its children it writes notificationProvider, ntfyUrl and validNtfyUrl. A class draws the OK
 * button. It reads the same states on each recomposition to decide whether it is enabled, and it
 * hands them to NotificationProviderSelectAndDismiss when clicked.
 */
package dev.bg.octo.ui.screens.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dev.bg.octo.R
import dev.bg.octo.data.internal.Notification.ProviderType
import dev.bg.octo.ui.screens.setup.NtfyUrlField

internal class NotificationProviderAlertDialogContent(
    private val onSelected: (ProviderType, String) -> Unit,
    private val initialNotificationProvider: ProviderType,
    private val initialNtfyUrl: String?,
    private val onDismissRequest: () -> Unit,
    private val notificationProvider: MutableState<ProviderType>,
    private val ntfyUrl: MutableState<String>,
    private val validNtfyUrl: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        val value = this.notificationProvider.value
        // Ntfy needs a non-empty, valid URL before it can be confirmed
        val enabled = if (value == ProviderType.Ntfy) {
            // For example, Ntfy with an empty URL keeps OK disabled even while validNtfyUrl is
            // true, and a non-empty URL still needs validNtfyUrl to be true.
            this.ntfyUrl.value.isNotEmpty() && this.validNtfyUrl.value
        } else {
            // Other providers, including no provider (None), need no URL.
            true
        }
        // The handler is rebuilt each recomposition but captures the state objects rather than
        // their values, so it reports whatever is selected at click time.
        Button(
            onClick = NotificationProviderSelectAndDismiss(this.onSelected, this.initialNotificationProvider, this.initialNtfyUrl, this.onDismissRequest, this.notificationProvider, this.ntfyUrl),
            enabled = enabled,
            content = { Text(stringResource(android.R.string.ok)) },
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationProviderAlertDialogContent(
    ntfyUrl: MutableState<String>,
    validNtfyUrl: MutableState<Boolean>,
    notificationProvider: MutableState<ProviderType>,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        val dropdown = remember { mutableStateOf(false) }

        // Keyed on the URL text, so the effect restarts after every edit. The remembered
        // ValidateNtfyUrlEffect is the block, created once with the same two state objects.
        LaunchedEffect(Unit, ntfyUrl.value, remember {
            ValidateNtfyUrlEffect(ntfyUrl, validNtfyUrl)
        })

        ExposedDropdownMenuBox(
            expanded = dropdown.value,
            onExpandedChange = remember {{ dropdown.value = dropdown.value.not() }},
            content = { ProviderDropdownField(this, notificationProvider, dropdown) },
        )

        // Hiding the field for another provider leaves ntfyUrl as it was, so switching back to
        // Ntfy shows the earlier text.
        AnimatedVisibility(visible = notificationProvider.value == ProviderType.Ntfy) {
            NtfyUrlField(ntfyUrl, validNtfyUrl, { Text(stringResource(R.string.ntfy_url)) }, { Text("https://ntfy.sh/topic_name") })
        }
    }
}
