/*
 * Builds a scrollable help-and-support screen with a top bar, an image, a contact button, an empty
 * card and a card that lists help entries. HelpAndSupportScreen observes the view model's
 * helpContent and passes each KeyValue, with its index and the total count, to HelpAndSupportList.
 * HelpAndSupportList draws one label-and-value row and a divider under it unless it is the last
 * entry. The back arrow and the contact button call the event handler's onBackClick and
 * onSendClick.
 */
package com.soldara.patient.profile.settings.help

import com.soldara.patient.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.base.model.KeyValue
import com.solreren.theme.cardContainerColor
import com.solreren.theme.dividerColor
import com.solreren.theme.textSecondaryColor
import com.solreren.theme.ui.kit.customButton
import com.solreren.theme.ui.kit.customTopAppBar
import com.solreren.theme.ui.kit.textRobotoMedium12
import com.solreren.theme.ui.kit.textRobotoMedium16

@Composable
fun HelpAndSupportScreen(
    eventHandle: HelpSupportFragment.EventHandler,
    helpSupportFViewModel: HelpSupportViewModel,
) {
    // observeAsState turns the LiveData into Compose state, so the screen recomposes on each
    // emission; until a value arrives, content is null and the list card stays empty.
    val content by helpSupportFViewModel.helpContent.observeAsState()

    // verticalScroll lets the whole column scroll when the image, button and list are taller than
    // the screen.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        customTopAppBar(
            title = stringResource(id = R.string.txt_help_support),
            onNavigationClick = { eventHandle.onBackClick() }
        )
        Image(
            painter = painterResource(id = R.drawable.image_help_support),
            contentDescription = "help",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Fit
        )
        customButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 36.dp, vertical = 24.dp),
            text = stringResource(id = R.string.txt_contact_wecare),
            onClick = { eventHandle.onSendClick() }
        )
        Card(
            modifier = Modifier.padding(horizontal = 16.dp),
            colors = CardDefaults.cardColors(
                containerColor = cardContainerColor()
            ),
            content = {}
        )

        Card(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.White
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
        ) {
            // size is null only when content is null, and then forEachIndexed does not run, so
            // every call from here gets a non-null count.
            val size = content?.size
            content?.forEachIndexed { index, keyValue ->
                HelpAndSupportList(keyValue, index, size)
            }
        }
    }
}

@Composable
fun HelpAndSupportList(keyValue: KeyValue, index: Int, itemCount: Int?) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // SpaceBetween puts the label at the start and the value at the end; if only one of them
        // is non-null, it sits at the start.
        Row(
            modifier = Modifier
                .padding(vertical = 16.dp, horizontal = 12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            keyValue.displayText?.let { textRobotoMedium16(text = it) }
            keyValue.value?.let {
                textRobotoMedium12(
                    text = it,
                    color = textSecondaryColor()
                )
            }
        }

        // Draws a divider after every row but the last: with three entries, indices 0 and 1 get
        // one and index 2 does not. A null itemCount throws here.
        if (index != itemCount!! - 1)
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = dividerColor()
            )
    }
}
