/*
 * Builds the insulin dosage bottom sheet. It asks InsulinRbsPatientPrescriptionViewModel for
 * insulin types, the prescription and the per-slot insulin rows, and shows a progress bar until
 * the prescription flow first emits. After that it lists one editable row per slot. Each row edits
 * its InsulinRbsModel in place through a switch, an insulin-type dropdown and a numeric dose field
 * built on CustomOutlinedTextFields. InsulinDosageInput shares one isContinueButtonClicked flag
 * with every row, which switches on required-field errors, and on Confirm it can post the edited
 * list back to the view model and ask it to save. A second sheet is layered inside whenever
 * prescriptionDisplayLiveData holds a value.
 */
package com.solreren.insulin.uicompose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.insulin.R
import com.solreren.insulin.uicompose.utils.getLookupKeyIcon
import com.solreren.insulin.uicompose.utils.getLookupKeyTitle
import com.solreren.insulin.viewmodel.InsulinRbsPatientPrescriptionViewModel
import com.solreren.repository.patient.model.insulin.InsulinPrescriptionModel
import com.solreren.repository.patient.model.insulin.InsulinRbsModel
import com.solreren.repository.patient.model.insulin.InsulinType
import com.solreren.theme.borderColor
import com.solreren.theme.colorWhite
import com.solreren.theme.disabledContainer
import com.solreren.theme.disabledContent
import com.solreren.theme.errorColor
import com.solreren.theme.headingColor
import com.solreren.theme.primaryColor
import com.solreren.theme.textPrimary
import com.solreren.theme.ui.kit.CustomAlertDialog
import com.solreren.theme.ui.kit.CustomLinearProgressBar
import com.solreren.theme.ui.kit.secondaryButton
import com.solreren.theme.ui.kit.textHeading
import com.solreren.theme.ui.kit.textLabel
import com.solreren.theme.ui.kit.textRobotoRegularFont12
import kotlinx.coroutines.flow.collectLatest

