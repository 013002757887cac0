/*
 * Shows the tariffs from now under a pull to refresh. The view model's state chooses between an
 * error page, a loading page and the content. The content is a header with the shown price and a
 * countdown, a bar or line chart chosen by the settings' graphType, and one item per tariff. Each
 * chart factory receives supportingGraphTariff, which the header shows instead of the current
 * tariff whenever it is non-null. A pull, the error page's retry and the end of the countdown all
 * call getTariffs(true).
 */
package dev.bg.octo.ui.screens.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dev.bg.octo.data.internal.GraphType
import dev.bg.octo.data.internal.RequestState
import dev.bg.octo.data.response.Tariff
import dev.bg.octo.repository.MMKVState
import dev.bg.octo.ui.components.LoadingPage
import dev.bg.octo.ui.components.RefreshErrorPage
import dev.bg.octo.ui.components.pullrefresh.PullRefreshIndicator
import dev.bg.octo.ui.components.pullrefresh.pullRefresh
import dev.bg.octo.ui.components.pullrefresh.rememberPullRefreshState
import dev.bg.octo.ui.tariffValidFrom
import dev.bg.octo.util.getTariffsFromNow

/**
 * The prices from now: the shown price (the current one, or the one picked on the chart), the
 * countdown to the next price, the chart chosen in the settings and the list.
 */
@Composable
fun HomeScreen(
    viewModel: HomeViewModel = hiltViewModel(),
    mmkvState: State<MMKVState> = viewModel.mmkvState.collectAsStateWithLifecycle(),
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val colorScheme = MaterialTheme.colorScheme
    val state = viewModel.state
    val lazyColumnState = rememberLazyListState()

    val supportingGraphTariff = remember { mutableStateOf<Tariff?>(null) }
    // One flag is shared by the header and every TariffListItem, and it chooses between relative
    // and short-form date text.
    val showRelativeTime = remember { mutableStateOf(true) }
    // Seeded once from the view model and passed to refreshOnTariffChange, together with the
    // settings, on each change.
    val previousTariffCode = remember { mutableStateOf(viewModel.initialTariffCode) }
    val previousRegionCode = remember { mutableStateOf(viewModel.initialRegionCode) }
    // Supplies the refreshing flag to both pullRefreshState and the indicator;
    // updatePullRefreshing sets it from each new state.
    val pullRefreshing = remember { mutableStateOf(false) }
    val pullRefreshState = rememberPullRefreshState(pullRefreshing.value, { viewModel.getTariffs(true) })

    // Runs again for every new settings value, cancelling the previous run.
    LaunchedEffect(mmkvState.value) {
        refreshOnTariffChange(mmkvState, viewModel, previousTariffCode, previousRegionCode)
    }
    LaunchedEffect(state) {
        updatePullRefreshing(state, pullRefreshing)
    }

    when {
        // The error page only replaces a screen that has no tariffs; once tariffs exist, a failed
        // refresh keeps showing them.
        state.tariffs == null && state.tariffRequest == RequestState.Error -> RefreshErrorPage { viewModel.getTariffs(true) }
        state.tariffs == null -> LoadingPage()
        else -> Box(modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
            val tariffs = state.tariffs.getTariffsFromNow(true)
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = lazyColumnState,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The header appears only when the filtered list is non-empty; its first element
                // is the current tariff.
                tariffs.firstOrNull()?.let { current ->
                    item {
                        val shown = supportingGraphTariff.value ?: current
                        Column(
                            modifier = Modifier.padding(16.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(text = if (showRelativeTime.value) shown.relativeValidFrom(context) else shown.shortFormDate())
                            Text(text = shown.valueFormattedString(), fontSize = 48.sp, fontWeight = FontWeight.Bold)
                            // Counts down to the current tariff's end; a new current tariff gives
                            // a new target and restarts the countdown.
                            CurrentTimeRemaining(current.validToAsUnix()) { viewModel.getTariffs(true) }
                        }
                    }
                }
                item {
                    // The chart is built once per data, graph type and line settings.
                    key(state.tariffs, mmkvState.value) {
                        val chartModifier = Modifier.fillMaxWidth().height(250.dp).padding(horizontal = 8.dp)
                        when (mmkvState.value.graphType) {
                            GraphType.Bar -> AndroidView(
                                factory = BarChartFactory(mmkvState, state, colorScheme, scope, supportingGraphTariff, lazyColumnState),
                                modifier = chartModifier
                            )
                            GraphType.Line -> AndroidView(
                                factory = LineChartFactory(mmkvState, state, colorScheme, scope, supportingGraphTariff, lazyColumnState),
                                modifier = chartModifier
                            )
                        }
                    }
                }
                // Keys are the tariffs' tariffValidFrom values, so two tariffs with the same start
                // would clash.
                items(tariffs.size, key = HomeScreenItemKey({ (it as Tariff).tariffValidFrom() }, tariffs)) { index ->
                    TariffListItem(index, tariffs, showRelativeTime, context)
                }
            }
            // Shows the refreshing state held in pullRefreshing.
            PullRefreshIndicator(pullRefreshing.value, pullRefreshState, Modifier.align(Alignment.TopCenter))
        }
    }
}
