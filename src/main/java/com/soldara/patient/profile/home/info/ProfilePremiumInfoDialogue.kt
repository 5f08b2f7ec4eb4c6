/*
 * Shows a full-width Compose dialog about the user's premium plan. premiumInfoDialogue reads five
 * nullable strings from a ProfilePremiumInfoViewModel through LiveData and passes them to
 * premiumDialogueInfoContents. That function draws a header image, a salutation, a message built
 * from HTML, two benefit rows made by premiumFacilityItem, and a "got it" button. The system
 * dismiss request and the button both call the same onDismiss, while only the chat benefit row
 * gets onChatClicked. Until the LiveData emits, observeAsState yields null, and any text that
 * formats to null is left out.
 */
package com.soldara.patient.profile.home.info

import com.soldara.patient.R
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import com.soldara.patient.profile.util.UiBinderSettingsKt.formatHtmlMessage
import com.soldara.patient.profile.util.UiBinderSettingsKt.formatSalutation
import com.solreren.theme.dividerColor
import com.solreren.theme.surfaceColor
import com.solreren.theme.textColor
import com.solreren.theme.ui.kit.customDivider
import com.solreren.theme.ui.kit.noRippleClickable
import com.solreren.theme.ui.kit.textRobotoBoldFont16
import com.solreren.theme.ui.kit.textRobotoRegular14
import com.solreren.theme.ui.kit.textRobotoSemiBold16
import com.solreren.theme.ui.kit.textRobotoSemiBold20
import com.solreren.tracking.uicompose.planscreen.toAnnotatedString

/**
 * Takes all of its data as parameters and reads no view model, so the layout can be composed with
 * fixed values apart from the dialog and its state.
 */
@Composable
fun premiumDialogueInfoContents(
    onDismiss: () -> Unit,
    userDisplayName: String?,
    clinicName: String?,
    providerName: String?,
    headerSubtitle: String?,
    headerTitle: String?,
    onChatClicked: () -> Unit
) {
    // Built from the provider and clinic names by formatHtmlMessage; when this is null, the
    // message Text further down is not composed at all.
    val formattedMessage = formatHtmlMessage(providerName, clinicName)

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        shape = RoundedCornerShape(16.dp),
        color = surfaceColor()
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Image and Column are stacked in this Box, so the text column is drawn over the
            // image, not below it.
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {

                Image(
                    painter = painterResource(id = R.drawable.top_bg),
                    contentDescription = stringResource(R.string.icon),
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Crop
                )

                // The fixed 200.dp top padding decides where the text starts, not the image's
                // measured height. If the height or crop of top_bg changes, the text can overlap
                // the artwork or leave a gap.
                Column(
                    modifier = Modifier.padding(top = 200.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The enclosing Column aligns to Start, so the salutation gets its own
                    // full-width Row to center it.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // Nothing is drawn here when formatSalutation returns null, and the
                        // message and divider then move up.
                        formatSalutation(userDisplayName)?.let {
                            textRobotoSemiBold20(
                                text = it,
                                color = textColor()
                            )
                        }
                    }
                    // The HTML-formatted string becomes an AnnotatedString so its styling
                    // survives. It is centered between 31.dp insets at 70% alpha.
                    formattedMessage?.toAnnotatedString()?.let {
                        Text(
                            text = it,
                            modifier = Modifier.padding(start = 31.dp, top = 12.dp, end = 31.dp),
                            color = textColor().copy(alpha = 0.70f),
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }

                    customDivider(
                        modifier = Modifier.padding(top = 30.dp),
                        color = dividerColor()
                    )

                    textRobotoBoldFont16(
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                        text = stringResource(id = R.string.your_plan_benefits),
                        color = textColor()
                    )

                    // No onClick is given, so tapping this row runs the default null callback and
                    // does nothing.
                    premiumFacilityItem(
                        icon = R.drawable.heart_plus,
                        titleRes = R.string.reminders_prescription,
                        subTitle = headerSubtitle
                    )
                    // This is the only row wired to onChatClicked. It shows headerTitle as its
                    // subtitle, while the row above shows headerSubtitle.
                    premiumFacilityItem(
                        icon = R.drawable.dr_group,
                        titleRes = R.string.chat_with_doctors,
                        subTitle = headerTitle,
                        onClick = onChatClicked
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 24.dp, end = 24.dp),
                        horizontalArrangement = Arrangement.End
                    ) {
                        // The button only reports the dismissal. The dialog stays on screen until
                        // the caller stops composing premiumInfoDialogue.
                        Button(
                            onClick = {
                                onDismiss()
                            }
                        ) {
                            Text(
                                text = stringResource(id = R.string.got_it),
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }

                }

            }
        }
    }
}


/**
 * Draws an icon next to a title and an optional subtitle. With subTitle null, only the title line
 * is drawn and the row is shorter by the subtitle and its 10.dp gap.
 */
@Composable
fun premiumFacilityItem(
    @DrawableRes icon: Int,
    @StringRes titleRes: Int,
    subTitle: String?,
    onClick: (() -> Unit)? = null
) {
    // noRippleClickable is attached even when onClick is null, so every row takes taps, gives no
    // visual feedback, and uses the safe call to do nothing when there is no callback.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 28.dp, end = 16.dp)
            .noRippleClickable { onClick?.invoke() },
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = stringResource(R.string.icon),
        )
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            textRobotoSemiBold16(
                color = textColor(),
                text = stringResource(id = titleRes)
            )
            subTitle?.let {
                textRobotoRegular14(
                    modifier = Modifier.padding(top = 10.dp),
                    text = it,
                    color = textColor().copy(alpha = 0.70f)
                )
            }
        }
    }
}

/**
 * Wires the view model's state into the stateless contents and wraps them in a Dialog. Callers
 * show it by composing it and hide it by leaving it out once onDismiss fires.
 */
@Composable
fun premiumInfoDialogue(
    onDismiss: () -> Unit,
    onChatClicked: () -> Unit
) {


    // viewModel() is scoped to the nearest ViewModelStoreOwner, so reopening the dialog under the
    // same owner reuses the same instance and its last emitted values.
    val profilePremiumInfoViewModel: ProfilePremiumInfoViewModel = viewModel()
    // Each delegate recomposes the dialog when its LiveData emits and is null before the first
    // emission.
    val userDisplayName by profilePremiumInfoViewModel.userDisplayName.observeAsState()
    val clinicName by profilePremiumInfoViewModel.clinicName.observeAsState()
    val providerName by profilePremiumInfoViewModel.providerName.observeAsState()
    val headerSubtitle by profilePremiumInfoViewModel.headerSubtitle.observeAsState()
    val headerTitle by profilePremiumInfoViewModel.headerTitle.observeAsState()

    // Back press and a tap outside also call onDismiss, because the default DialogProperties keep
    // those dismissals on. usePlatformDefaultWidth = false lets the Surface span the screen minus
    // its 16.dp side padding, instead of the narrower platform dialog width.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        premiumDialogueInfoContents(
            onDismiss = onDismiss,
            userDisplayName = userDisplayName,
            clinicName = clinicName,
            providerName = providerName,
            headerSubtitle = headerSubtitle,
            headerTitle = headerTitle,
            onChatClicked = onChatClicked
        )
    }
}
