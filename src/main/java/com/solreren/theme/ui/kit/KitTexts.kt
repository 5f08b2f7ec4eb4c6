/*
 * Every public role forwards to RoleText with a fixed size and weight, so changing one role's look
 * means editing its single line. Some roles share settings: SectionTitleText and CardTitleText are
 * both 16 sp semi-bold in TitleTextColor, LinkText and ActionText are both 14 sp medium in
 * LinkTextColor, and BodyText and SubtitleText are both 14 sp normal in SecondaryTextColor.
 */
package com.solreren.theme.ui.kit

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.solreren.theme.ButtonTextColor
import com.solreren.theme.CaptionTextColor
import com.solreren.theme.LinkTextColor
import com.solreren.theme.PrimaryTextColor
import com.solreren.theme.SecondaryTextColor
import com.solreren.theme.TertiaryTextColor
import com.solreren.theme.TitleTextColor

/*
 * The named text roles the screens use beside the textRoboto* wrappers: each is one Text with the
 * role's size, weight and default colour; callers pass their own colour where they need another
 * (BodyText, LabelText and NameText name it textColor, as their callers do).
 */

@Composable
private fun RoleText(
    text: String,
    modifier: Modifier,
    color: Color,
    size: TextUnit,
    weight: FontWeight,
    maxLines: Int = Int.MAX_VALUE
) {
    // The default maxLines of Int.MAX_VALUE means no limit and clips. Any smaller value ends a cut
    // line with an ellipsis, so TitleText with maxLines = 1 shows a long title as its start
    // followed by "…".
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = size,
        fontWeight = weight,
        maxLines = maxLines,
        overflow = if (maxLines == Int.MAX_VALUE) TextOverflow.Clip else TextOverflow.Ellipsis
    )
}

/**
 * TitleText is the only role that passes maxLines through; every other role wraps without limit.
 */
@Composable
fun TitleText(text: String, modifier: Modifier = Modifier, color: Color = TitleTextColor, maxLines: Int = Int.MAX_VALUE) =
    RoleText(text, modifier, color, 18.sp, FontWeight.SemiBold, maxLines)

@Composable
fun HeadingText(text: String, modifier: Modifier = Modifier, color: Color = TitleTextColor) =
    RoleText(text, modifier, color, 20.sp, FontWeight.SemiBold)

@Composable
fun SectionTitleText(text: String, modifier: Modifier = Modifier, color: Color = TitleTextColor) =
    RoleText(text, modifier, color, 16.sp, FontWeight.SemiBold)

@Composable
fun CardTitleText(text: String, modifier: Modifier = Modifier, color: Color = TitleTextColor) =
    RoleText(text, modifier, color, 16.sp, FontWeight.SemiBold)

/**
 * NameText is 16 sp like the section titles, but with medium weight.
 */
@Composable
fun NameText(text: String, modifier: Modifier = Modifier, textColor: Color = TitleTextColor) =
    RoleText(text, modifier, textColor, 16.sp, FontWeight.Medium)

/**
 * ValueText is the largest role at 24 sp, above HeadingText's 20 sp.
 */
@Composable
fun ValueText(text: String, modifier: Modifier = Modifier, color: Color = PrimaryTextColor) =
    RoleText(text, modifier, color, 24.sp, FontWeight.Medium)

@Composable
fun BodyText(text: String, modifier: Modifier = Modifier, textColor: Color = SecondaryTextColor) =
    RoleText(text, modifier, textColor, 14.sp, FontWeight.Normal)

@Composable
fun SubtitleText(text: String, modifier: Modifier = Modifier, color: Color = SecondaryTextColor) =
    RoleText(text, modifier, color, 14.sp, FontWeight.Normal)

@Composable
fun LabelText(text: String, modifier: Modifier = Modifier, textColor: Color = PrimaryTextColor) =
    RoleText(text, modifier, textColor, 14.sp, FontWeight.Medium)

/**
 * CaptionText and StatusText share 12 sp normal and differ only in default colour.
 */
@Composable
fun CaptionText(text: String, modifier: Modifier = Modifier, color: Color = CaptionTextColor) =
    RoleText(text, modifier, color, 12.sp, FontWeight.Normal)

@Composable
fun StatusText(text: String, modifier: Modifier = Modifier, color: Color = SecondaryTextColor) =
    RoleText(text, modifier, color, 12.sp, FontWeight.Normal)

/**
 * SmallText is the smallest role at 10 sp.
 */
@Composable
fun SmallText(text: String, modifier: Modifier = Modifier, color: Color = TertiaryTextColor) =
    RoleText(text, modifier, color, 10.sp, FontWeight.Normal)

/**
 * BannerText matches CaptionText's size but uses medium weight.
 */
@Composable
fun BannerText(text: String, modifier: Modifier = Modifier, color: Color = PrimaryTextColor) =
    RoleText(text, modifier, color, 12.sp, FontWeight.Medium)

@Composable
fun LinkText(text: String, modifier: Modifier = Modifier, color: Color = LinkTextColor) =
    RoleText(text, modifier, color, 14.sp, FontWeight.Medium)

@Composable
fun ActionText(text: String, modifier: Modifier = Modifier, color: Color = LinkTextColor) =
    RoleText(text, modifier, color, 14.sp, FontWeight.Medium)

/**
 * ButtonText is 14 sp medium like LabelText and LinkText, but in ButtonTextColor.
 */
@Composable
fun ButtonText(text: String, modifier: Modifier = Modifier, color: Color = ButtonTextColor) =
    RoleText(text, modifier, color, 14.sp, FontWeight.Medium)
