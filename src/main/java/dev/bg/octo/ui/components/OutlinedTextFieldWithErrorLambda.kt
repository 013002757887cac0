/*
 * Captures every argument of an OutlinedTextFieldWithError call so that the call can be replayed
 * later as a (Composer, Int) -> Unit with whatever Composer is supplied. The stored fields pass
 * through unchanged, apart from the change masks.
 */
package dev.bg.octo.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * The label, placeholder, leadingIcon, prefix and suffix slots are themselves (Composer, Int) ->
 * Unit functions, handed on as they are and never invoked here.
 */
class OutlinedTextFieldWithErrorLambda(
	private val value: String,
	private val onValueChange: (String) -> Unit,
	private val isError: Boolean,
	private val errorText: String,
	private val modifier: Modifier,
	private val enabled: Boolean,
	private val readOnly: Boolean,
	private val textStyle: TextStyle,
	private val label: (Composer, Int) -> Unit,
	private val placeholder: (Composer, Int) -> Unit,
	private val leadingIcon: (Composer, Int) -> Unit,
	private val prefix: (Composer, Int) -> Unit,
	private val suffix: (Composer, Int) -> Unit,
	private val visualTransformation: VisualTransformation,
	private val keyboardOptions: KeyboardOptions,
	private val keyboardActions: KeyboardActions,
	private val singleLine: Boolean,
	private val maxLines: Int,
	private val minLines: Int,
	private val interactionSource: MutableInteractionSourceImpl,
	private val shape: Shape,
	private val colors: TextFieldColors,
	private val changed: Int,
	private val changed1: Int,
	private val changed2: Int,
	private val default: Int
) :
	(Composer, Int) -> Unit {
	override fun invoke(composer: Composer, changedFlags: Int) {
		// The changedFlags given by the caller are ignored and the stored masks are used instead.
		// The lowest bit of changed is forced on, each mask is run through updateChangedFlags, and
		// default goes through as is.
		OutlinedTextFieldWithError(value, onValueChange, isError, errorText, modifier, enabled, readOnly, textStyle, label, placeholder, leadingIcon, prefix, suffix, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, interactionSource, shape, colors, composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1), updateChangedFlags(changed2), default)
	}
}
