/*
 * Shows the smart meter's usage for the period picked in a segmented row. Changing the period
 * reruns an effect that calls refreshUsage, and the view model's UsageContract.State decides
 * between a spinner, a retry page and the list. The chart is an AndroidView built by one of two
 * factories, which share supportingGraphUse and lazyColumnState with the screen;
 * supportingGraphUse is the entry shown by the selected-item row, which appears only while it is
 * non-null. Errors from the view model arrive as a flow and are handed to collectUsageErrors along
 * with the snackbar.
 */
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
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dev.bg.octo.LocalSnackbar
import dev.bg.octo.data.internal.GraphType
import dev.bg.octo.data.internal.RequestState
import dev.bg.octo.data.internal.TimePeriod
import dev.bg.octo.repository.MMKVState
import dev.bg.octo.ui.NavigationLambda
import dev.bg.octo.ui.components.LoadingPageContentLambda
import dev.bg.octo.ui.components.RefreshErrorPage
import dev.bg.octo.ui.components.UsageListItem
import dev.bg.octo.ui.isNowPeriod
import dev.bg.octo.ui.usageFrom
import dev.bg.octo.util.toCurrency
import dev.bg.octo.util.toDecimalPlaces
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Consumption and cost of the smart meter over the picked period: a chart, the entry picked in it,
 * and one row per half hour (Day) or per day (Week, Month).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UsageScreen(
    viewModel: UsageViewModel = hiltViewModel(),
    state: State<UsageContract.State> = viewModel.state.collectAsStateWithLifecycle(),
    mmkvState: State<MMKVState> = viewModel.mmkvState.collectAsStateWithLifecycle(),
    // Remembered: a new flow on each recomposition restarts the collector and can drop a message.
    errors: Flow<Exception> = remember(viewModel) { viewModel.errors.receiveAsFlow() },
) {
    val context = LocalContext.current
    val snackbar = LocalSnackbar.current
    val scope = rememberCoroutineScope()
    // Read here because MaterialTheme.colorScheme can only be read in composition, and the chart
    // factories run later, outside it.
    val colorScheme = MaterialTheme.colorScheme
    val lazyColumnState = rememberLazyListState()

    // rememberSaveable keeps the period across configuration changes; an enum can be saved in a
    // Bundle, and Day is the first pick.
    val timePeriod = rememberSaveable { mutableStateOf(TimePeriod.Day) }
    // The chart entry picked by the user; null hides the selected-item row, and the same object
    // goes to the chart factories and to refreshUsage.
    val supportingGraphUse = remember { mutableStateOf<Usage?>(null) }
    // Now is a single half hour, not a period of usage.
    val periods = remember {
        // Built once with no key, so the list of periods never changes while the screen is shown.
        TimePeriod.entries.toMutableList().apply {
            removeIf(UsageFilterPredicate { (it as TimePeriod).isNowPeriod() })
        }
    }
    // labels[i] is the label of periods[i]; getValue throws for a period with no entry in
    // timePeriodResourceMap, so every kept period needs one.
    val labels = periods.map { stringResource(timePeriodResourceMap.getValue(it)) }

    // Keyed on the remembered flow, so collection starts once and stops when the screen leaves the
    // composition.
    LaunchedEffect(errors) {
        collectUsageErrors(errors, scope, snackbar, context)
    }

    // Runs on first composition and again on each period change, cancelling the run for the
    // previous period.
    LaunchedEffect(timePeriod.value) {
        refreshUsage(viewModel, timePeriod, supportingGraphUse)
    }

    val usage = state.value.usage

    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        SingleChoiceSegmentedButtonRow(modifier = Modifier.padding(16.dp)) {
            // indexOf returns -1 for a period not in periods, so timePeriod must always hold one
            // of them; a clicked label is mapped back by labels.indexOf, which takes the first
            // match if two labels were equal.
            PeriodSegmentedButton(labels, labels[periods.indexOf(timePeriod.value)]) {
                NavigationLambda(periods[labels.indexOf(it)], 24, timePeriod)()
            }
        }
        // Initial and Loading both show the spinner. Otherwise a null usage shows the retry page,
        // as after a failed first fetch or a success with no usage, while an error that follows
        // earlier usage keeps that list.
        if (state.value.loading == RequestState.Initial || state.value.loading == RequestState.Loading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                LoadingPageContentLambda(0, 4)()
            }
        } else if (usage == null) {
            RefreshErrorPage { NavigationLambda(viewModel, 10, timePeriod)() }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = lazyColumnState,
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                item {
                    // The factories read the state once, so new usage or settings build a new chart.
                    key(usage, mmkvState.value) {
                        // GraphType.Bar uses the bar chart factory and any other graph type uses
                        // usageChartFactory; each factory receives the shared supportingGraphUse
                        // and lazyColumnState.
                        AndroidView(
                            factory = if (mmkvState.value.graphType == GraphType.Bar) {
                                UsageBarChartFactory(mmkvState, state, colorScheme, scope, supportingGraphUse, lazyColumnState)
                            } else {
                                usageChartFactory(mmkvState, state, colorScheme, scope, supportingGraphUse, lazyColumnState)
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(250.dp)
                                .padding(horizontal = 8.dp)
                        )
                    }
                }
                // Always present as the second item; its content is empty while nothing is picked.
                item {
                    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                        SelectedUsageItem(this, supportingGraphUse, scope)
                    }
                }
                // Row keys come from usageFrom(), so they must be unique within usage, because
                // LazyColumn throws on a duplicate key. Stable keys keep each row's state when the
                // list is refreshed.
                items(usage.size, key = { usage[it].usageFrom() }) {
                    UsageListItem(usage, it)
                }
            }
        }
    }
}

