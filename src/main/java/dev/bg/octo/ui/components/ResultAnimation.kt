/*
 * Picks a success or failure Lottie resource and plays it through a single time at the given size.
 */
package dev.bg.octo.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import dev.bg.octo.R

// Plays once: a success or a failure mark, size dp wide
@Composable
fun ResultAnimation(success: Boolean, size: Float = 24f) {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(if (success) R.raw.success else R.raw.failure)
    )
    val progress = rememberLottieAnimatable()
    // Lottie's animate defaults to one iteration; keyed on composition, the effect runs again
    // whenever a new composition arrives.
    LaunchedEffect(composition) {
        progress.animate(composition)
    }
    // size is read as dp, so the default 24f gives a 24 dp square.
    LottieAnimation(composition, LoadingPageProgressLambda(progress, 1), Modifier.size(size.dp))
}
