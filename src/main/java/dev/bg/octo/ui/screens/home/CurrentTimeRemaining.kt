package dev.bg.octo.ui.screens.home

import android.text.format.DateUtils
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember

/**
 * Time left until `target` (epoch seconds), updated by refreshCurrentTimeRemaining, which calls
 * `onRefresh` once it has run out.
 */
@Composable
fun CurrentTimeRemaining(target: Long, onRefresh: () -> Unit) {
    val diff = remember(target) { mutableLongStateOf(target - System.currentTimeMillis() / 1000L) }

    LaunchedEffect(target) {
        refreshCurrentTimeRemaining(this, target, onRefresh, diff)
    }

    Text(text = DateUtils.formatElapsedTime(diff.longValue.coerceAtLeast(0)))
}
