package dev.bg.octo.util.ktx

import android.content.BroadcastReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

suspend inline fun  BroadcastReceiver.PendingResult.runAsyncReceiverBlock(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
    try {
        scope.block()
    } finally {
        finish()
    }
}

/**
 * Runs [block] off the main thread and keeps the broadcast alive (goAsync) until it finishes.
 */
fun BroadcastReceiver.asyncReceiver(
    scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
    block: suspend CoroutineScope.() -> Unit
) {
    val pendingResult = goAsync()
    scope.launch { pendingResult.runAsyncReceiverBlock(this, block) }
}
