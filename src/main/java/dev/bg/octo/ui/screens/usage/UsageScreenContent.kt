package dev.bg.octo.ui.screens.usage

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dev.bg.octo.R
import dev.bg.octo.data.internal.GroupedUsage
import dev.bg.octo.data.internal.SinglePointUsage
import dev.bg.octo.data.internal.Usage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One menu item per period; a click reports the period, then calls onExpandedChange so the menu
 * closes after a pick.
 */
@Composable
private fun ExposedDropdownPickerMenu(
    periods: List<String>,
    onPeriodSelected: (String) -> Unit,
    onExpandedChange: () -> Unit
) = periods.forEach { p ->
    DropdownMenuItem(
        text = { Text(text = p) },
        onClick = {
            onPeriodSelected(p)
            onExpandedChange()
        }
    )
}

/**
 * index and count give each button its position's shape, so the buttons read as one joined row.
 * Equal period strings would mark more than one button selected.
 */
@Composable
private fun SingleChoiceSegmentedButtonRowScope.PeriodSegmentedButton(
    periods: List<String>,
    period: String,
    setPeriod: (String) -> Unit
) = periods.forEachIndexed { index, p ->
    SegmentedButton(
        shape = SegmentedButtonDefaults.itemShape(
            index = index, count = periods.size
        ),
        onClick = { setPeriod(p) },
        selected = period == p
    ) {
        Text(text = p)
    }
}

// Shows the selected usage point only while one is selected
@Composable
private fun LazyItemScope.SelectedUsageItem(
    columnScope: ColumnScope,
    usage: MutableState<Usage?>,
    scope: CoroutineScope
) = with(columnScope) {
    AnimatedVisibility(visible = usage.value != null) {
        UsageScreenContent(this@SelectedUsageItem, usage, scope)
    }
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
private fun AnimatedVisibilityScope.UsageScreenContent(
    lazyItemScope: LazyItemScope,
    usage: MutableState<Usage?>,
    scope: CoroutineScope
) =
    lazyItemScope.apply {
        Column(
            modifier = Modifier.fillMaxWidth(0.75f),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .animateItemPlacement(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // During the exit animation usage.value can already be null, so every read here is
                // null-safe and the date falls back to an empty string.
                Text(usage.value?.shortFormDate() ?: "")
                Column(horizontalAlignment = Alignment.End) {
                    // Usage from the last 30 minutes is not final yet
                    if (((System.currentTimeMillis() / 1000) - (usage.value?.fromUnix
                            ?: 0L)) < 1800
                    ) {
                        val tooltipState = rememberTooltipState()
                        TooltipBox(
                            positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
                            tooltip = {
                                PlainTooltip {
                                    Text(
                                        text = stringResource(R.string.tooltipAsteriskDescription)
                                    )
                                }
                            },
                            state = tooltipState
                        ) {
                            Text(
                                text = "*",
                                modifier = Modifier
                                    .clickable {
                                        // show() suspends, so it runs in the passed scope instead
                                        // of inside the click callback.
                                        scope.launch { tooltipState.show() }
                                    }
                            )
                        }
                    } else {
                        Text(usage.value?.usage.toCurrency(3))
                        // Usage types other than these two show only the cost line.
                        when (usage.value) {
                            is GroupedUsage -> Text(
                                buildString {
                                    append(usage.value?.consumption.toDecimalPlaces(3))
                                    append("kWh @ avg. ")
                                    // usage.value is a MutableState property and cannot be
                                    // smart-cast from the when, so the subtype is cast again with
                                    // as?.
                                    append((usage.value as? GroupedUsage)?.averagePrice.toDecimalPlaces(2))
                                    append('p')
                                },
                                color = MaterialTheme.colorScheme.secondary
                            )

                            is SinglePointUsage -> Text(
                                buildString {
                                    append(usage.value?.consumption.toDecimalPlaces(3))
                                    append("kWh @ ")
                                    append((usage.value as? SinglePointUsage)?.price.toDecimalPlaces(2))
                                    append('p')
                                },
                                color = MaterialTheme.colorScheme.secondary
                            )

                            else -> {}
                        }
                    }
                }
            }
            HorizontalDivider()
        }
    }
