/*
 * Holds ready-made composable content for an insulin input screen: labels for text buttons and a
 * main button, header and input icons, an input label, a notice row and an information banner.
 * Each lambda reads its strings and images from resources when it is composed, so text follows the
 * current locale. Callers pass these values into content slots: RowScope lambdas into button rows,
 * plain ones into icon or label slots, and AnimatedVisibilityScope ones into AnimatedVisibility
 * blocks. Each value is a single instance kept in the object, so the same lambda is handed over on
 * every composition.
 */
package com.solreren.insulin.fragments.patientupdatelist

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.insulin.R
import com.solreren.theme.BannerBackgroundColor
import com.solreren.theme.ButtonTextColor
import com.solreren.theme.LabelTextColor
import com.solreren.theme.NoticeTextColor
import com.solreren.theme.TextButtonColor
import com.solreren.theme.ui.kit.BannerText
import com.solreren.theme.ui.kit.ButtonText
import com.solreren.theme.ui.kit.LabelText
import com.solreren.theme.ui.kit.CaptionText

object ComposableSingletonsInsulinInputScreenKt {
    /**
     * The RowScope receiver lets this lambda be passed as the content of a Row-based button, and
     * the text uses TextButtonColor rather than the theme default.
     */
    val primaryTextButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_button_primary_label),
            color = TextButtonColor
        )
    }

    val secondaryTextButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.text_button_secondary_label),
            color = TextButtonColor
        )
    }

    val headerIconContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_header_action),
            contentDescription = stringResource(R.string.header_action_description)
        )
    }

    /**
     * This icon and the secondary one share one content description, so screen readers announce
     * both the same way.
     */
    val primaryInputIconContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_input_primary),
            contentDescription = stringResource(R.string.input_icon_description)
        )
    }

    val secondaryInputIconContent: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_input_secondary),
            contentDescription = stringResource(R.string.input_icon_description)
        )
    }

    /**
     * The 16dp end padding keeps a gap between the label and whatever follows it in the input row.
     */
    val inputLabelContent: @Composable () -> Unit = {
        LabelText(
            stringResource(R.string.input_label),
            Modifier.padding(end = 16.dp),
            LabelTextColor
        )
    }

    /**
     * The AnimatedVisibilityScope receiver means this lambda can only be used as
     * AnimatedVisibility content; the whole row is inset 24dp from the start edge.
     */
    val noticeRowContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The same string serves as the icon's description and the visible text
            Image(
                painter = painterResource(R.drawable.ic_notice),
                contentDescription = stringResource(R.string.notice_text)
            )
            // The 6dp start padding separates the caption from the notice icon.
            CaptionText(
                stringResource(R.string.notice_text),
                Modifier.padding(start = 6.dp),
                NoticeTextColor
            )
        }
    }

    /**
     * Padding comes before background in the chain, so the 8dp top gap stays outside the rounded
     * 8dp-corner fill instead of being painted.
     */
    val bannerContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .background(BannerBackgroundColor, RoundedCornerShape(8.dp))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A fixed 24dp size keeps the icon from following the drawable's own dimensions.
                Image(
                    painter = painterResource(R.drawable.ic_banner_info),
                    contentDescription = stringResource(R.string.banner_icon_description),
                    modifier = Modifier.size(24.dp)
                )
                BannerText(
                    stringResource(R.string.banner_message),
                    Modifier.padding(start = 8.dp)
                )
            }
        }
    }

    /**
     * The color is passed by name, so ButtonText's other parameters keep their defaults.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        ButtonText(
            stringResource(R.string.button_label),
            color = ButtonTextColor
        )
    }
}
