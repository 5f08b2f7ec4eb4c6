/*
 * Shows a dialog where the user enters a sub-category, a value and a unit for a lab result outside
 * the predefined tests. Each keystroke updates the field's own displayed state, writes the text
 * into the view model's shared formInput object, and then asks the view model to recompute
 * isFormComplete. The confirm button follows that observed flag. Confirming submits the form
 * through the view model and then closes the dialog through onDismiss.
 */
package com.solreren.healthvault.uicompose.lab

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.runtime.livedata.observeAsState
import com.solreren.healthvault.R
import com.solreren.healthvault.lab.tests.LabTestsViewModel
import com.solreren.theme.ui.kit.ContentAlertDialogue
import com.solreren.theme.ui.kit.CustomOutlinedTextField

@Composable
fun OtherCategoryDialogue(
    onDismiss: () -> Unit = {},
    labReportsViewModel: LabTestsViewModel
) {
    // Until the LiveData holds a value this is null, and the safe-call writes below are skipped,
    // so edits only change the local fields.
    val formInput by labReportsViewModel.formInput.observeAsState()
    // A null value counts as incomplete, because confirmEnabled compares it strictly to true.
    val formComplete by labReportsViewModel.isFormComplete.observeAsState()

    // These three states are remembered across recompositions and always start empty; they are not
    // seeded from formInput, so previously stored values are not shown.
    val subCategory = remember { mutableStateOf("") }
    val inputValue = remember { mutableStateOf("") }
    val unit = remember { mutableStateOf("") }

    // Resolved in composable scope so the dialog receives plain strings.
    val title = stringResource(R.string.other_category_title)
    val confirmText = stringResource(R.string.other_category_confirm)
    val dismissText = stringResource(R.string.other_category_dismiss)

    // Dismissing sends nothing to the view model. Confirming submits before closing, so the
    // submission reads formInput while the dialog is still present.
    ContentAlertDialogue(
        onDismissRequest = { onDismiss.invoke() },
        onConfirmation = {
            labReportsViewModel.submitOtherForm()
            onDismiss.invoke()
        },
        confirmEnabled = formComplete == true,
        dialogTitle = title,
        dismissText = dismissText,
        confirmText = confirmText,
        dialogBody = {
            Column {
                // The order of steps matters: formInput must be updated before checkFormComplete,
                // or the check would see the previous text.
                CustomOutlinedTextField(
                    label = stringResource(R.string.other_category_sub_category_label),
                    textFieldValue = subCategory,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    onValueChange = { value ->
                        subCategory.value = value
                        formInput?.subCategory = value
                        labReportsViewModel.checkFormComplete()
                    }
                )

                // Whatever the user types is stored as raw text; nothing here checks that it is
                // numeric.
                CustomOutlinedTextField(
                    label = stringResource(R.string.other_category_input_value_label),
                    textFieldValue = inputValue,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    onValueChange = { value ->
                        inputValue.value = value
                        formInput?.inputValue = value
                        labReportsViewModel.checkFormComplete()
                    }
                )

                // This is the last field, yet it still requests ImeAction.Next like the others.
                CustomOutlinedTextField(
                    label = stringResource(R.string.other_category_unit_label),
                    textFieldValue = unit,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    onValueChange = { value ->
                        unit.value = value
                        formInput?.unit = value
                        labReportsViewModel.checkFormComplete()
                    }
                )
            }
        }
    )
}
