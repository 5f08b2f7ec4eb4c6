@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.solreren.auth.onboard.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.auth.R
import com.solreren.auth.onboard.viewmodels.GettingStartedViewModel
import com.solreren.theme.bodyTextColor
import com.solreren.theme.cardBackgroundColor
import com.solreren.theme.surfaceColor
import com.solreren.theme.titleTextColor
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoMedium16
import com.solreren.theme.ui.kit.textRobotoRegularFont14

/**
 * Composable that displays a modal bottom sheet with a Google sign-up option.
 *
 * This composable presents a sign-up option for Google, allowing users to sign in with their Google account. It includes a title, a description, and a clickable card that initiates the Google sign-in process upon selection.
 *
 * @param onDismissRequest A callback that triggers when the bottom sheet is dismissed (e.g., when the user taps outside the sheet or swipes it down).
 * @param onGoogleSignInClicked A callback that triggers when the user selects the Google sign-in option.
 * @param loginOrSignUpViewModel The view model associated with the login or signup forms, allowing for additional actions like displaying a loader.
 */
@Composable
fun GoogleSignUpBottomSheet(
    onDismissRequest: () -> Unit,
    onGoogleSignInClicked: () -> Unit,
    loginOrSignUpViewModel: GettingStartedViewModel,
) {
    // With skipPartiallyExpanded, the sheet opens fully expanded and has no half-height stop;
    // swiping down goes straight to hidden and triggers onDismissRequest.
    val modalBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        sheetState = modalBottomSheetState,
        containerColor = surfaceColor(),
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        Column(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            textRobotoMedium16(
                text = stringResource(R.string.M),
                color = titleTextColor()
            )
            textRobotoRegularFont14(
                modifier = Modifier.padding(top = 12.dp),
                text = stringResource(R.string.S0),
                color = bodyTextColor()
            )
            // Card clips its content to this shape, so the row's ripple stays inside the 10dp
            // rounded corners.
            val shape = RoundedCornerShape(10.dp)
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 18.dp),
                shape = shape,
                colors = CardDefaults.cardColors(containerColor = cardBackgroundColor()),
            ) {
                // clickable comes before padding, so the 18dp vertical padding is part of the tap
                // target and ripple area, not just the icon and label.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Start the sign-in, close the sheet and show the loader
                            onGoogleSignInClicked()
                            // onDismissRequest runs here as well as from the sheet's own
                            // dismissal, so the caller gets it both when the user backs out and
                            // right after sign-in starts.
                            onDismissRequest()
                            // The loader is shown only after both callbacks return, so any work
                            // they do synchronously runs before it appears.
                            loginOrSignUpViewModel.showLoader()
                        }
                        .padding(vertical = 18.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The image's 6dp end padding plus the label's 6dp start padding give a 12dp
                    // gap between icon and text.
                    Image(painterResource(R.drawable.w), "google", modifier = Modifier.padding(end = 6.dp))
                    textRobotoMedium14(
                        text = stringResource(R.string.q),
                        modifier = Modifier.padding(start = 6.dp), color= surfaceColor()
                    )
                }
            }
        }
    }
}
