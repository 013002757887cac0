/*
 * Dispatches on kind to one of five composable calls, rebuilding each from stored arguments typed
 * as Any. first, second and onChange are cast to whatever that branch needs, so a kind paired with
 * the wrong argument types throws ClassCastException only when invoke runs. The flags are prepared
 * the same way for every branch.
 */
package dev.bg.octo.ui.components

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material3.BasicTooltipState
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.WrappedAnchor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class SettingsSwitchContent(
    private val kind: Int,
    private val first: Any,
    private val checked: Boolean,
    private val second: Any,
    private val onChange: Any,
    private val changed: Int,
    private val default: Int
) : Function2<Composer?, Int, Unit> {
  override fun invoke(composer: Composer?, changedFlags: Int) {
    // The stored flags get their lowest bit set and then pass through updateChangedFlags; the
    // changedFlags parameter does not feed into them.
    val changed = this.changed or 1
    val default = this.default
    val updatedFlags = updateChangedFlags(changed)
    // Kinds 0 to 3 pick named calls; any other value, including negatives, falls through to the
    // SegmentedButtonDefaults.Icon branch.
    when (kind) {
      // Kind 0 needs first and second to be Strings and onChange a (Boolean) -> Unit.
      0 -> SettingsSwitch(first as String, second as String, checked, onChange as (Boolean) -> Unit, composer, updatedFlags, default)
      // checked becomes propagateMinConstraints here, and onChange is the scoped box content.
      1 -> BoxWithConstraints(
              first as Modifier, second as Alignment, checked, onChange as (BoxWithConstraintsScope, Composer?, Int) -> Unit, composer, updatedFlags, default
          )
      2 -> WrappedAnchor(
              checked,
              first as BasicTooltipState,
              second as Modifier,
              onChange as (Composer?, Int) -> Unit,
              composer,
              updatedFlags,
              default)
      // checked is the expanded state, onChange receives expansion changes, first is the box
      // modifier and second its scoped content.
      3 -> ExposedDropdownMenuBox(checked, onChange as (Boolean) -> Unit, first as Modifier, second as (ExposedDropdownMenuBoxScope, Composer?, Int) -> Unit, composer, updatedFlags, default)
      else -> (first as SegmentedButtonDefaults).Icon(
              checked, second as (Composer?, Int) -> Unit, onChange as (Composer?, Int) -> Unit, composer, updatedFlags, default)
    }
  }
}
