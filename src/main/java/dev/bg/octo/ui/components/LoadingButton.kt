/*
 * Wraps a Material Button, passing each styling argument through unchanged, and animates the
 * button's content each time requestState changes.
 */
package dev.bg.octo.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import dev.bg.octo.data.internal.RequestState

/**
 * A [Button] whose content turns into a small spinner while [requestState] is Loading.
 */
@Composable
fun LoadingButton(
    requestState: RequestState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = ButtonDefaults.shape,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit
) {
    // Arguments go in Button's positional order; enabled is passed through as is, so a Loading
    // state doesn't by itself stop further clicks.
    Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource) {
        // AnimatedContent runs a transition whenever requestState changes to a different value;
        // the content for each state comes from LoadingButtonContentLambda, given the caller's
        // content.
        AnimatedContent(requestState, label = "loading") { LoadingButtonContentLambda(0, content)(this, it) }
    }
}
