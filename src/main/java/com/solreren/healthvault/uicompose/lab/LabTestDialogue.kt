/*
 * Shows a dialog where the user picks one lab test category from a row of chips and then confirms.
 * LabTestChip keeps the chosen index locally and posts each change to the view model's
 * labReportState and selectedCategory LiveData. LabTestDialogue observes labReportState to enable
 * the confirm button and to colour its label. Confirm calls setVisibilityFlags(false, false) on
 * the view model, while cancel and outside dismissal both go to the caller's onDismissRequest.
 */
package com.solreren.healthvault.uicompose.lab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.solreren.base.model.LabTestModel
import com.solreren.base.tools.lang.LanguageService
import com.solreren.healthvault.R
import com.solreren.healthvault.lab.tests.LabTestsViewModel
import com.solreren.theme.ButtonTextColor
import com.solreren.theme.ChipDisabledTextColor
import com.solreren.theme.ChipTextColor
import com.solreren.theme.DialogBackgroundColor
import com.solreren.theme.SecondaryColor
import com.solreren.theme.SelectedChipTextColor
import androidx.compose.ui.graphics.Color

/**
 * Draws one filter chip per list item, with at most one selected at a time, and reports the
 * selection to the view model; a null list draws no chips.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LabTestChip(list: List<LabTestModel>? , labReportsViewModel: LabTestsViewModel ) {
    // Centres the chip row horizontally inside the dialog's text area.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // -1 means no category is selected
        val selectedIndex = remember { mutableIntStateOf(-1) }

        // Puts chips side by side with a 12 dp gap and wraps any that do not fit onto the next
        // line.
        FlowRow (   modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {

            // Each item's category must be non-null, because the label passes it.category!! to the
            // translator and throws otherwise.
            list?.forEachIndexed { index, it ->
                val selected = selectedIndex.intValue == index
                FilterChip(
                    modifier = Modifier,
                    selected = selected,
                    onClick =  {
                        if (!selected) {
                            // Tapping chip 0 while chip 2 is selected sets the index to 0 and
                            // posts item 0's category, with no false posted in between.
                            selectedIndex.intValue = index
                            // postValue delivers on the main thread later, so observers such as
                            // the confirm button update on a following frame.
                            labReportsViewModel.labReportState.postValue(true)
                            labReportsViewModel.selectedCategory.postValue(it.category)
                        } else {
                            // Deselecting posts only false, which disables confirm but leaves
                            // selectedCategory at the last posted category.
                            selectedIndex.intValue = -1
                            labReportsViewModel.labReportState.postValue(false)
                        }
                    },

                    label =  {
                        Text(
                            text =   LanguageService.getInstance().translate(it.category!!),
                            modifier =  Modifier.padding(vertical = 6.dp),
                            color = ChipTextColor,
                            fontSize = 14.sp,
                            style = MaterialTheme.typography.labelLarge
                        )
                    },

                    colors = FilterChipDefaults.filterChipColors(
                        disabledLabelColor = ChipDisabledTextColor,
                        selectedContainerColor = SecondaryColor,
                        selectedLabelColor =  SelectedChipTextColor,

                        )
                )
            }
    }
}
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LabTestDialogue(
    onDismissRequest: () -> Unit,
    labReportsViewModel: LabTestsViewModel,
    list: List<LabTestModel>?
    ) {
    // The state is null until the LiveData holds a value, and only true enables confirm.
    val isEnable =  labReportsViewModel.labReportState.observeAsState()
    // The title is fixed English text, while the button labels come from string resources.
    AlertDialog(
            onDismissRequest = { onDismissRequest() },
            confirmButton = {
                TextButton(
                    onClick = { labReportsViewModel.setVisibilityFlags(false, false) },
                    enabled = if(isEnable.value== true) true else false,
                ) {
                    // The label colour follows the same enabled test as the button, so a disabled
                    // confirm shows SecondaryColor.
                    StyledText(
                        text =  stringResource(R.string.confirm),
                        textColor = if(isEnable.value== true) ButtonTextColor else SecondaryColor,
                        )
                }
            },
            dismissButton = {
                TextButton(
                    onClick = { onDismissRequest() },

                ) {
                    // The cancel label uses StyledText's default ButtonTextColor.
                    StyledText(text = stringResource(R.string.cancel))


                }
            },
            title = {
                    Text(text = "Select Test Category",
                        color = SelectedChipTextColor,
                        textDecoration = TextDecoration.Underline
                    )

            },
            text = {
                LabTestChip(
                    list
                        ,labReportsViewModel)
            },
            containerColor =  DialogBackgroundColor,
            properties = androidx.compose.ui.window.DialogProperties()
        )

}

/** A dialog button label in the given colour. */
@Composable
private fun StyledText(text: String, textColor: Color = ButtonTextColor) {
    // The text is drawn with no style or size override.
    Text(text = text, color = textColor)
}
