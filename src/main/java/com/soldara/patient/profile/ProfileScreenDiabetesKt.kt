package com.soldara.patient.profile

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.soldara.patient.profile.home.ProfileHomeFragment
import com.solreren.base.model.UserProfile
import com.solreren.base.session.AccountSession
import com.solreren.theme.getCardColor
import com.solreren.theme.getDangerColor
import com.solreren.theme.getPrimaryTextColor
import com.solreren.theme.getSecondaryTextColor
import com.solreren.theme.getSurfaceColor
import com.solreren.theme.ui.kit.textRobotoMedium12
import com.solreren.theme.ui.kit.textRobotoRegular12
import com.solreren.theme.ui.kit.textRobotoSemiBold16

@Composable
private fun ProfileHeader(
    eventHandler: ProfileHomeFragment.EventHandler,
    fileUrl: State<String?>?,
    latestPatientPhotoUrl: State<String?>?,
    isSubscribed: State<Boolean>,
    alertPhoneNumberShown: MutableState<Boolean>?,
    profileState: State<UserProfile?>?,
    isEmailAlertShown: MutableState<Boolean>?,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .height(64.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight lets this row take whatever width the 64 dp settings box leaves. The one-line
        // ellipsis keeps a long username from pushing settings off screen.
        Row(
            Modifier.height(64.dp)
                .weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The add button opens the camera picker. It is separate from the avatar, which raises
            // the phone-number alert instead.
            Box(modifier = Modifier.width(48.dp)
                .height(48.dp)
                .clip(RoundedCornerShape(30.dp))
                .clickable { eventHandler.openCameraPicker() },
                contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(id = R.drawable.ic_add),
                    contentDescription = stringResource(id = R.string.addcontent),
                )
            }
            // The source is remembered so it persists across recompositions.
            val interActionSource = remember { MutableInteractionSource() }
            // Takes taps around the avatar without showing a ripple
            Box(
                Modifier
                    .clickable(
                        interactionSource = interActionSource,
                        indication = null,
                        role = Role.Button,
                        onClick = {
                        }
                    )) {
                // The uploaded file URL takes precedence over the latest patient photo. If both
                // are null or the load fails, the default account drawable is shown, because it is
                // supplied as both placeholder and error.
                val fileQrCodeUrl = fileUrl?.value ?: latestPatientPhotoUrl?.value
                AsyncImage(
                    model = fileQrCodeUrl,
                    placeholder = painterResource(id = R.drawable.ic_account_default),
                    contentDescription = stringResource(id = R.string.uploadphoto),
                    modifier = Modifier
                        .clip(CircleShape)
                        .height(40.dp)
                        .width(40.dp)
                        .clickable {
                            // If this state is null, tapping the avatar does nothing.
                            alertPhoneNumberShown?.value = true
                        },
                    error = painterResource(id = R.drawable.ic_account_default)
                )
                // The badge needs both a special account and a subscription. The Diabetes chip
                // below needs a special account without a subscription, so the two never show
                // together.
                if (AccountSession.isSpecial() && isSubscribed.value) {
                    // Padding comes before size, so the badge occupies 38 by 46 dp with the 22 dp
                    // icon in its bottom-right corner. Being taller than the 40 dp avatar, it
                    // stretches the surrounding Box to 46 dp.
                    Image(
                        painter = painterResource(id = R.drawable.seal_check),
                        contentDescription = "premium",
                        modifier = Modifier.align(Alignment.BottomEnd)
                            .padding(start = 16.dp, top = 24.dp)
                            .size(22.dp)
                    )
                }
            }

            Column(
                Modifier.padding(start = 8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Nothing is drawn when the profile or its username is null.
                profileState?.value?.getUsername()?.let {
                    textRobotoSemiBold16(
                        it, color = getPrimaryTextColor(), maxLines = 1, overflow = TextOverflow.Ellipsis
                    )
                }
                // The patient ID row, including the chip, appears only for unsubscribed users.
                if (!isSubscribed.value) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // This null check is what the !! on the next call relies on. Both read the
                        // same state within one composition.
                        if (profileState?.value?.getPatientUid() != null) {
                            textRobotoRegular12(
                                textValue = stringResource(id = R.string.patientid__),
                                color = getSecondaryTextColor()
                            )
                            textRobotoRegular12(
                                textValue = profileState.value?.getPatientUid()!!,
                                color = getSecondaryTextColor(),
                                modifier = Modifier.padding(start = 4.dp)
                            )
                            if (AccountSession.isSpecial()) {
                                SuggestionChip(
                                    modifier = Modifier
                                        .padding(start = 8.dp, bottom = 6.dp)
                                        .height(20.dp),
                                    shape = RoundedCornerShape(30.dp),
                                    colors = SuggestionChipDefaults.suggestionChipColors(
                                        containerColor = getSurfaceColor(),
                                    ),
                                    border = BorderStroke(0.dp, getSurfaceColor()),
                                    onClick = {
                                        isEmailAlertShown?.value = true
                                    },
                                    label = {
                                        textRobotoMedium12(
                                            textValue = "Diabetes",
                                            color = getDangerColor(),
                                        )
                                    },
                                    icon = {
                                        Icon(
                                            painter = painterResource(id = R.drawable.ic_diabetes_toggle_selected),
                                            contentDescription = "tag",
                                            modifier = Modifier.size(16.dp)
                                        )
                                    }
                                )
                            }
                        }
                    }
                }

            }
        }
        // The whole 64 dp square is the tap target. The icon is only 24 dp, and with its padding
        // fills 56 by 40 dp, centred.
        Box(
            modifier = Modifier.clip(RoundedCornerShape(30.dp))
                .size(64.dp)
                .clickable {
                    eventHandler.onEvent(
                        ProfileHomeFragment.EventHandler.Event.OnSettingsClick
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_settings),
                contentDescription = "settings",
                colorFilter = ColorFilter.tint(getSecondaryTextColor()),
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .size(24.dp),
            )
        }
    }
}

@Composable
fun PhoneNumberAndEmailAlertCard(
    imageIcon: Painter,
    mainText: String,
    subText: String,
    onClick: () -> Unit,
    close: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 48.dp,
                end = 16.dp
            ),
        colors = CardDefaults.cardColors(
            containerColor = getCardColor(),
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // Arguments are passed by position in an order that differs from this function's
        // parameters, so they must follow the callee's signature. Passing this hands the Card's
        // ColumnScope to the content.
        PhoneNumberAndEmailAlertCardContent(
            close,
            imageIcon,
            mainText,
            onClick,
            subText,
            this
        )
    }

}
