/*
 * Shows the average-glucose explanation in a modal bottom sheet: a title, an optional sentence
 * with the average FBS text, and a card below them. AvgBottomSheet builds the text from the
 * summary, and GlucoseAverageCard draws the card. Dismissal is passed back to the caller through
 * onDismissRequest.
 */
package com.solreren.insulin.uicompose.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.insulin.R
import com.solreren.insulin.uicompose.utils.getAverageFbsText
import com.solreren.repository.patient.model.insulin.GlucoseSummary
import com.solreren.theme.bodyTextColor
import com.solreren.theme.cardContainerColor
import com.solreren.theme.titleTextColor
import com.solreren.theme.ui.kit.textRobotoMedium20
import com.solreren.theme.ui.kit.textRobotoRegular14

/**
 * The opt-in is needed because ModalBottomSheet and rememberModalBottomSheetState are experimental
 * Material3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AvgBottomSheet(
    summary: GlucoseSummary?,
    onDismissRequest: () -> Unit
) {
    // The text is built on every composition, even for a null summary, although it is only shown
    // in the branch below.
    val averageFbsText: String = getAverageFbsText(summary)
    // With skipPartiallyExpanded set, the sheet opens straight to full height, with no half-height
    // stop.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() }, modifier = Modifier, sheetState = state,
        containerColor = Color.White,
        dragHandle = { Icon(painterResource(id = R.drawable.ic_scroll_ellipse), null) }) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
        ) {
            val question: String = stringResource(R.string.avg_glucose_title)
            textRobotoMedium20(text = question, color = titleTextColor())
            // The average is only described when a positive FBS value is known.
            if ((summary?.averageFBSValue ?: 0.0) > 0.0) {
                // A null summary falls back to 0.0 and fails the check, so only the title and card
                // show; any positive average adds "description text" plus the FBS text and a
                // trailing period.
                val answer: String = stringResource(R.string.avg_glucose_description)
                textRobotoRegular14(
                    modifier = Modifier.padding(top = 8.dp),
                    text = "$answer $averageFbsText.",
                    color = bodyTextColor()
                )
            }
            // The card is drawn whether or not the description is shown.
            GlucoseAverageCard()

        }
    }
}

@Composable
fun GlucoseAverageCard() {
    val shape: RoundedCornerShape = RoundedCornerShape(16.dp)
    // The top padding spaces the card 16dp below the text above it, and its body has no content.
    Card(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth(),
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = cardContainerColor(),
        )
    ) {
    }
}
