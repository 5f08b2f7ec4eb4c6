/*
 * Builds the Compose pieces of the patient dashboard: a greeting header, a profile row with status
 * badges, glucose, mood, help and alert cards, a featured-content card, a clinical-documents chip
 * row and a settings footer. Data comes in as parameters. User actions leave through
 * DashboardFragment.EventHandler callbacks, an onMediaClicked lambda, or writes to
 * DashboardViewModel state such as currentScreen and moodTrackingRequested. Local state is kept
 * with remember: the measured size of the add-record button, which positions the glucose tooltip,
 * and the flag that opens the training-video bottom sheet. ChipItem is reused by the
 * clinical-documents row, and TooltipCaret is drawn above the tooltip surface in AddGlucoseCard.
 */
package com.soldara.patient.dashboard.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.soldara.patient.R
import com.solreren.base.model.ListItem
import com.soldara.patient.dashboard.DashboardFragment
import com.soldara.patient.dashboard.DashboardViewModel
import com.soldara.patient.dashboard.GlucometerGuidelinesBottomSheet
import com.soldara.patient.dashboard.getContentTypeIcon
import com.soldara.patient.dashboard.getFirstHeaderText
import com.soldara.patient.dashboard.getLeadHeaderText
import com.soldara.patient.dashboard.vibrateDevice
import com.solreren.repository.contents.MediaContent
import com.solreren.theme.ui.kit.HeadingText
import com.solreren.theme.ui.kit.textRobotoRegular12
import com.solreren.theme.ui.kit.textRobotoRegular14
import com.solreren.theme.ui.kit.textRobotoRegular10
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoBold20
import com.solreren.theme.ui.kit.textRobotoBoldFont14
import com.solreren.theme.ui.kit.textRobotoSemiBold14
import com.solreren.theme.ui.kit.noRippleClickable
import com.solreren.theme.CardBackground
import com.solreren.theme.EncourageIconTint
import com.solreren.theme.TitleTextColor
import com.solreren.theme.BodyTextColor
import com.solreren.theme.DisabledButtonColor
import com.solreren.theme.ActionButtonColor
import com.solreren.theme.AddRecordButtonColor
import com.solreren.theme.AlertBannerColor
import com.solreren.theme.ChipAccentColor
import com.solreren.theme.CardHeadingColor
import com.solreren.theme.AlertMessageColor
import com.solreren.theme.AlertActionColor
import com.solreren.theme.GreetingTextColor
import com.solreren.theme.MoodTitleColor
import com.solreren.theme.ChipBorderColor
import com.solreren.theme.AlertBannerTextColor
import com.solreren.theme.FooterTextColor
import com.solreren.theme.DeviceNameColor
import com.solreren.theme.MoodCardBackground
import com.solreren.theme.UserIconTint
import com.solreren.theme.TooltipBackground
import com.solreren.theme.ContactCardBackground
import kotlinx.coroutines.launch

/**
 * Shows the user name above a row holding an icon and a greeting. A null argument omits its piece,
 * so all-null input leaves an empty column with an empty row that still has its top padding. icon
 * and greeting are resource ids, resolved with painterResource and stringResource.
 */
@Composable
fun PatientGreetingHeader(userName: String?, icon: Int?, greeting: Int?, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        userName?.let {
            textRobotoMedium14(it, color = GreetingTextColor)
        }
        Row(
            modifier = Modifier.padding(top = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (icon != null) {
                Image(painter = painterResource(icon), contentDescription = stringResource(id = R.string.nav_icon))
            }
            if (greeting != null) {
                textRobotoRegular14(
                    text = stringResource(id = greeting),
                    modifier = Modifier.padding(start = 4.dp),
                    color = GreetingTextColor
                )
            }
        }
    }
}


/**
 * Lays out the profile photo with its status badges on the left and the device avatar on the
 * right; SpaceBetween pushes the two groups to opposite edges. The three status flags are nullable
 * and compared with == true or == false, so a null flag hides its badge.
 */
