package androidx.compose.foundation

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Local which allows specifying the [Indication] for a component.
 */
public val LocalIndication: ProvidableCompositionLocal<Indication?> =
    staticCompositionLocalOf {
        // No indication is drawn unless a value is provided.
        null
    }

/**
 * Adds an [indication] that draws visual indication for the interactions of [interactionSource].
 *
 * @param interactionSource [InteractionSource] whose interactions are shown by the indication.
 * @param indication indication to be shown; when null, nothing is drawn.
 */
fun Modifier.indication(
    interactionSource: InteractionSource,
    indication: Indication?
): Modifier = composed {
    // A null indication falls back to NoIndication, so an instance is still obtained and nothing
    // is drawn.
    val resolvedIndication = indication ?: NoIndication
    val instance = resolvedIndication.rememberUpdatedInstance(interactionSource)
    // Keyed on the instance, so the modifier is rebuilt only when a different instance is
    // returned.
    remember(instance) { IndicationModifier(instance) }
}
