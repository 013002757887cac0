/*
 * Wraps content in a swipe-to-dismiss box that dismisses only from end to start, shows a delete
 * icon on an error-coloured background behind it, and reports the deletion through onDelete at
 * most once per instance.
 */
package dev.bg.octo.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dev.bg.octo.R

// Swiping the content from end to start deletes it
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SwipeToDelete(modifier: Modifier = Modifier, onDelete: () -> Unit, content: @Composable () -> Unit) {
    // The swipe box asks on settling and again when its drag ends; onDelete runs on the first ask
    val deleted = remember { mutableStateOf(false) }
    // deleteOnce is rebuilt on each composition but reads and writes the remembered flag, so every
    // copy shares one guard.
    val deleteOnce = {
        if (!deleted.value) {
            // The flag is set before onDelete runs and is never cleared, so a second ask, even one
            // made during onDelete, does nothing.
            deleted.value = true
            onDelete()
        }
    }
    val state = rememberSwipeToDismissBoxState(confirmValueChange = { SettingsTileLambda(deleteOnce, 3)(it) as Boolean })
    // enableDismissFromStartToEnd is false, and the icon sits at CenterEnd, the side an
    // end-to-start swipe uncovers.
    SwipeToDismissBox(
        state = state,
        backgroundContent = {
            Box(
                modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.errorContainer),
                contentAlignment = Alignment.CenterEnd
            ) {
                Icon(Icons.Filled.Delete, stringResource(R.string.delete), Modifier.padding(16.dp))
            }
        },
        modifier = modifier,
        enableDismissFromStartToEnd = false
    ) {
        content()
    }
}
