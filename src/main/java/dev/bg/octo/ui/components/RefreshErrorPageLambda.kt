package dev.bg.octo.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class RefreshErrorPageLambda(private val onClick: () -> Unit, private val changed: Int, private val classId: Int) {
	@Composable
	operator fun invoke() {
		// classId 0 calls RefreshErrorPage; any other value calls CountdownDeleteButton with the
		// same onClick.
		when (classId) {
			0 -> RefreshErrorPage(onClick)
			else -> CountdownDeleteButton(onClick)
		}
	}
}
