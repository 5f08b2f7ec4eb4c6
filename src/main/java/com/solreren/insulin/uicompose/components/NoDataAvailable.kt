/*
 * Shows an empty-state placeholder made of a drawable image with a centred caption under it. The
 * pair is centred in whatever space the caller gives it.
 */
package com.solreren.insulin.uicompose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.solreren.insulin.R
import com.solreren.theme.noDataTextColor

/**
 * The caption defaults to a string resource read during composition, so callers pass text only to
 * replace it. fontSize defaults to 20 sp and takes precedence over the size in the bodyLarge
 * style.
 */
@Composable
fun NoDataAvailableGraph(fontSize: TextUnit = 20.sp, text: String = stringResource(id = R.string.no_data_available)) {
    // fillMaxSize lets the Box take all the available space, so Alignment.Center places the column
    // in the middle in both directions.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The content description always uses the default resource, not the text parameter, so
            // accessibility output stays the same when the caption is replaced.
            Image(
                painterResource(id = R.drawable.no_data),
                contentDescription = stringResource(id = R.string.no_data_available),
                modifier =
                Modifier,
            )
            Text(
                text = text,
                color = noDataTextColor(),
                fontSize = fontSize,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )

        }
    }

}
