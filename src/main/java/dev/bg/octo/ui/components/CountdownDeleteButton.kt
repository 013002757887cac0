/*
 * Shows an outlined delete button that stays disabled until a one-time countdown sets ready; its
 * content animates between two forms when ready flips.
 */
package dev.bg.octo.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

private const val COUNTDOWN_MS = 3000

// A delete button that only becomes enabled once its countdown has run out
@Composable
fun CountdownDeleteButton(onClick: () -> Unit) {
    // remaining starts at 3000 ms and ready at false, and both are dropped when the button leaves
    // composition, so showing it again restarts the countdown.
    val remaining = remember { mutableIntStateOf(COUNTDOWN_MS) }
    val ready = remember { mutableStateOf(false) }
    // Keyed on Unit, the countdown starts once per entry into composition, and recomposition
    // doesn't restart it.
    LaunchedEffect(Unit) {
        countdownDeleteButton(COUNTDOWN_MS, remaining, ready)
    }
    OutlinedButton(onClick = onClick, enabled = ready.value) {
        AnimatedContent(ready.value, label = "countdown") { LoadingButtonContentLambda(5, remaining)(this, it) }
    }
}
