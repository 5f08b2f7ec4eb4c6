/*
 * Builds the health vault dashboard in Jetpack Compose from a view model's LiveData streams.
 * HealthValueScreen observes those streams as Compose state and shows a top bar and a scrolling
 * list that holds the trackers card. The warning card below it fades in or out as the
 * isProviderLiveData flag changes. TrackersListCard turns each model into a clickable row whose
 * icon, label and title come from resolvers keyed on the model's key, and it passes taps to the
 * fragment's event handler. CustomerCircularProgressBar draws a ring gauge whose fill either jumps
 * to a start value or climbs to it through progressFlow, with a tween smoothing each step.
 */
package com.solreren.healthvault.dashboard

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.solreren.base.session.AccountSession
import com.solreren.healthvault.R
import com.solreren.healthvault.dashboard.model.HealthVaultModel
import com.solreren.healthvault.dashboard.util.resolveIconRes
import com.solreren.healthvault.dashboard.util.resolveLabelRes
import com.solreren.healthvault.dashboard.util.resolveTitleRes
import com.solreren.theme.cardBackground
import com.solreren.theme.dividerColor
import com.solreren.theme.rippleColor
import com.solreren.theme.screenBackground
import com.solreren.theme.secondaryText
import com.solreren.theme.subtitleText
import com.solreren.theme.titleText
import com.solreren.theme.warningCardBackground
import com.solreren.theme.warningIconTint
import com.solreren.theme.warningTextColor
import com.solreren.theme.ui.kit.customDivider
import com.solreren.theme.ui.kit.customTopAppBar
import com.solreren.theme.ui.kit.textRobotoBoldFont14
import com.solreren.theme.ui.kit.textRobotoBoldFont20
import com.solreren.theme.ui.kit.textRobotoRegular12
import com.solreren.theme.ui.kit.textRobotoRegular14
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Draws the trackers card: a fixed title and subtitle, then one row per model in list order. A
 * null or empty list leaves only the two headings. Each row is clipped to a 10dp rounded shape
 * before clickable is applied, so the ripple stays inside the rounded corners.
 */
@Composable
fun TrackersListCard(list: List<HealthVaultModel>?, eventHandler: HealthVaultFragment.EventHandler ) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 4.dp),
        colors = CardDefaults.cardColors(containerColor = cardBackground()),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)

    ) {

        Column(modifier = Modifier.padding(16.dp)) { // Add padding around the inner content

            textRobotoBoldFont20(text = stringResource(R.string.trackers_title), color = titleText, modifier = Modifier.padding(bottom = 8.dp))
            textRobotoRegular14(text = stringResource(R.string.trackers_subtitle), color = subtitleText, modifier = Modifier.padding(top = 8.dp, bottom = 16.dp))


            // The index is used only to decide whether a divider follows the row.
            list?.forEachIndexed { index, trackerList ->
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(color = rippleColor()),
                            onClick = { eventHandler.onHealthVaultClick(trackerList) }
                        )
                        .fillMaxWidth()
                ){
                    // When resolveIconRes returns null, the row drops the image and its 8dp end
                    // padding, so the text column starts at the row's edge.
                    val pair: Int? = resolveIconRes(trackerList.key)
                    if (pair !=null){
                        Image(
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .wrapContentSize(),
                            painter = painterResource(pair),
                            contentDescription = stringResource(R.string.health_vault_title)

                        )
                    }
                    Column(
                        modifier = Modifier
                            .padding(start=4.dp)
                    ) {
                        val label = resolveLabelRes(trackerList.key)
                        if (label != null){
                            textRobotoBoldFont14(text = stringResource(label), color = secondaryText())
                        }

                        // AccountSession.isPatient is passed as hasLimit, so the same key can
                        // resolve to a different title depending on the session. A null result
                        // leaves the row with just its label.
                        val title = resolveTitleRes(trackerList.key, hasLimit = AccountSession.isPatient)

                        if (title != null){
                            textRobotoRegular14(
                                text = stringResource(title),
                                color = subtitleText,
                                modifier = Modifier
                                    .padding(top=6.dp)
                            )
                        }

                    }
                }

                // Dividers go only between rows. With three items, dividers follow index 0 and 1
                // and none follows index 2. The list is non-null here because this runs inside
                // list?.forEachIndexed.
                if (index != list.size - 1) {
                    Box(
                        modifier = Modifier
                            .padding(top=8.dp,)
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(dividerColor())
                    )
                }
            }
        }
    }
}


/**
 * Static notice card with no parameters. It has zero elevation, so it sits flat against the
 * warning background.
 */
@Composable
fun WarningCard() {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 16.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = warningCardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Row(modifier = Modifier.padding(16.dp)) {

            Icon(
                imageVector = Icons.Filled.Info,
                tint = warningIconTint,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .wrapContentSize(),
                contentDescription = "Warning Icon"
            )

            textRobotoRegular12(
                text = stringResource(R.string.health_vault_warning),
                color = warningTextColor()
            )
        }
    }
}


/**
 * Emits 0 first, then adds step after each emission while the value stays at or below target,
 * waiting delayMs between steps. With target 0.75 and step 0.01 this gives about 76 values at
 * least 1 ms apart. A negative target emits nothing, because 0 is already above it.
 */
private fun progressFlow(target: Float = 1f, step: Float = 0.01f, delayMs: Long = 1L): Flow<Float> = flow {
    var value = 0f
    while (value <= target) {
        emit(value)
        value += step
        delay(delayMs)
    }
}

/**
 * Ring gauge. The full track circle is drawn first, then the progress arc is drawn on top of it,
 * so the arc covers the track where they overlap.
 */
