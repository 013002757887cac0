/*
 * A one-argument function whose behaviour depends on kind. It can wrap a Modifier with a click
 * handler, look up a key's index in a lazy layout item provider, return an Offset, or react to a
 * swipe-to-dismiss value. Depending on the branch, onClick serves either as an action or as the
 * supplier of the object being worked on.
 */
package dev.bg.octo.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.material3.DismissValue

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
class SettingsTileLambda(private val onClick: () -> Any?, private val kind: Int) : Function1<Any, Any> {
  override fun invoke(any: Any): Any {
    return when (kind) {
      // Kind 0 returns a new Modifier, and onClick runs on each click rather than when the
      // Modifier is built.
      0 -> (any as Modifier).clickable { onClick() }
      1 -> {
        // In this branch onClick supplies the item provider and is called once per invoke.
        val arg = onClick.invoke()
        val itemProvider = arg as LazyLayoutItemProvider
        // Index of the first item with the given key, -1 if there is none
        var index = -1
        val itemCount = itemProvider.itemCount
        // A linear scan where the first match wins: with keys a, b, a and key a, the result is 0.
        for (i in 0 until itemCount) {
          if (itemProvider.getKey(i) == any) {
            index = i
            break
          }
        }
        index
      }
      2 -> {
        val density = any as Density
        // any must still cast to Density or the call throws; the result is whatever Offset onClick
        // returns.
        val arg = onClick.invoke()
        val offset = arg as Offset
        offset
      }
      else -> {
        // Every kind other than 0, 1 or 2 lands here, and any must be a SwipeToDismissBoxValue.
        val it = any as SwipeToDismissBoxValue
        // Only EndToStart runs onClick and returns true. Every other dismiss value returns
        // false.
        if (it == SwipeToDismissBoxValue.EndToStart) {
          onClick.invoke()
          (true )
        } else false
      }
    }
  }
}
