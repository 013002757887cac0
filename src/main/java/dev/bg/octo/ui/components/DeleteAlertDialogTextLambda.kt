/*
 * Renders a delete dialog's text by classId: id 1 shows the title above a bold not-reversible
 * warning, id 6 shows the title only when it is non-null, and other ids show the title alone.
 */
package dev.bg.octo.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import dev.bg.octo.R

class DeleteAlertDialogTextLambda(
    private val title: String?,
    private val classId: Int,
) {
    @Composable
    operator fun invoke() {
        when (classId) {
            1 ->
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // For any id but 6, a null title throws here through the !! operator.
                    Text(text = title!!)
                    Text(
                        text = stringResource(R.string.action_not_reversible),
                        fontWeight = FontWeight.SemiBold,
                    )
                }

            6 -> {
                title?.let { Text(text = it) }
            }

            else ->
                Text(text = title!!)
        }
    }
}
