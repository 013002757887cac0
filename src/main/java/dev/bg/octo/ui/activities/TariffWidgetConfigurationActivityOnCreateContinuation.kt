package dev.bg.octo.ui.activities

import androidx.datastore.core.`SingleProcessDataStore$data$1$invokeSuspend$$inlined$map$1$2`
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class TariffWidgetConfigurationActivityOnCreateContinuation(
    private val outer: `SingleProcessDataStore$data$1$invokeSuspend$$inlined$map$1$2`,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var label: Int = 0
    var result: Any? = null

    /**
     * Stores the resumed value and sets the top bit of label, leaving the lower bits as they were.
     * Then it re-enters emit with this continuation.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or 0x80000000.toInt()
        return outer.emit(null, this)
    }
}
