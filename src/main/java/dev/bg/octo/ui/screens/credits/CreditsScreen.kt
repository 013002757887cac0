/*
 * Shows the credits title and then one SettingsTile per entry in libraries, with its title and
 * license. A tap builds NavigationLambda from the uri handler, 21 and that library, and invokes
 * it.
 */
package dev.bg.octo.ui.screens.credits

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import dev.bg.octo.ui.NavigationLambda
import dev.bg.octo.ui.components.SettingsTile

@Composable
fun CreditsScreen() {
    val uriHandler = LocalUriHandler.current

    LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        item { ComposableSingletonsCreditsScreenKt.title() }
        // The tiles have no key, so they are identified by position.
        items(libraries) { library ->
            SettingsTile(library.title, library.license) { NavigationLambda(uriHandler, 21, library)() }
        }
    }
}
