// The Compose compiler's singletons for the navigation's lambdas, as the shrunk build left them
// (ComposableLambdaImpl is internal to the runtime), so this file stays out of the build (pom.xml
// octo.exclude). The top bar calls the dispatchers directly: ComposableSingletonsMainActivityLambda1
// 1 to 5 and NavigationLambda's destinations.
package dev.bg.octo.ui

import androidx.compose.runtime.internal.ComposableLambdaImpl

import dev.bg.octo.MainActivityLambda

/**
 * Each wrapper pairs one fixed integer key with one lambda. Keys must stay distinct and unchanged
 * so composition can match each wrapper between runs. False leaves the lambda untracked because it
 * captures nothing.
 */
val lambda1 = ComposableLambdaImpl(922947556, MainActivityLambda.INSTANCE1, false)
val lambda2 = ComposableLambdaImpl(1135481421, MainActivityLambda.INSTANCE2, false)
val lambda3 = ComposableLambdaImpl(2032077938, MainActivityLambda.INSTANCE3, false)
val lambda4 = ComposableLambdaImpl(1321873321, MainActivityLambda.INSTANCE4, false)
val lambda5 = ComposableLambdaImpl(-743206742, MainActivityLambda.INSTANCE5, false)
val lambda6 = ComposableLambdaImpl(-1278098627, NavigationLambda.INSTANCE, false)
val lambda7 = ComposableLambdaImpl(-607885964, NavigationLambda.INSTANCE5, false)
val lambda8 = ComposableLambdaImpl(677176565, NavigationLambda.INSTANCE6, false)
val lambda9 = ComposableLambdaImpl(1962239094, NavigationLambda.INSTANCE7, false)
val lambda10 = ComposableLambdaImpl(-1047665673, NavigationLambda.INSTANCE2, false)
val lambda11 = ComposableLambdaImpl(237396856, NavigationLambda.INSTANCE3, false)
val lambda12 = ComposableLambdaImpl(1522459385, NavigationLambda.INSTANCE4, false)
