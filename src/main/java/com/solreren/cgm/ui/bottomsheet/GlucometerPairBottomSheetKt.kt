/*
 * Renders the glucometer pairing bottom sheet, choosing one of several screens from the pair state
 * text that the view model publishes. The pair state, the found-device list and the connecting
 * flag come in as LiveData and are read as Compose state, so each new value redraws the sheet.
 * Taps on start, rescan, retry and pair go out through the event handler or the callbacks passed
 * in. The step list, the user guide card and the highlighted text are shared by the start screen
 * and the result screens.
 */
package com.solreren.cgm.ui.bottomsheet

import android.bluetooth.BluetoothDevice
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.solreren.cgm.R
import com.solreren.cgm.ui.compose.GlucometerPairingShimmer
import com.solreren.cgm.ui.compose.bottomsheet.UserGuideBottomSheet
import com.solreren.cgm.ui.viewmodel.PairedDeviceViewModel
import com.solreren.theme.Black
import com.solreren.theme.BorderBlue
import com.solreren.theme.DividerColor
import com.solreren.theme.Green
import com.solreren.theme.PendingYellow
import com.solreren.theme.ResultImageBackground
import com.solreren.theme.ResultTitleColor
import com.solreren.theme.SecondaryTextColor
import com.solreren.theme.SkyBlue
import com.solreren.theme.SkyBlue10
import com.solreren.theme.TitleTextColor
import com.solreren.theme.UserGuideTextColor
import com.solreren.theme.White
import com.solreren.theme.ui.kit.filledButton
import com.solreren.theme.ui.kit.textRobotoBoldFont20
import com.solreren.theme.ui.kit.textRobotoMedium12
import com.solreren.theme.ui.kit.textRobotoMedium16
import com.solreren.repository.patient.model.HealthDeviceModels
import com.solreren.theme.ui.kit.textRobotoRegular12
import com.solreren.theme.ui.kit.textRobotoRegular14
import com.solreren.theme.ui.kit.noRippleClickable
import kotlinx.coroutines.launch

