/*
 * Composable slot lambdas for the glucometer pairing bottom sheet: a static pairing image, three
 * PairResultImage variants that differ by color, progress flag and Lottie asset path, and the pair
 * button's label.
 */
package com.solreren.cgm.ui.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.cgm.R
import com.solreren.theme.buttonTextColor
import com.solreren.theme.pairFailedColor
import com.solreren.theme.pairSuccessColor
import com.solreren.theme.ui.kit.textRobotoMedium14

val pairIconLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.glucometer_pair_image),
        contentDescription = stringResource(R.string.glucometer_pair_image_description),
        modifier = Modifier.padding(top = 8.dp),
    )
}
val successAnimationLambda: @Composable () -> Unit = {
    PairResultImage(pairSuccessColor, lottiePath = "glucometer_pair_success.json")
}
val failedAnimationLambda: @Composable () -> Unit = {
    PairResultImage(pairFailedColor, lottiePath = "glucometer_pair_failed.json")
}
/**
 * Unlike success and failure, rescan passes no color but sets showProgress.
 */
val rescanAnimationLambda: @Composable () -> Unit = {
    PairResultImage(showProgress = true, lottiePath = "glucometer_rescan.json")
}
/**
 * The RowScope receiver matches a Material Button's content slot, so it can be passed there
 * directly.
 */
val buttonTextLambda: @Composable RowScope.() -> Unit = {
    textRobotoMedium14(stringResource(R.string.glucometer_pair_button_text), color = buttonTextColor())
}
