package dev.bg.octo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Wraps classId 0, so invoking it composes Navigation. The key identifies its composition group.
 */
@JvmField
val mainActivityContent: @Composable () -> Unit = composableLambdaInstance(
    key = -974246324,
    tracked = false,
    block = ComposableSingletonsMainActivityLambda1.INSTANCE
).asComposable()

/**
 * A body in the compiled form (composer, changed flags), such as a classId dispatcher instance, as a
 * composable lambda for Kotlin callers.
 */
fun ((Composer, Int) -> Any?).asComposable(): @Composable () -> Unit = { this(currentComposer, 0) }