/**
 * Sheet host: shows the title, then the screen chosen by pairState, and holds the local flags for
 * the device list and the user guide sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GlucometerPairBottomSheet(
    onDismiss: () -> Unit,
    onUserGuideClicked: (HealthDeviceModels) -> Unit,
    eventHandler: PairDeviceBottomSheet.EventHandler,
    pairedDeviceViewModel: PairedDeviceViewModel,
    onPairButtonClicked: (BluetoothDevice) -> Unit,
) {
    // Skipping the partial state means the sheet opens fully expanded or stays hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Starts false so the shimmer shows until a device list arrives; only the effect below sets it
    // to true, and only the rescan buttons set it back to false.
    var showDevices by remember { mutableStateOf(false) }
    // Read as the list of found devices; it is null until the view model publishes a value.
    val pairingFlag by pairedDeviceViewModel.pairingFlag.observeAsState()
    val pairState by pairedDeviceViewModel.pairState.observeAsState()
    // Tri-state connecting flag: null, true or false; PairedDeviceCard treats null the same as
    // true for the button but shows no progress bar.
    val deviceStatus by pairedDeviceViewModel.deviceStatus.observeAsState()
    val scope = rememberCoroutineScope()
    // Keyed on the list, so it runs again each time a new list is published; an empty or null list
    // leaves showDevices unchanged.
    LaunchedEffect(pairingFlag) {
        if (pairingFlag.isNullOrEmpty().not()) {
            showDevices = true
        }
    }
    // Top padding leaves a 32 dp strip of the screen above the full-height sheet; the empty drag
    // handle removes the default grab bar.
    ModalBottomSheet(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 32.dp),
        containerColor = White,
        sheetState = sheetState,
        dragHandle = {},
        onDismissRequest = {
            scope.launch { sheetState.hide() }
            onDismiss()
        }) {
        // Remembered inside the sheet content, so it lives only while the sheet is shown and
        // starts false each time it opens.
        var showUserGuide by remember { mutableStateOf(false) }
        // The user guide opens as a second sheet over this one, and its own dismiss resets the
        // flag.
        if (showUserGuide) {
            UserGuideBottomSheet(
                onDismiss = { showUserGuide = false },
                onUserGuideClicked = onUserGuideClicked
            )
        }
        Column(
            modifier = Modifier.padding(horizontal = 20.dp)
        ) {
            textRobotoBoldFont20(
                stringResource(R.string.pair_glucometer),
                modifier = Modifier.padding(top = 18.dp),
                color = TitleTextColor
            )
            // The cases are exact string matches, so a null state or any other value falls to the
            // empty branch and only the title shows.
            when (pairState) {
                "PARING_START" -> {
                    // The scanning flag, device list and connecting flag are passed through
                    // unchanged; picking a device goes straight to onPairButtonClicked.
                    ParingScreen(
                        isScanning = showDevices,
                        devices = pairingFlag,
                        onDeviceSelected = onPairButtonClicked,
                        isConnecting = deviceStatus
                    )
                }

                "START_PAIR" -> {
                    // Start only tells the event handler; the screen changes only when the view
                    // model publishes a new pairState.
                    StartPairScreen(
                        onStartPairClick = {
                            eventHandler.onStartPairingClick()
                        },
                        onUserGuideClicked = {
                            showUserGuide = true
                        }
                    )
                }

                "PARING_SUCCESS" -> {
                    // Done calls onDismiss directly without hiding the sheet first, unlike the
                    // swipe or outside-tap dismiss path.
                    PairResultScreen(
                        icon = {},
                        title = stringResource(R.string.pairing_successful),
                        subtitle = stringResource(R.string.pairing_successful_message),
                        buttonText = stringResource(R.string.done),
                        onButtonClick = { onDismiss() },
                        onRetryClick = {
                            showUserGuide = true
                        }
                    )
                }

                "PARING_FAILED" -> {
                    // Showing the shimmer again before the rescan request means an old device list
                    // is not shown while the new scan runs.
                    PairResultScreen(
                        icon = {},
                        title = stringResource(R.string.pairing_failed),
                        subtitle = stringResource(R.string.pairing_failed_message),
                        buttonText = stringResource(R.string.try_again),
                        onButtonClick = {
                            showDevices = false
                            eventHandler.onRescanClick()
                        },
                        onRetryClick = {
                            showUserGuide = true
                        }
                    )
                }

                "NO_DEVICE_FOUND" -> {

                    // showBottomRow swaps the subtitle for two tip rows, so the subtitle passed
                    // here is not drawn.
                    PairResultScreen(
                        icon = {},
                        title = stringResource(R.string.no_device_found),
                        subtitle = stringResource(R.string.pairing_failed_message),
                        buttonText = stringResource(R.string.rescan),
                        onButtonClick = {
                            showDevices = false
                            eventHandler.onRescanClick()
                        },
                        showBottomRow = true,
                        onRetryClick = {
                            showUserGuide = true
                        }
                    )

                }

                else -> {}
            }
        }
    }

}

/**
 * Intro screen: glucometer artwork, the guide link and the three steps, with the start button
 * pinned to the bottom of a full-size box.
 */
@Composable
private fun StartPairScreen(
    onStartPairClick: () -> Unit,
    onUserGuideClicked: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column {
            // Both images share the centred box, so the glucometer image is drawn on top of the
            // background image.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.start_pair_background),
                    contentDescription = stringResource(R.string.image_description)
                )
                Image(
                    painter = painterResource(R.drawable.start_pair_glucometer),
                    contentDescription = stringResource(R.string.image_description)
                )
            }
            UserGuideCard(onClick = onUserGuideClicked)
            HowToPair()
        }
        // Placed in the outer Box rather than the Column, so it floats over the bottom of the
        // content instead of following it.
        filledButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 32.dp),
            text = stringResource(R.string.start_pairing),
            onClick = {
                onStartPairClick()
            }
        )

    }
}

/**
 * Scanning screen: the looping animation always shows; below it is either the shimmer or one card
 * per device.
 */