/**
 * Hosts the whole dosage flow in a full-height modal sheet. Insulin types and the prescription
 * arrive through view-model flows collected below. The row list is copied from insulinRbsLiveData
 * when the prescription arrives. onDosageDeleted and showDeleteButton are passed straight through
 * to InsulinDosageInput, and onDosageUpdated only to the nested prescription sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InsulinDosageBottomSheet(
    onDismiss: () -> Unit = {},
    onDosageUpdated: () -> Unit = {},
    insulinRbsPatientPrescriptionViewModel: InsulinRbsPatientPrescriptionViewModel,
    onDosageDeleted: () -> Unit = {},
    showDeleteButton: Boolean? = true
) {
    AnalyticUtil().logEvent("add_insulin_dosage_screen")
    insulinRbsPatientPrescriptionViewModel.prescriptionLiveData.observeAsState()
    val insulinRbsList by insulinRbsPatientPrescriptionViewModel.insulinRbsLiveData.observeAsState()
    insulinRbsPatientPrescriptionViewModel.insulinTypeLiveData.observeAsState()
    insulinRbsPatientPrescriptionViewModel.rbsSlotLiveData.observeAsState()
    val prescriptionDisplayData by insulinRbsPatientPrescriptionViewModel.prescriptionDisplayLiveData.observeAsState()
    val isSaveRequired by insulinRbsPatientPrescriptionViewModel.isSaveRequiredLiveData.observeAsState()

    // Stays false until prescriptionFlow emits for the first time; while false, only the heading
    // and the progress bar are drawn.
    var isDataLoaded by remember { mutableStateOf(false) }
    var insulinTypes by remember { mutableStateOf(emptyList<InsulinType>()) }
    // Kept as a MutableState object rather than a delegated var so the same holder can be handed
    // to InsulinDosageInput. Its list holds the InsulinRbsModel instances the rows mutate, so
    // Confirm posts back the edited objects.
    val insulinInputData = remember { mutableStateOf(emptyList<InsulinRbsModel>()) }
    var insulinPrescription by remember { mutableStateOf(InsulinPrescriptionModel()) }
    val context = LocalContext.current

    // These calls only request data; the results are read back through insulinTypesFlow,
    // prescriptionFlow and the LiveData observed above.
    insulinRbsPatientPrescriptionViewModel.fetchInsulinTypes()
    insulinRbsPatientPrescriptionViewModel.fetchPrescription()
    insulinRbsPatientPrescriptionViewModel.fetchInsulinRbs()

    // Keyed on Unit, so the collector starts once when the sheet enters composition and lives
    // until it leaves. Each emitted list replaces insulinTypes, which feeds every row's dropdown.
    LaunchedEffect(Unit) {
        insulinRbsPatientPrescriptionViewModel.insulinTypesFlow.collectLatest {
            insulinTypes = it
        }
    }

    LaunchedEffect(Unit) {
        insulinRbsPatientPrescriptionViewModel.prescriptionFlow.collectLatest { prescription ->
            insulinPrescription = prescription
            // The rows are taken from insulinRbsLiveData as it stands at the moment the
            // prescription arrives. If that LiveData has no value yet, the sheet shows an empty
            // list with only the footer.
            insulinInputData.value = insulinRbsList ?: emptyList()
            isDataLoaded = true
        }
    }

    // skipPartiallyExpanded opens the sheet straight to full height, with no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Dismissing clears prescriptionDisplayLiveData before calling onDismiss. The nested
    // prescription sheet therefore does not reappear the next time this sheet opens.
    // contentWindowInsets uses the IME insets so the content is padded above the on-screen
    // keyboard.
    ModalBottomSheet(
        onDismissRequest = {
            insulinRbsPatientPrescriptionViewModel.prescriptionDisplayLiveData.postValue(null)
            onDismiss()
        },
        modifier = Modifier
            .padding(top = 42.dp)
            .fillMaxSize(),
        sheetState = sheetState,
        containerColor = Color.White,
        contentWindowInsets = { WindowInsets.ime }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 40.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                textHeading(
                    stringResource(R.string.insulin_dosage_title),
                    Modifier.padding(bottom = 8.dp),
                    headingColor
                )
            }

            // Shown inside this sheet whenever the display LiveData is non-null. Its own onDismiss
            // clears that value, which removes it on the next composition.
            if (prescriptionDisplayData != null) {
                ShowPrescriptionBottomSheet(
                    insulinRbsPatientPrescriptionViewModel = insulinRbsPatientPrescriptionViewModel,
                    onDismiss = {
                        insulinRbsPatientPrescriptionViewModel.prescriptionDisplayLiveData.postValue(null)
                    },
                    onDosageUpdated = onDosageUpdated
                )
            }

            if (isDataLoaded) {
                InsulinDosageInput(
                    insulinInputData = insulinInputData,
                    insulinListLiveData = insulinTypes,
                    insulinRbsPatientPrescriptionViewModel = insulinRbsPatientPrescriptionViewModel,
                    isSaveRequired = isSaveRequired,
                    showDeleteButton = showDeleteButton,
                    onDosageDeleted = onDosageDeleted
                )
            } else {
                CustomLinearProgressBar(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                )
            }
        }
    }
}

/**
 * Lists one InsulinDosageInputItem per model in insulinInputData, followed by a footer with the
 * tooltip, an optional Delete button and Confirm. The row callbacks write straight into each
 * InsulinRbsModel, so no separate copy of the edits is kept. isSaveRequired decides whether
 * Confirm also saves or only reveals validation errors.
 */
