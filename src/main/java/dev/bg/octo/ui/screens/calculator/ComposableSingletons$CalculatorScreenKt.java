/*
 * Keeps six static ComposableLambdaImpl wrappers, each built once when the class loads and reused
 * from then on. Each wrapper gets a fixed numeric key, false as its second argument and a body
 * taken from a shared INSTANCE field of one of two other classes, so these body objects may also
 * be used by other singleton holders.
 */
package dev.bg.octo.ui.screens.calculator;

import androidx.compose.material3.TooltipKt$animateTooltip$2$alpha$2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import dev.bg.octo.ComposableSingletons$MainActivityKt$lambda_1$1;

public abstract class ComposableSingletons$CalculatorScreenKt {
    /**
     * The fields alternate sources: three take TooltipKt bodies $11 to $13 and three take
     * MainActivity bodies $11 to $13.
     */
    public static final ComposableLambdaImpl lambda_1 = new ComposableLambdaImpl(1621942355, false, TooltipKt$animateTooltip$2$alpha$2.INSTANCE$11);
    public static final ComposableLambdaImpl lambda_2 = new ComposableLambdaImpl(-1502113915, false, ComposableSingletons$MainActivityKt$lambda_1$1.INSTANCE$11);
    public static final ComposableLambdaImpl lambda_3 = new ComposableLambdaImpl(-1507487923, false, TooltipKt$animateTooltip$2$alpha$2.INSTANCE$12);
    public static final ComposableLambdaImpl lambda_4 = new ComposableLambdaImpl(-1958574511, false, TooltipKt$animateTooltip$2$alpha$2.INSTANCE$13);
    public static final ComposableLambdaImpl lambda_5 = new ComposableLambdaImpl(-315018399, false, ComposableSingletons$MainActivityKt$lambda_1$1.INSTANCE$12);
    public static final ComposableLambdaImpl lambda_6 = new ComposableLambdaImpl(-588020238, false, ComposableSingletons$MainActivityKt$lambda_1$1.INSTANCE$13);
}