@Composable
private fun ParingScreen(
    isScanning: Boolean,
    devices: List<BluetoothDevice>?,
    onDeviceSelected: (BluetoothDevice) -> Unit,
    isConnecting: Boolean?,
) {
    Column {
        LottieAnimationRoundedCircle()
        // Until the device list first arrives the shimmer stands in for the list.
        if (!isScanning) {
            GlucometerPairingShimmer()
        } else {
            // Scanning with a null or empty list shows nothing below the animation, with no
            // empty-state message.
            if (!devices.isNullOrEmpty()) {
                devices.forEach { device ->
                    PairedDeviceCard(
                        device = device,
                        onDeviceSelected = onDeviceSelected,
                        isConnecting = isConnecting
                    )
                }
            }
        }
    }
}

/**
 * One found device with its name, address and pair button; all cards share one connecting flag, so
 * while a connection is in progress every card is disabled and shows the bar.
 */
@Composable
private fun PairedDeviceCard(
    device: BluetoothDevice,
    onDeviceSelected: (BluetoothDevice) -> Unit,
    isConnecting: Boolean?
) {
    // Each card has its own 160 dp top padding, so every card in a list of several keeps that gap
    // above it.
    Card(
        modifier = Modifier
            .padding(top = 160.dp, bottom = 16.dp)
            .height(72.dp)
            .shadow(2.dp, RoundedCornerShape(16.dp)),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = White
        )
    ) {
        Box {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_glucometer),
                        contentDescription = stringResource(R.string.image_description)
                    )
                    Column(
                        modifier = Modifier.padding(start = 8.dp)
                    ) {
                        // A device that reports no name shows an empty line above its address.
                        textRobotoMedium12(
                            device.name.orEmpty(),
                            color = TitleTextColor
                        )
                        textRobotoRegular12(
                            device.address.toString(),
                            modifier = Modifier.padding(top = 4.dp),
                            color = SecondaryTextColor
                        )
                    }
                }
                // Enabled only when the flag is exactly false, so both null and true disable the
                // button.
                PairButton(
                    onClick = {
                        onDeviceSelected(device)
                    },
                    enabled = isConnecting == false
                )
            }
            // Drawn last in the Box and aligned to the bottom, so the 2 dp bar sits over the
            // card's lower edge.
            if (isConnecting == true) {
                LinearProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(2.dp)
                        .align(Alignment.BottomCenter),
                    color = PendingYellow
                )
            }
        }

    }


}


/**
 * Shared layout for the success, failed and no-device states: icon slot, guide card, title, then
 * either the subtitle or two tip rows, with an optional bottom button.
 */
@Composable
private fun PairResultScreen(
    icon: @Composable () -> Unit,
    title: String,
    subtitle: String,
    buttonText: String? = null,
    onButtonClick: () -> Unit = {},
    showBottomRow: Boolean = false,
    onRetryClick: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column {
            icon()
            UserGuideCard(onClick = onRetryClick)
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                textRobotoRegular14(
                    title,
                    modifier = Modifier.padding(top = 32.dp),
                    color = ResultTitleColor
                )
                // Tip rows pass highlight true, so HowToPairSteps shows their title in green and
                // ignores the empty description.
                if (showBottomRow) {
                    Column(
                        modifier = Modifier.padding(top = 16.dp)
                    ) {
                        // The top divider is off for the first tip and the bottom divider is off
                        // for the second, so the two icons are joined only by the line between
                        // them.
                        HowToPairSteps(
                            showTopDivider = true,
                            title = stringResource(R.string.no_device_tip_one),
                            description = "",
                            highlight = true
                        )
                        HowToPairSteps(
                            showBottomDivider = true,
                            title = stringResource(R.string.no_device_tip_two),
                            description = "",
                            highlight = true
                        )

                    }
                } else {
                    Text(
                        text = subtitle,
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 32.dp,
                            end = 16.dp
                        ),
                        color = Green,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.headlineMedium
                    )
                }
            }
        }
        // With a null buttonText no button is drawn, which leaves onButtonClick with no way to be
        // called.
        buttonText?.let {
            filledButton(
                modifier = Modifier
                    .padding(bottom = 32.dp)
                    .align(Alignment.BottomCenter),
                text = it,
                onClick = {
                    onButtonClick()
                })
        }
    }
}


