/*
 * Parses a raw Lottie resource and drives its progress from an animatable, centred in a 200 dp box
 * that fills the screen.
 */
package dev.bg.octo.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import dev.bg.octo.R

// Full-page looping animation shown while a screen's data loads
@Composable
fun LoadingPage() {
    // composition is null until the raw resource has been parsed; the delegate reads the current
    // value on each recomposition.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading))
    val progress = rememberLottieAnimatable()
    // Keyed on composition, so the effect restarts and the endless loop begins again whenever the
    // composition changes, as when loading finishes.
    LaunchedEffect(composition) {
        progress.animate(composition, iterations = LottieConstants.IterateForever)
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        LottieAnimation(composition, LoadingPageProgressLambda(progress, 0), Modifier.size(200.dp))
    }
}
