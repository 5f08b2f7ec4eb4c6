/*
 * Builds a scrolling weekly glucose summary with Jetpack Compose from three LiveData streams of
 * the view model: the summary payload, the selected tab used as the patient for the top bar, and a
 * numeric loading state. The root composable picks one of two bodies from the loading value. The
 * summary body stacks a date range header, a logging overview card, an average glucose card, a
 * time-in-range section with hyper and hypo cards, and a recent HbA1c card, each fed from
 * `summary.data` or its `metrics`. Each of three info icons sets a remembered flag that opens a
 * bottom sheet, and the sheet's dismiss clears that flag. Nearly every card asks
 * `AccountSession.isPatient()` to choose between a patient style (2dp elevation, no border) and a
 * 1dp border with no elevation for other users, and some text and icons show only for patients.
 */
package com.solreren.insulin.uicompose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solreren.base.session.AccountSession
import com.solreren.base.util.DateUtil
import com.solreren.insulin.R
import com.solreren.insulin.fragments.WeaklySummaryFragment
import com.solreren.insulin.uicompose.components.MultiLevelProgressBar
import com.solreren.insulin.uicompose.dialog.AvgBottomSheet
import com.solreren.insulin.uicompose.dialog.ShowHbA1cBottomSheet
import com.solreren.insulin.uicompose.dialog.tirBottomSheet
import com.solreren.insulin.viewmodel.WeaklySummaryViewModel
import com.solreren.repository.patient.model.insulin.Hba1cData
import com.solreren.repository.patient.model.insulin.Metrics
import com.solreren.theme.BackgroundColor
import com.solreren.theme.BorderColor
import com.solreren.theme.ConsistencyColor
import com.solreren.theme.DividerColor
import com.solreren.theme.HeaderTextColor
import com.solreren.theme.InfoIconColor
import com.solreren.theme.ProgressTrackColor
import com.solreren.theme.SeparatorColor
import com.solreren.theme.TarLevel1Color
import com.solreren.theme.TarLevel2Color
import com.solreren.theme.TbrColor
import com.solreren.theme.TextPrimary
import com.solreren.theme.TextSecondary
import com.solreren.theme.TextTertiary
import com.solreren.theme.TirColor
import com.solreren.theme.ui.kit.customDivider
import com.solreren.theme.ui.kit.CustomLinearProgressBar
import com.solreren.theme.ui.kit.customTopAppBar
import com.solreren.theme.ui.kit.customTopAppBarWithProfile
import com.solreren.theme.ui.kit.textRobotoMedium32
import com.solreren.theme.ui.kit.textRobotoRegular10
import com.solreren.theme.ui.kit.textRobotoRegular12
import com.solreren.theme.ui.kit.textRobotoRegular18
import com.solreren.theme.ui.kit.textRobotoRegular24
import com.solreren.theme.ui.kit.textRobotoSemiBold14
import com.solreren.theme.ui.kit.textRobotoSemiBold16
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

/**
 * Weekly summary screen: logging overview, average glucose, time in range and recent HbA1c.
 */
