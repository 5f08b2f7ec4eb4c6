/*
 * Supplies prebuilt composable lambdas for the medication history screen, each public property
 * delegating to a private builder that reads resources and theme colours. The builders keep no
 * state, with one exception: the scaling text remembers an Animatable and starts it from a
 * LaunchedEffect. Wiring also has one indirect path: buildCardWrapper hands the private
 * summaryCard lambda to Card as its content, so the card's inner layout lives in buildSummaryCard.
 * Receiver types mark the slot each lambda fits: LazyItemScope for list items, RowScope for button
 * content, and AnimatedVisibilityScope or AnimatedContentScope for animation blocks, where dateRow
 * receives a nullable Calendar as its state.
 */
package com.soldara.patient.medication.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.solreren.base.util.toDisplayDateString
import com.solreren.theme.HeaderTextColor
import com.solreren.theme.LightColor
import com.solreren.theme.MutedColor
import com.solreren.theme.PrimaryColor
import com.solreren.theme.SecondaryActionColor
import com.solreren.theme.SecondaryTextColor
import com.solreren.theme.TitleTextColor
import com.solreren.theme.ui.kit.textRobotoBoldFont14
import com.solreren.theme.ui.kit.textRobotoBoldFont16
import com.solreren.theme.ui.kit.textRobotoMedium12
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoMedium20
import com.solreren.theme.ui.kit.textRobotoRegular14
import com.solreren.theme.ui.kit.textRobotoRegular16
import com.solreren.theme.ui.kit.textRobotoSemiBold14

import java.util.Calendar

object ComposableSingletonsMedicationHistoryScreenKt {
    /**
     * Displays the "settings" drawable, tinted and padded, sized to 24dp.
     */
    val settingsIcon: @Composable AnimatedVisibilityScope.() -> Unit = {
        buildSettingsIcon()
    }

