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
val lambda1 = ComposableLambdaImpl(922947556, false, MainActivityLambda.INSTANCE1)
val lambda2 = ComposableLambdaImpl(1135481421, false, MainActivityLambda.INSTANCE2)
val lambda3 = ComposableLambdaImpl(2032077938, false, MainActivityLambda.INSTANCE3)
val lambda4 = ComposableLambdaImpl(1321873321, false, MainActivityLambda.INSTANCE4)
val lambda5 = ComposableLambdaImpl(-743206742, false, MainActivityLambda.INSTANCE5)
val lambda6 = ComposableLambdaImpl(-1278098627, false, NavigationLambda.INSTANCE)
val lambda7 = ComposableLambdaImpl(-607885964, false, NavigationLambda.INSTANCE5)
val lambda8 = ComposableLambdaImpl(677176565, false, NavigationLambda.INSTANCE6)
val lambda9 = ComposableLambdaImpl(1962239094, false, NavigationLambda.INSTANCE7)
val lambda10 = ComposableLambdaImpl(-1047665673, false, NavigationLambda.INSTANCE2)
val lambda11 = ComposableLambdaImpl(237396856, false, NavigationLambda.INSTANCE3)
val lambda12 = ComposableLambdaImpl(1522459385, false, NavigationLambda.INSTANCE4)
