package dev.bg.octo.ui.screens.usage

import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.TooltipState

suspend fun TooltipState.showUsageTooltip()
{
	// At default priority, another show of equal or higher priority can take over this one.
	this.show(mutatePriority = MutatePriority.Default)
}
