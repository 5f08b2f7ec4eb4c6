package com.soldara.patient.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldara.patient.healthprofile.HealthProfileViewModel
import com.soldara.patient.profile.home.ProfileHomeFragment
import com.soldara.patient.profile.home.ProfileHomeViewModel
import com.solreren.base.tools.picker.FileCameraOptHelper
import com.solreren.theme.textColor
import com.solreren.theme.ui.kit.noRippleClickable
import com.solreren.theme.ui.kit.textRobotoSemiBold14

/**
 * Card showing an icon with a title and phone number on the left, and an email icon pushed to the
 * far right; tapping either one calls its own callback.
 */
@Composable
fun PhoneNumberAndEmailAlertCard(
    painter: Painter,
    title: String,
    phoneNumber: String,
    onEmailClick: () -> Unit,
    onPhoneClick: () -> Unit
) {
    Card {
        // SpaceBetween needs fillMaxWidth to have room to spread, so the email icon sits at the
        // right edge.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start, modifier = Modifier) {
                Image(painter = painter, contentDescription = stringResource(id = 2132018040))
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.padding(start = 10.dp)) {
                    textRobotoSemiBold14(title, textColor = textColor())
                    textRobotoSemiBold14(
                        phoneNumber,
                        textColor = com.solreren.theme.linkColor(),
                        modifier = Modifier.noRippleClickable {
                            // The phone number uses noRippleClickable, so taps give no ripple,
                            // unlike the email icon below.
                            onPhoneClick()
                        }
                    )
                }
            }
            Image(
                painter = painterResource(id = R.drawable.email_icon),
                contentDescription = stringResource(id = R.string.profile_email),
                modifier = Modifier.clickable { onEmailClick() }
            )
        }
    }
}

/**
 * Profile screen presentation for diabetes patients.
 */
@Composable
fun ProfileScreenDiabetes(
    homeModel: ProfileHomeViewModel,
    eventHandler: ProfileHomeFragment.EventHandler,
    profileViewModel: ProfileViewModel,
    healthProfileViewModel: HealthProfileViewModel,
    cameraHelper: FileCameraOptHelper,
    fromSetup: Boolean
) {
    // State to track if the alert has been shown
    val isPhoneAlertShown = remember { mutableStateOf(false) }
    // Both flags start false and survive recomposition through remember; the shown code only ever
    // sets them to true.
    val isEmailAlertShown = remember { mutableStateOf(false) }
    // Writing the state value makes every composable that reads it recompose.
    val showPhoneAlert = { isPhoneAlertShown.value = true }
    val showEmailAlert = { isEmailAlertShown.value = true }
    val onHandlerEvent = { eventHandler.handleEvent() }
}
