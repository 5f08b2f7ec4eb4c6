/*
 * Each function renders a string through Material3 Text with one typography slot and one font
 * size, so screens pick a preset by name instead of building a TextStyle. Arguments passed to
 * Text, such as fontSize, color, lineHeight and textAlign, replace the matching fields of the
 * chosen MaterialTheme.typography style. Font family and weight come only from that style,
 * whatever the function name says. Color defaults call the theme color functions during
 * composition whenever the caller omits color. The functions share no state and can be called in
 * any order.
 */
package com.solreren.theme.ui.kit

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.solreren.theme.accentText
import com.solreren.theme.hintText
import com.solreren.theme.primaryText
import com.solreren.theme.secondaryText
import com.solreren.theme.tertiaryText

/**
 * This preset reads headlineLarge, like textRobotoRegular18 and textRobotoRegular22. The other
 * Regular sizes from 10 to 16 read headlineMedium instead.
 */
@Composable
fun textRobotoRegular24(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = primaryText()
) {
    Text(
        text = text,
        style = MaterialTheme.typography.headlineLarge,
        modifier = modifier,
        fontSize = 24.sp,
        color = color,
    )
}

/**
 * Despite the Regular name, this reads bodySmall, the same slot as textRobotoMedium10. With the
 * same primaryText default, only the 8sp size separates the two.
 */
@Composable
fun textRobotoRegular8(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = primaryText()
) {
    Text(
        text = text,
        style = MaterialTheme.typography.bodySmall,
        modifier = modifier,
        fontSize = 8.sp,
        color = color,
    )
}
/**
 * The fully qualified color default calls the same secondaryText function that the file imports.
 * This preset and textRobotoRegularFont14 share labelSmall and the same color default, so they
 * differ only in size.
 */
@Composable
fun textRobotoRegularFont12(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = com.solreren.theme.secondaryText()
) {
    Text(
        text = text,
        style = MaterialTheme.typography.labelSmall,
        modifier = modifier,
        fontSize = 12.sp,
        color = color,
    )
}


/**
 * Every other Bold preset reads displaySmall, but this one reads displayLarge and defaults to
 * tertiaryText. It is therefore not a 20sp copy of textRobotoBoldFont20.
 */
@Composable
fun textRobotoBold20(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = tertiaryText()
) {
    Text(
        text = text,
        style = MaterialTheme.typography.displayLarge,
        modifier = modifier,
        fontSize = 20.sp,
        color = color,
    )
}

@Composable
fun textRobotoRegularFont14(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = secondaryText()
) {
    Text(
        text = text,
        style = MaterialTheme.typography.labelSmall,
        modifier = modifier,
        fontSize = 14.sp,
        color = color,
    )
}

/**
 * The BoldFont presets at 14, 16, 18, 20, 24 and 40 all read displaySmall. They differ only in the
 * fontSize each passes, plus the alignment parameter on 16 and the primaryText default on 24.
 */
@Composable
fun textRobotoBoldFont14(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = secondaryText()
) {
    Text(
        text = text,
        style = MaterialTheme.typography.displaySmall,
        modifier = modifier,
        fontSize = 14.sp,
        color = color,
    )
}


/**
 * SemiBold12 and SemiBold14 pass a fixed size and offer no maxLines, overflow or alignment
 * options. Only SemiBold16 and SemiBold18 expose maxLines and overflow.
 */
@Composable
fun textRobotoSemiBold12(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = primaryText()
) {
    Text(
        text = text,
        style = MaterialTheme.typography.titleSmall,
        modifier = modifier,
        fontSize = 12.sp,
        color = color,
    )
}

/**
 * The alignment parameter is passed as textAlign and defaults to TextAlign.Start. The other Bold
 * wrappers pass no textAlign, so they keep whatever alignment the style holds.
 */
@Composable
fun textRobotoBoldFont16(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = secondaryText(),
    alignment: TextAlign = TextAlign.Start
) {
    Text(
        text = text,
        style = MaterialTheme.typography.displaySmall,
        modifier = modifier,
        fontSize = 16.sp,
        color = color,
        textAlign = alignment
    )
}

/**
 * This uses the same titleSmall slot and primaryText default as textRobotoSemiBold12 and differs
 * only by the 14sp size.
 */
@Composable
fun textRobotoSemiBold14(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = primaryText()
) {
    Text(
        text = text,
        style = MaterialTheme.typography.titleSmall,
        modifier = modifier,
        fontSize = 14.sp,
        color = color,
    )
}

@Composable
fun textRobotoBoldFont18(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = secondaryText()
) {
    Text(
        text = text,
        style = MaterialTheme.typography.displaySmall,
        modifier = modifier,
        fontSize = 18.sp,
        color = color,
    )
}

