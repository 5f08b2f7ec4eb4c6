/*
 * Shows a full-width rounded card with one line of text reporting how many glucose values are
 * unsynced. The number is inserted into a formatted string resource.
 */
package com.solreren.insulin.uicompose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.solreren.insulin.R
import com.solreren.theme.unsyncedGlucoseTextColor
import com.solreren.theme.ui.kit.textRobotoRegular12

/**
 * The value is only displayed; nothing here checks whether it is zero or negative, so any Int is
 * formatted as it is.
 */
@Composable
fun UnSyncedGlucoseCard(
    value: Int?
) {
    // The container colour is a fixed value rather than one read from the theme, so the card
    // background stays the same whatever theme is active.
    val cardColor = CardDefaults.cardColors(
        containerColor = Color(0xFFF1F7FA),
    )

    // This padding sits outside the card: 16 dp on each side and 8 dp above, with nothing below.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 0.dp, top = 8.dp),
        shape = RoundedCornerShape(8.dp),
        colors = cardColor
    ) {
        // Row padding plus the text's own 8 dp start padding put the text 24 dp (16 + 8) in from
        // the card's left edge.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // value is converted with toString; a null count is shown as empty text.
            textRobotoRegular12(
                text = (stringResource(id = R.string.unsynced_glucose_count, value?.toString().orEmpty())),
                modifier = Modifier.padding(
                    start = 8.dp,
                    top = 0.dp,
                ),
                color = unsyncedGlucoseTextColor()
            )
        }
    }
}
