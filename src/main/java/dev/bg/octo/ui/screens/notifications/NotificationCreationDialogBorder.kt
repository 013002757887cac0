/*
 * Adds a 1 dp border in the given colour and rounded shape to whatever Modifier it is applied to,
 * and returns the extended chain.
 */
package dev.bg.octo.ui.screens.notifications

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class NotificationCreationDialogBorder(private val borderColor: Color, private val roundedCornerShape: RoundedCornerShape) :
    Function1<Modifier, Modifier> {
    override fun invoke(modifier: Modifier) =
        modifier.border(1.dp, borderColor, roundedCornerShape)
}
