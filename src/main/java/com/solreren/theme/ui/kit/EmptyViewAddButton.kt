/*
 * Draws a small tappable add chip: a rounded, tinted box holding a plus icon followed by a label,
 * and it calls onClick when tapped. The background comes from addButtonBackground(), while the
 * icon tint and the label color both come from addButtonContent(), so the two always share one
 * theme color.
 */
package com.solreren.theme.ui.kit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.theme.R
import com.solreren.theme.addButtonBackground
import com.solreren.theme.addButtonContent

@Composable
fun emptyAddButton(onClick: () -> Unit, text: String? = null) {
    // Modifier order matters here: the fixed 48dp size less 6dp padding on each side leaves a 36dp
    // rounded box, and clip and background come before clickable so the ripple stays inside the
    // rounded shape.
    Box(
        modifier = Modifier
            .size(48.dp)
            .padding(6.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(addButtonBackground(), RoundedCornerShape(8.dp))
            .clickable { onClick() }
            .padding(start = 8.dp, end = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_add),
                contentDescription = stringResource(R.string.add_new),
                colorFilter = ColorFilter.tint(addButtonContent())
            )

            textRobotoMedium14(
                text = text ?: stringResource(R.string.add),
                modifier = Modifier
                    .padding(start = 1.dp),
                color = addButtonContent()
            )
        }
    }
}
