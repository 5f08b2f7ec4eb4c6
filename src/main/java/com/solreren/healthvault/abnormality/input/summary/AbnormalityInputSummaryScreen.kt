/*
 * Renders a list of recorded abnormality inputs as cards, each with a severity chip, a conditions
 * line and an edit/delete menu, above a bottom bar for going back or opening the common questions
 * sheet. AbnormalityInputSummary observes the view model's inputs and passes each item, with its
 * index, to SymptomCard. SymptomCard draws one entry and forwards edit and delete choices to the
 * fragment's event handler together with that index. SymptomCardSubtitle draws the severity label
 * inside the chip. Whether the questions sheet shows is remembered composable state, so it resets
 * when the screen leaves composition.
 */
package com.solreren.healthvault.abnormality.input.summary

import com.solreren.healthvault.abnormality.input.summary.ComposableSingletonsAbnormalityInputSummaryScreenKt.firstIconComposable
import com.solreren.healthvault.abnormality.input.summary.ComposableSingletonsAbnormalityInputSummaryScreenKt.firstPictureComposable
import com.solreren.healthvault.abnormality.input.summary.ComposableSingletonsAbnormalityInputSummaryScreenKt.firstTextComposable
import com.solreren.healthvault.abnormality.input.summary.ComposableSingletonsAbnormalityInputSummaryScreenKt.rowTextComposable
import com.solreren.healthvault.abnormality.input.summary.ComposableSingletonsAbnormalityInputSummaryScreenKt.secondPictureComposable
import com.solreren.healthvault.abnormality.input.summary.ComposableSingletonsAbnormalityInputSummaryScreenKt.secondTextComposable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.solreren.healthvault.R
import com.solreren.healthvault.abnormality.input.AbnormalityInputViewModel
import com.solreren.healthvault.abnormality.input.question.CommonQuestionBottomSheetCompose
import com.solreren.healthvault.uicompose.utils.describeAbnormality
import com.solreren.healthvault.uicompose.utils.getSeverityColor
import com.solreren.healthvault.uicompose.utils.getSeverityLabel
import com.solreren.healthvault.uicompose.utils.joinConditions
import com.solreren.repository.patient.model.AbnormalityInput
import com.solreren.theme.backgroundColor
import com.solreren.theme.bodyTextColor
import com.solreren.theme.buttonTextColor
import com.solreren.theme.labelTextColor
import com.solreren.theme.titleTextColor
import com.solreren.theme.ui.kit.customDivider
import com.solreren.theme.ui.kit.customTopAppBar
import com.solreren.theme.ui.kit.filledButton
import com.solreren.theme.ui.kit.textRobotoRegular14
import com.solreren.theme.ui.kit.textRobotoRegular16
import com.solreren.theme.ui.kit.textRobotoRegularFont12

/**
 * Builds the screen scaffold around the view model's input list; back navigation goes through
 * eventHandler.onBackRequested from both the top bar and the first bottom button.
 */
@Composable
fun AbnormalityInputSummary(
    abnormalityInputViewModel: AbnormalityInputViewModel,
    eventHandler: AbnormalityInputSummaryFragment.EventHandler
) {
    // observeAsState yields null until the LiveData holds a value, and the list below then shows
    // no items.
    val state = abnormalityInputViewModel.inputs.observeAsState()
    // Sheet visibility is kept here rather than in the view model, so it survives recomposition
    // but not leaving the screen.
    var sheetVisible by remember { mutableStateOf(false) }
    // The sheet is composed only while sheetVisible is true; its onDismiss sets the flag back to
    // false, which removes the sheet on the next recomposition.
    if (sheetVisible) {
        CommonQuestionBottomSheetCompose(
            onDismiss = { sheetVisible = false },
            abnormalityInputViewModel
        )
    }
    Scaffold(
        topBar = {
            customTopAppBar(
                onNavigationClick = { eventHandler.onBackRequested() },
                title = stringResource(R.string.abnormality_input_summary_title),
                showBackButton = true,
            )
        },
        containerColor = backgroundColor(),
        bottomBar = {
            Column(modifier = Modifier.padding(top = 8.dp, bottom = 16.dp)) {
                Button(
                    onClick = { eventHandler.onBackRequested() },
                    modifier = Modifier
                        .padding(start = 48.dp, top = 16.dp, end = 48.dp)
                        .fillMaxWidth(),

                    colors = ButtonColors(
                        containerColor = backgroundColor(),
                        contentColor = buttonTextColor(),
                        disabledContainerColor = backgroundColor(),
                        disabledContentColor = buttonTextColor()
                    ),
                    content = { rowTextComposable(this) },
                )
                // Opens the common questions sheet; enabled follows the view model's isExpanded,
                // and the !! requires that LiveData to already hold a value whenever this bar is
                // composed, otherwise composition throws.
                filledButton(
                    text = stringResource(R.string.common_questions_button),
                    onClick = {
                        sheetVisible = true
                    },

                    modifier = Modifier
                        .padding(start = 48.dp, top = 16.dp, end = 48.dp)
                        .fillMaxWidth(),
                    enabled = abnormalityInputViewModel.isExpanded.value!!
                )
            }
        }) {
        // Padding with the scaffold's inner values keeps the list from being drawn under the top
        // and bottom bars.
        Column(modifier = Modifier.padding(it)) {
            customDivider()
            LazyColumn(modifier = Modifier.padding(bottom = 2.dp)) {
                // The index from itemsIndexed is the item's position in the emitted list, so the
                // third card gets index 2, and that value is handed back on edit or delete.
                state.value?.let { state ->
                    itemsIndexed(state) { index, item ->
                        SymptomCard(item, index = index, eventHandler)
                    }
                }
            }
        }
    }
}

