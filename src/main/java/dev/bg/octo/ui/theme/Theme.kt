/*
 * Chooses the dark or light colour scheme from darkTheme, which defaults to the system setting,
 * and applies it with the app Typography through MaterialTheme.
 */
package dev.bg.octo.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// ColorKt holds the colours packed as Compose stores them.
private val DarkColorScheme = darkColorScheme(
    primary = Color(ColorKt.Purple80.toULong()),
    secondary = Color(ColorKt.PurpleGrey80.toULong()),
    tertiary = Color(ColorKt.Pink80.toULong()),
)

private val LightColorScheme = lightColorScheme(
    primary = Color(ColorKt.Purple40.toULong()),
    secondary = Color(ColorKt.PurpleGrey40.toULong()),
    tertiary = Color(ColorKt.Pink40.toULong()),
)

/**
 * The schemes are built once at file level, so changing darkTheme only switches between the two
 * existing objects.
 */
@Composable
fun OctoTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme,
        typography = Typography,
        content = content,
    )
}