@Composable
fun InsulinDosageInput(
    insulinInputData: MutableState<List<InsulinRbsModel>>,
    insulinListLiveData: List<InsulinType>,
    insulinRbsPatientPrescriptionViewModel: InsulinRbsPatientPrescriptionViewModel,
    isSaveRequired: Boolean?,
    showDeleteButton: Boolean?,
    onDosageDeleted: () -> Unit
) {
    AnalyticUtil().logScreenView("dosage_confirmation_screen")
    // Records the latest accepted text per row index. It is created fresh on every composition
    // because it is not remembered.
    val dosageMap = LinkedHashMap<Int, String>()
    // One flag shared by all rows. Confirm sets it to true, which makes every enabled row show its
    // required-field errors. Any row's switch sets it back to false, hiding the errors in all rows
    // at once.
    val isContinueButtonClicked = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }

    if (showDeleteDialog.value) {
        // The first lambda dismisses the dialog. The second confirms: it runs onDosageDeleted and
        // then closes the dialog.
        CustomAlertDialog(
            { showDeleteDialog.value = false },
            {
                onDosageDeleted()
                showDeleteDialog.value = false
            },
            stringResource(R.string.delete_dosage_title),
            stringResource(R.string.delete_dosage_message),
            ImageVector.vectorResource(R.drawable.ic_delete),
            stringResource(R.string.yes),
            stringResource(R.string.no),
            isCancelable = true
        )
    }

    LazyColumn {
        itemsIndexed(insulinInputData.value) { index, item ->
            InsulinDosageInputItem(
                insulinRbsModel = item,
                insulinListLiveData = insulinListLiveData,
                insulinRbsData = item,
                onDosageChanged = { value, position ->
                    dosageMap[position] = value
                    item.dose = value.toDoubleOrNull() ?: 0.0
                },
                onInsulinSelected = { _, type -> item.insulin = type },
                index = index,
                isContinueButtonClicked = isContinueButtonClicked
            )
        }
        // The footer is a single lazy item so it scrolls after the last row instead of being
        // pinned.
        item {
            ConfirmToolTipCard()
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 48.dp)
                    .fillMaxWidth(),
                horizontalArrangement = if (showDeleteButton == true) {
                    Arrangement.spacedBy(16.dp)
                } else {
                    Arrangement.Center
                }
            ) {
                if (showDeleteButton == true) {
                    secondaryButton(
                        Modifier.weight(1f),
                        { Text(text = stringResource(R.string.delete)) },
                        { showDeleteDialog.value = true }
                    )
                }
                // Confirm always marks the form as submitted so the row errors appear. It does not
                // check those errors before saving.
                Button(
                    onClick = {
                        isContinueButtonClicked.value = true
                        if (isSaveRequired == true) {
                            // The list is posted before savePrescription so the view model's
                            // LiveData carries the rows as edited in place.
                            insulinRbsPatientPrescriptionViewModel.insulinRbsLiveData.postValue(insulinInputData.value)
                            insulinRbsPatientPrescriptionViewModel.savePrescription()
                        }
                    },
                    modifier = if (showDeleteButton == false) Modifier else Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = primaryColor,
                        contentColor = colorWhite,
                        disabledContainerColor = disabledContainer,
                        disabledContentColor = disabledContent
                    )
                ) {
                    Text(text = stringResource(R.string.confirm))
                }
            }
        }
    }
}