@Composable
fun weaklySummaryScreen(
    weaklySummaryViewModel: WeaklySummaryViewModel,
    eventHandler: WeaklySummaryFragment.EventHandler
) {
    // `observeAsState` subscribes while this composable is in composition and recomposes on each
    // emission; before the first emission the value is null, so every read below is null-safe.
    val summaryState = weaklySummaryViewModel.summary.observeAsState()
    val patient = weaklySummaryViewModel.selectedTab.observeAsState()
    val loading = weaklySummaryViewModel.loading.observeAsState()
    // Each sheet flag is remembered across recompositions but not across configuration changes or
    // process death, so an open sheet closes after rotation; the three flags are independent, so
    // more than one sheet could be true at once.
    val showBottomSheet = remember { mutableStateOf(false) }
    val showTirBottomSheet = remember { mutableStateOf(false) }
    val showHbA1cBottomSheet = remember { mutableStateOf(false) }

    // Both values stay null until the summary arrives or when it carries no data; the child
    // composables take nullable arguments and fall back to 0, hidden content or an explanatory
    // text.
    val summary = summaryState.value?.data
    val metrics = summary?.metrics

    // Patients get a titled bar; every other role gets a profile bar bound to the observed
    // selected tab, so that bar refreshes whenever the tab LiveData emits; both bars route
    // navigation to `eventHandler.onBack()`.
    val topBar = @Composable {
        if (AccountSession.isPatient()) {
            customTopAppBar(
                title = stringResource(R.string.Y),
                onNavigationClick = { eventHandler.onBack() }
            )
        } else {
            customTopAppBarWithProfile(
                onClick = { eventHandler.onBack() },
                patient = patient.value
            )
        }
    }

    Scaffold(
        topBar = topBar,
        containerColor = BackgroundColor
    ) { innerPadding ->
        if (showBottomSheet.value) {
            // Receives the whole nullable summary; its flag can only be set from the average
            // glucose card's info icon, which is drawn only for patients.
            AvgBottomSheet(
                summary = summary,
                onDismissRequest = { showBottomSheet.value = false },
            )
        }

        if (showTirBottomSheet.value) {
            tirBottomSheet(
                summary = summary,
                onDismissRequest = { showTirBottomSheet.value = false },
            )
        }

        // Unlike the other two sheets, this one receives no summary data, only its dismiss
        // callback.
        if (showHbA1cBottomSheet.value) {
            ShowHbA1cBottomSheet(
                onDismissRequest = { showHbA1cBottomSheet.value = false },
            )
        }

        // 2 shows the progress bar, 7 the summary content
        when (loading.value) {
            // Any loading value other than the two handled here, including null before the first
            // emission, leaves the body empty apart from the top bar and any open sheet.
            2 -> {
                CustomLinearProgressBar(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxWidth()
                )
            }

            7 -> {
                // `innerPadding` is applied before the horizontal padding so content starts below
                // the top bar and then gets 16dp side margins; the whole column scrolls, so
                // sections may grow without clipping.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(innerPadding)
                        .padding(horizontal = 16.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top
                ) {
                    // Non-patient users get a divider and section heading above the date range;
                    // patients see that heading text in the top bar title.
                    if (!AccountSession.isPatient()) {
                        customDivider()
                        textRobotoSemiBold14(
                            modifier = Modifier.padding(top = 16.dp),
                            text = stringResource(R.string.Y),
                            color = HeaderTextColor
                        )
                    }
                    pastSevenDaysDateRange()
                    loggingOverviewCard(metrics)
                    // The average card animates in and out on the presence of `averageFBSValue`,
                    // independently of whether `metrics` exists.
                    AnimatedVisibility(
                        visible = summary?.averageFBSValue != null,
                        enter = fadeIn() + expandVertically(),
                        exit = fadeOut() + shrinkVertically()
                    ) {
                        averageGlucoseCard(
                            averageFBSValue = summary?.averageFBSValue,
                            entryCount = metrics?.totalEntries,
                            onInfoClick = { showBottomSheet.value = true },
                        )
                    }
                    // The whole time-in-range block is hidden while `metrics` is null, so the bar,
                    // legend and event cards appear only when metrics are present.
                    AnimatedVisibility(
                        visible = metrics != null,
                        enter = fadeIn() + expandVertically(),
                        exit = fadeOut() + shrinkVertically()
                    ) {
                        timeInRangeSection(
                            metrics = metrics,
                            onInfoClick = { showTirBottomSheet.value = true }
                        )
                    }
                    // Always shown in the content state; the card itself chooses between the
                    // reading and an explanatory text based on whether `hba1c` is null.
                    recentHbA1c(
                        hbA1cList = summary?.hba1c,
                        onInfoClick = { showHbA1cBottomSheet.value = true }
                    )
                }
            }
        }
    }
}

