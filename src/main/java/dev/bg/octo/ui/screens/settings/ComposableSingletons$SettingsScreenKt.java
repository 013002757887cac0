/*
 * Holds the settings screen's composable lambdas as eleven static singletons. Each is built once
 * in the static initializer by wrapping a shared content instance with a fixed key, so every
 * caller reuses the same ComposableLambdaImpl objects.
 */
package dev.bg.octo.ui.screens.settings;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import dev.bg.octo.ComposableSingletons$MainActivityKt$lambda_1$1;

import kotlinx.coroutines.selects.SelectKt$DUMMY_PROCESS_RESULT_FUNCTION$1;

/**
 * Abstract and made only of static members, so it serves purely as a holder read through its
 * fields.
 */
public abstract class ComposableSingletons$SettingsScreenKt {
    public static final ComposableLambdaImpl lambda_1;
    public static final ComposableLambdaImpl lambda_2;
    public static final ComposableLambdaImpl lambda_3;
    public static final ComposableLambdaImpl lambda_4;
    public static final ComposableLambdaImpl lambda_5;
    public static final ComposableLambdaImpl lambda_6;
    public static final ComposableLambdaImpl lambda_7;
    public static final ComposableLambdaImpl lambda_8;
    public static final ComposableLambdaImpl lambda_9;
    public static final ComposableLambdaImpl lambda_10;
    public static final ComposableLambdaImpl lambda_11;

    static {
        // Select instances are taken out of order. lambda_1 uses 4, lambda_2 and lambda_3 use 7
        // and 8, and lambda_10 and lambda_11 fill in 5 and 6, so keep each field paired with its
        // own instance when editing.
        final SelectKt$DUMMY_PROCESS_RESULT_FUNCTION$1 content1 = SelectKt$DUMMY_PROCESS_RESULT_FUNCTION$1.INSTANCE$4;
        // As in the notifications holder, the int is the group key and false turns off tracking of
        // calling scopes. Each key here differs from every other key in this class.
        lambda_1 = new ComposableLambdaImpl(1874082258, false, content1);
        final SelectKt$DUMMY_PROCESS_RESULT_FUNCTION$1 content2 = SelectKt$DUMMY_PROCESS_RESULT_FUNCTION$1.INSTANCE$7;
        lambda_2 = new ComposableLambdaImpl(-942061903, false, content2);
        final SelectKt$DUMMY_PROCESS_RESULT_FUNCTION$1 content3 = SelectKt$DUMMY_PROCESS_RESULT_FUNCTION$1.INSTANCE$8;
        lambda_3 = new ComposableLambdaImpl(-896080083, false, content3);
        // Fields 4 to 9 take ComposableSingletons$MainActivityKt$lambda_1$1 instances 22 to 27,
        // after the 14 to 21 used by the notifications holder.
        final ComposableSingletons$MainActivityKt$lambda_1$1 content4 = ComposableSingletons$MainActivityKt$lambda_1$1.INSTANCE$22;
        lambda_4 = new ComposableLambdaImpl(703494173, false, content4);
        final ComposableSingletons$MainActivityKt$lambda_1$1 content5 = ComposableSingletons$MainActivityKt$lambda_1$1.INSTANCE$23;
        lambda_5 = new ComposableLambdaImpl(1906226454, false, content5);
        final ComposableSingletons$MainActivityKt$lambda_1$1 content6 = ComposableSingletons$MainActivityKt$lambda_1$1.INSTANCE$24;
        lambda_6 = new ComposableLambdaImpl(-567963198, false, content6);
        final ComposableSingletons$MainActivityKt$lambda_1$1 content7 = ComposableSingletons$MainActivityKt$lambda_1$1.INSTANCE$25;
        lambda_7 = new ComposableLambdaImpl(1240310561, false, content7);
        final ComposableSingletons$MainActivityKt$lambda_1$1 content8 = ComposableSingletons$MainActivityKt$lambda_1$1.INSTANCE$26;
        lambda_8 = new ComposableLambdaImpl(379296300, false, content8);
        final ComposableSingletons$MainActivityKt$lambda_1$1 content9 = ComposableSingletons$MainActivityKt$lambda_1$1.INSTANCE$27;
        lambda_9 = new ComposableLambdaImpl(1510235712, false, content9);
        final SelectKt$DUMMY_PROCESS_RESULT_FUNCTION$1 content10 = SelectKt$DUMMY_PROCESS_RESULT_FUNCTION$1.INSTANCE$5;
        // These last two fields are assigned after the MainActivity-based ones. Since no field
        // reads another, the order of assignment does not change any result.
        lambda_10 = new ComposableLambdaImpl(322122680, false, content10);
        final SelectKt$DUMMY_PROCESS_RESULT_FUNCTION$1 content11 = SelectKt$DUMMY_PROCESS_RESULT_FUNCTION$1.INSTANCE$6;
        lambda_11 = new ComposableLambdaImpl(1161968822, false, content11);
    }
}
