/*
 * Renders one dashboard alert card in Compose from a Card model: a header with a vital icon and
 * title, a message body parsed from HTML, and a footer with the reading's label, range icon, value
 * and unit beside the action icons. The isFixedWidthCard flag sets both the card width and the
 * body's minimum height. Icon and label resources come from getVitalIconRes, getVitalTitleRes and
 * getGlucoseRangeIcon, and any that returns null simply leaves its element out. Taps go out
 * through the event handler, and for glucose alerts the view model's openPage is set before
 * navigation.
 */
package com.soldara.patient.dashboard.components

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.soldara.patient.R
import com.soldara.patient.dashboard.DashboardFragment
import com.soldara.patient.dashboard.DashboardViewModel
import com.soldara.patient.dashboard.getGlucoseRangeIcon
import com.soldara.patient.dashboard.getVitalIconRes
import com.soldara.patient.dashboard.getVitalTitleRes
import com.solreren.base.session.AccountSession
import com.solreren.repository.patient.model.Card
import com.solreren.theme.CardBackgroundColor
import com.solreren.theme.PrimaryTextColor
import com.solreren.theme.SecondaryTextColor
import com.solreren.theme.TertiaryTextColor
import com.solreren.theme.ui.kit.textRobotoMedium12
import com.solreren.theme.ui.kit.textRobotoMedium16
import com.solreren.theme.ui.kit.textRobotoRegular12

/**
 * Everything shown is read from cards.data, so when data is null the title, value and unit texts
 * are left out and the body is empty, but the card frame and the add icon still render.
 */
@Composable
fun AlertCard(
    cards: Card,
    isFixedWidthCard: Boolean = false,
    eventHandler: DashboardFragment.EventHandler,
    dashboardViewModel: DashboardViewModel
) {
    // A single remembered interaction source is shared by both clickable icons, and since each
    // clickable passes indication as null, neither shows a press ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // When isFixedWidthCard is true no width is set, so the card takes its width from the parent's
    // constraints or its content; otherwise it is held at 300 dp.
    val cardModifier = if (isFixedWidthCard) {
        Modifier.padding(1.dp)
    } else {
        Modifier.width(300.dp).padding(1.dp)
    }
    Card(
        colors = CardDefaults.cardColors(
            containerColor = CardBackgroundColor
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        modifier = cardModifier
    ) {
        // The message is parsed as HTML, with FROM_HTML_MODE_COMPACT on API 24 (N) and above and
        // FROM_HTML_MODE_LEGACY below it. A null message gives an empty string, so the body text
        // is blank but still takes up its minimum height.
        val alertBody = if (cards.data?.message != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                HtmlCompat.fromHtml(cards.data?.message!!, HtmlCompat.FROM_HTML_MODE_COMPACT)
            } else {
                HtmlCompat.fromHtml(cards.data?.message!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        } else {
            ""
        }
        val alertData = cards.data
        // Each lookup gets a nullable key from data, and every result is checked for null before
        // it is drawn.
        val alertIcon = getVitalIconRes(alertData?.key)
        val alertTitle = getVitalTitleRes(alertData?.name)
        val rangeIcon = getGlucoseRangeIcon(alertData?.normalcy)

        Row(
            modifier = Modifier.padding(start = 14.dp, top = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The header icon appears only when the key maps to a drawable id, so an unknown key
            // shows just the title.
            alertIcon?.let {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = "alert"
                )
            }
            cards.data?.title?.let { textRobotoMedium16(
                it,
                modifier = Modifier.padding(start = 4.dp),
                color = PrimaryTextColor,
            ) }
        }
        // Only the plain characters of the parsed message are appended, so tags and entities are
        // resolved but styling spans such as bold are not carried into the annotated string.
        buildAnnotatedString {
            append(alertBody.toString())
        }.also {
            // The two branches differ only in minimum body height, 84 dp for the fixed-width card
            // and 76 dp otherwise. Both cut the text at five lines with an ellipsis, so cards in a
            // row keep similar heights.
            if (isFixedWidthCard) {
                BasicText(
                    text = it,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, top = 16.dp)
                        .heightIn(min = 84.dp),
                    style = TextStyle(
                        color = SecondaryTextColor,
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.roboto_regular))
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 5
                )
            } else {
                BasicText(
                    text = it,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, top = 16.dp)
                        .heightIn(min = 76.dp),
                    style = TextStyle(
                        color = SecondaryTextColor,
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.roboto_regular))
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 5
                )
            }
        }
        // SpaceBetween, together with fillMaxWidth, pushes the reading column to the start and the
        // action icons to the end of the card.
        Row(
            modifier = Modifier
                .padding(top = 12.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                // The title resource id is turned into text only when the lookup found one,
                // because stringResource cannot take a null id.
                alertTitle?.let { stringResource(it) }?.let { textRobotoMedium12(
                    it,
                    modifier = Modifier.padding(start = 16.dp),
                    color = SecondaryTextColor
                ) }
                // The row shows range icon, value and unit in that order, and each is skipped on
                // its own when its source is null.
                Row(
                    modifier = Modifier.padding(start = 12.dp, top = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    rangeIcon?.let {
                        Image(
                            painter = painterResource(id = it),
                            contentDescription = "alert"
                        )
                    }
                    cards.data?.value?.let { textRobotoMedium16(
                        it,
                        modifier = Modifier.padding(start = 4.dp),
                        color = PrimaryTextColor,
                    ) }
                    cards.data?.unitType?.let { textRobotoRegular12(
                        it,
                        modifier = Modifier.padding(start = 2.dp),
                        color = TertiaryTextColor
                    ) }
                }
            }
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The info icon appears only when AccountSession reports a coach or special
                // patient, and tapping it opens the more menu.
                if (AccountSession.isCoachOrSpecialPatient()) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_info),
                        contentDescription = stringResource(id = R.string.info),
                        modifier = Modifier
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = {
                                    eventHandler.openMoreMenu()
                                })
                            .size(28.dp)
                            .padding(top = 2.dp)
                    )
                }
                // The add icon is always shown, and what it does depends on the card's key.
                Image(
                    painter = painterResource(id = R.drawable.ic_add),
                    contentDescription = stringResource(id = R.string.add),
                    modifier = Modifier
                        .padding(start = 18.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                if (cards.data?.key == "GLUCOSE") {
                                    // openPage is set before navigateToAdd is called, so the
                                    // "glucose_alert" value is already in place when navigation
                                    // runs.
                                    dashboardViewModel.openPage.value = "glucose_alert"
                                    eventHandler.navigateToAdd()
                                } else {
                                    // Every non-glucose card hands its whole Card model to
                                    // openCardDetails rather than opening the add flow.
                                    eventHandler.openCardDetails(cards)
                                }
                            })
                        .size(28.dp)
                )
            }
        }
    }
}
