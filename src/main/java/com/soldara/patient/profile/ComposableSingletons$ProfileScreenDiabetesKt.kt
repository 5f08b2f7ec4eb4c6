/*
 * Builds the composable pieces of a diabetes profile screen: a section title, two cards that each
 * show a background image above a title row ending in a tinted arrow, a care-team card that layers
 * text and a scan icon over a cropped background, and a 12 dp arrow icon. Three of the lambdas
 * take ColumnScope as their receiver, so they can only be invoked inside a Column's content. Their
 * bodies build their own Column or Box and do not use that receiver.
 */
package com.soldara.patient.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldara.patient.R
import com.solreren.theme.cardAccentColor
import com.solreren.theme.cardTitleColor
import com.solreren.theme.careTeamTitleColor
import com.solreren.theme.sectionTitleColor
import com.solreren.theme.ui.kit.textRobotoMedium10
import com.solreren.theme.ui.kit.textRobotoMedium12
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoSemiBold14

internal object ComposableSingletonsProfileScreenDiabetesKt {

    var `lambda$-1668759691`: @Composable () -> Unit =
        { renderDiabetesSectionTitle() }
        private set

    /**
     * The glucometer card has the same layout as lambda$-1404737906, so keeping the two cards in
     * step means editing both functions.
     */
    var `lambda$1775318770`: @Composable ColumnScope.() -> Unit =
        { renderGlucometerSliderCard() }
        private set

    var `lambda$-1404737906`: @Composable ColumnScope.() -> Unit =
        { renderGlucometerSliderCardAlt() }
        private set

    var `lambda$-275151117`: @Composable ColumnScope.() -> Unit =
        { renderCareTeamCard() }
        private set

    var `lambda$-564249032`: @Composable () -> Unit =
        { renderSmallArrowIcon() }
        private set

    @Composable
    private fun renderDiabetesSectionTitle() {
        textRobotoMedium10(
            text = stringResource(id = R.string.diabetes_title),
            color = sectionTitleColor
        )
    }

    /**
     * Stacks content from the top and start edge inside 16 dp padding: the image comes first, then
     * a row in which SpaceBetween pushes the title and the arrow to opposite ends.
     */
    @Composable
    private fun ColumnScope.renderGlucometerSliderCard() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.glucometer_bg),
                contentDescription = "glucometer"
            )
            // fillMaxWidth gives SpaceBetween the room to separate the two children; without it,
            // the arrow would sit right next to the title.
            Row(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                textRobotoSemiBold14(
                    text = stringResource(id = R.string.diabetes_glucometer_title),
                    color = cardTitleColor()
                )
                // The row sets no vertical alignment, so both children start at its top. The 6 dp
                // top padding therefore drops the arrow a little below the title's top edge.
                Image(
                    painter = painterResource(id = R.drawable.active_call_forward),
                    contentDescription = "arrow",
                    modifier = Modifier.padding(top = 6.dp),
                    colorFilter = ColorFilter.tint(cardAccentColor())
                )
            }
        }
    }

    /**
     * Only the background drawable and the title string differ from the glucometer card. The arrow
     * drawable, its tint and both content descriptions are the same.
     */
    @Composable
    private fun ColumnScope.renderGlucometerSliderCardAlt() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.connect_device_bg),
                contentDescription = "glucometer"
            )
            Row(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                textRobotoSemiBold14(
                    text = stringResource(id = R.string.connect_device_title),
                    color = cardTitleColor()
                )
                Image(
                    painter = painterResource(id = R.drawable.active_call_forward),
                    contentDescription = "arrow",
                    modifier = Modifier.padding(top = 6.dp),
                    colorFilter = ColorFilter.tint(cardAccentColor())
                )
            }
        }
    }

    /**
     * Layers a full-width background image in a Box with a 14 dp padded row on top. The row holds
     * a text column at the start and a scan icon at the end, both centred vertically.
     */
    @Composable
    private fun ColumnScope.renderCareTeamCard() {
        Box(contentAlignment = Alignment.Center) {
            // Crop fills the full-width bounds while keeping the image's aspect ratio, and cuts
            // off whatever overflows.
            Image(
                painter = painterResource(id = R.drawable.care_team_bg),
                contentDescription = "careTeamBg",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )
            Row(
                modifier = Modifier
                    .padding(14.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    textRobotoMedium14(
                        text = stringResource(id = R.string.view_care_team),
                        color = careTeamTitleColor()
                    )
                    // The 2 dp top padding separates the scan-QR line from the care-team title
                    // above it.
                    textRobotoMedium12(
                        text = stringResource(id = R.string.scan_qr_code),
                        modifier = Modifier.padding(top = 2.dp),
                        color = cardAccentColor()
                    )
                }
                Image(
                    painter = painterResource(id = R.drawable.ic_scan_code),
                    contentDescription = "scanCode"
                )
            }
        }
    }

    /**
     * Draws a fixed 12 dp arrow whose accessibility description comes from a string resource,
     * unlike the literal descriptions used in the cards.
     */
    @Composable
    private fun renderSmallArrowIcon() {
        Image(
            painter = painterResource(id = R.drawable.small_forward_light),
            contentDescription = stringResource(id = R.string.content_desc_icon),
            modifier = Modifier.size(12.dp)
        )
    }
}
