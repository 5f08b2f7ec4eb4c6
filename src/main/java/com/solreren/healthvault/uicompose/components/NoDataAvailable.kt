/*
 * Three composables draw centred empty-state placeholders, each an image above a 20sp message with
 * optional extra lines underneath. NoDataAvailable takes its icon, default text and subtitle from
 * resources looked up by typeId. NoDataAvailableHealth can add a hint and an add-record chip that
 * calls back to the caller. showNoDataAvailable chooses between the server-error image and the
 * no-data image from a status number. The three share no state, and none of them needs calls in a
 * set order.
 */
package com.solreren.healthvault.uicompose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solreren.healthvault.R
import com.solreren.healthvault.uicompose.utils.getTypeDescriptionRes
import com.solreren.healthvault.uicompose.utils.getAbnormalityIcon
import com.solreren.healthvault.uicompose.utils.getTypeLabelRes
import com.solreren.theme.chipBorderColor
import com.solreren.theme.healthEmptyTextColor
import com.solreren.theme.subtitleTextColor
import com.solreren.theme.titleTextColor
import com.solreren.theme.ui.kit.textRobotoRegularFont14

/**
 * Placeholder for one record type: typeId picks the icon, the default description and the optional
 * subtitle, and typeKey is used only to find the subtitle.
 */
@Composable
public fun NoDataAvailable(typeId: Int?, description: String? = null, typeKey: String) {
    // The helper's result is passed to painterResource, so it must be a drawable resource id for
    // every typeId, null included.
    val iconRes = getAbnormalityIcon(typeId)
    // This resource is read only when the caller gives no description, and it must be non-null
    // because stringResource needs a real id.
    val descriptionRes = getTypeDescriptionRes(typeId)
    // This may be null, and then no subtitle row is drawn.
    val labelRes = getTypeLabelRes(typeId,typeKey)

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // With fillMaxHeight and Top arrangement, the content sits at the top of the full height
        // rather than in the vertical middle.
        Column(
            modifier = Modifier
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = stringResource(R.string.no_data_available),
                modifier = Modifier.padding(bottom = 16.dp)
            )
            // Both a null description and an empty one fall back to the type's default description
            // text.
            if (!description.isNullOrEmpty()){
                Text(
                    text = description,
                    color = titleTextColor(),
                    fontSize = 20.sp,
                    style = MaterialTheme.typography.bodyLarge
                )
            }else{
                Text(
                    text = stringResource(descriptionRes),
                    color = titleTextColor(),
                    fontSize = 20.sp,
                    style = MaterialTheme.typography.bodyLarge
                )
            }

            // The subtitle is drawn 10dp below the description, in the subtitle colour.
            labelRes?.let {
                Text(
                    text = stringResource(it),
                    modifier = Modifier.padding(top = 10.dp),
                    color = subtitleTextColor(),
                    lineHeight = 20.sp,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

/**
 * Generic health placeholder with no type lookup; showButton decides whether the caller can add a
 * first record from here.
 */
@Composable
fun NoDataAvailableHealth(
    onNewRecordButtonClicked: () -> Unit,
    showButton: Boolean

) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.ic_no_data),
                contentDescription = stringResource(R.string.no_data_available)
            )
            // The same string is used here as visible text and above as the image's content
            // description.
            Text(
                text = stringResource(R.string.no_data_available),
                color = healthEmptyTextColor(),
                fontSize = 20.sp,
                style = MaterialTheme.typography.bodyLarge
            )

            // When showButton is false, only the image and the message are shown, and
            // onNewRecordButtonClicked is never called.
            if (showButton) {
                    textRobotoRegularFont14(
                        stringResource(R.string.add_record_hint),
                        modifier = Modifier.padding(top = 10.dp),
                        color = healthEmptyTextColor()
                    )

                // The chip sits 4dp below the hint, uses a 30dp pill shape and a themed border,
                // and calls the caller's callback on each tap.
                SuggestionChip(
                    onClick = { onNewRecordButtonClicked() },
                    modifier = Modifier.padding(top = 4.dp),
                    label = { Text(text = stringResource(R.string.add_new_record)) },
                    icon = { Icon(imageVector = Icons.Default.Add, contentDescription = null) },
                    shape = RoundedCornerShape(30.dp),
                    border = SuggestionChipDefaults.suggestionChipBorder(enabled = true, borderColor = chipBorderColor())
                )
            }

        }
    }
}

/**
 * Empty or failed state of a list: the server-error image for an HTTP error status, the no-data
 * image otherwise, with the given message (or the default no-data text) and an optional second line.
 */
@Composable
fun showNoDataAvailable(isShowErrorImage: Int? = null, message: String? = null, subMessage: String? = null) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The image depends only on whether the value is at least 400: null is treated as 0
            // and 399 gives the no-data image, while 400 or 404 gives the server-error image.
            Image(
                painter = painterResource(
                    if ((isShowErrorImage ?: 0) >= 400) R.drawable.ic_server_error else R.drawable.ic_no_data
                ),
                contentDescription = null
            )
            // Only a null message falls back to the default text, so an empty string is shown as
            // it is, unlike the description check in NoDataAvailable.
            Text(
                text = message ?: stringResource(R.string.no_data_available),
                color = healthEmptyTextColor(),
                fontSize = 20.sp,
                style = MaterialTheme.typography.bodyLarge
            )
            // A null subMessage leaves out the second line and its 10dp top padding.
            subMessage?.let {
                textRobotoRegularFont14(it, modifier = Modifier.padding(top = 10.dp), color = healthEmptyTextColor())
            }
        }
    }
}
