/*
 * Shows a modal bottom sheet whose subtitle, icon, title and list of description lines are all
 * picked by a type string. The public composable resolves each of these resource ids through the
 * UiBinderProfileKt lookups. It then hands them to a private content builder placed inside
 * ModalBottomSheet. The builder stacks them in a scrollable, centred column and skips any piece
 * whose id is null. Each description line is drawn as a tinted dot beside its text. Dismissal is
 * reported through the onDismiss callback, and the composable keeps no state beyond the sheet
 * state.
 */
package com.soldara.patient.profile.bottomsheet

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldara.patient.R
import com.soldara.patient.profile.util.UiBinderProfileKt.getIconResForType
import com.soldara.patient.profile.util.UiBinderProfileKt.getItemLabelResIds
import com.soldara.patient.profile.util.UiBinderProfileKt.getSubtitleResForType
import com.soldara.patient.profile.util.UiBinderProfileKt.getTitleResForType
import com.solreren.theme.primaryTextColor
import com.solreren.theme.sheetContainerColor
import com.solreren.theme.titleTextColor
import com.solreren.theme.ui.kit.textRobotoBoldFont18
import com.solreren.theme.ui.kit.textRobotoMedium18
import com.solreren.theme.ui.kit.textRobotoRegular14

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
@Suppress("LongMethod")
fun HowToMeasureBottomSheet(
    onDismiss: () -> Unit,
    modifier: Modifier,
    type: String?
) {
    // Each lookup can return null, and the content builder then leaves that piece out.
    val relatedTip = getSubtitleResForType(type)
    val image = getIconResForType(type)
    val title = getTitleResForType(type)
    // The cast only changes the declared type; the elements are not checked here, and each is
    // later read as a string resource id.
    @Suppress("UNCHECKED_CAST")
    val descriptionItems = getItemLabelResIds(type) as List<Int>?

    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Because skipPartiallyExpanded is true, the sheet opens straight to full height instead of
    // stopping half-open.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        modifier = modifier,
        sheetState = sheetState,
        containerColor = sheetContainerColor(),
        dragHandle = { BottomSheetDefaults.DragHandle() },
        content = {
            howToMeasureBottomSheetContent(relatedTip, image, title, descriptionItems)
        }
    )
}

/**
 * The ColumnScope receiver matches the scope of the ModalBottomSheet content lambda that calls
 * this builder.
 */
@Composable
private fun ColumnScope.howToMeasureBottomSheetContent(
    relatedTip: Int?,
    image: Int?,
    title: Int?,
    descriptionItems: List<Int>?
) {
    // Vertical scrolling lets a long description list stay reachable inside the sheet.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Subtitle text
        relatedTip?.let {
            textRobotoBoldFont18(
                text = stringResource(relatedTip),
                modifier = Modifier.padding(top = 12.dp),
                color = titleTextColor(),
            )
        }

        // Icon
        image?.let {
            Image(
                painter = painterResource(image),
                contentDescription = stringResource(R.string.content_description_icon),
                modifier = Modifier.padding(top = 24.dp)
            )
        }

        // The full-width row with Start arrangement keeps the title left-aligned, while the column
        // centres the subtitle and icon.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Title / Header
            if (title != null) {
                // When the title is null, the row stays empty and takes no height.
                textRobotoMedium18(
                    text = stringResource(title),
                    modifier = Modifier.padding(top = 28.dp, bottom = 8.dp),
                    color = titleTextColor(),
                )
            }
        }

        // Description items
        descriptionItems?.let {
            // Items are drawn in list order, and an empty list draws nothing.
            descriptionItems.forEach { resId ->
                DescriptionItem(textResId = resId)
            }
        }
    }
}

@Composable
private fun DescriptionItem(@StringRes textResId: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The dot uses the same tint as the text, and its 8dp top padding moves it down toward the
        // first line of text.
        Image(
            painter = painterResource(R.drawable.ic_white_dot),
            contentDescription = stringResource(R.string.content_description_icon),
            modifier = Modifier.padding(top = 8.dp),
            colorFilter = ColorFilter.tint(primaryTextColor())
        )

        // The 6dp start padding is the gap between the dot and its text.
        textRobotoRegular14(
            text = stringResource(textResId),
            modifier = Modifier.padding(start = 6.dp),
            color = primaryTextColor(),
        )
    }
}
