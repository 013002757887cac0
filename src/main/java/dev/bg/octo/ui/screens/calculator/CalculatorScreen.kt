/*
 * Lists tariff windows in sortedIndexes order and lets the user schedule a notification for one.
 * Until chunks, summedChunks and sortedIndexes are all non-null, only a loading page is shown. The
 * window size field passes valid sizes to setWindowSize, and a pull calls refreshTariffs. Each
 * card's button either schedules at once or stores its window in notificationWindow, which opens a
 * dialog whose confirm schedules for that window's start.
 */
package dev.bg.octo.ui.screens.calculator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dev.bg.octo.ComposableSingletonsMainActivityLambda1
import dev.bg.octo.LocalSnackbar
import dev.bg.octo.R
import dev.bg.octo.asComposable
import dev.bg.octo.data.internal.Notification
import dev.bg.octo.data.response.Tariff
import dev.bg.octo.ui.components.LoadingPage
import dev.bg.octo.ui.components.pullrefresh.PullRefreshIndicator
import dev.bg.octo.ui.components.pullrefresh.pullRefresh
import dev.bg.octo.ui.components.pullrefresh.rememberPullRefreshState
import dev.bg.octo.util.toDecimalPlaces
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The cheapest windows of `windowSize` half-hour slots from now, cheapest first, each with a button
 * that schedules a notification for its start.
 */
@Composable
fun CalculatorScreen(
    viewModel: CalculatorViewModel = hiltViewModel(),
    // Remembered: a new flow on each recomposition restarts the collector and can drop a message.
    messages: Flow<*> = remember(viewModel) { viewModel.messages.receiveAsFlow() },
) {
    val context = LocalContext.current
    val snackbar = LocalSnackbar.current
    val scope = rememberCoroutineScope()
    val state by viewModel.state.collectAsStateWithLifecycle()
    val mmkvState by viewModel.mmkvState.collectAsStateWithLifecycle()

    // Raw text is kept apart from viewModel.windowSize, so empty or invalid input stays on screen
    // while the view model keeps the last valid size. It is seeded once from windowSize.value,
    // because remember has no key.
    val windowSizeText = remember { mutableStateOf(viewModel.windowSize.value.toString()) }
    // Null means no dialog; a non-null window both opens the dialog and is the window its confirm
    // schedules for.
    val notificationWindow = remember { mutableStateOf<List<Tariff>?>(null) }
    // Title typed in the dialog; dismiss resets it to an empty string, and confirm turns an empty
    // string into a null title.
    val notificationMessage = remember { mutableStateOf("") }
    // Refreshing is passed as a constant false, so this screen never reports a refresh in progress
    // to the pull state.
    val pullRefreshState = rememberPullRefreshState(false, viewModel::refreshTariffs)

    // collectCalculatorMessages launches each snackbar in scope, so the collector is not held up
    // while one is showing.
    LaunchedEffect(messages) {
        collectCalculatorMessages(messages, scope, snackbar, context)
    }

    // The values are copied to locals so the null check below can smart-cast them to non-null
    // lists; a delegated property can't be smart-cast.
    val chunks = state.chunks
    val summedChunks = state.summedChunks
    val sortedIndexes = state.sortedIndexes
    // Returns early, so nothing after this, including the notification dialog, is composed until
    // all three lists exist.
    if (chunks == null || summedChunks == null || sortedIndexes == null) {
        LoadingPage()
        return
    }

    Box(modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            item {
                OutlinedTextField(
                    value = windowSizeText.value,
                    onValueChange = {
                        windowSizeText.value = it
                        // windowed needs a size of at least one; other input waits for a valid one.
                        it.toIntOrNull()?.takeIf { size -> size > 0 }?.let(viewModel::setWindowSize)
                    },
                    modifier = Modifier.padding(top = 16.dp),
                    label = { Text(stringResource(R.string.window_size)) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
            }
            // Items are keyed by chunk index, not by rank, so a card keeps its identity when the
            // order changes; the keys must be distinct, because LazyColumn rejects duplicate keys.
            // For sortedIndexes [2, 0, 1], the first card shows chunks[2] and summedChunks[2].
            items(sortedIndexes.size, key = { sortedIndexes[it] }) { rank ->
                val index = sortedIndexes[rank]
                val window = chunks[index]
                Card(modifier = Modifier.fillMaxWidth(0.9f)) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column {
                            // window.first() needs every chunk to hold at least one tariff.
                            Text(text = window.first().shortFormDate(), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                            // summedChunks is read by index, like chunks, so both lists must share
                            // one order.
                            Text(text = summedChunks[index].second.toFloat().toDecimalPlaces(2) + "p")
                        }
                        // With no notification provider set, the view model is called directly
                        // with no arguments; otherwise the dialog opens for this window.
                        IconButton(
                            onClick = {
                                if (mmkvState.notificationProvider == Notification.ProviderType.None) viewModel.scheduleNotification()
                                else notificationWindow.value = window
                            },
                            content = ComposableSingletonsMainActivityLambda1.`INSTANCE$11`.asComposable()
                        )
                    }
                }
            }
        }
        // Gets the same fixed false as the pull state above.
        PullRefreshIndicator(false, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }

    notificationWindow.value?.let { window ->
        val dismiss = {
            notificationWindow.value = null
            notificationMessage.value = ""
        }
        // Closing the dialog from outside runs dismiss, which clears both the window and the
        // title.
        AlertDialog(
            onDismissRequest = dismiss,
            // AlertDialog keeps its own width limits; the platform's make a window around a text
            // field lay out again and again under Robolectric.
            properties = DialogProperties(usePlatformDefaultWidth = false),
            confirmButton = {
                TextButton(
                    onClick = {
                        val title = notificationMessage.value.ifEmpty { null }
                        scope.launch {
                            // The notification uses the first tariff's validFromAsUnix() and its
                            // valueIncVat, or 0f when that is null. dismiss runs right after
                            // launch, so the dialog closes without waiting for this call.
                            viewModel.scheduleNotification(title, window.first().validFromAsUnix(), window.first().valueIncVat ?: 0f)
                        }
                        dismiss()
                    },
                    content = { Text(stringResource(R.string.confirm)) }
                )
            },
            dismissButton = {
                TextButton(onClick = dismiss) { Text(stringResource(android.R.string.cancel)) }
            },
            title = ComposableSingletonsMainActivityLambda1.`INSTANCE$12`.asComposable(),
            text = {
                OutlinedTextField(
                    value = notificationMessage.value,
                    onValueChange = { notificationMessage.value = it },
                    label = ComposableSingletonsMainActivityLambda1.`INSTANCE$13`.asComposable()
                )
            }
        )
    }
}