@Composable
fun annotatedHbA1cText() {
    // `targetText` is inserted into the `Q0` format string, then located again so it can be bolded
    // inside the formatted sentence.
    val targetText = stringResource(R.string.G1)
    val fullText = stringResource(R.string.Q0, targetText)
    val note = stringResource(R.string.c0)

    val annotatedText = buildAnnotatedString {
        // The index is taken in `fullText` before anything is appended; because `fullText` is
        // appended first at offset 0, that index is also valid inside the builder.
        val startInex = fullText.indexOf(targetText)
        append(fullText)
        // The newline is always appended, so non-patients get a trailing empty line after the
        // sentence.
        append("\n")
        if (AccountSession.isPatient())
            append(note)
        // `indexOf` returns -1 when the formatted string no longer contains the target verbatim,
        // for example under a translation that inflects it, and then the text renders with no bold
        // span; only the first occurrence is bolded.
        if (startInex != -1) {
            addStyle(
                style = SpanStyle(fontWeight = FontWeight.Bold),
                start = startInex,
                end = startInex + targetText.length
            )
        }
    }
    Text(
        text = annotatedText,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
        color = TextSecondary,
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineMedium
    )
}


@Composable
fun annotatedTextNoHyperHypo() {
    val hyperevents = stringResource(R.string.j0)
    val hypoevents = stringResource(R.string.k0)

    // Both event labels are substituted into the `m2` template and then searched for in the result
    // so each can be bolded separately.
    val fullText = stringResource(R.string.m2, hyperevents, hypoevents)

    val annotatedText = buildAnnotatedString {
        // Each `indexOf` returns the first match only; if either label is missing from the
        // formatted text its span is skipped, and the other can still be bolded.
        val hyperStartIndex = fullText.indexOf(hyperevents)
        val hypoStartIndex = fullText.indexOf(hypoevents)
        append(fullText)
        if (hyperStartIndex != -1) {
            addStyle(
                style = SpanStyle(fontWeight = FontWeight.Bold),
                start = hyperStartIndex,
                end = hyperStartIndex + hyperevents.length
            )
        }
        if (hypoStartIndex != -1) {
            addStyle(
                style = SpanStyle(fontWeight = FontWeight.Bold),
                start = hypoStartIndex,
                end = hypoStartIndex + hypoevents.length
            )
        }
    }
    Text(
        text = annotatedText,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        color = TextSecondary,
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineMedium
    )
}

@Composable
private fun averageGlucoseCard(
    averageFBSValue: Double?,
    entryCount: Int?,
    onInfoClick: () -> Unit,
) {
    // Patient cards rely on a 2dp shadow, other cards on the 1dp border set below; this card
    // follows that split.
    val elevation = if (AccountSession.isPatient()) 2.dp else 0.dp
    val shape = RoundedCornerShape(16.dp)
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = BackgroundColor,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = elevation),
        border = if (AccountSession.isPatient()) null else BorderStroke(width = 1.dp, color = BorderColor)
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            textRobotoSemiBold16(text = stringResource(R.string.j), color = TextPrimary)
            // The info icon, and so the only way to open the average glucose sheet, is drawn only
            // for patients.
            if (AccountSession.isPatient()) {
                Image(
                    painter = painterResource(id = R.drawable.E),
                    contentDescription = stringResource(R.string.n0),
                    colorFilter = ColorFilter.tint(InfoIconColor),
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false, radius = 20.dp)
                    ) {
                        onInfoClick()
                    }
                )
            }
        }
        HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = DividerColor)
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row {
                // `roundToInt` rounds to the nearest whole number with halves going up, so 112.5
                // shows as 113 and 112.4 as 112.
                textRobotoSemiBold14(text = averageFBSValue?.roundToInt().toString())
                textRobotoSemiBold14(text = stringResource(R.string.K0), modifier = Modifier.padding(start = 2.dp))
            }
            // The entry count is converted to text and passed as the format argument of `R1`.
            textRobotoRegular12(
                text = stringResource(R.string.R1, entryCount.toString()),
                modifier = Modifier.padding(start = 4.dp),
                color = TextTertiary
            )
        }
    }
}

