/*
 * Shows a patient's care team in a modal bottom sheet: a centred title above a scrolling list,
 * with the assigned doctor first when there is one and then every referred doctor. CareBottomSheet
 * builds the list, and CareTeamItem draws each row. Each row has an avatar with an optional role
 * icon over it, the provider's name and qualifications, and a trailing badge from
 * SetPrimaryCareTeam. The only state kept here is the list's scroll position. Closing the sheet is
 * left to the caller through onDismissRequest.
 */
package com.soldara.patient.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.soldara.patient.R
import com.solreren.base.model.UserProfile
import com.solreren.base.model.provider.Provider
import com.solreren.base.util.getProviderRoleIconRes
import com.solreren.theme.coachChipColor
import com.solreren.theme.dividerColor
import com.solreren.theme.nameColor
import com.solreren.theme.primaryDoctorChipColor
import com.solreren.theme.qualificationColor
import com.solreren.theme.titleColor
import com.solreren.theme.ui.kit.textRobotoMedium16
import com.solreren.theme.ui.kit.textRobotoMedium18
import com.solreren.theme.ui.kit.textRobotoRegularFont14

/**
 * referredDoctors must be non-null whenever this composes, because it is asserted with !!; an
 * empty list is fine and leaves only the doctor row or just the title.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CareBottomSheet(
    onDismissRequest: () -> Unit,
    patientDetails: UserProfile
) {
    // ModalBottomSheet calls onDismissRequest on a swipe-down or an outside tap. The caller must
    // then stop composing this sheet for it to go away.
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        modifier = Modifier.wrapContentSize(),
        containerColor = Color.White
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 40.dp),
            verticalArrangement = Arrangement.Top
        ) {
            textRobotoMedium18(
                text = stringResource(R.string.care_team),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = titleColor
            )

            // Remembered so the scroll offset survives recomposition; nothing else reads it.
            val listState = rememberLazyListState()
            LazyColumn(
                modifier = Modifier.padding(top = 16.dp),
                state = listState
            ) {
                // Sets the row order. For example, doctor D with referredDoctors [A, B] gives rows
                // D, A, B. With a null doctor it gives only A, B.
                if (patientDetails.doctor != null) {
                    // The property is read again with !! after the null check rather than
                    // smart-cast.
                    item { CareTeamItem(patientDetails.doctor!!) }
                }
                items(patientDetails.referredDoctors!!) { provider ->
                    CareTeamItem(provider)
                }
            }
        }
    }
}

@Composable
fun CareTeamItem(provider: Provider?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 4.dp, end = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null result means no role badge is drawn over the avatar (see the check below).
        val roleIcon = getProviderRoleIconRes(provider)
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start
        ) {
            // Stacks the avatar and the role icon in one box, so the icon sits over the avatar's
            // bottom-end corner.
            Box(
                contentAlignment = Alignment.Center
            ) {
                // Avatar precedence is the profile image, then the coach drawable, then the
                // default drawable. A coach with a non-null profile therefore gets the remote
                // image. A null provider falls through to the default.
                if (provider?.profile != null) {
                    // Only this remote image is clipped to a circle; the two drawable fallbacks
                    // are drawn unclipped at the same 46dp size.
                    AsyncImage(
                        model = provider.profile,
                        contentDescription = stringResource(R.string.default_avatar),
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .height(46.dp)
                            .clip(CircleShape)
                            .width(46.dp)
                    )
                } else if (provider?.isCoach == true) {
                    Image(
                        painter = painterResource(R.drawable.ic_coach_profile),
                        contentDescription = stringResource(R.string.default_avatar),
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .height(46.dp)
                            .width(46.dp)
                    )
                } else {
                    Image(
                        painter = painterResource(R.drawable.ic_default_profile),
                        contentDescription = stringResource(R.string.default_avatar),
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .height(46.dp)
                            .width(46.dp)
                    )
                }
                if (roleIcon != null) {
                    Image(
                        painter = painterResource(roleIcon),
                        contentDescription = stringResource(R.string.doctor),
                        modifier = Modifier
                            .padding(bottom = 4.dp)
                            .height(18.dp)
                            .width(18.dp)
                            .align(Alignment.BottomEnd)
                    )
                }
            }
            Column(
                modifier = Modifier
                    .padding(start = 12.dp, top = 8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Name and qualifications are each skipped when null, so a null provider leaves
                // this column empty.
                provider?.name?.let {
                    textRobotoMedium16(
                        text = it,
                        color = nameColor()
                    )
                }
                provider?.qualifications?.let {
                    textRobotoRegularFont14(
                        modifier = Modifier.padding(top = 4.dp),
                        text = it,
                        color = qualificationColor()
                    )
                }
            }
        }
        // Wraps the badge at its own width, so the weighted left Row takes all the remaining
        // space.
        Box(
            modifier = Modifier.wrapContentSize()
        ) {
            SetPrimaryCareTeam(provider)
        }
    }
    // Drawn after the Row within the same item, so every entry, including the last, ends with a
    // divider.
    HorizontalDivider(
        modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
        thickness = 1.dp,
        color = dividerColor()
    )
}

/**
 * The when branches are checked in order, so the coach chip wins over the primary chip. A provider
 * with both isCoach and isPrimaryDoctor true shows only "coach". Neither chip reacts to clicks.
 * With neither flag set, an empty 32dp box takes the chip's place.
 */
@Composable
fun SetPrimaryCareTeam(provider: Provider?) {
    when {
        provider?.isCoach == true -> SuggestionChip(
            onClick = {},
            label = {
                Text(
                    text = stringResource(R.string.coach),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                )
            },
            modifier = Modifier.height(22.dp),
            colors = SuggestionChipDefaults.suggestionChipColors(containerColor = coachChipColor()),
            border = BorderStroke(1.dp, Color.Transparent)
        )

        // This chip is 26dp tall, against 22dp for the coach chip. Both have a transparent 1dp
        // border.
        provider?.isPrimaryDoctor == true -> SuggestionChip(
            onClick = { },
            label = {
                Text(
                    text = stringResource(R.string.primary),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                )
            },
            modifier = Modifier.height(26.dp),
            colors = SuggestionChipDefaults.suggestionChipColors(containerColor = primaryDoctorChipColor()),
            border = BorderStroke(1.dp, Color.Transparent)
        )

        else -> Box(modifier = Modifier.width(32.dp))
    }
}
