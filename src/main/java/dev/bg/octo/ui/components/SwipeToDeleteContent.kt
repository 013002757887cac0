package dev.bg.octo.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider
import android.view.View
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.unit.Density

/**
 * One block is shared by several composables. The value of kind selects the call, and first,
 * second and third are cast to that call's parameters. A mismatched kind and argument set throws
 * ClassCastException.
 */
class SwipeToDeleteContent(private val kind: Int, private val first: Any, private val second: Any, private val third: Any, private val changed: Int) {
  @Composable
  operator fun invoke() {
    when (kind) {
      0 -> SwipeToDelete(first as Modifier, second as () -> Unit, third as @Composable () -> Unit)
      else -> (first as NavBackStackEntry).LocalOwnersProvider(
              second as SaveableStateHolder, third as @Composable () -> Unit)
    }
  }
}
