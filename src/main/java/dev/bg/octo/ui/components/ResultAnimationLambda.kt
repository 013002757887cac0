package dev.bg.octo.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class ResultAnimationLambda(
	private val success: Boolean,
	private val size: Float,
	private val changed: Int,
	private val default: Int
) {
	/**
	 * The incoming changedFlags is ignored; the stored mask, forced with bit 0, is used.
	 */
	@Composable
	operator fun invoke() {
		ResultAnimation(success, size)
	}
}
