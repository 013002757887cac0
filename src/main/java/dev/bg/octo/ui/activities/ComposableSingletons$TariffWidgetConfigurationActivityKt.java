// The Compose compiler's singletons for TariffWidgetConfigurationActivity's content, as the shrunk
// build left them: it generates this class again from the activity, so this file stays out of the
// build (pom.xml octo.exclude). The activity calls ComposableSingletonsMainActivityLambda1 7 (the
// theme around the empty body 6) directly.
package dev.bg.octo.ui.activities;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import dev.bg.octo.ComposableSingletons$MainActivityKt$lambda_1$1;

/**
 * Static singletons: each composable lambda is built once when the class loads and is reused by
 * every composition.
 */
public abstract class ComposableSingletons$TariffWidgetConfigurationActivityKt {
    public static final ComposableLambdaImpl lambda_1 = new ComposableLambdaImpl(-676145705, false, ComposableSingletons$MainActivityKt$lambda_1$1.INSTANCE$6);
    public static final ComposableLambdaImpl lambda_2 = new ComposableLambdaImpl(-770685180, false, ComposableSingletons$MainActivityKt$lambda_1$1.INSTANCE$7);
}