@Composable
fun textRobotoSemiBold16(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = primaryText(),
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Visible,
) {
    // No fontSize is passed here, so the text size comes only from typography.titleSmall; callers cannot
    // change it through this function, unlike the other SemiBold wrappers.
    Text(
        text = text,
        style = MaterialTheme.typography.titleSmall,
        modifier = modifier,
        maxLines = maxLines,
        overflow = overflow,
        color = color
    )
}

@Composable
fun textRobotoBoldFont20(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = secondaryText()
) {
    Text(
        text = text,
        style = MaterialTheme.typography.displaySmall,
        modifier = modifier,
        fontSize = 20.sp,
        color = color,
    )
}

/**
 * The parameters match textRobotoSemiBold16, but this preset does pass fontSize. So 18sp replaces
 * the titleSmall size here, while SemiBold16 keeps whatever size titleSmall holds.
 */
@Composable
fun textRobotoSemiBold18(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = primaryText(),
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Visible,
) {
    Text(
        text = text,
        style = MaterialTheme.typography.titleSmall,
        modifier = modifier,
        fontSize = 18.sp,
        maxLines = maxLines,
        overflow = overflow,
        color = color
    )
}

@Composable
fun textRobotoBoldFont24(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = primaryText()
) {
    Text(
        text = text,
        style = MaterialTheme.typography.displaySmall,
        modifier = modifier,
        fontSize = 24.sp,
        color = color,
    )
}

/**
 * Alignment only shows when the Text is wider than its content, for example under
 * Modifier.fillMaxWidth. A wrap-content Text looks the same with Start, Center or End.
 */
@Composable
fun textRobotoSemiBold20(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = primaryText(),
    alignment: TextAlign = TextAlign.Center
) {
    Text(
        text = text,
        style = MaterialTheme.typography.titleLarge,
        modifier = modifier,
        fontSize = 20.sp,
        color = color,
        textAlign = alignment
    )
}

/**
 * 40sp is the largest fixed size in this file. With no lineHeight passed, line height comes from
 * displaySmall, and it follows the 40sp override only if that style gives line height in em units
 * rather than sp.
 */
@Composable
fun textRobotoBoldFont40(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = secondaryText()
) {
    Text(
        text = text,
        style = MaterialTheme.typography.displaySmall,
        modifier = modifier,
        fontSize = 40.sp,
        color = color,
    )
}

/**
 * This is the only preset whose color defaults to hintText.
 */
@Composable
fun textRobotoSemiBold24(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = hintText()
) {
    // Alignment is fixed here with no parameter, so every caller gets TextAlign.Center.
    // textRobotoSemiBold20 exposes the same value as an overridable default instead.
    Text(
        text = text,
        style = MaterialTheme.typography.titleLarge,
        modifier = modifier,
        fontSize = 24.sp,
        color = color,
        textAlign = TextAlign.Center
    )
}

/**
 * Medium sizes 10, 12, 14 and 16 read bodySmall, while 18, 20, 24 and 32 read bodyLarge. Any
 * weight or family difference between those two styles therefore appears between the 16 and 18
 * presets.
 */
@Composable
fun textRobotoMedium10(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = primaryText()
) {
    Text(
        text = text,
        style = MaterialTheme.typography.bodySmall,
        modifier = modifier,
        fontSize = 10.sp,
        color = color,
    )
}

/**
 * Medium12 defaults to tertiaryText, while Medium10 defaults to primaryText and Medium14 and
 * Medium16 default to accentText.
 */
@Composable
fun textRobotoMedium12(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = tertiaryText()
) {
    Text(
        text = text,
        style = MaterialTheme.typography.bodySmall,
        modifier = modifier,
        fontSize = 12.sp,
        color = color,
    )
}

/**
 * The 24sp default line height on 14sp text gives a ratio of about 1.71. Passing
 * TextUnit.Unspecified lets the bodySmall line height apply instead.
 */
@Composable
fun textRobotoMedium14(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = accentText(),
    lineHeight: TextUnit = 24.sp,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Visible,
) {
    Text(
        text = text,
        style = MaterialTheme.typography.bodySmall,
        modifier = modifier,
        fontSize = 14.sp,
        color = color,
        lineHeight = lineHeight,
        maxLines = maxLines,
        overflow = overflow,

    )
}

/**
 * The default line height of 24sp on 16sp text matches textRobotoRegular16Chat, but here callers
 * can pass a different value.
 */
@Composable
fun textRobotoMedium16(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = accentText(),
    lineHeight: TextUnit = 24.sp,
) {
    Text(
        text = text,
        style = MaterialTheme.typography.bodySmall,
        modifier = modifier,
        fontSize = 16.sp,
        color = color,
        lineHeight = lineHeight
    )
}

/**
 * All four bodyLarge presets read the same slot, but only Medium18 defaults to primaryText.
 * Medium20, Medium24 and Medium32 default to tertiaryText.
 */