@Composable
fun ProfileHeaderRow(
    imageUrl: String?,
    isBluetoothConnected: Boolean?,
    showOnlineStatus: Boolean?,
    showUserIcon: Boolean?,
    eventHandler: DashboardFragment.EventHandler,
    modifier: Modifier = Modifier
) {


    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The box is 44 dp and the 40 dp photo is pinned to its start. The 16 dp badges
            // aligned to the box's end corners therefore overlap the photo's right edge by 12 dp
            // (40 - (44 - 16)).
            Box(
                modifier = Modifier.size(44.dp),
                contentAlignment = Alignment.Center
            ) {
                // Coil loads the photo from imageUrl with the memory cache enabled. The same
                // placeholder drawable is used while loading and after an error. Tapping the photo
                // calls eventHandler.onRetry.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(imageUrl)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .build(),
                    contentDescription = stringResource(id = R.string.profile_title),
                    modifier = Modifier
                        .height(40.dp)
                        .clip(CircleShape)
                        .width(40.dp)
                        .align(Alignment.CenterStart)
                        .clickable(onClick = {eventHandler.onRetry()}),
                    placeholder = painterResource(id = R.drawable.profile_placeholder),
                    error = painterResource(id = R.drawable.profile_placeholder)
                )

                // Only an explicit false shows the sync badge; a null isBluetoothConnected hides
                // it, just as true does.
                if (isBluetoothConnected==false) {
                    Image(
                        painter = painterResource(id = R.drawable.synk),
                        contentDescription = stringResource(id = R.string.active_dot),
                        modifier = Modifier
                            .size(16.dp)
                            .align(Alignment.TopEnd)
                    )
                }

                // The marker sits at the bottom-end corner and is lifted 4 dp by its bottom
                // padding. It appears only when showOnlineStatus is exactly true.
                if(showOnlineStatus==true){
                    Image(
                        painter = painterResource(id = R.drawable.marker),
                        contentDescription = stringResource(id = R.string.active_dot),
                        modifier = Modifier
                            .padding(bottom = 4.dp)
                            .size(16.dp)
                            .align(Alignment.BottomEnd)
                    )
                }


            }
        }

        Box(
            contentAlignment = Alignment.Center
        ) {
            // Clipping comes before clickable in the chain, so the press indication is also
            // clipped to the 16 dp rounded corners. A tap calls eventHandler.connectDevice.
            Image(
                painter = painterResource(id = R.drawable.avator),
                contentDescription = stringResource(id = R.string.profile_title),
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .clickable(onClick = {eventHandler.connectDevice()})
            )

            // The 12 dp user icon is tinted with UserIconTint and pinned to the avatar's top-end
            // corner. It appears only when showUserIcon is exactly true.
            if (showUserIcon==true) {
                Image(

                    painter = painterResource(id = R.drawable.ic_user),
                    contentDescription = stringResource(id = R.string.active_dot),
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .height(12.dp)
                        .width(12.dp)
                        .align(Alignment.TopEnd),
                    colorFilter = ColorFilter.tint(UserIconTint)
                )
            }
        }
    }
}

