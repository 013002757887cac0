/*
 * Maps the usage screen's periods to their labels and plays the raw meter Lottie file in a 200dp
 * box, looping without end once the file has loaded.
 */
package dev.bg.octo.ui.screens.usage

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import dev.bg.octo.R
import dev.bg.octo.data.internal.TimePeriod
import dev.bg.octo.ui.components.LoadingPageProgressLambda

// Label of each period the usage screen offers
val timePeriodResourceMap = mapOf(
    TimePeriod.Day to R.string.day,
    TimePeriod.Week to R.string.week,
    TimePeriod.Month to R.string.month,
)

// Looping meter shown while usage loads
@Composable
fun MeterAnimation() {
    // The composition loads asynchronously and is null until ready, so the effect below is keyed
    // on it.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.meter))
    val progress = rememberLottieAnimatable()
    LaunchedEffect(composition) {
        // animate() suspends while it loops; it restarts whenever composition changes and is
        // cancelled when MeterAnimation leaves the composition.
        progress.animate(composition, iterations = LottieConstants.IterateForever)
    }
    LottieAnimation(composition, LoadingPageProgressLambda(progress, 3), Modifier.size(200.dp))
}
