package com.solreren.theme.ui.kit

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.solreren.theme.DividerColor

/**
 * Divider whose modifier, thickness and colour are optional. Defaults replace only the omitted
 * arguments, so an explicit value is never overridden.
 */
@Composable
fun customDivider(
    modifier: Modifier = Modifier.fillMaxWidth(),
    thickness: Dp = 1.dp,
    color: Color = DividerColor
) {
    HorizontalDivider(
        modifier = modifier,
        thickness = thickness,
        color = color
    )
}