/**
 * A tap anywhere on the card calls navigateToInsulin, while the add-record button writes "home" to
 * currentScreen and then calls navigateToAdd. A persistent tooltip anchored to that button is
 * offered once, on first composition, unless glucoseTooltipVisibility is true. Its close button
 * writes the same "home" value before dismissing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddGlucoseCard(
    eventHandler: DashboardFragment.EventHandler,
    dashboardViewModel: DashboardViewModel,
    glucoseTooltipVisibility: Boolean?
) {

    Card(
        modifier = Modifier
            .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp),
        colors = CardDefaults.cardColors(containerColor = CardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        onClick = { eventHandler.navigateToInsulin() }

    ) {

        // Box draws its children in order, so the tinted pie image is painted over the graph. Both
        // are anchored bottom-end, and the graph's 16 dp end padding shifts it left so part of it
        // shows beside the pie.
        Box {
            Image(
                painter = painterResource(id = R.drawable.graph),
                contentDescription = stringResource(id = R.string.content_desc_image),
                modifier = Modifier
                    .padding(end = 16.dp)
                    .height(120.dp)
                    .align(Alignment.BottomEnd)
            )

            Image(
                painter = painterResource(id = R.drawable.pie),
                contentDescription = stringResource(id = R.string.content_desc_image),
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .height(120.dp),
                colorFilter = ColorFilter.tint(Color(0xFFCEDBFA))

            )

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                textRobotoBold20(
                    text = stringResource(id = R.string.glucometer_view_add_record),
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    color = CardHeadingColor
                )
                // The 150 dp end padding keeps the description clear of the images drawn at the
                // card's right edge.
                textRobotoRegular14(
                    text = stringResource(id = R.string.add_glucose_title),
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 150.dp),
                    color = BodyTextColor
                )

                // A persistent tooltip stays up until dismiss is called rather than hiding after a
                // short timeout.
                val tooltipState = rememberTooltipState(isPersistent = true)
                val scope = rememberCoroutineScope() // For managing coroutines

                // Keyed on Unit, so this runs once when the card enters composition and ignores
                // later changes to glucoseTooltipVisibility. Both null and false lead to show().
                LaunchedEffect(Unit) {
                    scope.launch {
                        if (glucoseTooltipVisibility != true) {
                            tooltipState.show()
                        }
                    }
                }

                // Starts as IntSize.Zero and is replaced with the button's measured size by
                // onGloballyPositioned. Each change recomposes the card and rebuilds the position
                // provider, so the provider sees a zero size until the first layout pass.
                var size by remember {
                    mutableStateOf(IntSize.Zero)
                }

                // Created again on every recomposition from the latest button size and the current
                // density.
                val positionProvider = CustomBottomTooltipPositionProvider(size, LocalDensity.current)

                TooltipBox(
                    positionProvider = positionProvider,
                    state = tooltipState,
                    tooltip = {
                        Column(
                            modifier = Modifier.wrapContentSize(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The caret comes first in the column, so it sits above the bubble and
                            // points up toward the button.
                            TooltipCaret()
                            // The caret is padded 56 dp from the tooltip's start and the bubble 32
                            // dp, so the caret's apex (56 + 8 = 64 dp) lands 32 dp inside the
                            // bubble's left edge.
                            Surface(
                                modifier = Modifier.padding(start = 32.dp),
                                shape = MaterialTheme.shapes.small,
                                color = TooltipBackground,
                                content = {
                                    Row(
                                        modifier = Modifier.padding(8.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        textRobotoRegular14(
                                            stringResource(id = R.string.glucometer_view_switch_instructions),
                                            modifier = Modifier.padding(start = 8.dp),
                                            color = CardBackground
                                        )

                                        IconButton(
                                            onClick = {

                                                scope.launch {
                                                    // Closing the tooltip records "home" in
                                                    // currentScreen before dismissing, the same write
                                                    // the add-record button makes.
                                                    dashboardViewModel.currentScreen.value = "home"
                                                   tooltipState.dismiss()
                                                }

                                            }
                                        ) {
                                            Icon(Icons.Filled.Close, contentDescription = "Close", tint = CardBackground)
                                        }
                                    }
                                }
                            )
                        }

                    }
                ) {

                    // The order matters to any observer of currentScreen: "home" is written before
                    // navigateToAdd is called.
                    Button(
                        onClick = {
                            dashboardViewModel.currentScreen.value = "home"
                            eventHandler.navigateToAdd()
                        },
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp, bottom = 14.dp)
                            .onGloballyPositioned { coordinates ->
                                // Remember the button size for positioning the tooltip
                                size = coordinates.size
                            },
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AddRecordButtonColor,
                            contentColor = CardBackground,
                            disabledContainerColor = DisabledButtonColor,
                            disabledContentColor = CardBackground
                        ),
                        content = { Text(text = stringResource(id = R.string.add_record_button)) }
                    )
                }
            }
        }
    }
}

/**
 * Draws a 16 dp upward-pointing triangle: apex at the top centre and base along the bottom edge,
 * which gives (8, 0), (0, 16) and (16, 16) in dp. It is filled with TooltipBackground so it joins
 * the bubble into one shape, and its 56 dp start padding sets where it points.
 */
