/*
 * Holds every argument of one LoadingButton call so the same call can be run again with a new
 * composer. invoke passes the stored values back into LoadingButton, together with the composer it
 * is given.
 */
package dev.bg.octo.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

import dev.bg.octo.data.internal.RequestState

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Re-invokes LoadingButton with the same arguments when its scope is recomposed
class LoadingButtonLambda (
    private val requestState: RequestState?,
    private val onClick: (() -> Unit)?,
    private val modifier: Modifier?,
    private val enabled: Boolean,
    private val shape: Shape?,
    private val colors: ButtonColors?,
    private val elevation: ButtonElevation?,
    private val border: BorderStroke?,
    private val contentPadding: PaddingValues?,
    private val interactionSource: MutableInteractionSourceImpl?,
    private val content: Function2<Composer, Int, Unit>?,
    private val changed: Int,
    private val changed1: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * p2 is ignored; the flags come from the stored values instead. changed has its lowest bit set
     * before going through updateChangedFlags. changed1 goes through updateChangedFlags as it is,
     * and defaultFlags is passed on raw.
     */
    override fun invoke(p1: Composer, p2: Int) {
        LoadingButton(
            requestState,
            onClick,
            modifier,
            enabled,
            shape,
            colors,
            elevation,
            border,
            contentPadding,
            interactionSource,
            content,
            p1,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
            defaultFlags
        )
    }
}
