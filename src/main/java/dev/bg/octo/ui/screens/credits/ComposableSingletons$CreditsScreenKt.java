/*
 * Holds one static composable lambda, built at class load around the shared TooltipKt body
 * INSTANCE$14.
 */
package dev.bg.octo.ui.screens.credits;

import androidx.compose.material3.TooltipKt$animateTooltip$2$alpha$2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$CreditsScreenKt {
    public static final ComposableLambdaImpl lambda_1 = new ComposableLambdaImpl(1835732506, false, TooltipKt$animateTooltip$2$alpha$2.INSTANCE$14);
}
