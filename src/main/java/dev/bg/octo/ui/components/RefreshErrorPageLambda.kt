/*
 * Replays either RefreshErrorPage or CountdownDeleteButton with a stored onClick when called with
 * a Composer, picking the composable by classId.
 */
package dev.bg.octo.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class RefreshErrorPageLambda(private val onClick: () -> Unit, private val changed: Int, private val classId: Int) :
	(Composer, Int) -> Unit {
	override fun invoke(composer: Composer, changedFlags: Int) {
		// Only 0 selects RefreshErrorPage, and any other id falls to CountdownDeleteButton. Both
		// receive changed with its lowest bit set.
		when (classId) {
			0 -> RefreshErrorPage(onClick, composer, updateChangedFlags(changed or 1))
			else -> CountdownDeleteButton(onClick, composer, updateChangedFlags(changed or 1))
		}
	}
}
