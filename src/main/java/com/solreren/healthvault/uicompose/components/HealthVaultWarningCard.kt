package com.solreren.healthvault.uicompose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solreren.theme.warningCardBackground

/**
 * The warning card the lab tests screen shows patients: a card holding the content kept in
 * WarningCardKt (icon and warning_card_message).
 */
@Composable
fun WarningCard() {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 16.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = warningCardBackground)
    ) {
        WarningCardKt.warningCardLambdaValue(this)
    }
}
