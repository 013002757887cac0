package dev.bg.octo.ui.components;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import dev.bg.octo.ComposableSingletons$MainActivityKt$lambda_1$1;

/**
 * A single composable lambda shared by every use, built once at class load.
 */
public abstract class ComposableSingletons$OutlinedTextFieldWithErrorKt {
    public static final ComposableLambdaImpl lambda_1 = new ComposableLambdaImpl(-902481318, ComposableSingletons$MainActivityKt$lambda_1$1.INSTANCE$8, false);
}