/**
 * Draws one input as a card; title, severity label, conditions text and chip color come from the
 * shared helpers, which use the current Context for string lookup.
 */
@Composable
fun SymptomCard(
    abnormalityInput: AbnormalityInput,
    index: Int,
    eventHandler: AbnormalityInputSummaryFragment.EventHandler
) {
    val context = LocalContext.current
    val title = describeAbnormality(input = abnormalityInput, context = context)
    val subtitle = getSeverityLabel(abnormalityInput.severe, context = context)
    val timing = joinConditions(keys = abnormalityInput.conditions, context = context)
    // A null color means no severity chip is drawn at all.
    val color = getSeverityColor(abnormalityInput.severe)
    Card(
        elevation = CardDefaults.cardElevation(2.dp),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = backgroundColor()),
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
    ) {
        // Menu state is remembered per card, so opening one card's menu leaves the others closed.
        var expanded: Boolean by remember { mutableStateOf(false) }
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            textRobotoRegular16(text = title, modifier = Modifier, color = titleTextColor())

            // Putting the button and the menu in one Column anchors the dropdown to the icon
            // button.
            Column {
                IconButton(
                    {
                        expanded = true
                    },
                    content = firstIconComposable
                )
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = {
                        expanded = false
                    },
                ) {
                    // Each menu item calls the handler first and then sets expanded to false, so
                    // the menu closes after an edit or delete choice.
                    DropdownMenuItem(
                        text = secondTextComposable,
                        onClick = {
                            eventHandler.onEditRequested(abnormalityInput, index)
                            expanded = false
                        },
                        leadingIcon = firstPictureComposable
                    )
                    DropdownMenuItem(
                        text = firstTextComposable,
                        onClick = {
                            eventHandler.onDeleteRequested(abnormalityInput, index)
                            expanded = false
                        },
                        leadingIcon = secondPictureComposable
                    )
                }
            }
        }
        // The chip appears only when getSeverityColor returns a color; if the subtitle is null,
        // the surface is still drawn but SymptomCardSubtitle puts no text in it.
        if (color != null) {
            Surface(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 16.dp, end = 16.dp),
                shape = RoundedCornerShape(4.dp),
                color = color
            ) {
                SymptomCardSubtitle(subtitle)
            }
        }

        // The conditions header with its icon shows only when the timing string is non-empty.
        if (timing.isNotEmpty()) {
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_conditions),
                    contentDescription = stringResource(R.string.conditions_label)
                )
                textRobotoRegular14(
                    text = stringResource(R.string.conditions_label),
                    modifier = Modifier.padding(start = 5.dp),
                    color = labelTextColor()
                )
            }
        }
        // The timing text is drawn even when it is empty, so its padding still spaces the bottom
        // of the card.
        textRobotoRegular14(
            text = timing,
            modifier = Modifier.padding(start = 16.dp, top = 4.dp, bottom = 16.dp), color = bodyTextColor()
        )
    }
}

/**
 * The label is drawn in backgroundColor on top of the severity-colored Surface from SymptomCard; a
 * null label emits nothing.
 */
@Composable
private fun SymptomCardSubtitle(text: String?) {
    if (text != null) {
        textRobotoRegularFont12(
            text = text,
            modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
            color = backgroundColor()
        )
    }
}
