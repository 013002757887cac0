/*
 * Renders one composable picked by classId, with the changed value reused as a string resource id
 * in one branch.
 */
package dev.bg.octo.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dev.bg.octo.ui.screens.usage.MeterAnimation
import androidx.tracing.Trace
import dev.bg.octo.ui.widgets.tariff.NoDataAvailable

class LoadingPageContentLambda(private val changed: Int, private val classId: Int) {
	@Composable
	operator fun invoke() {
		// Ids other than 0, 3 and 4 match no branch, so nothing is drawn.
		when (classId) {
			0 -> LoadingPage()
			3 -> {
				Text(stringResource(changed))
			}
			4 -> MeterAnimation()
		}
	}
}
