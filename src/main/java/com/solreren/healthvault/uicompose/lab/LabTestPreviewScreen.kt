/*
 * Shows a preview of the lab test groups held by a LabTestsViewModel, with a save action, edit and
 * delete controls, and a dialog and discard prompt. LabTestPreviewScreen observes the view model's
 * LiveData as Compose state and passes plain values down to a Scaffold: a back button on top, a
 * save button at the bottom, and a body. The body draws a header and a chip, then either an
 * empty-state graph or a lazy list with one card per group, each listing its form values. Most
 * controls switch on savePending: edit, delete and the back icon show only when it is false, and
 * the chip goes home only when it is true.
 */
package com.solreren.healthvault.uicompose.lab

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.healthvault.lab.data.BasicFormModel
import com.solreren.healthvault.lab.data.LabTestFromUiModel
import com.solreren.healthvault.lab.summary.LabTestSummaryFragment
import com.solreren.healthvault.lab.tests.LabTestsViewModel
import com.solreren.healthvault.uicompose.utils.formatCalendarDate
import com.solreren.healthvault.uicompose.utils.getDecimalRangeIcon
import com.solreren.base.tools.lang.LanguageService
import com.solreren.insulin.uicompose.components.NoDataAvailableGraph
import com.solreren.theme.R
import com.solreren.theme.cardContainerColor
import com.solreren.theme.outlineColor
import com.solreren.theme.ui.kit.DiscardDialogue
import com.solreren.theme.ui.kit.customButton
import com.solreren.theme.ui.kit.customDivider
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoRegular14
import com.solreren.theme.ui.kit.textRobotoRegular18

/**
 * Every observeAsState value is null until its LiveData first emits, and any later emission
 * recomposes the whole screen. isDialogShown is remembered here and handed to screenBody as a
 * MutableState so the chip can set it while this function reads it.
 */
@Composable
fun LabTestPreviewScreen(
    labReportsViewModel: LabTestsViewModel,
    eventHandler: LabTestSummaryFragment.EventHandler,
    discardSummary: () -> Unit,
    onLabReportEditClicked: (LabTestFromUiModel) -> Unit,
    onLabReportDeleteClicked: (LabTestFromUiModel, Int) -> Unit,
) {
    val labTestGroups by labReportsViewModel.labTestGroups.observeAsState()
    val selectedDate by labReportsViewModel.selectedDate.observeAsState()
    val savePending  by labReportsViewModel.savePending.observeAsState()
    // selectedDate may still be null on the first composition, so formatCalendarDate gets a
    // nullable value.
    val formattedDate = formatCalendarDate(LocalContext.current, selectedDate)
    val isDuplicate by labReportsViewModel.masterList.observeAsState()

    val isDialogShown = remember { mutableStateOf(false) }
    // The dialog needs both the tap flag and a non-empty masterList. With a null or empty
    // message the flag can stay true while nothing is shown.
    if (isDialogShown.value && isDuplicate?.isNotEmpty() == true) {
        // Whenever the dialog branch composes, which can happen more than once while it stays
        // open, labReportState gets false through postValue; postValue delivers later on the main
        // thread rather than during this composition.
        labReportsViewModel.labReportState.postValue(false)
        // The first lambda is the dismiss action and only clears the tap flag. masterList is
        // passed with its null entries removed, so the dialog receives a list of non-null items.
        LabTestDialogue(
            { isDialogShown.value = false },
            labReportsViewModel,
            isDuplicate?.filterNotNull()
        )
    }
    val isModified by labReportsViewModel.dirty.observeAsState()

    // A null or false dirty flag shows nothing. Both dialog actions write dirty directly with
    // setValue, which LiveData allows only on the main thread. The confirm action calls
    // onDoneClicked and then clears dirty. The dismiss action only clears dirty.
    if (isModified == true) {
        DiscardDialogue(
            {
                eventHandler.onDoneClicked()
                labReportsViewModel.dirty.value = false
            },
            { labReportsViewModel.dirty.value = false },
            stringResource(com.solreren.healthvault.R.string.w0)
        )
    }
    // The content lambda's padding is passed to screenBody as it, so the body is laid out clear of
    // the top and bottom bars.
    Scaffold(
        topBar = {
            backIconButton(discardSummary, savePending)
        },
        bottomBar = {
            submitButtonSection(labTestGroups, savePending, labReportsViewModel)
        },
        containerColor = Color.White,
    ) {
        screenBody(
            labTestGroups,
            savePending,
            onLabReportEditClicked,
            onLabReportDeleteClicked,
            formattedDate,
            eventHandler,
            isDialogShown,
            it,
        )
    }
}

