/*
 * Dispatches on kind, 0 to 8 plus a fallback, to one of ten composable calls. Each call takes
 * three stored arguments of type Any, cast to what it expects, plus the composer and flags. Most
 * branches pass the stored flags, with the lowest bit set, through updateChangedFlags. Kind 6
 * instead sets that bit after updateChangedFlags and forwards second and third uncast. A kind
 * paired with arguments of the wrong types throws ClassCastException at invoke.
 */
package dev.bg.octo.ui.components

import android.view.View
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetcher
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.foundation.text.CoreTextFieldRootBox
import androidx.compose.foundation.text.selection.HandlePopup
import androidx.compose.foundation.text.selection.HandleReferencePoint
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.SoftKeyboardListener
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.ProvideCommonCompositionLocals
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.Density
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider

/**
 * first, second and third mean something only for a given kind; changed is the flag value captured
 * when the instance was built.
 */
class SwipeToDeleteContent(private val kind: Int, private val first: Any, private val second: Any, private val third: Any, private val changed: Int) : Function2<Composer?, Int, Unit> {
  override fun invoke(composer: Composer?, changedFlags: Int) {
    val changed = this.changed or 1
    val updatedFlags = updateChangedFlags(changed)
    when (kind) {
      // Kind 0 needs a Modifier, a no-argument callback and the composable content, in that order.
      0 -> SwipeToDelete(first as Modifier, second as () -> Unit, third as (Composer?, Int) -> Unit, composer, updatedFlags)
      1 -> LazyLayoutPrefetcher(
              first as LazyLayoutPrefetchState, second as LazyLayoutItemContentFactory, third as SubcomposeLayoutState, composer, updatedFlags
          )
      // Kinds 2 and 7 both call SaveableStateProvider with second as the key, but on different
      // holder types.
      2 -> (first as LazySaveableStateHolder).SaveableStateProvider(second, third as (Composer?, Int) -> Unit, composer, updatedFlags)
      3 -> CoreTextFieldRootBox(
              first as Modifier, second as TextFieldSelectionManager, third as (Composer?, Int) -> Unit, composer, updatedFlags)
      4 -> HandlePopup(first as OffsetProvider, second as HandleReferencePoint, third as (Composer?, Int) -> Unit, composer, updatedFlags)
      // The call order differs from the stored order: third is passed as the Density and second as
      // the callback.
      5 -> SoftKeyboardListener(
              first as View, third as Density, second as (() -> Unit), composer, updatedFlags)
      // Here second and third are handed on without a cast, and the flag bit is set after
      // updateChangedFlags rather than before it.
      6 -> (first as ComposableLambdaImpl).invoke(second, third, composer, updateChangedFlags(this.changed) or 1)
      7 -> (first as SaveableStateHolderImpl).SaveableStateProvider(second, third as (Composer?, Int) -> Unit, composer, updatedFlags)
      // first, second and third become the Owner, the UriHandler and the content, in that order.
      8 -> ProvideCommonCompositionLocals(
              first as Owner, second as UriHandler, third as (Composer?, Int) -> Unit, composer, updatedFlags)
      else -> LocalOwnersProvider(
              first as NavBackStackEntry, second as SaveableStateHolder, third as (Composer?, Int) -> Unit, composer, updatedFlags)
    }
  }
}