@Composable
fun TooltipCaret() {
    Canvas(
        modifier = Modifier
            .padding(start = 56.dp)
            .size(16.dp),
        onDraw = {
            val path = Path().apply {
                moveTo(size.width / 2, 0f)
                lineTo(0f, size.height)
                lineTo(size.width, size.height)
                close()
            }
            drawPath(path, color = TooltipBackground)
        },
    )
}

/**
 * Overlays a nurse-contact description and button on a background image. The large top (72 dp) and
 * end (124 dp) paddings place the text in the open area of the artwork. The button calls
 * eventHandler.showInfo.
 */
@Composable
fun GoodHealthCard(eventHandler: DashboardFragment.EventHandler) {
    Card(
        modifier = Modifier
            .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 16.dp),
        colors = CardDefaults.cardColors(containerColor = CardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Box {
            Image(
                painter = painterResource(id = R.drawable.help_bg),
                contentDescription = stringResource(id = R.string.content_desc_image),
                modifier = Modifier.fillMaxHeight()
            )

            Column {
                textRobotoRegular10(
                    text = stringResource(id = R.string.contact_your_nurse_description),
                    modifier = Modifier.padding(start = 22.dp, top = 72.dp, end = 124.dp)
                )

                Button(
                    onClick = { eventHandler.showInfo() },
                    modifier = Modifier.padding(start = 22.dp, top = 10.dp, bottom = 28.dp, end=0.dp),

                    colors = ButtonDefaults.buttonColors(
                        containerColor = ActionButtonColor, // Background color
                        contentColor = CardBackground,     // Text color
                        disabledContainerColor = DisabledButtonColor,
                        disabledContentColor = CardBackground
                    ),
                    content = {
                        Text(text = stringResource(id = R.string.contact_your_nurse_button))
                    }
                )
            }
        }
    }
}

/**
 * Shows a phone-confirmation alert: an icon and two text lines on the left, and a close icon
 * pushed to the far end by SpaceBetween. Only the second text line is tappable, and it calls
 * openEditMode. The close icon calls enableTracking.
 */
@Composable
fun PhoneNumberAlertCard(eventHandler: DashboardFragment.EventHandler) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start= 16.dp, top= 48.dp, end = 16.dp),
        colors = CardDefaults.cardColors(containerColor = CardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.call),
                    contentDescription = stringResource(id = R.string.phone_confirm_icon_content_desc)
                )
                Column(
                    modifier = Modifier.padding(start = 10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start

                ) {
                    textRobotoRegular12(
                        text = stringResource(id = R.string.phone_confirm_message),
                        color = AlertMessageColor
                    )
                    textRobotoRegular12(
                        text = stringResource(id = R.string.phone_confirm_action),
                        color = AlertActionColor,
                        modifier = Modifier.clickable(onClick = {eventHandler.openEditMode()}))
                }
            }

            // Right icon
            Image(
                painter = painterResource(id = R.drawable.ic_close_24),
                contentDescription = stringResource(id = R.string.active_dot),
                modifier = Modifier.clickable(onClick = {eventHandler.enableTracking()})
            )
        }
    }
}

/**
 * Reads both MutableState values during composition, so a write to either recomposes the card with
 * the new text. The first part is drawn in TitleTextColor and the second in BodyTextColor, joined
 * by one space added here; for example "Great" and "progress" render as "Great progress".
 */
@Composable
fun GlucoseInputEncouragingCard(glucoseInputEncourageMessageFirst: MutableState<String>, glucoseInputEncourageMessageSecond: MutableState<String>) {
    Card(
        modifier = Modifier
            .padding(top= 12.dp)
            .fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = CardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            // Background Image
            Image(
                painter = painterResource(id = R.drawable.bg_plate),
                contentDescription = "Background image",
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxSize()
                    .scale(1.3f)
            )
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ){

                Image(
                    painter = painterResource(id = R.drawable.more),
                    contentDescription = stringResource(id = R.string.metrik),
                    colorFilter = ColorFilter.tint(EncourageIconTint),
                    modifier = Modifier
                        .padding(end = 6.dp)
                )
                val annotatedString = buildAnnotatedString{
                    // Both spans share size, weight and font; only their colour differs.
                    withStyle(style = SpanStyle(color = TitleTextColor, fontSize=14.sp, fontWeight = FontWeight.Light, fontFamily = FontFamily(Font(R.font.robotofelxbold)))){
                        append(glucoseInputEncourageMessageFirst.value)
                    }
                    withStyle(style = SpanStyle(color = BodyTextColor, fontSize=14.sp, fontWeight = FontWeight.Light, fontFamily = FontFamily(Font(R.font.robotofelxbold)))){
                        append(" " + glucoseInputEncourageMessageSecond.value)
                    }
                }
                Text(
                    text = annotatedString,
                    modifier = Modifier.padding(start = 12.dp)
                )
            }
        }
    }
}

