/*
 * Builds a Material 3 alert dialog that shows a doctor's profile and lets the patient either link
 * to that doctor or close the dialog. The isLinked flag picks the body text, decides whether the
 * confirm button appears at all and chooses the dismiss button's label. onCancel serves both the
 * system dismiss request and the dismiss button, and onLinkDoctor is reached only through the
 * confirm button. The dialog keeps no state of its own: every branch is recomputed from the
 * parameters on each recomposition.
 */
package com.soldara.patient.doctorlinking.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.soldara.patient.R
import com.soldara.patient.doctorlinking.dialog.ComposableSingletonsDoctorDetailsDialog.firstDetailsText
import com.soldara.patient.doctorlinking.dialog.ComposableSingletonsDoctorDetailsDialog.secondDetailsText
import com.soldara.patient.doctorlinking.dialog.ComposableSingletonsDoctorDetailsDialog.thirdDetailsText
import com.solreren.base.model.UserProfile
import com.solreren.theme.avatarBackground
import com.solreren.theme.primaryTextColor
import com.solreren.theme.secondaryTextColor
import com.solreren.theme.ui.kit.textRobotoBoldFont16

/**
 * A tap outside the dialog or a back press calls onCancel, exactly as the dismiss button does, so
 * the caller has one place to handle closing.
 */
@Composable
fun DoctorDetailsDialog(
    isLinked: Boolean,
    userProfileModel: UserProfile?,
    onCancel: () -> Unit,
    onLinkDoctor: () -> Unit
) {
    AlertDialog(
        modifier = Modifier.fillMaxWidth(),
        onDismissRequest = onCancel,
        title = { DoctorProfileTitle(userProfileModel) },
        text = { DoctorDetailsText(isLinked) },
        confirmButton = {
            LinkDoctorButton(isLinked, onLinkDoctor)
        },
        dismissButton = {
            CancelButton(isLinked, onCancel)
        }
    )
}

@Composable
private fun LinkDoctorButton(isLinked: Boolean, onLinkDoctor: () -> Unit) {
    // When the doctor is already linked this emits nothing, so the confirmButton slot stays empty
    // and the dismiss button is the only action shown.
    if (!isLinked)
        Button(
            onClick = {
                onLinkDoctor()
            }
        ) {
            firstDetailsText()
        }
}

@Composable
private fun CancelButton(isLinked: Boolean, onCancel: () -> Unit) {
    // Both branches call onCancel and differ only in their label, which comes from
    // secondDetailsText when linked and from thirdDetailsText otherwise.
    if (isLinked) {
        Button(
            onClick = { onCancel() }
        ) {
            secondDetailsText()
        }
    } else {
        Button(
            onClick = { onCancel() }
        ) {
            thirdDetailsText()
        }
    }
}

@Composable
private fun DoctorProfileTitle(userProfileModel: UserProfile?) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The null-safe chain sends a null profile and a null or empty image to the same
        // initial-letter fallback. The placeholder and error painters use the same drawable, so a
        // failed load looks the same as one still loading.
        if (!userProfileModel?.profileImage.isNullOrEmpty()) {
            AsyncImage(
                model = userProfileModel?.profileImage,
                contentDescription = stringResource(id = R.string.profile_image),
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape),
                placeholder = painterResource(id = R.drawable.ic_dp_washroom),
                error = painterResource(id = R.drawable.ic_dp_washroom),
                contentScale = ContentScale.Crop
            )
        } else {
            // The rounded background is applied without clip, so only the fill is shaped; the
            // letter inside is not clipped.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(avatarBackground(), RoundedCornerShape(30.dp)),
                contentAlignment = Alignment.Center
            ) {
                // This shows the first character of the name, e.g. "Asha" gives "A". A null
                // profile, a null name or an empty name leaves the coloured box blank.
                userProfileModel?.name?.firstOrNull()?.let {
                    textRobotoBoldFont16(text = it.toString(), color = Color.White)
                }
            }
        }
        // A missing name renders as an empty string rather than being skipped, so the 8dp top
        // padding still takes up space. Long names wrap to at most two lines and then end with an
        // ellipsis.
        Text(
            text = userProfileModel?.name ?: "",
            modifier = Modifier.padding(top = 8.dp),
            color = primaryTextColor(),
            fontSize = 24.sp,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.headlineSmall
        )
        // The subtitle joins uid and qualifications, each defaulting to an empty string, and the
        // separator is always kept: uid "d42" with null qualifications gives "d42 | ".
        val name = userProfileModel?.uid.orEmpty()
        val descriptor =
            userProfileModel?.qualifications.orEmpty()
        val subTitle = "${name} | ${descriptor}"
        Text(
            text = subTitle,
            modifier = Modifier.padding(4.dp),
            color = secondaryTextColor(),
            fontSize = 12.sp,
            lineHeight = 10.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Composable
private fun DoctorDetailsText(isLinked: Boolean) {
    // Linked shows one centred line. Not linked shows two paragraphs, with the second spaced 12dp
    // below the first and set in bold.
    if (isLinked) {
        Text(
            text = stringResource(id = R.string.start_chatting_with_doctor),
            color = primaryTextColor(),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = 14.sp,
            style = MaterialTheme.typography.bodyMedium
        )
    } else {
        // The Column aligns its children to the start, but each Text centres its lines within its
        // own width through TextAlign.Center.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.by_this_you_further_authorise_doctor),
                color = secondaryTextColor(),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 14.sp,
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                text = stringResource(id = R.string.please_accept_the_following_terms_and_conditions_to_proceed),
                modifier = Modifier.padding(top = 12.dp),
                color = primaryTextColor(),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 14.sp,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge,
            )
        }

    }

}
