/*
 * Wraps the API key dialog body in a Material surface that sizes to its content, using the large
 * shape and the standard alert dialog container colour. All six constructor values go unchanged to
 * ApiKeyAlertDialogContent, which is built anew on each composition and invoked at once, so the
 * surface itself holds no state.
 */
package dev.bg.octo.ui.screens.settings

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

internal class ApiKeyAlertDialogSurface(
    private val keyboardOptions: KeyboardOptions,
    private val initialValue: String?,
    private val onDismissRequest: () -> Unit,
    private val input: MutableState<String>,
    private val onEntered: (String) -> Unit,
    private val onFetchAndEntered: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        Surface(
            modifier = Modifier.wrapContentSize(),
            shape = MaterialTheme.shapes.large,
            color = AlertDialogDefaults.containerColor,
            content = {
                ApiKeyAlertDialogContent(keyboardOptions, initialValue, onDismissRequest, input, onEntered, onFetchAndEntered)()
            },
        )
    }
}