/**
 * index and count give each button its position's shape, so the buttons read as one joined row.
 * Equal period strings would mark more than one button selected.
 */
@OptIn(ExperimentalMaterial3Api::class)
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
    // with(columnScope) makes this the ColumnScope AnimatedVisibility, which fades in and expands
    // vertically on entry and shrinks on exit, so the list opens and closes around the row.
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
        // Three quarters of the item's width, centred by the enclosing column.
        Column(
            modifier = Modifier.fillMaxWidth(0.75f),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // animateItemPlacement is a LazyItemScope modifier, so the lazy item scope is passed
            // down to this point; it animates the row when its place in the list moves.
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
                // The branch is chosen by age: an entry that started 600 seconds ago gives 600 <
                // 1800 and shows *, while one from 2000 seconds ago shows its cost. A null usage
                // counts as fromUnix 0, far more than 1800 seconds ago, so it takes the cost
                // branch.
                Column(horizontalAlignment = Alignment.End) {
                    // Usage from the last 30 minutes is not final yet
                    if (((System.currentTimeMillis() / 1000) - (usage.value?.fromUnix
                            ?: 0L)) < 1800
                    ) {
                        // Remembered inside the if, so the tooltip state is dropped once the entry
                        // is older than 30 minutes.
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
                                        scope.launch { tooltipState.showUsageTooltip() }
                                    }
                            )
                        }
                    } else {
                        // Three decimal places of pounds, e.g. 0.1234f gives £0.123; a null usage
                        // gives £0.000.
                        Text(usage.value?.usage.toCurrency(3))
                        // Usage types other than these two show only the cost line.
                        when (usage.value) {
                            is GroupedUsage -> Text(
                                buildString {
                                    append(usage.value?.consumption.toDecimalPlaces(3))
                                    // e.g. consumption 1.5f and an average price of 24.5f read
                                    // 1.500kWh @ avg. 24.50p.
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
                                    // Same layout without avg., e.g. 0.25f at 30f reads 0.250kWh @
                                    // 30.00p.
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
            // Drawn under the date and cost row, inside the same three-quarter-width column.
            HorizontalDivider()
        }
    }
