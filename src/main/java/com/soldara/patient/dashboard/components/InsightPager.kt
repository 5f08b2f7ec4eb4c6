/*
 * Builds the dashboard's auto-scrolling row of insight cards. InsightPager asks getInsightItems
 * for an ordered list of card models on every composition. It shows each model in a
 * HorizontalPager and picks MedicationCard, InsightCard or GetStartedCard from the model's flags.
 * The showGlucometerCard argument and the glucose-summary flag in AccountSession decide which
 * optional cards appear; closing a card updates that flag or calls back to the caller, then trims
 * the list by sortOrder. The medication card reads title and body from NotificationDataState, a
 * coroutine advances the pager every five seconds, and HorizontalPagerIndicator draws one mark per
 * page.
 */
package com.soldara.patient.dashboard.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldara.patient.R
import com.soldara.patient.medication.datasource.NotificationDataState
import com.solreren.base.session.AccountSession
import com.solreren.insulin.utils.ArrayUtils
import com.solreren.repository.patient.model.insulin.GlucoseSummary
import com.solreren.repository.patient.model.insulin.InsightModel
import com.solreren.theme.BodyTextColor
import com.solreren.theme.CardBackgroundColor
import com.solreren.theme.IndicatorSelectedColor
import com.solreren.theme.IndicatorUnselectedColor
import com.solreren.theme.LinkTextColor
import com.solreren.theme.TitleTextColor
import com.solreren.theme.ui.kit.LinkText
import com.solreren.theme.ui.kit.textRobotoBold20
import com.solreren.theme.ui.kit.textRobotoRegular14
import com.solreren.theme.ui.kit.noRippleClickable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * Draws a 140 dp tall card with the iconRes image as a cropped full-width backdrop, the title and
 * description on the left and secondIconRes on the right. Tapping anywhere on the card calls
 * onClick. Passing null for onCloseClick leaves out the close icon entirely, so only callers that
 * supply a handler get one.
 */