@Composable
private fun timeInRangeSection(
    metrics: Metrics?,
    onInfoClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(top = 24.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            Modifier
                .padding(bottom = 12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Unlike the average card, this info icon is shown to every role, so the time-in-range
            // sheet is reachable by all users.
            textRobotoSemiBold16(text = stringResource(R.string.H1), color = TextPrimary)
            Image(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false, radius = 20.dp)
                    ) { onInfoClick() },
                painter = painterResource(id = R.drawable.E),
                contentDescription = stringResource(R.string.n0),
                colorFilter = ColorFilter.tint(InfoIconColor)
            )
        }
        if (AccountSession.isPatient())
            textRobotoRegular18(
                modifier = Modifier.padding(bottom = 12.dp),
                text = stringResource(R.string.D0),
                color = TextSecondary
            )

        // The bar and legend list the same four ranges in the same order and colors, so each
        // legend swatch matches one bar segment.
        multiLevelProgressBar(metrics)
        tirLegendRow()

        // The two event cards are shown when either count is non-zero or metrics are missing; the
        // single "no events" card appears only when metrics exist and both counts are exactly 0.
        if (metrics == null || metrics.hyperEvents != 0 || metrics.hypoEvents != 0) {
            hyperHypoSection(metrics)
        } else {
            noHyperHypoEventCard()
        }
    }
}

@Composable
fun hyperHypoSection(metrics: Metrics?) {
    val elevation = if (AccountSession.isPatient()) 2.dp else 0.dp
    // A zero count swaps that card's fill and border to a tinted pair; a non-zero count keeps the
    // default background and border, so on this path at least one card is tinted only when one
    // count is zero.
    val hyperColor = if (metrics?.hyperEvents == 0) Color(0xFFFFF7F0) else BackgroundColor
    val hypoColor = if (metrics?.hypoEvents == 0) Color(0xFFFFF1F1) else BackgroundColor
    val hyperBorderColor = if (metrics?.hyperEvents == 0) Color(0xFFFFE7D2) else BorderColor
    val hypoBorderColor = if (metrics?.hypoEvents == 0) Color(0xFFFFD8D8) else BorderColor
    // Borders apply only to non-patients; patient cards get the 2dp elevation instead, matching
    // the other cards on the screen.
    val hyperBorder = if (AccountSession.isPatient()) null else BorderStroke(
        width = 1.dp,
        color = hyperBorderColor
    )
    val hypoBorder = if (AccountSession.isPatient()) null else BorderStroke(
        width = 1.dp,
        color = hypoBorderColor
    )
    // Two fixed columns hold exactly two items, hyper on the left and hypo on the right, each half
    // the width minus the 16dp gap; the fixed 150dp height bounds the grid so it can sit inside
    // the scrolling column.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .padding(top = 24.dp)
            .height(150.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        item {
            // The description depends on the count: zero selects a role-specific text, patient or
            // non-patient, while any other count, or null metrics, selects one shared text.
            val desiraName = if (metrics?.hyperEvents == 0) {
                if (AccountSession.isPatient()) {
                    stringResource(R.string.R0)
                } else {
                    stringResource(R.string.S0)
                }
            } else {
                stringResource(R.string.W)
            }
            hyperHypoCard(
                R.drawable.e0,
                stringResource(R.string.j0),
                metrics?.hyperEvents,
                metrics?.totalEntries,
                desiraName,
                hyperColor,
                elevation,
                hyperBorder,
            )
        }

        item {
            // Mirrors the hyper item's choice of description for the hypo count.
            val desiraName = if (metrics?.hypoEvents == 0) {
                if (AccountSession.isPatient()) {
                    stringResource(R.string.T0)
                } else {
                    stringResource(R.string.U0)
                }
            } else {
                stringResource(R.string.X)
            }
            hyperHypoCard(
                R.drawable.f0,
                stringResource(R.string.k0),
                metrics?.hypoEvents,
                metrics?.totalEntries,
                desiraName,
                hypoColor,
                elevation,
                hypoBorder,
            )
        }
    }
}

