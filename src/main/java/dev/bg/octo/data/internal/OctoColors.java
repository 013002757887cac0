/*
 * Holds a shared error color, parsed once from a hex string when the class loads and kept as a
 * packed Compose color long.
 */
package dev.bg.octo.data.internal;

import android.graphics.Color;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.BrushKt;

public final class OctoColors {
    public static final OctoColors INSTANCE = new OctoColors();
    private static final long ErrorRed = ColorKt.Color(Color.parseColor("#F6685E"));

    private OctoColors() {
    }

    public final long getErrorRed_0d7_KjU() {
        return ErrorRed;
    }
}
