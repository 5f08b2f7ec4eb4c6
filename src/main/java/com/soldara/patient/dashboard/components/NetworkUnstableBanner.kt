/*
 * Shows a full-width warning strip holding a network icon and a message supplied by the caller,
 * centred in one row. It takes no state and does no logic, so the caller decides when to include
 * it and what text it shows.
 */
package com.soldara.patient.dashboard.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldara.patient.R
import com.solreren.theme.textColorPrimary
import com.solreren.theme.warningCardColor
import com.solreren.theme.ui.kit.textRobotoRegular12

@Composable
fun NetworkUnstableBanner(message: String) {

    // RectangleShape replaces the card's default rounded corners, so the strip reads as a flat
    // bar. The 8 dp top padding spaces it from the content above.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(containerColor = warningCardColor()),
        content = {
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    Image(
                        painterResource(R.drawable.ic_network_unstable),
                        contentDescription = stringResource(R.string.image)
                    )
                    textRobotoRegular12(
                        text = message,
                        modifier = Modifier.padding(start = 8.dp),
                        color = textColorPrimary()
                    )
                })
        }
    )
}
