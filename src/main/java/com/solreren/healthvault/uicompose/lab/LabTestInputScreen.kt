package com.solreren.healthvault.uicompose.lab

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.healthvault.R
import com.solreren.healthvault.lab.data.BasicFormModel
import com.solreren.healthvault.lab.input.LabReportInputFragment
import com.solreren.healthvault.lab.tests.LabTestsViewModel
import com.solreren.theme.ui.kit.CustomOutlinedTextField
import com.solreren.theme.ui.kit.customDivider
import com.solreren.theme.ui.kit.customTopAppBar
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoRegular14

/**
 * Enter a lab report for the selected category: date and time (the fragment opens the pickers on
 * action events 2 and 3), one field per test of the category (or the OTHERS list with its add
 * dialogue and delete), then Add (submitLabTestsAction, event 12) or the summary.
 */
@Composable
fun LabTestInputScreen(
    viewModel: LabTestsViewModel,
    eventHandler: LabReportInputFragment.EventHandler,
    onDelete: (BasicFormModel?, Int) -> Unit,
    onSummary: () -> Unit
) {
    val category by viewModel.selectedCategory.observeAsState()
    val forms by viewModel.selectedForms.observeAsState()
    val otherForms by viewModel.otherForms.observeAsState()
    val date by viewModel.formattedDate.observeAsState()
    val time by viewModel.formattedTime.observeAsState()
    val canAdd by viewModel.canAddEntry.observeAsState()
    val flagged by viewModel.flagged.observeAsState()
    var showOtherDialogue by remember { mutableStateOf(false) }

    if (flagged == true) {
        // Back while entries can still be added: leave without adding, or stay.
        AlertDialog(
            onDismissRequest = { viewModel.flagged.value = false },
            confirmButton = {
                TextButton(onClick = { viewModel.flagged.value = false; viewModel.resetForm(); eventHandler.onBack() }) {
                    Text(stringResource(R.string.d1))
                }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.flagged.value = false }) { Text(stringResource(R.string.w0)) }
            },
            text = { Text(stringResource(R.string.c1)) }
        )
    }
    if (showOtherDialogue) {
        OtherCategoryDialogue(onDismiss = { showOtherDialogue = false }, labReportsViewModel = viewModel)
    }

    Column(modifier = Modifier.fillMaxSize()) {
        customTopAppBar(
            thirdActionContent = {},
            secondActionContent = {},
            firstActionContent = {},
            title = category,
            onNavigationClick = { viewModel.actionEvent.postValue(1) }
        )
        customDivider()
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            textRobotoRegular14(date ?: "", modifier = Modifier.clickable { viewModel.actionEvent.postValue(2) })
            textRobotoRegular14(time ?: "", modifier = Modifier.clickable { viewModel.actionEvent.postValue(3) })
        }
        ComposableSingletonsLabTestInputScreenKt.labelText()
        LazyColumn(modifier = Modifier.weight(1f).padding(horizontal = 16.dp)) {
            if (category == "OTHERS") {
                itemsIndexed(otherForms.orEmpty()) { index, form ->
                    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                        textRobotoMedium14("${form.subCategory ?: ""} ${form.inputValue ?: ""} ${form.unit ?: ""}")
                        textRobotoRegular14(stringResource(R.string.d1), modifier = Modifier.clickable { onDelete(form, index) })
                    }
                }
            } else {
                itemsIndexed(forms.orEmpty()) { index, form ->
                    LabInputField(viewModel, form, index)
                }
            }
        }
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            if (category == "OTHERS") {
                TextButton(onClick = { showOtherDialogue = true }) { Text("+") }
            }
            TextButton(onClick = { onSummary() }) { ComposableSingletonsLabTestInputScreenKt.secondaryButtonLabel(this) }
            TextButton(
                onClick = { viewModel.submitLabTestsAction() },
                enabled = canAdd == true,
                modifier = Modifier.testTag("lab.input.add")
            ) { ComposableSingletonsLabTestInputScreenKt.primaryButtonLabel(this) }
        }
    }
}

/** One test of the category: its value, checked against the form's range as it is typed. */
@Composable
private fun LabInputField(viewModel: LabTestsViewModel, form: BasicFormModel, index: Int) {
    val value = remember(form) { mutableStateOf(form.inputValue ?: "") }
    val error = viewModel.validateValue(value.value, form.fieldMin, form.fieldMax)
    Column(modifier = Modifier.padding(vertical = 6.dp)) {
        CustomOutlinedTextField(
            label = "${form.subCategory ?: ""} ${form.unit ?: ""}",
            modifier = Modifier.fillMaxWidth().testTag("lab.input.$index"),
            placeholder = error?.let { stringResource(it) },
            onValueChange = { input ->
                value.value = input
                form.inputValue = input
                viewModel.validateForm()
            },
            textFieldValue = value
        )
    }
}
