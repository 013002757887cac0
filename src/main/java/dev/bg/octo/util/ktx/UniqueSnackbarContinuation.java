/*
 * Resumption state for showUniqueSnackbar. It keeps a saved function, a label and the last result.
 * On resume, it calls showUniqueSnackbar again with itself so that call can continue.
 */
package dev.bg.octo.util.ktx;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;
import kotlin.ResultKt;

/**
 * Continuation state of the suspending showUniqueSnackbar call; resuming re-enters that function.
 */
public final class UniqueSnackbarContinuation extends ContinuationImpl {

    public Function0 savedFunction;

    public int label;

    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The other arguments are null or false, so only savedFunction and this object carry state
        // into the call.
        label |= 0x80000000;
        return SnackbarKt.showUniqueSnackbar(null, null, null, savedFunction, false, this);
    }

    protected UniqueSnackbarContinuation() {
        super(null);
    }
}
