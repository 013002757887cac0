package dev.bg.octo.ui.screens.setup

import androidx.compose.runtime.internal.composableLambdaInstance

import dev.bg.octo.ComposableSingletonsMainActivityLambda1
import dev.bg.octo.PlusLambda
import dev.bg.octo.asComposable
import dev.bg.octo.ui.NavigationLambda

/**
 * Holds the setup screen's composable lambdas as static singletons. They are built once when the
 * class loads, so every composition reuses the same instance instead of allocating a new one.
 */
internal object ComposableSingletonsSetupScreenKt {
    // The integer is the key Compose uses to identify this lambda's group. Keep each key
    // unique and unchanged, or recomposition can pair the lambda with the wrong stored slot.
    val lambda_1 = composableLambdaInstance(636953948, false, ComposableSingletonsMainActivityLambda1.`INSTANCE$28`).asComposable()
    val lambda_2 = composableLambdaInstance(-1656510523, false, ComposableSingletonsMainActivityLambda1.`INSTANCE$29`).asComposable()
    val lambda_3 = NavigationLambda.INSTANCE8
    val lambda_5 = composableLambdaInstance(2034126222, false, PlusLambda.INSTANCE2).asComposable()
}
