/*
 * Holds the credits screen's title as one composable lambda, created once, drawing the credits
 * string at 36 sp in weight 400.
 */
package dev.bg.octo.ui.screens.credits

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import dev.bg.octo.R

object ComposableSingletonsCreditsScreenKt {
    val title: @Composable () -> Unit = {
        Text(text = stringResource(R.string.credits), fontSize = 36.sp, fontWeight = FontWeight.W400)
    }
}
