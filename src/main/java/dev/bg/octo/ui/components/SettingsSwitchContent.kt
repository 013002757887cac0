package dev.bg.octo.ui.components

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.BasicTooltipState
import androidx.compose.runtime.Composer

/**
 * One block is shared by several composables. The value of kind picks the call, and the untyped
 * fields are cast to that call's parameters. A kind paired with the wrong argument types throws
 * ClassCastException.
 */
class SettingsSwitchContent(
    private val kind: Int,
    private val first: Any,
    private val checked: Boolean,
    private val second: Any,
    private val onChange: Any,
    private val changed: Int,
    private val default: Int
) {
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  operator fun invoke() {
    // Kinds 0, 1 and 3 are listed. Any other value, including a negative one, goes to
    // SegmentedButtonDefaults.Icon, with first cast to the receiver.
    when (kind) {
      0 -> SettingsSwitch(first as String, second as String, checked, onChange as (Boolean) -> Unit)
      1 -> BoxWithConstraints(
              first as Modifier, second as Alignment, checked, onChange as @Composable BoxWithConstraintsScope.() -> Unit
          )
      3 -> ExposedDropdownMenuBox(checked, onChange as (Boolean) -> Unit, first as Modifier, second as @Composable ExposedDropdownMenuBoxScope.() -> Unit)
      else -> (first as SegmentedButtonDefaults).Icon(
              checked, second as @Composable () -> Unit, onChange as @Composable () -> Unit)
    }
  }
}
