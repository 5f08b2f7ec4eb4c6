/*
 * Supplies the drag handle and a "no data" body for a TIR bottom sheet. The handle is a small
 * rounded bar drawn with a plain Box instead of BottomSheetDefaults, so no experimental opt-in is
 * needed here. The body shows a centred illustration above a centred message. Because the body is
 * a ColumnScope extension, the image's Column and the message Text are stacked by the sheet's own
 * column.
 */
package com.solreren.insulin.uicompose.dialog.ComposableSingletons

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solreren.insulin.R
import com.solreren.theme.tirBarColor
import com.solreren.theme.tirTextColor

object TIRBottomSheetKt {
    val dragHandleLambda: @Composable () -> Unit = {
        DragHandleContent()
    }

    val contentLambda: @Composable ColumnScope.() -> Unit = {
        TIRContent()
    }

    @Composable
    private fun DragHandleContent() {
        // Padding comes first, adding 16dp above a 32x4dp bar. Clipping before the background
        // keeps the color inside the rounded shape. The 20dp corner radius exceeds half the bar's
        // 4dp height, so the corners are clamped and the ends come out fully round.
        Box(modifier = Modifier
            .padding(top = 16.dp)
            .width(32.dp)
            .height(4.dp)
            .clip(shape = RoundedCornerShape(20.dp))
            .background(tirBarColor()))
    }

    @Composable
    private fun ColumnScope.TIRContent() {

        // Only the image sits in this full-width, centre-aligned Column; that is what centres it
        // horizontally.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.ic_tir_no_data),
                contentDescription = "tir no data",
                modifier = Modifier.padding(top = 20.dp),
                alignment = Alignment.Center
            )
        }

        // The message sits outside the Column above. Its centring comes from textAlign, and the
        // explicit 14sp overrides the size from bodyLarge.
        Text(
            text = stringResource(R.string.tir_no_data_message),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 20.dp),
            color = tirTextColor(),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
