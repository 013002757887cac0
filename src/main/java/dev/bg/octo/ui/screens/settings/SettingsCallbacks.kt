/*
 * Casts both receiver and value according to classId, so a mismatched type throws
 * ClassCastException; id 0 returns onPull's result, while the settings branches return Unit.
 */
package dev.bg.octo.ui.screens.settings

import dev.bg.octo.ui.components.pullrefresh.PullRefreshState

// Single-argument callback bound to a receiver; classId selects which member is called.
internal class SettingsCallbacks(private val classId: Int, private val receiver: Any) :
  (Any?) -> Any? {
  override fun invoke(value: Any?): Any? {
    return when (classId) {
      0 -> (receiver as PullRefreshState).onPull(value as Float)
      // Ids 2, 3, 4, 5 and 7 take a String, and any other id takes a Boolean.
      2, 3, 4, 5, 7 -> updateString(value as String)
      else -> updateBoolean(value as Boolean)
    }
  }

  private fun updateString(value: String) {
    val viewModel = receiver as SettingsViewModel
    when (classId) {
      2 -> viewModel.updateApiKey(value)
      3 -> viewModel.updateApiKeyAndFetchMeterDetails(value)
      4 -> viewModel.updateTariffCode(value)
      5 -> viewModel.updateRegionCode(value)
      else -> viewModel.updateGraphType(value)
    }
  }

  private fun updateBoolean(value: Boolean) {
    val viewModel = receiver as SettingsViewModel
    when (classId) {
      6 -> viewModel.toggleNotificationUseAlarmClock(value)
      8 -> viewModel.toggleGraphNowLimitLine(value)
      else -> viewModel.toggleGraphAverageLimitLine(value)
    }
  }
}
