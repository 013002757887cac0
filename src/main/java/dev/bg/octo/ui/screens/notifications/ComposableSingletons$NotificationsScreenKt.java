/*
 * Holds the notifications screen's composable lambdas as static singletons, so every caller shares
 * one ComposableLambdaImpl per slot instead of building a new wrapper on each composition. Each of
 * the 26 fields is built once, in the static initializer, by pairing a fixed integer key with a
 * content object read from a static instance field of one of three classes in other packages.
 * Because the fields are static final and set during class initialization, readers see them fully
 * built as soon as the class is first touched, so no call order is needed.
 */
package dev.bg.octo.ui.screens.notifications;

import androidx.compose.material3.TooltipKt$animateTooltip$2$alpha$2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import dev.bg.octo.ComposableSingletons$MainActivityKt$lambda_1$1;

import kotlinx.coroutines.selects.SelectKt$DUMMY_PROCESS_RESULT_FUNCTION$1;

/**
 * Abstract and made only of static members, so it cannot be instantiated and is read only through
 * its fields.
 */
public abstract class ComposableSingletons$NotificationsScreenKt {
    /**
     * Each lambda_N field is assigned exactly once in the static block below, and its suffix
     * matches the contentN local used to build it.
     */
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
    public static final ComposableLambdaImpl lambda_12;
    public static final ComposableLambdaImpl lambda_13;
    public static final ComposableLambdaImpl lambda_14;
    public static final ComposableLambdaImpl lambda_15;
    public static final ComposableLambdaImpl lambda_16;
    public static final ComposableLambdaImpl lambda_17;
    public static final ComposableLambdaImpl lambda_18;
    public static final ComposableLambdaImpl lambda_19;
    public static final ComposableLambdaImpl lambda_20;
    public static final ComposableLambdaImpl lambda_21;
    public static final ComposableLambdaImpl lambda_22;
    public static final ComposableLambdaImpl lambda_23;
    public static final ComposableLambdaImpl lambda_24;
    public static final ComposableLambdaImpl lambda_25;
    public static final ComposableLambdaImpl lambda_26;

