package dev.bg.octo.ui.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.DefaultFontFamily;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.ui.unit.TextUnitKt;

public abstract class TypeKt {
    public static final Typography Typography;

    static {
        // Body text style: default family, normal weight, 16sp size on a 24sp line, with 0.5sp
        // letter spacing.
        DefaultFontFamily family = FontFamily.Default;
        FontWeight weight = FontWeight.Normal;
        long fontSize = TextUnitKt.getSp(16);
        long lineHeight = TextUnitKt.getSp(24);
        long letterSpacing = TextUnitKt.getSp(0.5);

        TextStyle style = new TextStyle(0L, fontSize, weight, family, letterSpacing, 0, lineHeight, 16645977);

        // The app-wide Typography is built once from this style when the class loads.
        Typography = new Typography(style, 32255);
    }
}
