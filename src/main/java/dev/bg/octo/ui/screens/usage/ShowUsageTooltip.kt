/*
 * Extension that shows a tooltip state's tooltip using default mutate priority, suspending while
 * shown.
 */
package dev.bg.octo.ui.screens.usage

import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun TooltipState.showUsageTooltip()
{
	this.show(mutatePriority = MutatePriority.Default)
}
