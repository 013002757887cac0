/*
 * Builds two shared composable lambdas once at class load, wrapping the INSTANCE$5 and INSTANCE$6
 * contents of CoroutineContext$plus$1 with fixed keys and no tracking, so lambda_1 and lambda_2
 * always return the same objects.
 */
package dev.bg.octo.ui.screens.usage;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.coroutines.CoroutineContext$plus$1;

public abstract class ComposableSingletons$UsageScreenKt {
    public static final ComposableLambdaImpl lambda_1;
    public static final ComposableLambdaImpl lambda_2;

    static {
        CoroutineContext$plus$1 content1 = CoroutineContext$plus$1.INSTANCE$5;
        lambda_1 = new ComposableLambdaImpl(-627258955, false, content1);
        CoroutineContext$plus$1 content2 = CoroutineContext$plus$1.INSTANCE$6;
        lambda_2 = new ComposableLambdaImpl(1014460361, false, content2);
    }
}