/**
 * Draws one slot row: an icon and title from the lookup key, an on/off switch, the insulin
 * dropdown and the dose field. State is seeded from insulinRbsModel, and edits are written back to
 * it or reported through the callbacks. Error text reads insulinRbsData. The caller above passes
 * the same object for both parameters, so writes through one are seen through the other.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InsulinDosageInputItem(
    insulinRbsModel: InsulinRbsModel?,
    insulinListLiveData: List<InsulinType>,
    insulinRbsData: InsulinRbsModel?,
    onDosageChanged: ((String, Int) -> Unit)? = null,
    onInsulinSelected: ((Int, InsulinType) -> Unit)? = null,
    index: Int,
    onSwitchChanged: ((Int, Boolean) -> Unit)? = null,
    isDoseRequired: Boolean? = null,
    isContinueButtonClicked: MutableState<Boolean>
) {
    // Both flags start from status == 1 and are remembered without keys. They only change through
    // the switch, not when the model changes later.
    var isChecked by remember { mutableStateOf(insulinRbsModel?.status == 1) }
    var isEnabled by remember { mutableStateOf(insulinRbsModel?.status == 1) }
    // Holds the text shown in the dropdown field; an empty string means no insulin is selected.
    val selectedInsulin = remember { mutableStateOf(insulinRbsModel?.insulin?.name ?: "") }
    var isDropdownExpanded by remember { mutableStateOf(false) }
    var selectedInsulinType by remember { mutableStateOf(InsulinType(0, null)) }
    // Starts from the model's dose as text, so a dose of 0.0 gives "0.0". CustomOutlinedTextFields
    // shows that as an empty field.
    val dose = remember { mutableStateOf(insulinRbsModel?.dose!!.toString()) }
    var isFocused by remember { mutableStateOf(false) }

    // With a null icon id, the row shows only the title, with no image.
    val mealIcon: Int? = getLookupKeyIcon(insulinRbsModel?.lookupKey)

    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (mealIcon != null) {
                    Image(
                        painter = painterResource(id = mealIcon),
                        contentDescription = stringResource(R.string.icon_description),
                        modifier = Modifier.padding(start = 16.dp)
                    )
                }
                getLookupKeyTitle(LocalContext.current, insulinRbsModel?.lookupKey)?.let {
                    textLabel(it, Modifier.padding(start = 10.dp), textPrimary)
                }
            }

            // Turning the switch resets the shared submitted flag, which hides the errors of every
            // row until Confirm is pressed again. It also writes status 1 or 0 back into the
            // model.
            Switch(
                checked = isChecked,
                onCheckedChange = { checked ->
                    isChecked = checked
                    isContinueButtonClicked.value = false
                    insulinRbsModel?.status = if (checked) 1 else 0
                    isEnabled = checked
                    // Switching off clears the chosen insulin and dose
                    if (!checked) {
                        selectedInsulin.value = ""
                        insulinRbsModel?.insulin = null
                        dose.value = ""
                    }
                    onSwitchChanged?.invoke(index, checked)
                },
                modifier = Modifier
                    .padding(end = 12.dp, bottom = 0.dp)
                    .scale(0.85f, 0.85f),
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = primaryColor
                )
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // The field is read-only and acts only as the menu anchor; the text changes solely
                // through menu selections.
                ExposedDropdownMenuBox(
                    expanded = isDropdownExpanded,
                    onExpandedChange = { isDropdownExpanded = !isDropdownExpanded }
                ) {
                    CustomOutlinedTextFields(
                        state = selectedInsulin,
                        label = stringResource(R.string.insulin_type),
                        modifier = Modifier
                            .menuAnchor(MenuAnchorType.PrimaryNotEditable, true)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // A tap opens the menu only while the row is enabled. In a
                                // switched-off row, isDropdownExpanded stays false.
                                isDropdownExpanded = isEnabled
                            }
                            .onFocusChanged { isFocused = it.isFocused },
                        isReadOnly = true,
                        value = insulinRbsData?.insulin?.name,
                        errorMessage = if (isEnabled && isContinueButtonClicked.value) {
                            // The error appears only after Confirm on an enabled row whose model
                            // has no insulin name. For example, an enabled row with insulin null
                            // shows "required", while a disabled row never does.
                            if (insulinRbsData?.insulin?.name.isNullOrEmpty()) {
                                stringResource(R.string.required_field)
                            } else {
                                null
                            }
                        } else {
                            null
                        },
                        enabled = isEnabled,
                        textStyle = MaterialTheme.typography.bodyLarge,
                        trailingIcon = {
                            Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null)
                        }
                    )

                    ExposedDropdownMenu(
                        expanded = isDropdownExpanded,
                        onDismissRequest = { isDropdownExpanded = false },
                        modifier = Modifier
                            .background(colorWhite)
                            .heightIn(max = 360.dp)
                            .offset(x = 0.dp, y = 0.dp)
                    ) {
                        // One menu entry per insulin type. Selecting one updates the shown name,
                        // reports the type with the row index so the caller can store it, and
                        // closes the menu.
                        for (type in insulinListLiveData) {
                            DropdownMenuItem(
                                text = {
                                    Text(
                                        text = type.name!!,
                                        fontSize = 16.sp,
                                        style = MaterialTheme.typography.bodyMedium
                                    )
                                },
                                onClick = {
                                    selectedInsulinType = type
                                    selectedInsulin.value = type.name!!
                                    onInsulinSelected?.invoke(index, type)
                                    isDropdownExpanded = false
                                }
                            )
                        }
                    }
                }
            }

            Box(modifier = Modifier.weight(1f)) {
                val doseLabel = stringResource(R.string.dose)
                // A stored dose of 2.5 becomes "2.5", and 0.0 becomes an empty string. This is
                // passed as value, which CustomOutlinedTextFields reads only when state is null.
                val doseValue = if (insulinRbsModel?.dose != 0.0) insulinRbsModel?.dose.toString() else ""
                // Flags the dose after Confirm on an enabled row when the model's dose is still
                // 0.0. It is also flagged whenever the caller passes isDoseRequired = true.
                val doseError = if (isEnabled && isContinueButtonClicked.value &&
                    (insulinRbsData?.dose == 0.0 || isDoseRequired == true)
                ) {
                    stringResource(R.string.required_field)
                } else {
                    null
                }
                // maxLength 5 lets the field hold, for example, "12.50", but rejects "123.45".
                // Passing the index is what enables editing, because CustomOutlinedTextFields
                // changes text only when index is non-null.
                CustomOutlinedTextFields(
                    state = dose,
                    label = doseLabel,
                    modifier = Modifier.onFocusChanged { isFocused = it.isFocused },
                    value = doseValue,
                    errorMessage = doseError,
                    enabled = isEnabled,
                    textStyle = MaterialTheme.typography.bodyLarge,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    onTextChanged = onDosageChanged,
                    index = index,
                    maxLength = 5
                )
            }
        }
    }
}

/**
 * Draws an info icon beside the confirmation message on a tinted band.
 */
