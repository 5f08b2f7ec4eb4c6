/*
 * Shows a modal bottom sheet listing the symptoms for one body area and lets the user open a
 * question sheet from any of them. SymptomQuestionBottomSheet builds list items from the body
 * model's id and problem list plus the view model's current inputs, then renders one SymptomList
 * row per item. Tapping a row reports the chosen body part to the view model and sets a local flag
 * that shows QuestionBottomSheet. Dismissing that sheet clears the flag. The tick on each row
 * comes from item.isSelected, not from local state.
 */
package com.solreren.healthvault.abnormality.input.symptom

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.solreren.base.model.ListItem
import com.solreren.healthvault.R
import com.solreren.healthvault.abnormality.input.AbnormalityInputViewModel
import com.solreren.healthvault.abnormality.input.home.body.util.BodyHelper
import com.solreren.healthvault.abnormality.input.question.QuestionBottomSheet
import com.solreren.healthvault.uicompose.utils.translate
import com.solreren.repository.patient.model.BodyListModel
import com.solreren.theme.TextPrimaryColor
import com.solreren.theme.ui.kit.customDivider
import com.solreren.theme.ui.kit.textRobotoMedium18
import com.solreren.theme.ui.kit.textRobotoRegular14

@Composable
fun SymptomList(
    item: ListItem,
    abnormalityInputViewModel: AbnormalityInputViewModel,
    bodyListModel: BodyListModel
) {
    // Each row keeps its own flag through remember, so it survives recomposition but is lost when
    // the row leaves composition.
    val showQuestionSheet = remember { mutableStateOf(false) }

    // The question sheet is composed inside this row's scope, so it can only show while the row is
    // in composition.
    if (showQuestionSheet.value) {
        QuestionBottomSheet(onDismiss = { showQuestionSheet.value = false }, abnormalityInputViewModel)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Selection is reported before the flag is set, so the view model already holds
                // the chosen item and body id when the question sheet is composed.
                abnormalityInputViewModel.selectBodyPart(
                    item,
                    bodyListModel.id
                )
                showQuestionSheet.value = true
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp), verticalAlignment = Alignment.CenterVertically
        ) {
            // A null displayText draws no text, but the tick and arrow still render and the row
            // stays clickable.
            item.displayText?.let { displayText -> textRobotoRegular14(displayText, color = TextPrimaryColor) }
            // Comparing with true treats a null isSelected as not selected.
            if (item.isSelected == true) {
                Image(
                    painter = painterResource(id = R.drawable.ic_selected_tick), contentDescription = stringResource(
                        id = R.string.image_description
                    ),
                    modifier = Modifier
                        .padding(start = 3.dp)
                        .size(18.dp)
                )
            }

        }

        // SpaceBetween on the outer row pushes this arrow to the far end.
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_forward),
            contentDescription = stringResource(
                id = R.string.image_description
            ),
            modifier = Modifier
                .padding(end = 16.dp)
        )

    }
    customDivider()
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SymptomQuestionBottomSheet(
    bodyListModel: BodyListModel,
    onDismiss: () -> Unit,
    abnormalityInputViewModel: AbnormalityInputViewModel
) {
    // skipPartiallyExpanded makes the sheet open fully instead of stopping at a half-height state.
    val sheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Visibility belongs to the caller, which is told through onDismiss; this composable keeps no
    // visibility state of its own.
    ModalBottomSheet(
        onDismissRequest = {
            onDismiss()
        }, sheetState = sheetState, containerColor = Color.White,
        dragHandle = {}
    ) {
        Column(
            modifier = Modifier
                .padding(bottom = 46.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            textRobotoMedium18(
                translate(bodyListModel.title) ?: "", modifier = Modifier.padding(
                    start = 16.dp, top = 16.dp
                ), color = TextPrimaryColor
            )
            customDivider(modifier = Modifier.padding(top = 16.dp))

            LazyColumn(modifier = Modifier.padding(bottom = 24.dp)) {
                // This list is rebuilt whenever the lazy list content recomposes, so it reflects
                // the view model's inputs at that moment.
                val symptomList = BodyHelper.buildListItems(
                    bodyListModel.id, bodyListModel.problemList, abnormalityInputViewModel.inputsOrEmpty
                )
                // Rows are addressed by position only, so remembered row state such as the
                // question flag stays with the index if the list changes.
                items(symptomList.size){
                    SymptomList(symptomList[it],abnormalityInputViewModel,bodyListModel)
                }
            }
        }


    }
}
