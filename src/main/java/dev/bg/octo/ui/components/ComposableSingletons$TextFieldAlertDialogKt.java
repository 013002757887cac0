package dev.bg.octo.ui.components;

import androidx.compose.material3.TooltipKt$animateTooltip$2$alpha$2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Two composable lambdas built once at class load, each carrying its own integer key.
 */
public abstract class ComposableSingletons$TextFieldAlertDialogKt {
    public static final ComposableLambdaImpl lambda_1 = new ComposableLambdaImpl(1637401447, TooltipKt$animateTooltip$2$alpha$2.INSTANCE$9, false);
    public static final ComposableLambdaImpl lambda_2 = new ComposableLambdaImpl(1540044771, TooltipKt$animateTooltip$2$alpha$2.INSTANCE$10, false);
}