@Composable
fun ConfirmToolTipCard() {
    Box(
        modifier = Modifier
            .padding(top = 16.dp, bottom = 20.dp)
            .background(Color(0xFFF5F3F7))
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_info),
                contentDescription = stringResource(R.string.icon_description),
                modifier = Modifier
                    .padding(start = 20.dp, top = 12.dp, end = 8.dp, bottom = 12.dp)
            )
            textRobotoRegularFont12(
                text = stringResource(R.string.confirm_tooltip_message),
                color = textPrimary
            )
        }
    }
}

/**
 * Wraps OutlinedTextField with shared colours, label, error text and numeric filtering. The shown
 * text is state's value when state is given, otherwise value. If both are null, nothing is drawn.
 * The exact text "0.0" is shown as an empty field.
 */
@Composable
fun CustomOutlinedTextFields(
    state: MutableState<String>? = null,
    label: String,
    modifier: Modifier = Modifier.fillMaxWidth(),
    isReadOnly: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    value: String?,
    errorMessage: String? = null,
    enabled: Boolean = true,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    trailingIcon: (@Composable () -> Unit)? = null,
    isSingleLine: Boolean = true,
    maxLines: Int = if (isSingleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    keyboardActions: KeyboardActions = KeyboardActions(),
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
    onTextChanged: ((String, Int) -> Unit)? = null,
    index: Int? = null,
    maxLength: Int? = null
) {
    Column {
        // The regex accepts digits with an optional decimal point and fraction, or a point
        // followed by digits. "12", "12.", "12.5" and ".5" match, while ".", "1.2.3", "-1" and
        // "abc" do not.
        val numericRegex = remember {
            Regex("^(?:\\d+\\.?\\d*|\\.\\d+)$")
        }

        (state?.value ?: value)?.let { text ->
            val display = if (text == "0.0") "" else text
            val colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = textPrimary,
                unfocusedTextColor = textPrimary,
                focusedBorderColor = borderColor,
                unfocusedBorderColor = borderColor,
                disabledBorderColor = borderColor,
                errorBorderColor = errorColor,
                focusedLabelColor = borderColor,
                unfocusedLabelColor = borderColor,
                disabledLabelColor = borderColor,
                errorLabelColor = errorColor,
                errorSupportingTextColor = errorColor
            )

            OutlinedTextField(
                value = display.toString(),
                onValueChange = { changedValue ->
                    // Only numeric input (or an empty field) is accepted, up to maxLength characters
                    if (index != null) {
                        // The stored text changes only if maxLength is set, the new text is
                        // numeric or empty, it fits within maxLength and a state holder was given.
                        // Otherwise the keystroke is dropped, and the field keeps showing the old
                        // text.
                        if (maxLength != null &&
                            (numericRegex.matches(changedValue) || changedValue == "") &&
                            changedValue.length <= maxLength &&
                            state != null
                        ) {
                            state.value = changedValue
                        }
                        // The callback checks only the numeric-or-empty rule, not maxLength or the
                        // state holder.
                        if (onTextChanged != null &&
                            (numericRegex.matches(changedValue) || changedValue == "")
                        ) {
                            onTextChanged(changedValue, index)
                        }
                    }
                },
                modifier = modifier,
                enabled = enabled,
                readOnly = isReadOnly,
                textStyle = textStyle,
                label = {
                    Text(
                        text = label,
                        fontSize = 16.sp,
                        maxLines = 1,
                        style = textStyle
                    )
                },
                trailingIcon = trailingIcon,
                supportingText = {
                    if (errorMessage != null) {
                        // A non-null errorMessage both fills the supporting text and sets isError,
                        // which switches the border and label to errorColor.
                        Text(text = errorMessage, fontSize = 12.sp)
                    }
                },
                isError = errorMessage != null,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = isSingleLine,
                maxLines = maxLines,
                minLines = minLines,
                interactionSource = interactionSource,
                colors = colors
            )
        }
    }
}

/**
 * Shows DosageUpdateBottomSheet only when the view model holds both a display model and
 * insulinPrescriptionModel; otherwise it draws nothing. It reads prescriptionDisplayLiveData.value
 * directly, and the caller's observed state triggers the recomposition.
 */
@Composable
fun ShowPrescriptionBottomSheet(
    insulinRbsPatientPrescriptionViewModel: InsulinRbsPatientPrescriptionViewModel,
    onDismiss: () -> Unit = {},
    onDosageUpdated: () -> Unit
) {
    insulinRbsPatientPrescriptionViewModel.prescriptionDisplayLiveData.value?.let { displayModel ->
        insulinRbsPatientPrescriptionViewModel.insulinPrescriptionModel?.let { prescription ->
            DosageUpdateBottomSheet(onDismiss, displayModel, prescription, onDosageUpdated)
        }
    }
}
