package dev.bg.octo.ui.theme;

/**
 * Theme colours as packed Compose colour values. Each literal is ARGB, and the leading FF makes
 * every colour fully opaque.
 */
public abstract class ColorKt {
    public static final long Pink40;
    public static final long Pink80;
    public static final long Purple40;
    public static final long Purple80;
    public static final long PurpleGrey40;
    public static final long PurpleGrey80;

    // Compose's own ColorKt shares this class's name, so the static block reaches it through this.
    private static long Color(long color) {
        return androidx.compose.ui.graphics.ColorKt.Color(color);
    }

    static {
        Purple80 = ColorKt.Color(0xFFD0BCFFL);
        PurpleGrey80 = ColorKt.Color(0xFFCCC2DCL);
        Pink80 = ColorKt.Color(0xFFEFB8C8L);
        Purple40 = ColorKt.Color(0xFF6650A4L);
        PurpleGrey40 = ColorKt.Color(0xFF625B71L);
        Pink40 = ColorKt.Color(0xFF7D5260L);
    }
}
