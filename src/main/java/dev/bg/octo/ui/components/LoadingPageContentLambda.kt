package dev.bg.octo.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.res.stringResource
import androidx.tracing.Trace
import dev.bg.octo.ui.screens.usage.MeterAnimation
import dev.bg.octo.ui.widgets.tariff.NoDataAvailable

/**
 * classId picks which composable to call. For id 3, changed holds a string resource id, not change
 * flags.
 */
class LoadingPageContentLambda(private val changed: Int, private val classId: Int) :
	(Composer, Int) -> Unit {
	override fun invoke(composer: Composer, changedFlags: Int) {
		when (classId) {
			// Setting bit 0 forces the callee to recompose instead of skipping on unchanged
			// arguments.
			0 -> LoadingPage(composer, updateChangedFlags(changed or 1))
			1 -> Trace.IgnoreResult(composer, changed or 1)
			2 -> CreditsScreen(composer, updateChangedFlags(changed or 1))
			3 -> {
				// Skip when nothing changed since the last composition
				if ((changedFlags and 0xb) == 2) {
					val impl = composer as ComposerImpl
					// If the composer is not skipping, fall through and draw the text anyway.
					if (impl.skipping) {
						impl.skipToGroupEnd()
						return
					}
				}
				Text(stringResource(changed, composer))
			}
			4 -> MeterAnimation(composer, updateChangedFlags(changed or 1))
			else -> NoDataAvailable(composer, updateChangedFlags(changed or 1))
		}
	}
}