/**
 * Shows the device name and a "how to use … training videos" line. Only the styled training-videos
 * part opens GlucometerGuidelinesBottomSheet. The open flag is kept with remember, so it resets
 * whenever this view leaves composition.
 */
@Composable
fun GlucometerView(text: String) {
    Column(
        modifier = Modifier
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        var showTraningVideos by remember { mutableStateOf(false) }

        val annotatedText = buildAnnotatedString {
            append(stringResource(R.string.how_to_use) + " ")
            // The "click" annotation opened here covers only the styled training-videos text,
            // because pop() closes it right after that text. The prefix and its trailing space
            // carry no tag.
            pushStringAnnotation("click", "click")
            withStyle(SpanStyle(color = Color.Blue, fontSize = 12.sp, fontFamily = FontFamily(Font(R.font.robotofelxbold)))) {
                append(stringResource(R.string.training_videos))
            }
            pop()
        }

        Row {
            textRobotoBoldFont14(
                text = text,
                color = DeviceNameColor,
                modifier = Modifier.padding(start=8.dp)
            )
        }
        Row(
            modifier = Modifier.padding(start=8.dp, end=8.dp, top=8.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.next),
                contentDescription = stringResource(id = R.string.close_button_content_desc_phone_confirm)
            )
            ClickableText(
                style = TextStyle(fontSize = 12.sp),
                text = annotatedText,
                modifier = Modifier
                    .padding(start = 4.dp),
                onClick = { offset ->
                    annotatedText
                        .getStringAnnotations("click", offset, offset)
                        .firstOrNull()?.let { span ->
                            showTraningVideos = true
                        }
                }
            )
        }
        // The sheet's callback clears the flag, which removes the sheet from composition on the
        // next recomposition.
        if (showTraningVideos) {
            GlucometerGuidelinesBottomSheet {
                showTraningVideos = false
            }
        }
    }
}

@Composable
fun SettingsFoot(copyrightYear: String?, versionName: String?) {
    Box(
        contentAlignment = Alignment.BottomCenter
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.footer_logo),
                contentDescription = stringResource(id = R.string.app_logo_desc)
            )
            textRobotoRegular10(
                text = stringResource(id = R.string.footer_text),
                modifier = Modifier
                    .padding(top = 2.dp)
                    .align(Alignment.CenterHorizontally),
                color = FooterTextColor
            )
            textRobotoRegular10(
                text = "\u00a9 " + copyrightYear + " - Acme Health Co",
                modifier = Modifier
                    .padding(top = 2.dp)
                    .align(Alignment.CenterHorizontally),
                color = FooterTextColor
            )
            // This line has no align modifier, but the column's CenterHorizontally alignment still
            // centres it.
            textRobotoRegular10(
                text = versionName.toString(),
                modifier = Modifier.padding(top = 2.dp, bottom = 80.dp),
                color = FooterTextColor
            )
        }
    }
}

/**
 * The button vibrates the device and then sets the view model's moodTrackingRequested to true. The
 * card only writes this flag and never reads it back.
 */
