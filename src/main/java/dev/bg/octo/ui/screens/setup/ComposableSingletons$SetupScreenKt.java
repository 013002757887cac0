// The Compose compiler's singletons for SetupScreen.kt's lambdas, as the shrunk build left them: it
// generates this class again from SetupScreen.kt, so this file stays out of the build (pom.xml
// octo.exclude). The Kotlin code calls the bodies' dispatchers, ComposableSingletonsMainActivityLambda1
// (28, 29), NavigationLambda.INSTANCE8 and TextLambda (1-4), directly.
package dev.bg.octo.ui.screens.setup;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import dev.bg.octo.ComposableSingletons$MainActivityKt$lambda_1$1;
import dev.bg.octo.ui.ComposableSingletons$NavigationKt$lambda_6$1;

import kotlin.coroutines.CoroutineContext$plus$1;

import kotlinx.coroutines.selects.SelectKt$DUMMY_PROCESS_RESULT_FUNCTION$1;

/**
 * Each field is built once when the class loads, so every use of lambda_1 to lambda_8 gets the
 * same object rather than a new lambda per composition.
 */
public abstract class ComposableSingletons$SetupScreenKt {
    /**
     * Each ComposableLambdaImpl pairs an int key, which the composer uses to identify the lambda's
     * group, with a tracked flag and the content object it invokes.
     */
    public static final ComposableLambdaImpl lambda_1;
    public static final ComposableLambdaImpl lambda_2;
    public static final ComposableLambdaImpl lambda_3;
    public static final ComposableLambdaImpl lambda_4;
    public static final ComposableLambdaImpl lambda_5;
    public static final ComposableLambdaImpl lambda_6;
    public static final ComposableLambdaImpl lambda_7;
    public static final ComposableLambdaImpl lambda_8;

    static {
        // The contents are existing static instances, so building each field allocates only the
        // wrapper around them.
        ComposableSingletons$MainActivityKt$lambda_1$1 content1 = ComposableSingletons$MainActivityKt$lambda_1$1.INSTANCE$28;
        // All eight wrappers pass false as the tracked flag, and each uses its own key constant;
        // changing a key changes the group identity the composer sees for that lambda.
        lambda_1 = new ComposableLambdaImpl(636953948, false, content1);
        ComposableSingletons$MainActivityKt$lambda_1$1 content2 = ComposableSingletons$MainActivityKt$lambda_1$1.INSTANCE$29;
        lambda_2 = new ComposableLambdaImpl(-1656510523, false, content2);
        ComposableSingletons$NavigationKt$lambda_6$1 content3 = ComposableSingletons$NavigationKt$lambda_6$1.INSTANCE$8;
        lambda_3 = new ComposableLambdaImpl(353373463, false, content3);
        // lambda_4 to lambda_7 all take their content from CoroutineContext$plus$1, differing only
        // in the INSTANCE$ field used (1 to 4); UsageScreen's fields continue the same series at 5
        // and 6.
        CoroutineContext$plus$1 content4 = CoroutineContext$plus$1.INSTANCE$1;
        lambda_4 = new ComposableLambdaImpl(844880951, false, content4);
        CoroutineContext$plus$1 content5 = CoroutineContext$plus$1.INSTANCE$2;
        lambda_5 = new ComposableLambdaImpl(2034126222, false, content5);
        CoroutineContext$plus$1 content6 = CoroutineContext$plus$1.INSTANCE$3;
        lambda_6 = new ComposableLambdaImpl(-1664670682, false, content6);
        CoroutineContext$plus$1 content7 = CoroutineContext$plus$1.INSTANCE$4;
        lambda_7 = new ComposableLambdaImpl(1174565103, false, content7);
        SelectKt$DUMMY_PROCESS_RESULT_FUNCTION$1 content8 = SelectKt$DUMMY_PROCESS_RESULT_FUNCTION$1.INSTANCE$9;
        lambda_8 = new ComposableLambdaImpl(-628264484, false, content8);
    }
}
