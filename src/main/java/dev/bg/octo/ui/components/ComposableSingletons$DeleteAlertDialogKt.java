package dev.bg.octo.ui.components;

import androidx.compose.material3.TooltipKt$animateTooltip$2$alpha$2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holds one shared composable lambda, created once when the class loads.
 */
public abstract class ComposableSingletons$DeleteAlertDialogKt {
    public static final ComposableLambdaImpl lambda_1 = new ComposableLambdaImpl(-1903283076, TooltipKt$animateTooltip$2$alpha$2.INSTANCE$7, false);
}