@Composable
fun TrackYourMoodCard(dashboardViewModel: DashboardViewModel) {
    // Read during composition because CompositionLocal.current cannot be called from inside the
    // onClick lambda.
    val context = LocalContext.current
    Card(
        modifier = Modifier
            .padding(top = 16.dp)
            .wrapContentSize(),
        colors = CardDefaults.cardColors(containerColor = MoodCardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Box {
            // The model is a drawable resource id, which Coil loads like any other image source.
            AsyncImage(
                model = R.drawable.mood_card_background,
                contentDescription = stringResource(id = R.string.mood_card_image_desc)
            )
            Column(
                modifier = Modifier.padding(start = 24.dp, top = 28.dp)
            ) {
                HeadingText(
                    text = stringResource(id = R.string.track_your_mood),
                    color = MoodTitleColor
                )
                Button(
                    onClick = {
                        vibrateDevice(context)
                        dashboardViewModel.moodTrackingRequested.value = true
                    },
                    modifier = Modifier.padding(top = 10.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = ActionButtonColor,
                        contentColor = CardBackground,
                        disabledContainerColor = DisabledButtonColor,
                        disabledContentColor = CardBackground
                    ),
                    content = {
                        Text(text = stringResource(id = R.string.track_mood_button))
                    }
                )
            }
        }
    }
}

/**
 * The whole card calls onMediaClicked when tapped, even when content is null. The cover image is
 * added only for non-null content, and the type badge only when getContentTypeIcon returns an id.
 */
@Composable
fun FeaturedCard(content: MediaContent?, onMediaClicked: () -> Unit) {

    Card(
        modifier = Modifier
            .padding(top=22.dp)
            .fillMaxWidth()
            .clickable(onClick = { onMediaClicked() }),
        colors = CardDefaults.cardColors(containerColor = CardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp))
    {
        // getFirstHeaderText is given null when there is no content, so the title line below is rendered
        // either way.
        val title = getFirstHeaderText(content?.title)
        getLeadHeaderText(content?.author)
        val contentTypeIcon = getContentTypeIcon(content?.type)
        // The 220 dp minimum height keeps the media area the same size when no cover image is
        // drawn.
        Box(
            modifier = Modifier
                .heightIn(min = 220.dp)
        ) {

            if (content != null) {
                // The cover URL comes from cover_image?.url, so it is null when there is no cover
                // image. The image is cropped to fill the width and uses the memory cache, like
                // the profile photo.
                AsyncImage(
                    modifier = Modifier
                        .fillMaxWidth(),
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(content.cover_image?.url)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .build(),
                    contentDescription = stringResource(id = R.string.article_content_description),
                    contentScale = ContentScale.Crop

                )
            }
                if (contentTypeIcon != null) {
                    // The type badge is drawn after the cover image, so it sits on top of it, 8 dp
                    // in from the top-start corner.
                    Image(
                        painter = painterResource(id = contentTypeIcon),
                        contentDescription = stringResource(id = R.string.article_content_description),
                        modifier = Modifier
                            .align(
                            Alignment.TopStart
                        )
                            .padding(top=8.dp, start=8.dp)
                    )
                }
        }
        // The title sits below the media box and uses the tooltip colour for its text.
        textRobotoSemiBold14(
            text = title,
            modifier = Modifier.padding(start=16.dp, top = 12.dp, end=16.dp, bottom=16.dp),
            color = TooltipBackground
        )
    }
}

/**
 * A static card showing one line of text on ContactCardBackground, with no click handling.
 */
@Composable
fun ContactHealthProviderCard() {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        colors = CardDefaults.cardColors(containerColor = ContactCardBackground),
        content = {
            Text(
                text = stringResource(id = R.string.contact_health_provider),
                modifier = Modifier.padding(16.dp)
            )
        }
    )
}

/**
 * Shows a heading row with a share arrow, which calls eventHandler.openByKey without a ripple,
 * then a description and a horizontal chip row. The help chip always comes first and calls
 * openHelpScreen. Then come indexes 0 until category.size, each built by
 * clinicalDocumentItemContent, so three categories give four chips.
 */
