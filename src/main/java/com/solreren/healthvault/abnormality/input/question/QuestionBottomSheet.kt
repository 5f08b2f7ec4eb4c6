/*
 * Shows a modal bottom sheet where the user sets a severity and answers questions for the selected
 * input, with all state held in AbnormalityInputViewModel and read through LiveData. The sheet
 * observes selectedInput, questions, hasChanges and severity, and redraws when the view model
 * emits new values. Taps on a chip or an answer row only call back into the view model; the
 * composables here keep no selection state of their own. Done commits the input with false and
 * then calls onDismiss, and it stays disabled until hasChanges emits true.
 */
package com.solreren.healthvault.abnormality.input.question

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.healthvault.R
import com.solreren.healthvault.abnormality.input.AbnormalityInputViewModel
import com.solreren.healthvault.abnormality.input.describeBodyAndSymptom
import com.solreren.healthvault.abnormality.input.getIconResId
import com.solreren.healthvault.abnormality.input.question.model.QuestionListModel
import com.solreren.theme.chipBorderColor
import com.solreren.theme.primaryTextColor
import com.solreren.theme.ui.kit.buttonWithLeadingIcon
import com.solreren.theme.ui.kit.customDivider
import com.solreren.theme.ui.kit.textRobotoMedium16
import com.solreren.theme.ui.kit.textRobotoMedium18
import com.solreren.theme.ui.kit.textRobotoRegular14

/**
 * Draws one tappable answer row, with its selection icon chosen by getIconResId(isSelected). A tap
 * passes the model and its list position to updateQuestionAnswer. The row changes its look only
 * when the view model emits a new questions list.
 */
@Composable
fun AnswerList(
    questionListModel: QuestionListModel,
    abnormalityInputViewModel: AbnormalityInputViewModel,
    index: Int
) {
    val iconRes = getIconResId(questionListModel.isSelected)
    // remember keeps one interaction source across recompositions, so clickable is not handed a
    // new instance on each pass.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    Row (
        // Ripple is disabled so only the icon change marks the selection
        modifier = Modifier.padding(top = 12.dp).clickable(interactionSource = interactionSource, indication = null, onClick = {
            abnormalityInputViewModel.updateQuestionAnswer(
                questionListModel, index
            )
        }).clip(RoundedCornerShape(10.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ){
        Image(
            painter = painterResource(iconRes),
            contentDescription = stringResource(R.string.answer_icon)
        )
        textRobotoRegular14(
            text = questionListModel.answer,
            modifier = Modifier.padding(start = 14.dp)
        )
    }
}

/**
 * Draws a stateless filter chip whose selected state comes from the caller. A tap only invokes
 * buttonPressed, so the chip looks selected only once the caller passes selected as true.
 */
@Composable
fun IntensityChip(
    text: String,
    buttonPressed: () -> Unit,
    selected: Boolean
) {
    // The checkmark is built only for a selected chip; passing null leaves unselected chips with
    // no leading icon.
    val leadingIcon: (@Composable () -> Unit)? =
        if (selected) {
            {
                Icon(
                    imageVector = Icons.Filled.Done,
                    contentDescription = null
                )
            }
        } else null

    // Label colors are the same in every state, so selected and unselected chips differ only by
    // the container color and the checkmark.
    val chipColors = FilterChipDefaults.filterChipColors(
        labelColor = primaryTextColor(),
        disabledLabelColor = primaryTextColor(),
        selectedContainerColor = chipBorderColor(),
        selectedLabelColor = primaryTextColor()
    )

    FilterChip(
        selected = selected,
        onClick = { buttonPressed() },
        label = {
            Text(
                text = text,
                color = primaryTextColor(),
                fontSize = 14.sp,
                style = MaterialTheme.typography.labelLarge
            )
        },
        leadingIcon = leadingIcon,
        colors = chipColors
    )
}

/**
 * Draws the question sheet: a title from the selected input, three severity chips, the answer
 * rows, and a Done button that commits the input and closes the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuestionBottomSheet(
    onDismiss: () -> Unit,
    abnormalityInputViewModel: AbnormalityInputViewModel
) {
    // selectedInput may not have emitted yet, so describeBodyAndSymptom can get null; when
    // description comes back null, the title text is skipped below.
    val description = describeBodyAndSymptom(abnormalityInputViewModel.selectedInput.observeAsState().value)
    val questions = abnormalityInputViewModel.questions.observeAsState()
    val hasChanges = abnormalityInputViewModel.hasChanges.observeAsState()
    // Severity is kept as a string and matched case-insensitively against each chip's name.
    val severity = abnormalityInputViewModel.severity.observeAsState()

    val background = Color.Transparent

    // skipPartiallyExpanded makes the sheet open fully expanded, with no half-open state in
    // between.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        containerColor = background,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        // This call runs once when the sheet content enters composition, not each time that
        // content recomposes.
        LaunchedEffect(Unit) {
            AnalyticUtil().trackEvent("abnormality_symptoms_screen")
        }
        Column(
            modifier = Modifier.padding(bottom = 48.dp)
        ) {
            description?.let {
                textRobotoMedium18(
                    text = description,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                    color = primaryTextColor(),
                )
            }

            customDivider(Modifier.padding(top = 16.dp))

            textRobotoMedium16(
                stringResource(R.string.intensity),
                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                color = primaryTextColor()
            )

            Row (
                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ){
                // String?.equals returns false for a null severity against a non-null name, so no
                // chip is selected before a severity is set. For example, a value of "moderate"
                // selects only the second chip.
                IntensityChip(stringResource(R.string.mild), buttonPressed = {
                    abnormalityInputViewModel.selectMild()
                }, severity.value.equals("MILD", ignoreCase = true))
                IntensityChip(stringResource(R.string.moderate), buttonPressed = {
                    abnormalityInputViewModel.selectModerate()
                }, severity.value.equals("MODERATE", ignoreCase = true))
                IntensityChip(stringResource(R.string.severe), buttonPressed = {
                    abnormalityInputViewModel.selectSevere()
                }, severity.value.equals("SEVERE", ignoreCase = true))
            }

            // The heading uses the same non-null, non-empty test as the list below, so it never
            // appears above an empty list.
            if (!questions.value.isNullOrEmpty()){
                textRobotoMedium16(
                    stringResource(R.string.questions),
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                    color = primaryTextColor()
                )
            }

            LazyColumn(modifier = Modifier.padding(start = 16.dp, top = 16.dp)) {
                if (!questions.value.isNullOrEmpty()) {
                    // The test on the line above means questions.value is not null when it is read
                    // here.
                    val answers = questions.value!!
                    // The index goes along with each item so the view model can tell which
                    // position in the list was tapped.
                    itemsIndexed(answers) { index, item ->
                        AnswerList(item, abnormalityInputViewModel, index)
                    }
                }
            }
            // Done runs commitInput(false) before onDismiss, so the input is committed before the
            // caller closes the sheet. The button is enabled only when hasChanges is exactly true:
            // a null value (nothing emitted yet) disables it just as false does. The empty
            // leadingIcon lambda draws nothing.
            buttonWithLeadingIcon(
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 32.dp, bottom = 24.dp),
                leadingIcon = {},
                text = stringResource(R.string.done),
                onClick = {
                    abnormalityInputViewModel.commitInput(false)
                    onDismiss()
                },
                enabled = hasChanges.value == true
            )
        }
    }
}
