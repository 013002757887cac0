/*
 * Returns a LottieAnimatable's current value on each call, so progress is read lazily; classId
 * only decides whether timePeriodResourceMap is read first.
 */
package dev.bg.octo.ui.components

import com.airbnb.lottie.compose.LottieAnimatable
import dev.bg.octo.ui.screens.usage.timePeriodResourceMap

class LoadingPageProgressLambda(private val progress: LottieAnimatable, private val classId: Int) :
	() -> Float {
	override fun invoke(): Float {
		return when (classId) {
			0, 1, 2 -> progress.value
			else -> {
				// Read only for its class initialisation side effect
				timePeriodResourceMap
				progress.value
			}
		}
	}
}