@Composable
fun textRobotoMedium18(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = primaryText()
) {
    Text(
        text = text,
        style = MaterialTheme.typography.bodyLarge,
        modifier = modifier,
        fontSize = 18.sp,
        color = color,
    )
}

@Composable
fun textRobotoMedium20(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = tertiaryText()
) {
    Text(
        text = text,
        style = MaterialTheme.typography.bodyLarge,
        modifier = modifier,
        fontSize = 20.sp,
        color = color,
    )
}

@Composable
fun textRobotoMedium24(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = tertiaryText()
) {
    Text(
        text = text,
        style = MaterialTheme.typography.bodyLarge,
        modifier = modifier,
        fontSize = 24.sp,
        color = color,
    )
}

/**
 * Line height equals the 32sp font size, a ratio of 1.0, so wrapped lines get no extra leading.
 * Callers cannot change it because there is no lineHeight parameter.
 */
@Composable
fun textRobotoMedium32(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = tertiaryText()
) {
    Text(
        text = text,
        lineHeight = 32.sp,
        style = MaterialTheme.typography.bodyLarge,
        modifier = modifier,
        fontSize = 32.sp,
        color = color,
    )
}

/**
 * Unlike textRobotoRegular12, this preset lets callers limit lines. For example, maxLines = 1 with
 * TextOverflow.Ellipsis shows a long label as one line ending in an ellipsis.
 */
@Composable
fun textRobotoRegular10(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = primaryText(),
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Visible,
) {
    Text(
        text = text,
        style = MaterialTheme.typography.headlineMedium,
        modifier = modifier,
        fontSize = 10.sp,
        color = color,
        maxLines = maxLines,
        overflow = overflow,
    )
}

/**
 * This preset takes no lineHeight, maxLines or overflow parameters. Use textRobotoRegular12Lh when
 * a set line height is needed.
 */
@Composable
fun textRobotoRegular12(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = primaryText(),
) {
    Text(
        text = text,
        style = MaterialTheme.typography.headlineMedium,
        modifier = modifier,
        fontSize = 12.sp,
        color = color
    )
}

/**
 * The default 18sp line height is 1.5 times the 12sp font size. This differs from
 * textRobotoRegular12 only in that the line height is set.
 */
@Composable
fun textRobotoRegular12Lh(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = primaryText(),
    lineHeight: TextUnit = 18.sp
) {
    Text(
        text = text,
        style = MaterialTheme.typography.headlineMedium,
        modifier = modifier,
        fontSize = 12.sp,
        lineHeight = lineHeight,
        color = color
    )
}

/**
 * The overflow default here is TextOverflow.Clip, while the SemiBold and Medium wrappers default to
 * TextOverflow.Visible. Changing one wrapper does not change the others.
 */
@Composable
fun textRobotoRegular14(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = primaryText(),
    alignment: TextAlign = TextAlign.Start,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    Text(
        text = text,
        style = MaterialTheme.typography.headlineMedium,
        modifier = modifier,
        fontSize = 14.sp,
        color = color,
        textAlign = alignment,
        overflow = overflow,
        maxLines = maxLines
    )
}

/**
 * Overflow comes before maxLines in this parameter list, which is the reverse of
 * textRobotoRegular14. Positional callers must follow this order, and named arguments avoid the
 * mismatch.
 */
@Composable
fun textRobotoRegular16(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = primaryText(),
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
) {
    Text(
        text = text,
        style = MaterialTheme.typography.headlineMedium,
        modifier = modifier,
        fontSize = 16.sp,
        color = color,
        overflow = overflow,
        maxLines = maxLines,
    )
}

/**
 * Line height is fixed at 24sp with no parameter, so chat text always gets 1.5 times its 16sp
 * size. Unlike textRobotoRegular16, it has no maxLines or overflow, so long messages wrap without
 * a limit.
 */
@Composable
fun textRobotoRegular16Chat(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = primaryText(),
) {
    Text(
        text = text,
        style = MaterialTheme.typography.headlineMedium,
        modifier = modifier,
        fontSize = 16.sp,
        color = color,
        lineHeight = 24.sp
    )
}

/**
 * The 18sp size replaces the headlineLarge size, but no lineHeight is passed, so line spacing
 * stays whatever headlineLarge holds.
 */
@Composable
fun textRobotoRegular18(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = primaryText()
) {
    Text(
        text = text,
        fontSize = 18.sp,
        style = MaterialTheme.typography.headlineLarge,
        modifier = modifier,
        color = color,
    )
}

/**
 * This preset differs from textRobotoRegular18 only by the 22sp size. The order of arguments
 * inside Text has no effect because every argument is named.
 */
@Composable
fun textRobotoRegular22(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = primaryText()
) {
    Text(
        text = text,
        fontSize = 22.sp,
        style = MaterialTheme.typography.headlineLarge,
        modifier = modifier,
        color = color,
    )
}