    static {
        // Each step reads a shared content instance into a final local and then wraps it. The
        // INSTANCE$ suffixes do not follow field order: lambda_2 takes INSTANCE$26 while lambda_10
        // takes INSTANCE$16. When editing, keep each field paired with its own instance.
        final TooltipKt$animateTooltip$2$alpha$2 content1 = TooltipKt$animateTooltip$2$alpha$2.INSTANCE$15;
        // The first argument is the key Compose uses to identify this lambda's group, and false is
        // the tracked flag, so this wrapper does not record the scopes that call it. Every field
        // here passes false and a key that no other field in this class uses.
        lambda_1 = new ComposableLambdaImpl(27738908, false, content1);
        final TooltipKt$animateTooltip$2$alpha$2 content2 = TooltipKt$animateTooltip$2$alpha$2.INSTANCE$26;
        lambda_2 = new ComposableLambdaImpl(-198566189, false, content2);
        // Fields 3 to 5 use SelectKt$DUMMY_PROCESS_RESULT_FUNCTION$1 instances 1 to 3. The
        // settings screen holder takes later instances of the same class, so the two holders never
        // share a content object.
        final SelectKt$DUMMY_PROCESS_RESULT_FUNCTION$1 content3 = SelectKt$DUMMY_PROCESS_RESULT_FUNCTION$1.INSTANCE$1;
        lambda_3 = new ComposableLambdaImpl(-338234165, false, content3);
        final SelectKt$DUMMY_PROCESS_RESULT_FUNCTION$1 content4 = SelectKt$DUMMY_PROCESS_RESULT_FUNCTION$1.INSTANCE$2;
        lambda_4 = new ComposableLambdaImpl(-189601932, false, content4);
        final SelectKt$DUMMY_PROCESS_RESULT_FUNCTION$1 content5 = SelectKt$DUMMY_PROCESS_RESULT_FUNCTION$1.INSTANCE$3;
        lambda_5 = new ComposableLambdaImpl(832037999, false, content5);
        // Fields 6 to 9 use ComposableSingletons$MainActivityKt$lambda_1$1 instances 18 to 21, and
        // fields 23 to 26 use instances 14 to 17, so this class's run of that type is split across
        // two places in the block.
        final ComposableSingletons$MainActivityKt$lambda_1$1 content6 = ComposableSingletons$MainActivityKt$lambda_1$1.INSTANCE$18;
        lambda_6 = new ComposableLambdaImpl(470253940, false, content6);
        final ComposableSingletons$MainActivityKt$lambda_1$1 content7 = ComposableSingletons$MainActivityKt$lambda_1$1.INSTANCE$19;
        lambda_7 = new ComposableLambdaImpl(1201517829, false, content7);
        final ComposableSingletons$MainActivityKt$lambda_1$1 content8 = ComposableSingletons$MainActivityKt$lambda_1$1.INSTANCE$20;
        lambda_8 = new ComposableLambdaImpl(893178734, false, content8);
        final ComposableSingletons$MainActivityKt$lambda_1$1 content9 = ComposableSingletons$MainActivityKt$lambda_1$1.INSTANCE$21;
        lambda_9 = new ComposableLambdaImpl(-1189646697, false, content9);
        final TooltipKt$animateTooltip$2$alpha$2 content10 = TooltipKt$animateTooltip$2$alpha$2.INSTANCE$16;
        lambda_10 = new ComposableLambdaImpl(983583867, false, content10);
        final TooltipKt$animateTooltip$2$alpha$2 content11 = TooltipKt$animateTooltip$2$alpha$2.INSTANCE$17;
        lambda_11 = new ComposableLambdaImpl(172062728, false, content11);
        final TooltipKt$animateTooltip$2$alpha$2 content12 = TooltipKt$animateTooltip$2$alpha$2.INSTANCE$18;
        lambda_12 = new ComposableLambdaImpl(-913650806, false, content12);
        final TooltipKt$animateTooltip$2$alpha$2 content13 = TooltipKt$animateTooltip$2$alpha$2.INSTANCE$19;
        lambda_13 = new ComposableLambdaImpl(1878300580, false, content13);
        final TooltipKt$animateTooltip$2$alpha$2 content14 = TooltipKt$animateTooltip$2$alpha$2.INSTANCE$20;
        lambda_14 = new ComposableLambdaImpl(-604433423, false, content14);
        final TooltipKt$animateTooltip$2$alpha$2 content15 = TooltipKt$animateTooltip$2$alpha$2.INSTANCE$21;
        lambda_15 = new ComposableLambdaImpl(-298086669, false, content15);
        final TooltipKt$animateTooltip$2$alpha$2 content16 = TooltipKt$animateTooltip$2$alpha$2.INSTANCE$22;
        lambda_16 = new ComposableLambdaImpl(1023288320, false, content16);
        final TooltipKt$animateTooltip$2$alpha$2 content17 = TooltipKt$animateTooltip$2$alpha$2.INSTANCE$23;
        lambda_17 = new ComposableLambdaImpl(593232717, false, content17);
        final TooltipKt$animateTooltip$2$alpha$2 content18 = TooltipKt$animateTooltip$2$alpha$2.INSTANCE$24;
        lambda_18 = new ComposableLambdaImpl(-579052465, false, content18);
        final TooltipKt$animateTooltip$2$alpha$2 content19 = TooltipKt$animateTooltip$2$alpha$2.INSTANCE$25;
        lambda_19 = new ComposableLambdaImpl(2137103492, false, content19);
        // Instance 26 is skipped here because lambda_2 already took it, so fields 20 to 22
        // continue at 27.
        final TooltipKt$animateTooltip$2$alpha$2 content20 = TooltipKt$animateTooltip$2$alpha$2.INSTANCE$27;
        lambda_20 = new ComposableLambdaImpl(-898394629, false, content20);
        final TooltipKt$animateTooltip$2$alpha$2 content21 = TooltipKt$animateTooltip$2$alpha$2.INSTANCE$28;
        lambda_21 = new ComposableLambdaImpl(-1349646917, false, content21);
        final TooltipKt$animateTooltip$2$alpha$2 content22 = TooltipKt$animateTooltip$2$alpha$2.INSTANCE$29;
        lambda_22 = new ComposableLambdaImpl(1755782847, false, content22);
        final ComposableSingletons$MainActivityKt$lambda_1$1 content23 = ComposableSingletons$MainActivityKt$lambda_1$1.INSTANCE$14;
        lambda_23 = new ComposableLambdaImpl(-1499540529, false, content23);
        final ComposableSingletons$MainActivityKt$lambda_1$1 content24 = ComposableSingletons$MainActivityKt$lambda_1$1.INSTANCE$15;
        lambda_24 = new ComposableLambdaImpl(-1703968627, false, content24);
        final ComposableSingletons$MainActivityKt$lambda_1$1 content25 = ComposableSingletons$MainActivityKt$lambda_1$1.INSTANCE$16;
        lambda_25 = new ComposableLambdaImpl(-659104316, false, content25);
        final ComposableSingletons$MainActivityKt$lambda_1$1 content26 = ComposableSingletons$MainActivityKt$lambda_1$1.INSTANCE$17;
        lambda_26 = new ComposableLambdaImpl(1957153824, false, content26);
    }
}
