package dev.bg.octo.ui.components;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import dev.bg.octo.ComposableSingletons$MainActivityKt$lambda_1$1;

/**
 * Holds one shared composable lambda, created once when the class loads.
 */
public abstract class ComposableSingletons$SettingsKt {
    public static final ComposableLambdaImpl lambda_1 = new ComposableLambdaImpl(-1863694346, ComposableSingletons$MainActivityKt$lambda_1$1.INSTANCE$9, false);
}