/**
 * Plays the Lottie asset at the given path in an endless loop.
 */
@Composable
fun ResultLottieAnimation(path: String, modifier: Modifier) {
    // The composition loads in the background; until it is ready the animation has nothing to
    // play.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.Asset(
            path
        )
    )
    // Progress is read inside a lambda, so each animation frame redraws without recomposing the
    // caller.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever
    )

    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier,
    )
}

/**
 * Hint text followed by an underlined, bold "user guide" link inside an outlined card.
 */
@Composable
private fun UserGuideCard(onClick: () -> Unit) {
    Card(
        modifier = Modifier
            .padding(top = 24.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, color = BorderBlue),
        colors = CardDefaults.cardColors(containerColor = SkyBlue10),
        content = {
            val annotatedString = buildAnnotatedString {
                append(stringResource(R.string.user_guide_hint))
                append(" ")
                // The annotation and the style are pushed in that order, so the two pops below
                // close the style first and then the annotation; a missing pop would spread the
                // link style or tag onto any text added later.
                pushStringAnnotation(tag = "USER GUIDE", annotation = "user_guide")
                pushStyle(
                    SpanStyle(
                        color = SkyBlue,
                        fontWeight = FontWeight.Bold,
                        textDecoration = TextDecoration.Underline
                    )
                )
                append(stringResource(R.string.user_guide))
                pop()
                pop()
            }
            BasicText(
                text = annotatedString,
                modifier = Modifier
                    .padding(16.dp)
                    .noRippleClickable {
                        // The query covers the whole string and the tag is always present, so a
                        // tap anywhere on the text calls onClick, not only a tap on the link word.
                        annotatedString.getStringAnnotations(
                            tag = "USER GUIDE",
                            start = 0,
                            end = annotatedString.length
                        )
                            .firstOrNull()?.let {
                                onClick()
                            }
                    },
                style = MaterialTheme.typography.labelMedium.copy(
                    color = UserGuideTextColor,
                    fontSize = 12.sp,
                    lineHeight = 18.sp
                )
            )
        }
    )

}

/**
 * Shows fullText with the first match of highlightedText bold in highlightColor and the rest in
 * textColor.
 */
@Composable
fun HighlightDynamicText(
    fullText: String,
    highlightedText: String,
    highlightColor: Color = Black,
    textColor: Color = Green
) {
    // indexOf gives the first match only; later matches stay in the plain colour.
    val startIndex = fullText.indexOf(highlightedText)
    // Not used when there is no match: with startIndex -1 and a 5-character target this would be
    // 4, but the check below skips every style.
    val endIndex = startIndex + highlightedText.length
    val annotatedString = buildAnnotatedString {
        append(fullText)
        // With no match the text keeps the default style, with neither colour applied. An empty
        // highlightedText matches at 0, giving an empty bold range and the whole text in
        // textColor.
        if (startIndex >= 0) {
            addStyle(
                style = SpanStyle(
                    color = highlightColor,
                    fontWeight = FontWeight.Bold
                ),
                start = startIndex,
                end = endIndex
            )

            // Example: fullText "Turn on device" and highlightedText "on" give start 5 and end 7,
            // so 0..5 and 7..14 get textColor and 5..7 is bold.
            addStyle(
                style = SpanStyle(color = textColor),
                start = 0,
                end = startIndex
            )
            addStyle(
                style = SpanStyle(color = textColor),
                start = endIndex,
                end = fullText.length
            )
        }
    }
    BasicText(
        text = annotatedString,
        modifier = Modifier.padding(start = 20.dp)
    )
}

/**
 * Looping connection animation at a fixed 286 dp height, shown above the scan shimmer and the
 * device list.
 */
@Composable
private fun LottieAnimationRoundedCircle() {
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("glucometer_connection.json"))
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever
    )
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = Modifier
            .height(286.dp)
    )
}

/**
 * Small yellow button; the enabled flag comes from the connecting state in PairedDeviceCard.
 */
