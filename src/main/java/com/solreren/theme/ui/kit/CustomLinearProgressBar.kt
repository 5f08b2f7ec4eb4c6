/*
 * Draws three Compose progress visuals: an indeterminate full-width bar, a thin 2 dp bar filled by
 * a fraction, and a looping Lottie download animation. Both bars sit centered in a top-arranged
 * Column sized by the caller's modifier and share the same indicator and track color resources.
 */
package com.solreren.theme.ui.kit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.solreren.theme.R

@Composable
fun CustomLinearProgressBar(modifier: Modifier = Modifier.fillMaxWidth()) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Without a progress argument, this indicator is indeterminate and animates continuously.
        LinearProgressIndicator(
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.progress_indicator_color),
            trackColor = colorResource(R.color.progress_track_color),
        )
    }
}

@Composable
fun LinearProgressBarWithProgress(
    modifier: Modifier,
    progress: Float?,
    divisor: Int
) {
    // Fraction of the total; a missing progress shows as empty.
    var newProgress = progress?.div(divisor)
    // For example, progress 50f with divisor 200 gives 0.25, a quarter-filled bar.
    if (newProgress == null) newProgress = 0f
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LinearProgressIndicator(
           progress = { newProgress },
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp),
            color = colorResource(R.color.progress_indicator_color),
            trackColor = colorResource(R.color.progress_track_color),
        )
    }
}

@Composable
fun LottieAnimationDownloadProgress(modifier: Modifier) {
    // rememberLottieComposition loads the raw resource asynchronously, so composition is null
    // until loading finishes.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.download_progress))
    // Passing Int.MAX_VALUE as the iteration count keeps the animation repeating for as long as it
    // stays on screen.
    LottieAnimation(
        composition = composition,
        modifier = modifier,
        iterations = Int.MAX_VALUE,
    )
}