fun formatIsoDate(isoDate: String): String {
    // Parsing needs exactly this shape: date, `T`, time with three-digit milliseconds, and a
    // literal trailing `Z`; the literal `Z` is not read as an offset, which is why the parser's
    // zone is set to UTC explicitly.
    val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
    inputFormat.timeZone = TimeZone.getTimeZone("UTC")
    // The output formatter has no zone set, so it prints in the device's default zone; a UTC time
    // close to midnight can therefore show the neighbouring calendar day. The quoted `on` is
    // emitted literally before the month.
    val outputFormat = SimpleDateFormat("'on' MMM dd, yyyy", Locale.ENGLISH)
    // Any parse failure, such as missing milliseconds or another offset, is caught and yields an
    // empty string, so the card shows nothing after the value instead of failing.
    return try {
        val date = inputFormat.parse(isoDate)
        outputFormat.format(date ?: return "")
    } catch (e: Exception) {
        ""
    }
}

@Composable
private fun tirLegendRow() {
    // The legend entries follow the same order as the segments of `multiLevelProgressBar`: below
    // range, in range, then the two above-range levels.
    Row(
        modifier = Modifier.padding(top = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        legendItem(TbrColor, stringResource(R.string.F0))
        legendItem(TirColor, stringResource(R.string.F1))
        legendItem(TarLevel1Color, stringResource(R.string.h0))
        legendItem(TarLevel2Color, stringResource(R.string.c2))
    }
}

@Composable
private fun legendItem(color: Color, label: String) {
    Row(
        modifier = Modifier.padding(end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An 8dp square with 2dp rounded corners forms the color swatch; clip comes before
        // background so the fill is drawn with the rounded shape.
        Box(
            modifier = Modifier
                .size(8.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(color)
        )
        Spacer(modifier = Modifier.width(4.dp))
        textRobotoRegular12(text = label, color = TextSecondary)
    }
}


@Composable
private fun loggingOverviewCard(
    metrics: Metrics?
) {
    // Consistency is a percentage and is scaled to the 0–1 range the progress indicator expects,
    // e.g. 85.0 becomes 0.85; a null value stays null and is shown as 0 below.
    val progress = metrics?.percentageConsistency?.div(100)?.toFloat()
    val elevation = if (AccountSession.isPatient()) 2.dp else 0.dp
    val shape = RoundedCornerShape(16.dp)
    // Unlike the other cards here, this one never sets a border, so non-patients see it with
    // neither border nor elevation.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = BackgroundColor,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = elevation)
    ) {

        // The image is placed first in the Box so the text column draws over it; with crop scaling
        // it fills its bounds without distortion.
        Box(
            modifier = Modifier
        ) {
            Image(
                painter = painterResource(id = R.drawable.M),
                contentDescription = stringResource(R.string.n0),
                contentScale = ContentScale.Crop
            )

            Column(
                modifier = Modifier.padding(16.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    textRobotoSemiBold14(text = stringResource(R.string.E0), color = TextPrimary)
                    AnimatedVisibility(
                        visible = metrics?.percentageConsistency != null,
                        enter = fadeIn() + expandVertically(),
                        exit = fadeOut() + shrinkVertically()
                    ) {
                        // The inner null check keeps the exit animation from rendering a missing
                        // value while the row fades out, and lets the `!!` below rely on it.
                        if (metrics?.percentageConsistency != null) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The percentage is rounded to a whole number and followed by a
                                // space so the label from `y` sits after it, e.g. 84.6 shows as
                                // "85% ".
                                textRobotoSemiBold14(
                                    text = "${metrics.percentageConsistency!!.roundToInt()}% ",
                                    color = ConsistencyColor
                                )
                                textRobotoSemiBold14(
                                    text = stringResource(R.string.y),
                                    color = ConsistencyColor
                                )
                            }
                        }
                    }
                }

                // The progress lambda is read at draw time; missing metrics draw an empty track.
                // The zero gap and empty stop indicator draw the bar as one solid fill with no end
                // marker.
                LinearProgressIndicator(
                    progress = {
                        progress ?: 0f
                    },
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .height(8.dp)
                        .fillMaxWidth(),
                    color = ConsistencyColor,
                    trackColor = ProgressTrackColor,
                    gapSize = 0.dp,
                    drawStopIndicator = {}
                )

                Row(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Each missing count falls back to 0, so the three statistics always render
                    // even before metrics arrive.
                    logStatisticsItem(

                        metrics?.totalEntries ?: 0,
                        stringResource(R.string.Q1)
                    )
                    logStatisticsItem(

                        metrics?.daysLogged ?: 0,
                        stringResource(R.string.D)
                    )
                    logStatisticsItem(

                        metrics?.daysMissed ?: 0,
                        stringResource(R.string.E)
                    )
                }
            }
        }
    }
}

