package dev.bg.octo.util.ktx

import android.content.BroadcastReceiver
import kotlinx.coroutines.CoroutineScope

suspend inline fun  BroadcastReceiver.PendingResult.runAsyncReceiverBlock(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
    try {
        scope.block()
    } finally {
        finish()
    }
}
