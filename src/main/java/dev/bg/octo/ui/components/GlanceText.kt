/*
 * Draws Glance widget text, packing colour, size, weight and alignment into one TextStyle.
 */
package dev.bg.octo.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

// Text for the widget, in the theme's text colour unless one is given
@Composable
fun GlanceText(
    text: String,
    modifier: GlanceModifier = GlanceModifier,
    color: ColorProvider = GlanceTheme.colors.onSurface,
    fontSize: TextUnit? = null,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE
) {
    // textAlign is passed by name because fontStyle sits between it and fontWeight in TextStyle,
    // and fontStyle keeps its default; maxLines of Int.MAX_VALUE means no line limit.
    Text(text, modifier, TextStyle(color, fontSize, fontWeight, textAlign = textAlign), maxLines)
}