@Composable
private fun logStatisticsItem(count: Int = 1, label: String = "Total Entries") {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
    ) {
        textRobotoRegular24(text = count.toString(), color = TextPrimary)
        textRobotoRegular10(text = label, color = TextTertiary)
    }
}

@Composable
fun hyperHypoCard(
    icon: Int,
    title: String,
    count: Int? = null,
    totalEntries: Int? = null,
    description: String,
    containerColor: Color = BackgroundColor,
    elevation: Dp,
    border: BorderStroke?
) {
    val shape = RoundedCornerShape(16.dp)
    // Colors, elevation and border are supplied by the caller, so the same card serves both the
    // hyper and hypo items with their own zero-count styling.
    Card(
        shape = shape,
        modifier = Modifier
            .padding(top = 1.dp, bottom = 2.dp)
            .fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = containerColor
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = elevation),
        border = border
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = stringResource(R.string.n0)
                )
                textRobotoSemiBold14(
                    modifier = Modifier.padding(start = 8.dp),
                    text = title,
                    color = TextPrimary
                )
            }
            // The fixed 84dp height gives both grid cards the same body height, so their
            // descriptions line up regardless of text length.
            Column(
                modifier = Modifier.height(84.dp)
            ) {
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalAlignment = Alignment.Bottom
                ) {
                    textRobotoMedium32(text = count.toString(), color = TextPrimary)
                    Row(
                        modifier = Modifier.padding(bottom = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        VerticalDivider(
                            modifier = Modifier.height(12.dp),
                            color = SeparatorColor,
                        )
                        // `totalEntries` is interpolated after a short vertical separator, so the
                        // count reads against the total for the week.
                        textRobotoRegular10(
                            text = "$totalEntries",
                            modifier = Modifier.padding(start = 2.dp),
                            color = TextSecondary
                        )
                        textRobotoRegular10(
                            text = stringResource(R.string.O),
                            modifier = Modifier.padding(start = 8.dp),
                            color = TextSecondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
                // `fillMaxSize` inside the fixed-height column, with bottom-start alignment, pins
                // the description to the card's bottom edge whatever space the count row takes.
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.BottomStart
                ) {
                    textRobotoRegular12(
                        modifier = Modifier.padding(top = 4.dp),
                        text = description,
                        color = TextSecondary
                    )
                }
            }
        }
    }
}

