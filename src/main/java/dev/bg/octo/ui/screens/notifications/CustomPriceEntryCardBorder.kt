/*
 * Supplies a reusable (Modifier) -> Modifier transform that adds a 1 dp border in the given color
 * and shape.
 */
package dev.bg.octo.ui.screens.notifications

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

class CustomPriceEntryCardBorder(private val borderColor: Color, private val borderShape: Shape) :
    (Modifier) -> Modifier {

    override fun invoke(modifier: Modifier): Modifier {
        return modifier.border(1.dp, borderColor, borderShape)
    }
}
