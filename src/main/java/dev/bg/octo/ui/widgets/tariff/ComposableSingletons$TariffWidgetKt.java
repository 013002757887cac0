// The Compose compiler's singleton for NoDataAvailable's content, as the shrunk build left it: it
// generates this class again from TariffWidget.kt, so this file stays out of the build (pom.xml
// octo.exclude). NoDataAvailable calls TextLambda 7 directly.
package dev.bg.octo.ui.widgets.tariff;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.coroutines.CoroutineContext$plus$1;

/**
 * Single static composable lambda for the tariff widget, built once at class load.
 */
public abstract class ComposableSingletons$TariffWidgetKt {
    public static final ComposableLambdaImpl lambda_1;

    static {
        CoroutineContext$plus$1 content1 = CoroutineContext$plus$1.INSTANCE$7;
        lambda_1 = new ComposableLambdaImpl(1558686076, false, content1);
    }
}
