/*
 * Renders a header label that is always limited to one line, with style defaulting to the theme's
 * bodyMedium and color to headerTextColor().
 */
package com.solreren.theme.ui.kit

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import com.solreren.theme.headerTextColor

@Composable
fun headerText(
    text: String,
    style: TextStyle = MaterialTheme.typography.bodyMedium,
    color: Color = headerTextColor(),
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = style
    )
}
