/*
 * Presents glucometer guidance in a modal bottom sheet: an illustration, a centered heading, a
 * short description, five dotted steps and a sync readings button. GlucometerGuidelinesBottomSheet
 * remembers a sheet state that skips the half-expanded stop and hides the drag handle. It passes
 * swipe, scrim and back dismissal to the caller's onDismissRequest, and it passes that same
 * callback to the button as its final lambda. Every step row is built the same way, from a tinted
 * dot and one step string resource.
 */
package com.soldara.patient.dashboard

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldara.patient.R
import com.solreren.theme.DarkGrey
import com.solreren.theme.SheetBg
import com.solreren.theme.SlateOliveDark
import com.solreren.theme.ui.kit.BodyText
import com.solreren.theme.ui.kit.buttonWithLeadingIcon
import com.solreren.theme.ui.kit.HeadingText
import com.solreren.theme.ui.kit.SubtitleText

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun composeEmptySheetContent() {

}

/**
 * Wraps BottomSheetDefaults.DragHandle, the standard Material 3 handle bar; the sheet below passes
 * its own empty dragHandle instead.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun composeBottomSheet() {
    BottomSheetDefaults.DragHandle()
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GlucometerGuidelinesBottomSheet(onDismissRequest: () -> Unit) {
    // skipPartiallyExpanded = true makes the sheet open straight to full height and go directly
    // from expanded to hidden; the state is remembered across recompositions.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // ModalBottomSheet calls onDismissRequest after a swipe down, scrim tap or back press; the
    // caller must then stop composing this sheet, because nothing here removes it. The empty
    // dragHandle lambda leaves no handle bar at the top.
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        containerColor = SheetBg,
        sheetState = sheetState,
        dragHandle = {}
    ) {

        // Top padding is zero because no drag handle sits above the content; start is 18dp against
        // 16dp at the end, and 46dp at the bottom leaves space below the button.
        Column(
            modifier = Modifier
                .padding(
                    start = 18.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 46.dp
                )
        ) {

            // align comes from the Column scope; it centers the illustration, while children that
            // do not call align stay start-aligned.
            Image(
                painter = painterResource(id = R.drawable.guidlines),
                contentDescription = "guidlines",
                modifier = Modifier.align(Alignment.CenterHorizontally)


            )

            // Centered like the image and placed 12dp below it.
            HeadingText(
                stringResource(R.string.glucometer_guideline_title),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 12.dp),
                color = SlateOliveDark
            )

            // Start-aligned in fixed black; its 8dp bottom padding plus the first step row's own
            // 8dp top padding gives 16dp before step 1.
            SubtitleText(
                text = stringResource(R.string.glucometer_guideline_short_desc),
                color = Color.Black,
                modifier = Modifier
                    .padding(top = 20.dp, bottom = 8.dp)
            )


            // --- Step 1 ---
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
            ) {
                // Tinted DarkGrey to match the step text; the 4dp top padding moves the dot down
                // toward the first line of the text beside it.
                Image(
                    painter = painterResource(id = R.drawable.dot),
                    contentDescription = "dot",
                    colorFilter = ColorFilter.tint(DarkGrey),
                    modifier = Modifier.padding(top = 4.dp)
                )
                // The 8dp start padding keeps the step text apart from its dot.
                BodyText(
                    stringResource(R.string.glucometer_guideline_step_1),
                    textColor = DarkGrey,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }

            // --- Step 2 ---
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
            ) {
                // Same dot-and-text layout as step 1; adding a step means adding another such row
                // plus a matching string resource.
                Image(
                    painter = painterResource(id = R.drawable.dot),
                    contentDescription = "dot",
                    colorFilter = ColorFilter.tint(DarkGrey),
                    modifier = Modifier.padding(top = 4.dp)
                )
                BodyText(
                    stringResource(R.string.glucometer_guideline_step_2),
                    textColor = DarkGrey,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }

            // --- Step 3 ---
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.dot),
                    contentDescription = "dot",
                    colorFilter = ColorFilter.tint(DarkGrey),
                    modifier = Modifier.padding(top = 4.dp)
                )
                BodyText(
                    stringResource(R.string.glucometer_guideline_step_3),
                    textColor = DarkGrey,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }

            // --- Step 4 ---
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.dot),
                    contentDescription = "dot",
                    colorFilter = ColorFilter.tint(DarkGrey),
                    modifier = Modifier.padding(top = 4.dp)
                )
                BodyText(
                    stringResource(R.string.glucometer_guideline_step_4),
                    textColor = DarkGrey,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }

            // --- Step 5 ---
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.dot),
                    contentDescription = "dot",
                    colorFilter = ColorFilter.tint(DarkGrey),
                    modifier = Modifier.padding(top = 4.dp)
                )
                // Last step; the button follows straight after, with no extra spacing added by
                // this Column.
                BodyText(
                    stringResource(R.string.glucometer_guideline_step_5),
                    textColor = DarkGrey,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }

            // Arguments are positional: the modifier centers the button, the second argument is an
            // empty lambda, the third is the sync readings label and the fourth forwards to
            // onDismissRequest.
            buttonWithLeadingIcon(
                Modifier.align(Alignment.CenterHorizontally), {},
                stringResource(R.string.sync_glucometer_readings),
                { onDismissRequest() }
            )

        }

    }
}
