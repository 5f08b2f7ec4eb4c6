/*
 * Renders the user guide note as one centred, small text block. Because it is an extension on
 * ColumnScope, it can only be called inside a Column.
 */
package com.solreren.cgm.ui.compose.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solreren.cgm.R
import com.solreren.theme.guideNoteTextColor

@Composable
fun ColumnScope.userGuideContent() {
    // stringResource returns a plain String, so no rich-text spans reach the Text.
    val htmlAsString = stringResource(R.string.user_guide_note)
    // The explicit color and fontSize take precedence over the values in the bodySmall style.
    Text(
        text = htmlAsString,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        color = guideNoteTextColor(),
        fontSize = 12.sp,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall
    )
}
