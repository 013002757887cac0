package dev.bg.octo.ui

import androidx.compose.runtime.internal.composableLambdaInstance

import dev.bg.octo.ComposableSingletonsMainActivityLambda1 as MainActivityLambda
import dev.bg.octo.asComposable

/**
 * Each wrapper pairs one fixed integer key with one lambda. Keys must stay distinct and unchanged
 * so composition can match each wrapper between runs. False leaves the lambda untracked because it
 * captures nothing.
 */
internal object ComposableSingletons {
    object NavigationKt {
        val lambda_1 = composableLambdaInstance(922947556, false, MainActivityLambda.`INSTANCE$1`).asComposable()
        val lambda_2 = composableLambdaInstance(1135481421, false, MainActivityLambda.`INSTANCE$2`).asComposable()
        val lambda_3 = composableLambdaInstance(2032077938, false, MainActivityLambda.`INSTANCE$3`).asComposable()
        val lambda_4 = composableLambdaInstance(1321873321, false, MainActivityLambda.`INSTANCE$4`).asComposable()
        val lambda_5 = composableLambdaInstance(-743206742, false, MainActivityLambda.`INSTANCE$5`).asComposable()
    }
}
