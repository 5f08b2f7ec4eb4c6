package com.solreren.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/*
 * The text styles providerTheme hands to MaterialTheme. The kit's textRoboto* wrappers set the
 * size themselves and take the weight from the style: bodyLarge and bodySmall are medium,
 * displayLarge and displaySmall bold, titleLarge and titleSmall semi-bold, the rest regular.
 */
private fun style(weight: FontWeight, size: Int, lineHeight: TextUnit) =
    TextStyle(fontFamily = FontFamily.SansSerif, fontWeight = weight, fontSize = size.sp, lineHeight = lineHeight)

private fun typography(lineScale: Float) = Typography(
    displayLarge = style(FontWeight.Bold, 20, (28 * lineScale).sp),
    displayMedium = style(FontWeight.Normal, 18, (26 * lineScale).sp),
    displaySmall = style(FontWeight.Bold, 16, (24 * lineScale).sp),
    headlineLarge = style(FontWeight.Normal, 24, (32 * lineScale).sp),
    headlineMedium = style(FontWeight.Normal, 16, (24 * lineScale).sp),
    headlineSmall = style(FontWeight.Normal, 14, (20 * lineScale).sp),
    titleLarge = style(FontWeight.SemiBold, 20, (28 * lineScale).sp),
    titleMedium = style(FontWeight.SemiBold, 16, (24 * lineScale).sp),
    titleSmall = style(FontWeight.SemiBold, 14, (20 * lineScale).sp),
    bodyLarge = style(FontWeight.Medium, 18, (26 * lineScale).sp),
    bodyMedium = style(FontWeight.Normal, 16, (24 * lineScale).sp),
    bodySmall = style(FontWeight.Medium, 14, (20 * lineScale).sp),
    labelLarge = style(FontWeight.Medium, 14, (20 * lineScale).sp),
    labelMedium = style(FontWeight.Medium, 12, (16 * lineScale).sp),
    labelSmall = style(FontWeight.Normal, 12, (16 * lineScale).sp),
)

fun defaultTypography(): Typography = typography(1f)

// Burmese script needs taller lines than Latin text at the same size.
fun burmeseTypography(): Typography = typography(1.5f)