@Composable
fun CustomerCircularProgressBar(
    diameter: Dp,
    strokeWidth: Dp = 10.dp,
    startValue: Float = 0f,
    startAngle: Float = 270f,
    progressColor: Color,
    trackColor: Color,
    animate: Boolean = false,
    durationMillis: Int = 1000,
) {
    // Holds the raw target fraction and survives recomposition. It starts at 0, so the first frame
    // shows only the track.
    val progress = remember { mutableFloatStateOf(0f) }

    // Animated progress for smooth rendering
    val animatedProgress by animateFloatAsState(
        targetValue = progress.floatValue,
        animationSpec = if (animate) tween(durationMillis) else tween(0),
        label = "Progress Animation"
    )

    // Start either animated or static progress
    LaunchedEffect(key1 = animate, key2 = startValue) {
        // Runs again whenever animate or startValue changes. LaunchedEffect cancels the previous
        // coroutine, so a running climb stops and a new one starts again from 0. Each emitted
        // value becomes a fresh target for animateFloatAsState, which then smooths toward it.
        if (animate) {
            // Animate progress from 0f to startValue (e.g., 0.75f for 75%)
            progressFlow(target = startValue)
                .collect { value -> progress.floatValue = value }
        } else {
            // Without animation the tween has zero duration, so the arc jumps straight to
            // startValue.
            progress.floatValue = startValue
        }
    }

    Canvas(modifier = Modifier.size(size = diameter)) {

        val stroke = strokeWidth.toPx()
        // The stroke is centred on the arc's path, so the arc box is shrunk by one stroke width
        // and shifted by half a stroke to keep the stroke inside the canvas. For example, a 100dp
        // diameter with a 10dp stroke gives a 90dp box offset by 5dp.
        val sizePx = diameter.toPx() - stroke
        val offset = Offset(stroke / 2, stroke / 2)
        val arcSize = Size(sizePx, sizePx)

// 1. Draw background circle
        drawArc(
            color = trackColor,
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            topLeft = offset,
            size = arcSize,
            style = Stroke(width = stroke, cap = StrokeCap.Round)
        )

// 2. Rotate canvas to set start point at top (270 degrees rotation = 0 becomes top)
        rotate(degrees = startAngle, pivot = center) {
            // drawArc measures angle 0 at three o'clock, clockwise. Rotating by 270 moves that
            // start to twelve o'clock. With progress 0.75, the arc sweeps 270 degrees clockwise
            // and ends at nine o'clock.
            drawArc(
                color = progressColor,
                startAngle = 0f, // Continue the sweep from 0 after rotation
                sweepAngle = 360f * animatedProgress, // e.g., 75% = 270 degrees
                useCenter = false,
                topLeft = offset,
                size = arcSize,
                style = Stroke(width = stroke, cap = StrokeCap.Round)
            )
        }
    }
}

/**
 * Screen root. It reads the view model only through LiveData, so the UI follows whatever the view
 * model posts.
 */
@Composable
fun HealthValueScreen(healthVaultViewModel: HealthVaultViewModel, eventHandler: HealthVaultFragment.EventHandler) {

    // observeAsState without an initial value yields null until the LiveData has a value. The ==
    // true checks below therefore treat null as false.
    val isWarning = healthVaultViewModel.vitalsLiveData.observeAsState()
    val isPatient = healthVaultViewModel.isProviderLiveData.observeAsState()
    val trackersList = healthVaultViewModel.healthVaultModelsLiveData.observeAsState()
    val isProgress = healthVaultViewModel.loadingLiveData.observeAsState()
    val isRefreshClick = healthVaultViewModel.selectedTabLiveData.observeAsState()
    val showWarningCard = remember { mutableStateOf(isWarning.value == 7) }
    val showProgress = remember { mutableStateOf(isProgress.value == 7) }
    // Because the transition starts at false and its target is set to the current flag, the
    // warning card fades in on first composition when the flag is already true, rather than
    // appearing at once.
    val isPatientState = remember {
        MutableTransitionState(initialState = false).apply {
            targetState = isPatient.value == true
        }
    }
    val isRefreshClickState = remember {
        MutableTransitionState(false).apply {
            targetState = isRefreshClick.value == true
        }
    }


    // The remember blocks run only once, so these effects push later LiveData values into the
    // transition states. Without them the card would keep its first visibility.
    LaunchedEffect(isPatient.value) {
        isPatientState.targetState = isPatient.value == true
    }
    LaunchedEffect(isRefreshClick.value) {
        isRefreshClickState.targetState = isRefreshClick.value == true
    }

    LaunchedEffect(isWarning.value) {
        showWarningCard.value = (isWarning.value == 7)
    }
    LaunchedEffect(isProgress.value) {
        showProgress.value = (isProgress.value == 7)
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(color = screenBackground)
    ) {
        Column {
            customTopAppBar(
               title =  stringResource(R.string.health_vault_title) ,
                titleColor = titleText,
                showBackButton = false
            )
            customDivider()
            LazyColumn(
                modifier = Modifier.padding(bottom = 86.dp)
            ) {
                // Before healthVaultModelsLiveData has a value this passes null, and the card
                // shows only its headings.
                item { TrackersListCard(list = trackersList.value, eventHandler = eventHandler) }
                item {
                    // Resolves to the ColumnScope overload of the enclosing Column
                    AnimatedVisibility(
                        visibleState = isPatientState,
                        enter = fadeIn(animationSpec = tween(durationMillis = 1000)),
                        exit = fadeOut(animationSpec = tween(durationMillis = 1000)),
                        content = {
                            WarningCard()
                        })
                }

            }
        }



    }


}
