package dev.bg.octo.ui.components;

import androidx.compose.material3.TooltipKt$animateTooltip$2$alpha$2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holds one shared composable lambda, created once when the class loads.
 */
public abstract class ComposableSingletons$RefreshErrorPageKt {
    public static final ComposableLambdaImpl lambda_1 = new ComposableLambdaImpl(-1486517015, TooltipKt$animateTooltip$2$alpha$2.INSTANCE$8, false);
}