/**
 * Shows the header and chip above either the empty state or the list. The chip's click either
 * calls eventHandler.onHomeClicked or sets isDialogShown, which the caller reads on its next
 * recomposition.
 */
@Composable
private fun screenBody(
    labTestGroups: List<LabTestFromUiModel>?,
    savePending: Boolean?,
    onLabReportEditClicked: (LabTestFromUiModel) -> Unit,
    onLabReportDeleteClicked: (LabTestFromUiModel, Int) -> Unit,
    formattedDate: String,
    eventHandler: LabTestSummaryFragment.EventHandler,
    isDialogShown: MutableState<Boolean>,
    it: PaddingValues
) {
    Column(modifier = Modifier.padding(it)) {
        Box(
            modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top
            ) {
                // The header image and title test savePending == true, so null takes the same
                // branch as false. The chip's icon tests == false. With savePending null, the chip
                // opens the dialog but has no icon.
                Image(
                    painter = painterResource(
                        if (savePending == true)
                            com.solreren.healthvault.R.drawable.a4
                        else
                            com.solreren.healthvault.R.drawable.b4
                    ),
                    stringResource(com.solreren.healthvault.R.string.M6),
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                textRobotoRegular18(
                    stringResource(
                        if (savePending == true) com.solreren.healthvault.R.string.P3
                        else com.solreren.healthvault.R.string.O3
                    ),
                    Modifier.align(Alignment.CenterHorizontally)
                )
                textRobotoRegular14(
                    formattedDate,
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 4.dp),
                )
                SuggestionChip(
                    onClick = {
                        if (savePending == true) {
                            eventHandler.onHomeClicked()

                        } else {
                            isDialogShown.value = true
                        }

                    },
                    label = {
                        textRobotoMedium14(
                            if (savePending == true)
                                stringResource(com.solreren.healthvault.R.string.X7)
                            else
                                stringResource(com.solreren.healthvault.R.string.z),
                            color = outlineColor()
                        )
                    },
                    modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                    icon = {
                        if (savePending == false) {
                            Image(
                                painter = painterResource(id = com.solreren.healthvault.R.drawable.Z),
                                stringResource(com.solreren.healthvault.R.string.z)
                            )
                        }
                    },
                    shape = RoundedCornerShape(30.dp),
                    colors = SuggestionChipDefaults.suggestionChipColors(
                        containerColor = Color.White,
                        labelColor = outlineColor(),
                        iconContentColor = outlineColor(),
                    ),
                    border = BorderStroke(
                        1.dp,
                        outlineColor()
                    ),
                )
            }
        }
        // Only a non-null empty list shows NoDataAvailableGraph. A null list falls to the
        // LazyColumn, and addLabItems then adds no items, so the area stays blank.
        if ((labTestGroups?.isEmpty() == true)) {
            Box(
                modifier = Modifier.fillMaxHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                NoDataAvailableGraph()
            }
        } else {
            LazyColumn(modifier = Modifier.padding(top = 8.dp)) {
                addLabItems(
                    labTestGroups,
                    savePending,
                    onLabReportEditClicked,
                    onLabReportDeleteClicked,
                    this
                )
            }
        }
    }
}

/**
 * The button is shown only when the groups list is non-null and non-empty. Its label follows
 * savePending, but its click calls saveLabTests whatever savePending is.
 */
@Composable
private fun submitButtonSection(
    labTestGroups: List<LabTestFromUiModel>?,
    savePending: Boolean?,
    labReportsViewModel: LabTestsViewModel
) {
    if (labTestGroups?.isNotEmpty() == true) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            customButton(
                Modifier.padding(bottom = 32.dp),
                stringResource(
                    if (savePending == true) com.solreren.healthvault.R.string.hv_lab_saving
                    else com.solreren.healthvault.R.string.e6
                ),
                {
                    labReportsViewModel.saveLabTests()
                },
            )
        }
    }
}

