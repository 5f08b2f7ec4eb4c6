/*
 * Supplies the drag handle and body for the HbA1c bottom sheet opened by ShowHbA1cBottomSheet. The
 * handle is the stock Material 3 one. The body is a title over one paragraph built from two string
 * resources. The two strings are joined into a single AnnotatedString, so the bold second part
 * flows inline with the first instead of starting a new text block.
 */
package com.solreren.insulin.uicompose.dialog.ComposableSingletons

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solreren.insulin.R
import com.solreren.theme.textColor
import com.solreren.theme.ui.kit.textRobotoMedium20

object HbA1cBottomSheetKt {
    val dragHandleLambda: @Composable () -> Unit = {
        DragHandleContent()
    }

    val contentLambda: @Composable ColumnScope.() -> Unit = {
        HbA1cContent()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun DragHandleContent() {
        BottomSheetDefaults.DragHandle()
    }

    @Composable
    private fun ColumnScope.HbA1cContent() {
        val descriptionText = stringResource(R.string.hba1c_sheet_description)
        val highlightText = stringResource(R.string.hba1c_sheet_highlight)
        // Only the appended second part is rendered bold
        val annotatedString = buildAnnotatedString {
            append(descriptionText)
            // The offset taken after the first append is the description's length. For example, a
            // 40-character description and a 10-character highlight give a bold range from 40 to
            // 50.
            val start = length
            append(highlightText)
            addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, length)
        }
        // The column has no top padding; only the sides and the 32dp bottom are inset.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
        ) {
            textRobotoMedium20(stringResource(R.string.hba1c_sheet_title), color = textColor())
            // The explicit color, fontSize and lineHeight take precedence over the matching values
            // in the bodyMedium style. The style still supplies everything else.
            Text(
                text = annotatedString,
                modifier = Modifier.padding(top = 12.dp),
                color = Color(0xFF525D6D),
                fontSize = 14.sp,
                lineHeight = 18.sp,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