@Composable
fun noHyperHypoEventCard() {
    // Uses the same patient-elevation and non-patient-border split as the other cards, with a 24dp
    // top margin matching the event grid it replaces.
    val elevation = if (AccountSession.isPatient()) 2.dp else 0.dp
    val shape = RoundedCornerShape(16.dp)
    Card(
        shape = shape,
        modifier = Modifier
            .padding(top = 24.dp, bottom = 2.dp)
            .fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = BackgroundColor
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = elevation),
        border = if (AccountSession.isPatient()) null else BorderStroke(
            width = 1.dp,
            color = BorderColor
        )
    ) {
        annotatedTextNoHyperHypo()
    }
}

@Composable
private fun ColumnScope.pastSevenDaysDateRange() {
    // The scale starts at 0 and is remembered, so the label is invisible on the first frame and
    // only grows once.
    val scaleAnim = remember { Animatable(0f) }
    // Keyed on `Unit`, the effect runs once each time this composable enters composition and is
    // cancelled if it leaves before the 750ms tween ends.
    LaunchedEffect(Unit) {
        scaleAnim.animateTo(1f, animationSpec = tween(durationMillis = 750))
    }
    textRobotoRegular10(
        text = DateUtil.getLastWeekRange(),
        modifier = Modifier
            .scale(scaleAnim.value)
            .padding(top = 16.dp)
            .align(Alignment.CenterHorizontally),
        color = TextTertiary
    )
}

@Composable
fun multiLevelProgressBar(metrics: Metrics?) {
    MultiLevelProgressBar(
        progressLevels = listOf(
            metrics?.tbrValue?.roundToInt()?.toFloat()?.div(100f) ?: 0f,
            metrics?.tirValue?.roundToInt()?.toFloat()?.div(100f) ?: 0f,
            metrics?.tarLevel1Value?.roundToInt()?.toFloat()?.div(100f) ?: 0f,
            metrics?.tarLevel2Value?.roundToInt()?.toFloat()?.div(100f) ?: 0f
        ),
        colors = listOf(
            TbrColor,
            TirColor,
            TarLevel1Color,
            TarLevel2Color,
        ),
        modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
    )
}

@Composable
private fun recentHbA1c(
    hbA1cList: Hba1cData?,
    onInfoClick: () -> Unit,
) {
    val elevation = if (AccountSession.isPatient()) 2.dp else 0.dp
    val shape = RoundedCornerShape(16.dp)
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 16.dp),
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = BackgroundColor,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = elevation),
        border = if (AccountSession.isPatient()) null else BorderStroke(width = 1.dp, color = BorderColor)
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            textRobotoSemiBold16(text = stringResource(R.string.x1), color = TextPrimary)
            Image(
                painter = painterResource(id = R.drawable.E),
                contentDescription = stringResource(R.string.n0),
                colorFilter = ColorFilter.tint(InfoIconColor),
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false, radius = 20.dp)
                ) { onInfoClick() })
        }
        HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = DividerColor)

        // A null HbA1c shows the explanatory annotated text instead of a reading.
        if (hbA1cList == null) {
            annotatedHbA1cText()
        } else {
            AnimatedVisibility(
                visible = true,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically()
            ) {
                Column(
                    modifier = Modifier.padding(16.dp)
                ) {
                    Row(verticalAlignment = Alignment.Bottom) {
                        // The value is printed as stored followed by a percent sign, with no
                        // rounding.
                        textRobotoSemiBold14(text = "${hbA1cList.value}%")

                        textRobotoRegular12(
                            text = formatIsoDate(hbA1cList.date),
                            modifier = Modifier.padding(
                                start = 4.dp,
                                bottom = 2.dp
                            ),
                            color = TextPrimary
                        )
                    }

                    textRobotoRegular12(
                        text = stringResource(R.string.R),
                        modifier = Modifier.padding(top = 4.dp),
                        color = TextTertiary
                    )
                }
            }
        }
    }
}
