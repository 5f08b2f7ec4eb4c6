@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.solreren.healthvault.uicompose.lab

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.TextButton
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.base.model.Info
import com.solreren.healthvault.R
import com.solreren.healthvault.lab.data.BasicFormModel
import com.solreren.healthvault.lab.input.LabReportInputFragment
import com.solreren.healthvault.lab.tests.LabTestsViewModel
import com.solreren.theme.ui.kit.CustomLinearProgressBar
import com.solreren.theme.ui.kit.CustomOutlinedTextField
import com.solreren.theme.ui.kit.DiscardDialogue
import com.solreren.theme.ui.kit.NoDataAvailable
import com.solreren.theme.ui.kit.customDivider
import com.solreren.theme.ui.kit.customTopAppBar
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoRegular12
import com.solreren.theme.ui.kit.textRobotoRegular14
import kotlinx.coroutines.launch

/**
 * Enter a lab report for the selected category: date and time (the fragment opens the pickers on
 * action events 2 and 3), one field per test of the category (or the OTHERS list with its add
 * dialogue and delete), then Add (submitLabTestsAction, event 12) or the summary. The tests'
 * descriptions the fragment publishes (validationMessage, raised by formErrors) stand under the
 * form for each test still without a value; each test's info icon shows its long description.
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
    val loadingState by viewModel.loadingState.observeAsState()
    val errorEvent by viewModel.errorEvent.observeAsState()
    val noLabTestsLeft by viewModel.noLabTestsLeft.observeAsState()
    val isEditing by viewModel.isEditing.observeAsState()
    val formErrors by viewModel.formErrors.observeAsState()
    val validationMessage by viewModel.validationMessage.observeAsState()
    // Typing changes the forms in place, so the list of tests still missing a value is read again
    // on each change (canAddEntry follows every entry).
    var entered by remember { mutableStateOf(0) }
    var showOtherDialogue by remember { mutableStateOf(false) }

    if (flagged == true) {
        // Back while entries can still be added: leave without adding, or stay.
        DiscardDialogue(
            onDismiss = { viewModel.flagged.value = false; viewModel.resetForm(); eventHandler.onBack() },
            onConfirm = { viewModel.flagged.value = false },
            text = stringResource(R.string.discard_changes_message)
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
        // The lab data the form is built from, as the lab tests home loads it: loading, or failed with its message.
        when (loadingState) {
            2 -> CustomLinearProgressBar()
            3, 4, 8 -> NoDataAvailable(loadingState, message = errorEvent)
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            textRobotoRegular14(date ?: "", modifier = Modifier.clickable { viewModel.actionEvent.postValue(2) })
            textRobotoRegular14(time ?: "", modifier = Modifier.clickable { viewModel.actionEvent.postValue(3) })
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                ComposableSingletonsLabTestInputScreenKt.labelImage()
                ComposableSingletonsLabTestInputScreenKt.labelText()
            }
            // A new glucose report links to the insulin and blood sugar log (the input's own route).
            if (category == "GLUCOSE" && isEditing != true) {
                Row(modifier = Modifier.clickable { eventHandler.onInsulinClick() }) {
                    ComposableSingletonsLabTestInputScreenKt.insulinImage()
                }
            }
        }
        val others = otherForms.orEmpty()
        val fields = forms.orEmpty()
        // Tests without a value whose description the fragment published.
        @Suppress("UNCHECKED_CAST")
        val infos = (validationMessage as? List<Info?>).orEmpty()
        val missing = if (formErrors == true && entered >= 0) {
            fields.filter { it.inputValue.isNullOrEmpty() && it.info != null && it.info in infos }
        } else emptyList()
        LazyColumn(modifier = Modifier.weight(1f).padding(horizontal = 16.dp)) {
            if (category == "OTHERS") {
                items(others.size, contentType = LabTestItemKeyB(others)) { index ->
                    val form = others[index]
                    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                        textRobotoMedium14("${form.subCategory ?: ""} ${form.inputValue ?: ""} ${form.unit ?: ""}")
                        Image(
                            painter = painterResource(R.drawable.ic_delete),
                            contentDescription = stringResource(R.string.delete_lab_test_title),
                            modifier = Modifier.clickable { onDelete(form, index) }
                        )
                    }
                }
            } else {
                items(fields.size, contentType = LabTestItemKeyA(fields)) { index ->
                    LabInputField(viewModel, fields[index], index) { entered++ }
                }
                items(missing.size, contentType = LabTestItemKeyC(missing)) { index ->
                    missing[index].info?.shortDescription?.let { key -> TestDescription(key, Modifier.padding(vertical = 4.dp)) }
                }
            }
        }
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            if (category == "OTHERS") {
                TextButton(onClick = { showOtherDialogue = true }) { ComposableSingletonsLabSummaryScreenKt.addIcon() }
            }
            // The summary lists the tests already added; with none left there is nothing to review.
            if (noLabTestsLeft == false) {
                TextButton(onClick = { onSummary() }) { ComposableSingletonsLabTestInputScreenKt.secondaryButtonLabel(this) }
            }
            TextButton(
                onClick = { viewModel.submitLabTestsAction() },
                enabled = canAdd == true,
                modifier = Modifier.testTag("lab.input.add")
            ) { ComposableSingletonsLabTestInputScreenKt.primaryButtonLabel(this) }
        }
    }
}

/** A test's description by its key (getTestDescription), or the key itself when it has none. */
@Composable
private fun TestDescription(key: String, modifier: Modifier = Modifier) {
    val res = getTestDescription(key)
    textRobotoRegular12(if (res != 0) stringResource(res) else key, modifier = modifier)
}

/** One test of the category: its value, checked against the form's range as it is typed. */
@Composable
private fun LabInputField(viewModel: LabTestsViewModel, form: BasicFormModel, index: Int, onEntered: () -> Unit) {
    val value = remember(form) { mutableStateOf(form.inputValue ?: "") }
    val error = viewModel.validateValue(value.value, form.fieldMin, form.fieldMax)
    Column(modifier = Modifier.padding(vertical = 6.dp)) {
        CustomOutlinedTextField(
            label = "${form.subCategory ?: ""} ${form.unit ?: ""}",
            modifier = Modifier.fillMaxWidth().testTag("lab.input.$index"),
            placeholder = error?.let { stringResource(it) },
            trailingIcon = form.info?.longDescription?.let { key -> @Composable { InfoIcon(key) } },
            onValueChange = { input ->
                value.value = input
                form.inputValue = input
                viewModel.validateForm()
                onEntered()
            },
            textFieldValue = value
        )
    }
}

/** The info icon of a test: a tap shows its long description. */
@Composable
private fun InfoIcon(key: String) {
    val state = rememberTooltipState()
    val scope = rememberCoroutineScope()
    TooltipBox(
        positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
        tooltip = { PlainTooltip { TestDescription(key) } },
        state = state
    ) {
        Image(
            painter = painterResource(R.drawable.f2),
            contentDescription = stringResource(R.string.lab_test_info_description),
            modifier = Modifier.clickable { scope.launch { showTooltip(state) } }
        )
    }
}