@Composable
private fun InsightCard(
    onCloseClick: (() -> Unit)? = null,
    onClick: () -> Unit,
    iconRes: Int,
    secondIconRes: Int,
    title: String,
    description: String,
) {
    // Remembered across recompositions so the close icon's ripple keeps tracking the same press
    // state; only the close icon uses it, not the card itself.
    val interactionSource = remember { MutableInteractionSource() }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(140.dp)
            .padding(top = 16.dp, start = 1.dp, end = 1.dp),
        onClick = { onClick.invoke() },
        colors = CardDefaults.cardColors(containerColor = CardBackgroundColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
    ) {
        // Box stacks the Row on top of the background image, and CenterStart keeps the text block
        // vertically centred against the left edge.
        Box(contentAlignment = Alignment.CenterStart) {
            // Full width with ContentScale.Crop scales the backdrop to cover the card and trims
            // any overflow, so images of other aspect ratios still fill it.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = stringResource(id = R.string.an_image_description),
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop,
            )
            Row(
                modifier = Modifier.padding(start = 16.dp).fillMaxHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the text column all the width left after the right-hand images
                // are measured, so a long description wraps instead of pushing the icons off the
                // card.
                Column(
                    modifier = Modifier.weight(1f),
                ) {
                    textRobotoBold20(
                        text = title,
                        color = TitleTextColor,
                    )
                    textRobotoRegular14(
                        text = description,
                        modifier = Modifier.padding(top = 8.dp),
                        color = BodyTextColor,
                    )
                }
                // Top alignment keeps the close icon level with the top of the decorative image
                // rather than centring it beside it.
                Row(verticalAlignment = Alignment.Top) {
                    Image(
                        painter = painterResource(id = secondIconRes),
                        contentDescription = stringResource(id = R.string.an_image_description),
                        modifier = Modifier.wrapContentSize(),
                        contentScale = ContentScale.Crop,
                    )
                    // The close icon gets an unbounded ripple of 20 dp radius, so its press
                    // feedback can spread past the small icon bounds.
                    onCloseClick?.let {
                        Image(
                            painter = painterResource(id = R.drawable.ic_x_close),
                            contentDescription = stringResource(id = R.string.an_image_description),
                            modifier =
                                Modifier
                                    .padding(top = 4.dp, end = 10.dp)
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = ripple(bounded = false, radius = 20.dp),
                                        onClick = { onCloseClick() },
                                    )
                                    .wrapContentSize(),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Callers pass showGlucometerCard as false to include the connect-glucometer card; true or null
 * leaves it out, because getInsightItems tests only for false. summary drives both the glucose
 * card's wording and whether that card can be closed.
 */
@Composable
fun InsightPager(
    showGlucometerCard: Boolean? = false,
    onGlucometerCloseButtonClicked: () -> Unit,
    onGlucometerCardClicked: () -> Unit,
    onGlucometerSummaryCardClicked: () -> Unit,
    summary: GlucoseSummary?,
    onMedicationCardClicked: () -> Unit,
    onGetStartedCardClicked: () -> Unit,
) {
    // Holds the current card list. It is overwritten from getInsightItems on every composition, so
    // a removal made in a close handler lasts only while the inputs to getInsightItems agree with
    // it.
    val items: MutableState<ArrayList<InsightModel>> = remember { mutableStateOf(ArrayList()) }

    // collectAsState makes this composable recompose when the notification title or body changes,
    // which rebuilds the medication card model with the new values.
    val medicationName = NotificationDataState.instance.title.collectAsState()
    val medicationTime = NotificationDataState.instance.body.collectAsState()

    val description = getGlucoseSummaryDescription(summary)

    // True only when a summary exists and reports exactly zero days logged; a null summary or null
    // metrics gives null == 0, which is false.
    val showCurrentGlucoseSummary = summary?.metrics?.daysLogged == 0

    items.value =
        getInsightItems(showGlucometerCard, medicationName, medicationTime, showCurrentGlucoseSummary, summary)

    LaunchedEffect(medicationName) {
        NotificationDataState.instance.title.collectLatest {}
    }

    LaunchedEffect(medicationTime) {
        NotificationDataState.instance.body.collectLatest {}
    }

    var pagerCount = items.value.size

    // pageCount is a lambda, so the pager reads the current list size each time it needs it rather
    // than keeping the size from the first composition.
    val pagerState =
        rememberPagerState(
            pageCount = {
                items.value.size
            },
        )

    // Keyed on pagerState, so the loop starts once and is cancelled when the pager leaves
    // composition. animateScrollToPage suspends until its 500 ms scroll ends, so each five-second
    // wait starts only after the previous move has finished.
    LaunchedEffect(pagerState) {
        while (true) {
            delay(5000L)
            // Wraps to the first page after the last one. With four pages, page 3 moves to (3 + 1)
            // % 4 = 0. The page count is never zero here because the list always holds the medication
            // and get-started cards.
            val nextPage = (pagerState.currentPage + 1) % pagerState.pageCount
            pagerState.animateScrollToPage(
                page = nextPage,
                animationSpec = tween(durationMillis = 500),
            )
        }
    }
    HorizontalPager(
        modifier = Modifier.fillMaxSize(),
        state = pagerState,
    ) { page ->
        val insightModel = items.value[page]
        // Branches are tried in order and the first match wins; a model whose flags match none of
        // them leaves its page empty.
        when {
            insightModel.isMedicationCard == true -> {
                MedicationCard(
                    onClick = onMedicationCardClicked,
                    medicationName = insightModel.medicationName,
                    medicationTime = insightModel.medicationTime,
                )
            }

            // Checks the AccountSession flag again at draw time, so once the summary card is
            // closed this branch stops matching even before the list is rebuilt.
            AccountSession.getGlucoseSummary() == false && insightModel.isGlucoseSummary == true -> {
                InsightCard(
                    iconRes = R.drawable.curved_boarder_view,
                    secondIconRes = R.drawable.ic_glucose_summary_graph,
                    title = stringResource(R.string.insight_glucose_card_title),
                    description = description,
                    // The x button is only available while no days have been logged
                    onCloseClick = if (showCurrentGlucoseSummary && AccountSession.getGlucoseSummary() == false) {
                        {
                            // Setting the flag first makes the next getInsightItems call leave out
                            // the summary card, so the removal survives the rebuild on the
                            // following composition.
                            AccountSession.setGlucoseSummary(true)
                            // Drops the model that getInsightItems gave sortOrder 1. The filtered
                            // copy goes in as a new list, so the state holds an unequal value and
                            // recomposition follows.
                            items.value = ArrayUtils.toArrayList(items.value.filter { it.sortOrder != 1 })
                            pagerCount = items.value.size
                        }
                    } else {
                        null
                    },
                    onClick = {
                        if (!showCurrentGlucoseSummary) {
                            // Forwarded only when days have been logged or there is no summary at
                            // all; with zero days logged, a tap on the card body does nothing.
                            onGlucometerSummaryCardClicked()
                        }
                    },
                )
            }

            // Matches only when the caller passed showGlucometerCard as false.
            insightModel.isGlucometerCard == true -> {
                // The close handler notifies the caller first, then drops the sortOrder 2 model.
                // Whether the card stays gone after the next rebuild depends on the
                // showGlucometerCard value the caller passes back.
                InsightCard(
                    iconRes = R.drawable.ic_connect_glucometer,
                    secondIconRes = R.drawable.ic_glucose_summary_graph_2,
                    title = stringResource(R.string.connect_glucometer_title),
                    description = stringResource(R.string.connect_glucometer_description),
                    onCloseClick = {
                        onGlucometerCloseButtonClicked()
                        items.value = ArrayUtils.toArrayList(items.value.filter { it.sortOrder != 2 })
                        pagerCount = items.value.size
                    },
                    onClick = onGlucometerCardClicked,
                )
            }

            insightModel.isGetStartedCard == true -> {
                GetStartedCard(onClick = onGetStartedCardClicked)
            }
        }
    }

    // Drawn only for two or more pages. With just the medication and get-started cards, pagerCount
    // is 2, so the indicator still shows.
    if (pagerCount > 1) {
        HorizontalPagerIndicator(
            pagerState = pagerState,
            pageCount = pagerCount,
            modifier =
                Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        )
    }
}

/**
 * Uses the same 140 dp layout as InsightCard with fixed text and images. The whole card and the
 * link text both call onClick.
 */
@Composable
private fun GetStartedCard(onClick: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(140.dp)
            .padding(top = 16.dp, start = 1.dp, end = 1.dp),
        onClick = { onClick.invoke() },
        colors = CardDefaults.cardColors(containerColor = CardBackgroundColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
    ) {
        Box(contentAlignment = Alignment.CenterStart) {
            Image(
                painter = painterResource(id = R.drawable.get_started_background),
                contentDescription = stringResource(id = R.string.an_image_description),
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop,
            )
            Row(
                modifier = Modifier.padding(start = 16.dp).fillMaxHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                ) {
                    textRobotoBold20(
                        text = stringResource(R.string.get_started_title),
                        color = TitleTextColor,
                    )
                    textRobotoRegular14(
                        text = stringResource(R.string.get_started_description),
                        modifier = Modifier.padding(top = 8.dp),
                        color = BodyTextColor,
                    )
                    // The link has its own click handler, attached through noRippleClickable, so
                    // tapping the link also reaches onClick.
                    LinkText(
                        text = stringResource(R.string.get_started),
                        modifier = Modifier.padding(top = 8.dp).noRippleClickable { onClick() },
                        color = LinkTextColor,
                    )
                }
                Image(
                    painter = painterResource(id = R.drawable.ic_get_started),
                    contentDescription = stringResource(id = R.string.an_image_description),
                    modifier = Modifier.wrapContentSize(),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}

/**
 * Shows either the general insight text or the notification line, never both. The two
 * AnimatedVisibility blocks use opposite conditions on medicationName, so one fades and shrinks
 * out while the other fades and expands in.
 */
@Composable
private fun MedicationCard(
    onClick: () -> Unit,
    medicationName: String?,
    medicationTime: String?,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(140.dp)
            .padding(top = 16.dp, start = 1.dp, end = 1.dp),
        onClick = { onClick.invoke() },
        colors = CardDefaults.cardColors(containerColor = CardBackgroundColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
    ) {
        Box(contentAlignment = Alignment.CenterStart) {
            Image(
                painter = painterResource(id = R.drawable.lifestyle_background),
                contentDescription = stringResource(id = R.string.an_image_description),
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop,
            )
            Row(
                modifier = Modifier.padding(start = 16.dp).fillMaxHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                ) {
                    textRobotoBold20(
                        text = stringResource(R.string.medication_card_title),
                        color = TitleTextColor,
                    )

                    // When the name is null or empty, the insight text animates in where the
                    // notification line would be.
                    AnimatedVisibility(
                        visible = medicationName.isNullOrEmpty(),
                        enter = fadeIn() + expandVertically(),
                        exit = fadeOut() + shrinkVertically(),
                        content = ComposableSingletonsInsightPagerKt.insightText,
                    )

                    AnimatedVisibility(
                        visible = !medicationName.isNullOrEmpty(),
                        enter = fadeIn() + expandVertically(),
                        exit = fadeOut() + shrinkVertically(),
                    ) {
                        // Inside this block the name is non-empty, but the time can still be null;
                        // then the block counts as visible yet draws nothing.
                        if (medicationTime != null) {
                            if (medicationName != null) {
                                MedicationNotificationText(medicationName, medicationTime)
                            }
                        }
                    }
                }
                Image(
                    painter = painterResource(id = R.drawable.lifecloud_medic),
                    contentDescription = stringResource(id = R.string.an_image_description),
                    modifier = Modifier.wrapContentSize(),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}

/**
 * Builds the line from a localized pattern and sets both values in bold. The pattern is split on
 * %s and only the first two pieces are used, so it must contain at least one %s or reading piece 1
 * throws; text after a second %s is dropped. For a pattern such as "Take %s at %s", the pieces are
 * "Take ", " at " and "", giving "Take name at time" with name and time in bold.
 */
@Composable
fun MedicationNotificationText(
    medicationName: String,
    medicationTime: String,
) {
    val patternStringNotification =
        stringResource(id = R.string.notification_title_new)
    val patternStringSplits = patternStringNotification.split("%s")

    val notificationAnnotatedString =
        buildAnnotatedString {
            append(patternStringSplits[0])
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(medicationName)
            }
            append(patternStringSplits[1])
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(medicationTime)
            }
        }

    // The explicit fontSize of 14 sp overrides the size in headlineMedium, while the rest of that
    // style still applies.
    Text(
        text = notificationAnnotatedString,
        modifier = Modifier.padding(top = 8.dp, end = 8.dp),
        color = BodyTextColor,
        fontSize = 14.sp,
        style = MaterialTheme.typography.headlineMedium,
    )
}

/**
 * Maps days logged to a subtitle. For example, 3 falls in 1..4 and picks the two-to-four-day text,
 * and 6 picks the five-to-seven text. Zero, null, negative values and anything above seven all
 * fall back to the seven-day text.
 */
@Composable
fun getGlucoseSummaryDescription(summary: GlucoseSummary?): String =
    when (summary?.metrics?.daysLogged) {
        0, null -> stringResource(R.string.insight_glucose_card_subtitle_seven_days)
        in 1..4 -> stringResource(R.string.insight_glucose_card_subtitle_two_four_days)
        in 5..7 -> stringResource(R.string.insight_glucose_card_subtitle_five_seven_days)
        else -> stringResource(R.string.insight_glucose_card_subtitle_seven_days)
    }

/**
 * Adds the cards in a fixed order that matches sortOrder 0 to 3: medication, optional glucose
 * summary, optional glucometer, get started. The medication and get-started models are always
 * added, so the list holds two to four entries. Both State values are read once, at the moment of
 * the call.
 */
fun getInsightItems(
    showGlucometerCard: Boolean?,
    medicationName: State<String?>,
    medicationTime: State<String?>,
    showCurrentGlucoseSummary: Boolean,
    summary: GlucoseSummary?,
): ArrayList<InsightModel> {
    val list = ArrayList<InsightModel>()
    list.add(
        InsightModel(
            false,
            sortOrder = 0,
            medicationName = medicationName.value,
            medicationTime = medicationTime.value,
            isMedicationCard = true,
        ),
    )
    // Included only while the AccountSession flag is false; the summary card's close handler sets
    // it to true.
    if (AccountSession.getGlucoseSummary() == false) {
        list.add(
            InsightModel(
                showCurrentGlucoseSummary,
                sortOrder = 1,
                glucoseSummary = summary,
                isGlucoseSummary = true,
            ),
        )
    }
    // Tests for false explicitly, so a null showGlucometerCard hides the card just as true does.
    if (showGlucometerCard == false) {
        list.add(
            InsightModel(
                true,
                sortOrder = 2,
                isGlucometerCard = true,
            ),
        )
    }
    list.add(
        InsightModel(
            false,
            sortOrder = 3,
            isGetStartedCard = true,
        ),
    )
    return list
}

/**
 * Draws pageCount marks in a centred row, taking the count as an argument rather than from
 * pagerState. The mark at pagerState.currentPage is an 18 by 4 dp rounded bar, and every other
 * page gets a 4 dp circle. Reading currentPage here makes the row redraw when the pager settles on
 * a new page.
 */
@Composable
fun HorizontalPagerIndicator(
    pagerState: PagerState,
    pageCount: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier =
            modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        repeat(pageCount) { iteration ->
            if (pagerState.currentPage == iteration) {
                Box(
                    modifier =
                        Modifier
                            .padding(start = 4.dp)
                            .height(4.dp)
                            .width(18.dp)
                            .background(
                                color = IndicatorSelectedColor,
                                shape = RoundedCornerShape(4.dp),
                            ),
                )
            } else {
                // Each dot is padded 4 dp on both sides, while the bar is padded only at its
                // start, so the gap after the bar is narrower than the gaps between dots.
                Box(
                    modifier =
                        Modifier
                            .padding(horizontal = 4.dp)
                            .size(4.dp)
                            .background(
                                color = IndicatorUnselectedColor,
                                shape = CircleShape,
                            ),
                )
            }
        }
    }
}