@Composable
fun ClinicalDocumentsCard(category : List<ListItem>, eventHandler: DashboardFragment.EventHandler) {
    Column(
        modifier = Modifier
            .padding(top = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            textRobotoSemiBold14(
                text = stringResource(R.string.clinical_documents),
                color = TitleTextColor
            )
            Image(
                painter = painterResource(id = R.drawable.ic_share_arrow),
                contentDescription = "icon",
                modifier = Modifier
                    .padding(4.dp)
                    .size(16.dp)
                    .noRippleClickable { eventHandler.openByKey("") }
            )
        }
        textRobotoRegular14(
            text = stringResource(R.string.clinical_documents_description),
            color = BodyTextColor
        )
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            item {
                ChipItem(
                    label = stringResource(R.string.help),
                    onClick = {eventHandler.openHelpScreen()},
                    icon = R.drawable.ic_help,
                    borderStroke = BorderStroke(0.5.dp, ChipBorderColor),
                    background = ChipAccentColor
                )
            }
            // One chip per document type; an empty list leaves only the help chip.
            items(category.size, contentType = ClinicalDocumentKeyFunction(NullItemKey, category),
                itemContent = clinicalDocumentItemContent(category, eventHandler))
        }
    }
}

/**
 * Emits two siblings straight into the caller's layout with no wrapping container: an alert row
 * and a full-width banner. How they stack depends on the parent. The row's close icon calls
 * reloadContent, and a tap anywhere on the banner calls onRefreshRequested.
 */
@Composable
fun InsulinUpdateAlertCard(eventHandler: DashboardFragment.EventHandler) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the icon and text the width left after the close icon is measured, so
        // the close icon stays at the end however long the text is.
        Row(
            modifier = Modifier
                .weight(1f)
        ) {
            Image(
                painter = painterResource(id = R.drawable.insulin),
                contentDescription = stringResource(id = R.string.insulin_star_icon_desc),
            )

            Column(
                modifier = Modifier.padding(start = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                textRobotoRegular12(
                    text = stringResource(id = R.string.doctor_insulin_adviced_you),
                    color = AlertMessageColor
                )
                textRobotoRegular12(
                    text = stringResource(id = R.string.new_prescription_awaits_title),
                    color = AlertActionColor
                )
            }
        }

        Image(
            painter = painterResource(id = R.drawable.ic_close_24),
            contentDescription = "close",
            modifier = Modifier
                .clickable(onClick = { eventHandler.reloadContent()})
        )
    }
    // clickable is applied after fillMaxWidth and background, so the whole coloured strip is the
    // tap target, not just the text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AlertBannerColor)
            .clickable(onClick = {eventHandler.onRefreshRequested()}),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Text content
        textRobotoBoldFont14(
            text = stringResource(id = R.string.take_insulin_today),
            modifier = Modifier
                .padding(top = 12.dp, bottom = 12.dp)
                .align(Alignment.CenterHorizontally),
            color = AlertBannerTextColor
        )
    }
}

/**
 * Wraps SuggestionChip with a fixed CardBackground container, 30 dp corners and 1 dp elevation.
 * The background argument colours the label text, not the chip. The border defaults to 0.5 dp
 * gray, and ClinicalDocumentsCard passes ChipBorderColor instead.
 */
@Composable
fun ChipItem(
    label: String,
    onClick: () -> Unit,
    icon: Int?,
    borderStroke: BorderStroke = BorderStroke(0.5.dp, Color.Gray),
    background: Color,
    tag: Any? = null
) {

    SuggestionChip(
        onClick = { onClick() },
        label = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                textRobotoRegular10(
                    text = label,
                    color = background
                )
                // A non-null tag adds an 18 dp accent-coloured circle showing tag.toString(); a
                // null tag leaves just the label.
                tag?.let {
                    Box(
                        modifier = Modifier
                            .padding(2.dp)
                            .size(18.dp)
                            .background(ChipAccentColor, shape = CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        textRobotoRegular10(tag.toString(), color = CardBackground)
                    }
                }
            }
        },
        icon = {
            icon?.let {
                Image(painter = painterResource(id = it), contentDescription = label)
            }

        },
        shape = RoundedCornerShape(30.dp),
        colors = SuggestionChipDefaults.suggestionChipColors(containerColor = CardBackground),
        elevation = SuggestionChipDefaults.suggestionChipElevation(elevation = 1.dp),
        border = borderStroke
    )


}
