/*
 * Replays a ResultAnimation call with the stored success, size, change mask and default, ignoring
 * the changedFlags passed at invoke time.
 */
package dev.bg.octo.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ResultAnimationLambda(
	private val success: Boolean,
	private val size: Float,
	private val changed: Int,
	private val default: Int
) :
	(Composer, Int) -> Unit {
	override fun invoke(composer: Composer, changedFlags: Int) {
		// For example, a changed of 4 becomes 5 before updateChangedFlags sees it.
		ResultAnimation(success, size, composer, updateChangedFlags(changed or 1), default)
	}
}