    /**
     * Empty animated visibility content.
     */
    val emptyAnimatedContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        buildEmptyAnimatedContent()
    }

    /**
     * Displays a row with the formatted date of the given [Calendar]; shows nothing when there is no date.
     */
    val dateRow: @Composable AnimatedContentScope.(Calendar?) -> Unit = { selectedDateWeekTitle ->
        buildDateRow(selectedDateWeekTitle)
    }

    /**
     * Kept private and passed straight to Card in buildCardWrapper. Its ColumnScope receiver
     * matches Card's content slot, which lays children out in a column.
     */
    private val summaryCard: @Composable ColumnScope.() -> Unit = {
        buildSummaryCard()
    }

    /**
     * Displays a padded, full-width card of 120dp height holding the summary card content.
     */
    val cardWrapper: @Composable AnimatedVisibilityScope.() -> Unit = {
        buildCardWrapper()
    }

    /**
     * Displays a localized text button label.
     */
    val textButton1: @Composable RowScope.() -> Unit = {
        buildTextButton1()
    }

    /**
     * Displays a spacer with a height of 50dp inside a lazy list item.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        buildSpacerItem()
    }

    /**
     * Displays a spacer with a height of 50dp inside a lazy list item.
     */
    val spacerItemAlt: @Composable LazyItemScope.() -> Unit = {
        buildSpacerItem2()
    }

    /**
     * Displays a padded text that scales from 0 to full size over 500 milliseconds.
     */
    val animatedText: @Composable LazyItemScope.() -> Unit = {
        buildAnimatedText()
    }

    /**
     * Displays a spacer with a height of 50dp inside a lazy list item.
     */
    val spacerItem2: @Composable LazyItemScope.() -> Unit = {
        buildSpacerItem2()
    }

    /**
     * Displays the single day no-data content.
     */
    val historyContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        buildHistoryContent()
    }

    /**
     * Displays a localized text button label.
     */
    val textButton2: @Composable RowScope.() -> Unit = {
        buildTextButton2()
    }

    /**
     * Displays a localized text button label.
     */
    val textButton3: @Composable RowScope.() -> Unit = {
        buildTextButton3()
    }

    /**
     * Displays a horizontal row containing a tinted icon and a localized label.
     */
    val imageLabelRow: @Composable RowScope.() -> Unit = {
        buildImageLabelRow()
    }

    /**
     * Displays a localized text button label.
     */
    val textButton4: @Composable RowScope.() -> Unit = {
        buildTextButton4()
    }

    /**
     * Displays a localized text button label.
     */
    val textButton5: @Composable RowScope.() -> Unit = {
        buildTextButton5()
    }

    /**
     * Displays a vector icon with a localized content description.
     */
    val chevronIcon: @Composable () -> Unit = {
        buildChevronIcon()
    }

    /**
     * Displays a localized text label.
     */
    val textLabel: @Composable () -> Unit = {
        buildTextLabel()
    }

    /**
     * Displays a localized footer text.
     */
    val footerText: @Composable () -> Unit = {
        buildFooterText()
    }

    @Composable
    private fun buildHistoryContent() {
        SingleDayNoData()
    }

    @Composable
    private fun buildTextButton3() {
        Text(
            text = stringResource(2132017403),
            color = PrimaryColor,
        )
    }

    @Composable
    private fun buildTextButton2() {
        Text(
            text = stringResource(2132018557),
            color = PrimaryColor,
        )
    }

    @Composable
    private fun buildSpacerItem() {
        Spacer(Modifier.height(50.dp))
    }

    @Composable
    private fun buildImageLabelRow() {
        // The Row height is at least 26dp: the 22dp icon plus 2dp of padding above and below.
        val centerVertical = Alignment.CenterVertically

        val baseModifier = Modifier.padding(vertical = 2.dp)

        Row(
            modifier = baseModifier,
            verticalAlignment = centerVertical,
        ) {
            // The icon is tinted with the same LightColor as the label, so icon and text match no
            // matter what colours the drawable itself holds.
            Image(
                painter = painterResource(2131231835),
                contentDescription = stringResource(2132017360),
                modifier = Modifier.size(22.dp),
                colorFilter = ColorFilter.tint(LightColor),
            )

            // The 8dp start padding is the only gap between the icon and the label.
            textRobotoMedium14(
                stringResource(2132017240),
                Modifier.padding(start = 8.dp),
                LightColor,
            )
        }
    }

    @Composable
    private fun buildSettingsIcon() {
        Image(
            painter = painterResource(2131231696),
            contentDescription = "settings",
            modifier = Modifier.padding(8.dp).size(24.dp),
            colorFilter = ColorFilter.tint(MutedColor),
        )
    }

    @Composable
    private fun buildDateRow(
        selectedDateWeekTitle: Calendar?,
    ) {
        // When selectedDateWeekTitle is null, the ?. chain short-circuits to null. The check below
        // then emits nothing, leaving the AnimatedContent slot empty for that state. Otherwise the
        // Calendar's Date from time is formatted with toDisplayDateString.
        val formattedDate = selectedDateWeekTitle?.time?.toDisplayDateString()

        if (formattedDate != null) {
            val verticalAlignment = Alignment.CenterVertically
            val spacedArrangement = Arrangement.spacedBy(4.dp)

            Row(
                horizontalArrangement = spacedArrangement,
                verticalAlignment = verticalAlignment,
            ) {
                textRobotoSemiBold14(
                    formattedDate,
                    color = PrimaryColor,
                )
            }
        }
    }

    @Composable
    private fun buildTextButton5() {
        textRobotoMedium14(
            stringResource(2132018496),
            color = SecondaryActionColor,
        )
    }

    @Composable
    private fun buildSummaryCard() {
        // The Box stacks its children: the cropped background image is drawn first and the row is
        // laid over it. CenterStart aligns both to the vertical middle of the leading edge.
        Box(contentAlignment = Alignment.CenterStart) {
            // fillMaxWidth with ContentScale.Crop makes the image span the card's width and cut
            // off any overflow rather than shrinking to fit.
            Image(
                painter = painterResource(2131231078),
                contentDescription = stringResource(2132017978),
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop,
            )

            // fillMaxHeight lets the row take the full height the card allows. CenterVertically
            // then centres the text and the trailing image within the card, not just within the
            // text's own height.
            val ctarRowModifier =
                Modifier
                    .padding(start = 16.dp)
                    .fillMaxHeight()

            Row(
                modifier = ctarRowModifier,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Text column takes the remaining width beside the trailing image
                Column(modifier = Modifier.weight(1.0f)) {
                    textRobotoBoldFont16(
                        stringResource(2132018141),
                        color = TitleTextColor,
                    )

                    textRobotoRegular14(
                        stringResource(2132017274),
                        Modifier.padding(top = 8.dp, end = 8.dp),
                        SecondaryTextColor,
                    )
                }

                // wrapContentSize keeps the trailing image at its own size. Its padding of 32dp at
                // the end and 16dp above and below keeps it away from the card's edges, while the
                // weighted column takes the remaining width.
                Image(
                    painter = painterResource(2131231802),
                    contentDescription = stringResource(2132017978),
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(top = 16.dp, end = 32.dp, bottom = 16.dp),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }

    /**
     * Emits no UI, so an animated visibility block using emptyAnimatedContent shows nothing while
     * visible.
     */
    @Composable
    private fun buildEmptyAnimatedContent() {
    }

    @Composable
    private fun buildAnimatedText() {
        // remember keeps the same Animatable across recompositions, so the scale is not reset
        // whenever the item recomposes. It starts at 0, so the text is not visible in the first
        // frame.
        val scaleAnim = remember { Animatable(0.0f) }

        // Keyed on Unit, the effect runs once when the item enters composition. If a lazy list
        // disposes the item and later composes it again, both remember and the effect start over,
        // and the text scales in again from 0.
        LaunchedEffect(Unit) {
            // tween(500) animates from 0 to 1 over 500ms with tween's default easing, which is not
            // linear, so at 250ms the scale is not exactly 0.5.
            scaleAnim.animateTo(1.0f, tween(500))
        }

        // Reading scaleAnim.value during composition recomposes this text on every animation
        // frame. The scale changes only drawing and leaves layout size alone, so the padding and
        // neighbouring items do not shift while it grows.
        textRobotoMedium12(
            stringResource(2132018142),
            Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .scale(scaleAnim.value),
            SecondaryTextColor,
        )
    }

    @Composable
    private fun buildCardWrapper() {
        // The 120dp height applies after the 16dp top padding, so the card takes 136dp vertically
        // in total. Its children are bounded by the 120dp surface.
        Card(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .height(120.dp),
            colors = CardDefaults.cardColors(containerColor = LightColor),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
            content = summaryCard,
        )
    }

    @Composable
    private fun buildTextButton1() {
        textRobotoBoldFont14(
            stringResource(2132018127),
            color = PrimaryColor,
        )
    }

    @Composable
    private fun buildTextButton4() {
        textRobotoMedium14(
            stringResource(2132019190),
            color = PrimaryColor,
        )
    }

    /**
     * Gives the same 50dp gap as buildSpacerItem. Both spacerItemAlt and spacerItem2 call this
     * builder, so those two properties render identically.
     */
    @Composable
    private fun buildSpacerItem2() {
        val requiredModifier = Modifier.height(50.dp)

        Spacer(modifier = requiredModifier)
    }

    @Composable
    private fun buildChevronIcon() {
        // Image is given an ImageVector with no colorFilter, so the vector keeps its own colours,
        // unlike the tinted drawables elsewhere in this object.
        Image(
            imageVector = ImageVector.vectorResource(2131231730),
            contentDescription = stringResource(2132017268),
        )
    }

    @Composable
    private fun buildTextLabel() {
        // Shares its string resource with buildTextButton1 but uses a different text helper and
        // HeaderTextColor in place of PrimaryColor.
        textRobotoMedium20(
            stringResource(2132018127),
            color = HeaderTextColor,
        )
    }

    @Composable
    private fun buildFooterText() {
        textRobotoRegular16(
            stringResource(2132019180),
            color = MutedColor,
        )
    }
}
