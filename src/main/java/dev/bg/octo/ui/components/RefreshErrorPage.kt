/*
 * Fills the screen with an unknown-error message and a retry button, stacked in the centre.
 */
package dev.bg.octo.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dev.bg.octo.R

// Shown in place of a screen whose data failed to load; the button retries
@Composable
fun RefreshErrorPage(onClick: () -> Unit) {
    // spacedBy with CenterVertically puts 8 dp between message and button and centres the pair as
    // one group in the full height.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.unknown_error))
        // The label lambda is a val in an object, so every page shares one instance.
        Button(onClick = onClick, content = ComposableSingletonsRefreshErrorPageKt.refreshLabel)
    }
}
