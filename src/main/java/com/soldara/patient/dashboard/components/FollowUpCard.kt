/*
 * Renders the dashboard card for a patient's follow-up reminders, using the user-details LiveData
 * held by the dashboard view model. The public composable observes that LiveData as Compose state,
 * so each new value recomposes it, and it draws the card only when the loaded follow-up list has
 * at least one entry. The private content composable stacks two parts: a header box with a
 * decorative shape and an optional countdown badge, then a row with a video icon and text lines.
 * The base util helpers build the text from the whole follow-up list, except the doctor line,
 * which comes from the profile passed in.
 */
package com.soldara.patient.dashboard.components

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldara.patient.R
import com.soldara.patient.dashboard.DashboardViewModel
import com.solreren.base.model.UserProfile
import com.solreren.base.model.patient.FollowUpReminderModel
import com.solreren.base.util.getFollowUpDescription
import com.solreren.base.util.getFollowUpDisplayText
import com.solreren.base.util.getFollowUpTitle
import com.solreren.base.util.getTimeUntilFollowUp
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.cardColor
import com.solreren.theme.textColorPrimary
import com.solreren.theme.textColorSecondary
import com.solreren.theme.textColorTertiary
import com.solreren.theme.titleColor
import com.solreren.theme.ui.kit.textRobotoMedium16
import com.solreren.theme.ui.kit.textRobotoRegular10
import com.solreren.theme.ui.kit.textRobotoRegular12
import java.util.ArrayList

@Composable
fun FollowUpNotificationCard(
    userProfile: UserProfile,
    viewModel: DashboardViewModel,
    modifier: Modifier = Modifier.Companion
) {
    // With no initial value, observeAsState yields null until the LiveData emits, so the chained
    // null-safe reads below give null and the card stays hidden.
    val data = viewModel.userDetails.observeAsState()
    val followupList = data.value?.data?.followups
    // Runs on every recomposition and logs the current result status, or "null" while nothing has
    // been emitted.
    Log.d("fetchUserDetailsData", data.value?.status.toString())
    val followups = data.value?.data?.followups
    // A null or empty list makes the composable emit nothing at all, so no empty card frame is
    // shown.
    if (followups != null && followups.isNotEmpty()) {
        Card(
            modifier = modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = cardColor()
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 0.dp
            )
        ) {
            // The content is an extension on ColumnScope, so it can only be called inside a column
            // scope such as this Card's content.
            FollowUpCardContent(followupList, userProfile)
        }
    }
}

@Composable
private fun ColumnScope.FollowUpCardContent(
    followupList: ArrayList<FollowUpReminderModel>?,
    profile: UserProfile
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(), contentAlignment = Alignment.TopStart
    ) {
        // Purely decorative, so the null contentDescription leaves it out of accessibility; it is
        // scaled by 1.3 and pinned to the top end behind the badge.
        Image(
            painterResource(R.drawable.ic_card_shape),
            contentDescription = null,
            modifier = Modifier.scale(1.3f).align(Alignment.TopEnd),
            contentScale = ContentScale.FillHeight
        )

        // The helper returns nullable text, and null means no badge is drawn.
        val timeUntilFollowUp = getTimeUntilFollowUp(followupList)

        if (timeUntilFollowUp != null) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 8.dp, end = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The background comes before the padding in the modifier chain, so the rounded
                // coloured area includes the 8 dp by 4 dp padding around the text.
                textRobotoRegular10(
                    text = timeUntilFollowUp,
                    color = textColorPrimary(),
                    modifier = Modifier
                        .background(
                            color = Color(0xFF4C87DF),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .align(Alignment.TopEnd)
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                )
            }
        }
    }
    // This column is placed after the header box in the card's column, so the text block sits
    // below the decorative header.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painterResource(R.drawable.ic_video),
                contentDescription = stringResource(R.string.image),
                modifier = Modifier.padding(end = 16.dp)
            )
            // weight(1f) gives the text column all the row width left after the icon and its 16 dp
            // end padding, so long lines wrap instead of pushing past the card edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                textRobotoMedium16(getFollowUpTitle(followupList), color = titleColor)
                // The doctor line appears only when the profile has a doctor and that doctor's
                // name is non-null.
                profile.doctor?.name?.let {
                    textRobotoRegular12(
                        stringResource(R.string.by_doctor_name, it),
                        modifier = Modifier.padding(top = 4.dp),
                        color = textColorSecondary()
                    )
                }
                // The display line is skipped whenever the helper returns null.
                getFollowUpDisplayText(followupList)?.let {
                    textRobotoRegular12(
                        it,
                        modifier = Modifier.padding(top = 4.dp),
                        color = textColorSecondary()
                    )
                }
                // The description is always drawn, with a smaller 2 dp gap than the 4 dp lines
                // above.
                textRobotoRegular12(
                    getFollowUpDescription(followupList),
                    modifier = Modifier.padding(top = 2.dp),
                    color = textColorTertiary()
                )
            }
        }
    }
}
