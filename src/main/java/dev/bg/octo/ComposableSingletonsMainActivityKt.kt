package dev.bg.octo

import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Wraps classId 0, so invoking it composes Navigation. The key identifies its composition group.
 */
@JvmField
val lambda_1: ComposableLambdaImpl = ComposableLambdaImpl(
    key = -974246324,
    tracked = false,
    block = ComposableSingletonsMainActivityLambda1.INSTANCE
)
