/*
 * Validates the ntfy URL text when invoked in a coroutine, setting validNtfyUrl to whether the
 * text parses as a URL that also converts to a URI. A cancelled scope or empty text leaves the
 * flag unchanged.
 */
package dev.bg.octo.ui.screens.settings

import androidx.compose.runtime.MutableState
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class ValidateNtfyUrlEffect(
    private val ntfyUrl: MutableState<String>,
    private val validNtfyUrl: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (scope.isActive == false) return

        // An empty URL keeps the previous validity
        if (ntfyUrl.value.isEmpty()) return

        // Any exception, such as the MalformedURLException for text with no protocol, yields null
        // and so marks the URL invalid.
        val uri = try { URL(ntfyUrl.value).toURI() } catch (e: Exception) { null }

        validNtfyUrl.value = uri != null
    }
}