@Composable
fun PairButton(
    onClick: () -> Unit,
    enabled: Boolean = true
) {
    Button(
        onClick = { onClick() },
        modifier = Modifier.height(34.dp),
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(containerColor = PendingYellow),
        content = buttonTextLambda
    )
}

/**
 * Result artwork in two layouts: a full-size looping animation behind the glucometer image, or a
 * filled circle with the image and a small animated badge.
 */
@Composable
fun PairResultImage(
    color: Color = ResultImageBackground,
    showProgress: Boolean = false,
    lottiePath: String
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        // In the progress layout the image is drawn after the 275 dp animation, so it sits on top,
        // pushed 20 dp down.
        if (showProgress) {
            Box(contentAlignment = Alignment.Center) {
                ResultLottieAnimation(lottiePath, modifier = Modifier.size(275.dp))
                Image(
                    painter = painterResource(R.drawable.pair_result_glucometer),
                    contentDescription = stringResource(R.string.image_description),
                    modifier = Modifier.padding(top = 20.dp)
                )
            }
        } else {
            // RoundedCornerShape(50) means 50 percent corners, so the 275 dp square becomes a
            // circle; clip and background both use it to keep the fill inside.
            Box(
                modifier = Modifier
                    .size(275.dp)
                    .clip(RoundedCornerShape(50))
                    .background(
                        color = color,
                        shape = RoundedCornerShape(50)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Box {
                    Image(
                        painter = painterResource(R.drawable.pair_result_glucometer),
                        contentDescription = stringResource(R.string.image_description)
                    )
                    // Aligned to the image's box, the 45 dp animation sits at the image's
                    // bottom-right corner, raised 24 dp.
                    ResultLottieAnimation(
                        lottiePath,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(start = 6.dp, bottom = 24.dp)
                            .size(45.dp)
                    )
                }
            }
        }
    }
}

/**
 * Three step rows under a heading, each with its own string resource pair for the text and the
 * part to highlight.
 */
@Composable
private fun HowToPair() {
    textRobotoRegular14(
        stringResource(R.string.how_to_pair),
        modifier = Modifier.padding(top = 16.dp),
        color = TitleTextColor
    )
    Column(modifier = Modifier.fillMaxWidth()) {
        // Only the first row has showTopDivider and only the last has showBottomDivider, which
        // drop the outer connector lines so the three icons form one joined column.
        HowToPairSteps(
            showTopDivider = true,
            title = stringResource(R.string.pair_step_one),
            description = stringResource(R.string.pair_step_one_highlight)
        )
        HowToPairSteps(
            title = stringResource(R.string.pair_step_two),
            description = stringResource(R.string.pair_step_two_highlight)
        )
        HowToPairSteps(
            showBottomDivider = true,
            title = stringResource(R.string.pair_step_three),
            description = stringResource(R.string.pair_step_three_highlight)
        )
    }


}

/**
 * One step row: an icon between two 20 dp connector pieces, then the step text either plain green
 * or with its description part highlighted.
 */
@Composable
private fun HowToPairSteps(
    showTopDivider: Boolean = false,
    showBottomDivider: Boolean = false,
    title: String,
    description: String,
    highlight: Boolean = false
) {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // When showTopDivider is true a spacer of the same height replaces the line, so the
            // icons stay lined up whether or not a connector is drawn.
            if (!showTopDivider) Divider(modifier = Modifier.height(20.dp), thickness = 2.dp, color = DividerColor)
            else Spacer(modifier = Modifier.height(20.dp))

            Image(
                painter = painterResource(R.drawable.ic_pair_step),
                contentDescription = stringResource(R.string.image_description)
            )

            if (!showBottomDivider) Divider(modifier = Modifier.height(20.dp), thickness = 2.dp, color = DividerColor)
            else Spacer(modifier = Modifier.height(20.dp))
        }

        // With highlight set, description is not used; otherwise description is looked up inside
        // title, so it must appear in the title text for any bold part to show.
        if (highlight) textRobotoMedium16(
            title,
            modifier = Modifier.padding(start = 20.dp),
            color = Green
        )
        else HighlightDynamicText(title, description)

    }
}
