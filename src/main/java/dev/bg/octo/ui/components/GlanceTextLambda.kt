/*
 * Holds every argument for one GlanceText call and passes them on unchanged when invoked, so the
 * call can be handed around and run later as composable content.
 */
package dev.bg.octo.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.glance.GlanceModifier
import androidx.glance.text.FontWeight
import androidx.glance.text.TextAlign
import androidx.glance.unit.ColorProvider

class GlanceTextLambda(
    private val text: String,
    private val modifier: GlanceModifier,
    private val color: ColorProvider,
    private val fontSize: TextUnit?,
    private val fontWeight: FontWeight?,
    private val textAlign: TextAlign?,
    private val maxLines: Int,
) {
    @Composable
    operator fun invoke() {
        GlanceText(text, modifier, color, fontSize, fontWeight, textAlign, maxLines)
    }
}
