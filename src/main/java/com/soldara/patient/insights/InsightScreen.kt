/*
 * Renders a scrollable list of health insight cards below a top app bar that has a back button.
 * InsightScreen builds a Scaffold: InsightTopBar fills the top bar, and InsightContent fills the
 * body using the scaffold's inner padding. InsightContent draws a divider and then lists the cards
 * through addCardItems. Each card shows an icon and title row, an optional message, a title string
 * chosen from the insight type, and a value row with a unit and a normalcy chip. Every field read
 * from card.data is nullable, and each piece is drawn only when its value is present.
 */
package com.soldara.patient.insights

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.soldara.patient.R
import com.soldara.patient.dashboard.getInsightIcon
import com.soldara.patient.dashboard.getInsightTitleRes
import com.solreren.repository.patient.model.Card
import com.solreren.theme.backgroundColor
import com.solreren.theme.normalChipColor
import com.solreren.theme.textPrimaryColor
import com.solreren.theme.textSecondaryColor
import com.solreren.theme.ui.kit.customDivider
import com.solreren.theme.ui.kit.customTopAppBar
import com.solreren.theme.ui.kit.textRobotoMedium10
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoMedium20

/**
 * A null cards array is allowed and leaves only the top bar and the divider on screen.
 * onBackClicked reaches the screen only through the top bar's navigation click.
 */
@Composable
fun InsightScreen(
    cards: Array<Card>?,
    onBackClicked: () -> Unit,
) {
    Scaffold(
        topBar = { InsightTopBar(onBackClicked) },
        containerColor = backgroundColor(),
        modifier = Modifier,
        content = { innerPadding ->
            InsightContent(cards, innerPadding)
        }
    )
}

@Composable
private fun InsightTopBar(onBackClicked: () -> Unit) {
    // The back button is always shown here, so the caller must supply a working onBackClicked.
    customTopAppBar(
        title = stringResource(id = R.string.string_insights),
        showBackButton = true,
        onNavigationClick = onBackClicked
    )
}

@Composable
private fun InsightContent(cards: Array<Card>?, innerPadding: PaddingValues) {
    Column(
        modifier = Modifier.padding(innerPadding)
    ) {
        customDivider()
        // A null or empty array skips the LazyColumn completely, but the divider above it is still
        // drawn.
        if (cards != null && cards.isNotEmpty()) {
            LazyColumn {
                addCardItems(cards)
            }
        }
    }
}

private fun LazyListScope.addCardItems(cards: Array<Card>) {
    // One list entry is emitted for each array element, in array order. No key is given, so
    // entries are tracked by their position.
    items(cards) { card ->
        androidx.compose.material3.Card(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            colors = CardDefaults.cardColors(containerColor = backgroundColor()),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
        ) {
            // Both lookups receive card.data?.type, so they may get null. A null icon result hides
            // the image, and a null title result hides the type title text below.
            val icon = getInsightIcon(card.data?.type)
            val title = getInsightTitleRes(card.data?.type)

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                icon?.let {
                    Image(
                        painter = painterResource(id = icon),
                        contentDescription = stringResource(id = com.soldara.patient.R.string.string_content_description_icon),
                        modifier = Modifier.size(24.dp)
                    )
                }

                // The 12dp start padding is applied even when no icon is drawn, so a title without
                // an icon still sits 12dp in from the row padding.
                card.data?.title?.let {
                    textRobotoMedium14(
                        it,
                        Modifier.padding(start = 12.dp),
                        color = textPrimaryColor(),
                        lineHeight = 16.sp
                    )
                }
            }

            // The message sits between the header row and the type title. Its start and end
            // padding of 16dp match the card's row padding.
            card.data?.message?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                    color = textSecondaryColor(),
                    fontSize = 14.sp
                )
            }

            // This is the string resource picked from the insight type. It is separate from
            // card.data.title, which was shown in the header row.
            title?.let {
                Text(
                    text = stringResource(id = it),
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(start = 16.dp),
                    color = textPrimaryColor(),
                    fontSize = 12.sp,
                    lineHeight = 20.sp
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The value is drawn in the 20-size text. The unit that follows uses 10sp with 3dp
                // bottom padding, which lifts it relative to the larger value.
                card.data?.value?.let {
                    textRobotoMedium20(text = it, color = textPrimaryColor())
                }

                card.data?.unitType?.let {
                    Text(
                        text = it,
                        style = MaterialTheme.typography.bodyMedium,
                        color = textPrimaryColor(),
                        modifier = Modifier.padding(
                            start = 2.dp,
                            bottom = 3.dp
                        ),
                        fontSize = 10.sp,
                        lineHeight = 20.sp
                    )
                }

                // containerColor is the chip's label colour, contentColor its (disabled) container colour
                var containerColor = backgroundColor()
                // All four styling values start from defaults: every colour is the background
                // colour and the label is empty. Any normalcy value not matched below keeps these
                // defaults.
                var contentColor = backgroundColor()
                var normalcy = ""
                var borderColor = backgroundColor()
                // The match is an exact, case-sensitive string comparison, so "normal" in
                // lowercase falls through to the defaults.
                when (card.data?.normalcy) {
                    "NORMAL" -> {
                        containerColor = backgroundColor()
                        contentColor = normalChipColor()
                        normalcy = stringResource(id = R.string.string_normal)
                        borderColor = Color(0xFF2156C9)
                    }

                    "LOW" -> {
                        containerColor = Color(0xFFFF9500)
                        contentColor = Color(0xFFFFF7F0)
                        normalcy = stringResource(id = R.string.string_low)
                        borderColor = Color(0xFFFF9500)
                    }

                    "HIGH" -> {
                        containerColor = Color(0xFFBA1A1A)
                        contentColor = Color(0xFFFFDAD6)
                        normalcy = stringResource(id = R.string.string_high)
                        borderColor = Color(0xFFBA1A1A)
                    }
                }
                // The chip appears for any non-empty normalcy, not only the three matched values.
                // For example, "CRITICAL" produces a chip with an empty label whose border and
                // label are both in the background colour.
                if (card.data?.normalcy?.isNotEmpty() == true) {
                    // Because enabled is false, the empty onClick never runs, and the disabled
                    // colours set the chip's look. The container takes contentColor and the label
                    // takes containerColor, which is also passed straight to the label text.
                    SuggestionChip(
                        onClick = { },
                        label = { textRobotoMedium10(normalcy, color = containerColor) },
                        modifier = Modifier
                            .padding(start = 10.dp)
                            .height(20.dp),
                        enabled = false,
                        colors = SuggestionChipDefaults.suggestionChipColors(
                            labelColor = containerColor,
                            disabledContainerColor = contentColor,
                            disabledLabelColor = containerColor
                        ),
                        border = BorderStroke(1.dp, borderColor)
                    )
                }
            }
        }
    }
}