@Composable
private fun backIconButton(
    discardSummary: () -> Unit,
    savePending: Boolean?
) {
    Column(verticalArrangement = Arrangement.Top) {
        // The 48 by 48 dp box stays clickable and calls discardSummary even when the icon inside
        // is hidden, that is, when savePending is true or null.
        Box(modifier = Modifier
            .width(48.dp)
            .height(48.dp)
            .clickable {
                discardSummary()
            }, contentAlignment = Alignment.Center) {
            if (savePending == false) {
                Image(
                    painter = painterResource(R.drawable.d),
                    contentDescription = stringResource(R.string.d)
                )
            }
        }
    }
}

/**
 * Items are added on scope, which the caller passes as the same LazyColumn scope that is also the
 * receiver. A null list adds nothing. itemsIndexed gives each card its position, and that position
 * is what the delete callback receives. For example, deleting the third card reports index 2.
 */
private fun LazyListScope.addLabItems(
    labTestGroups: List<LabTestFromUiModel>?,
    savePending: Boolean?,
    onLabReportEditClicked: (LabTestFromUiModel) -> Unit,
    onLabReportDeleteClicked: (LabTestFromUiModel, Int) -> Unit,
    scope: LazyListScope
) {
    scope.run {
        labTestGroups?.let {
            itemsIndexed(it) { index, labItemUiModel ->
                LabItemsList(
                    labItemUiModel,
                    savePending,
                    onLabReportEditClicked,
                    onLabReportDeleteClicked,
                    index
                )
            }
        }
    }
}

/**
 * Draws one group as a card: a header row with the translated category and, when editing is
 * allowed, edit and delete icons, then a divider and one LabItemValues row per form entry.
 */
@Composable
fun LabItemsList(
    labItemUiModel: LabTestFromUiModel,
    savePending: Boolean?,
    onLabReportEditClicked: (LabTestFromUiModel) -> Unit,
    onLabReportDeleteClicked: (LabTestFromUiModel, Int) -> Unit,
    index: Int
) {
    Card(
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        colors = CardDefaults.cardColors(containerColor = cardContainerColor()),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null category becomes an empty string before the translate lookup.
            textRobotoMedium14(labItemUiModel.category.translate())

            // Edit and delete icons appear only when savePending is exactly false. Null hides
            // them, like true does. Edit passes only the group, while delete also passes its list
            // index.
            if (savePending == false) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        modifier = Modifier
                            .padding(end = 16.dp)
                            .clickable { onLabReportEditClicked(labItemUiModel) },
                        painter = painterResource(id = com.solreren.healthvault.R.drawable.w0),
                        contentDescription = stringResource(com.solreren.healthvault.R.string.P3)
                    )
                    Image(
                        modifier = Modifier.clickable {
                            onLabReportDeleteClicked(
                                labItemUiModel,
                                index
                            )
                        },
                        painter = painterResource(id = com.solreren.healthvault.R.drawable.m0),
                        contentDescription = stringResource(com.solreren.healthvault.R.string.c1)
                    )
                }
            }
        }
        customDivider()
        // A null formList leaves the card with just its header and divider.
        labItemUiModel.formList?.forEach {
            Column(
                verticalArrangement = Arrangement.Top,
            ) {
                LabItemValues(it)
            }
        }
    }
}

/**
 * Draws one form value as a row. The translated sub-category name and the value group each take
 * weight 1f, so each gets half of the row's width after padding.
 */
@Composable
fun LabItemValues(basicFormModel: BasicFormModel) {
    // getDecimalRangeIcon gives a drawable id or null. With null, no icon is drawn and the value
    // starts at the left of its half.
    val arrow = (getDecimalRangeIcon(basicFormModel))
    val name = basicFormModel.subCategory.translate()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        textRobotoRegular14(name, modifier = Modifier.weight(1f))
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (arrow != null) {
                Image(
                    painter = painterResource(id = arrow),
                    stringResource(com.solreren.healthvault.R.string.N3)
                )
            }
            // inputValue and unit are each skipped when null. When both are present, the value is
            // drawn 4 dp after the icon position and the unit 2 dp after the value.
            basicFormModel.inputValue?.let {
                textRobotoMedium14(
                    it,
                    Modifier.padding(start = 4.dp)
                )
            }
            basicFormModel.unit?.let {
                textRobotoRegular14(
                    it,
                    Modifier.padding(start = 2.dp)
                )
            }
        }
    }
}

/** A lab category or test name in the app language (LanguageService lookup). */
private fun String?.translate(): String = LanguageService.getInstance().translate(this ?: "")
