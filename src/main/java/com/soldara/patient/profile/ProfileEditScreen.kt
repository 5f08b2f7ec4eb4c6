/*
 * Renders a full-height modal bottom sheet that edits one profile field at a time, chosen by the
 * string screenType from ProfileViewModel. Name and age read and write ProfileViewModel, while
 * measurements and the three checklists read and write HealthProfileViewModel. Each edit also asks
 * the matching view model to recompute its save flag. The single update button is enabled when
 * either model's flag is true, and it submits to one model or the other by field type. Checklist
 * editors keep a local key list, make the NA key exclusive, and push a fresh copy of that list to
 * the view model on every tap.
 */
package com.soldara.patient.profile

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldara.patient.R
import com.soldara.patient.healthprofile.HealthProfileViewModel
import com.soldara.patient.profile.bottomsheet.HowToMeasureBottomSheet
import com.soldara.patient.profile.util.UiBinderProfileKt.getHintResForType
import com.solreren.base.enum_.UnitSystem
import com.solreren.base.model.ListItem
import com.solreren.base.tools.lang.LanguageService
import com.solreren.theme.accentColor
import com.solreren.theme.containerColor
import com.solreren.theme.disabledTextColor
import com.solreren.theme.dividerColor
import com.solreren.theme.errorColor
import com.solreren.theme.headingColor
import com.solreren.theme.labelColor
import com.solreren.theme.linkColor
import com.solreren.theme.placeholderColor
import com.solreren.theme.secondaryTextColor
import com.solreren.theme.textColor
import com.solreren.theme.unfocusedBorderColor
import com.solreren.theme.ui.kit.customButton
import com.solreren.theme.ui.kit.headerText
import com.solreren.theme.ui.kit.noRippleClickable
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoRegular14
import java.util.Locale

// Profile edit modal that switches between profile and health-profile editors.
// Centralizes the field rendering, loading states, and save actions for profile edits.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun ProfileEditScreen(
    profileViewModel: ProfileViewModel, //Shared profile view model.
    healthProfileViewModel: HealthProfileViewModel, //Shared health view model.
    onDismiss: () -> Unit //Closes the modal entirely.
) {
    // Every value below is observed state, so a change in either view model's LiveData or
    // StateFlow recomposes the sheet; type drives the header, the how-to-measure link, the editor
    // shown and the submit route.
    val type: String? by profileViewModel.screenType.observeAsState()
    // There are two separate loading flags, one per view model; the spinner shows while either is
    // true, and a null value that has not yet been emitted counts as not loading.
    val isLoading: Boolean? by profileViewModel.loading.observeAsState()
    val isHealthLoading: Boolean? by healthProfileViewModel.loading.observeAsState()
    // The unit system is a string code that the measurement fields compare to
    // UnitSystem.IMPERIAL.code; null or any other code selects the metric labels and the single
    // centimetre height field.
    val savedUnitSystem: String? by healthProfileViewModel.unitSystem.observeAsState()
    val userName: String? by profileViewModel.nameFlow.collectAsState()
    val ageLiveData: String by profileViewModel.ageFlow.collectAsState()
    // These are the save flags from the two view models; the update button ORs them, so a flag
    // left true by one model keeps the button enabled whatever the current field type.
    val isSaveEnabled: Boolean by profileViewModel.saveEnabledFlow.collectAsState()
    val isHealthProfileSaveEnabled: Boolean by healthProfileViewModel.saveEnabled.collectAsState()
    val healthConditions by healthProfileViewModel.healthConditionsFlow.collectAsState()
    val allergies by healthProfileViewModel.allergiesFlow.collectAsState()
    val hobbies by healthProfileViewModel.hobbiesFlow.collectAsState()
    // Height arrives as three flows: feet and inches for imperial, and one value for metric;
    // HeightInputField chooses which to show from the unit system.
    val feetValue by healthProfileViewModel.feetFlow.collectAsState()
    val inchValue by healthProfileViewModel.inchFlow.collectAsState()
    val heightValue by healthProfileViewModel.heightFlow.collectAsState()
    // Weight, waist and hip arrive as display strings from LiveData. They are read once into the
    // local text buffers below rather than bound to the fields directly.
    val weightDisplay by healthProfileViewModel.weightDisplay.observeAsState()
    val waistDisplay by healthProfileViewModel.waistDisplay.observeAsState()
    val hipDisplay by healthProfileViewModel.hipDisplay.observeAsState()

    // This is local to the composable and is not stored in either view model, so the guide starts
    // hidden each time the sheet enters composition.
    var showHowToMeasureSheet by remember { mutableStateOf(false) } // Controls the how-to-measure overlay.

    // These are local editing buffers for the three measurement fields; the five-character cap is
    // enforced on them, and they are what the fields display.
    var weightText by remember { mutableStateOf("") }
    var waistText by remember { mutableStateOf("") }
    var hipText by remember { mutableStateOf("") }
    // Keyed on Unit, this runs once when the sheet first composes and copies whatever display
    // values exist at that moment, with null becoming empty text; a display value that changes
    // later does not overwrite the buffers.
    LaunchedEffect(Unit) {
        weightText = weightDisplay.orEmpty()
        waistText = waistDisplay.orEmpty()
        hipText = hipDisplay.orEmpty()
    }
    // This is a nullable string resource id for the header; when it is null the header row shows
    // only the how-to-measure link, if the type has one.
    val title = getHintResForType(type)
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true) // Keeps the main sheet fully expanded.


    // Dismissing by swipe or outside tap resets both view models' save state before calling
    // onDismiss; the update button never calls onDismiss, so the sheet closes only through this
    // path. The empty dragHandle lambda draws no handle.
    ModalBottomSheet(
        onDismissRequest = {
            profileViewModel.resetSave()
            healthProfileViewModel.resetSaveState()
            onDismiss()
        },
        sheetState = sheetState,
        containerColor = containerColor(),
        modifier = Modifier.padding(top = 32.dp), // Gap at the top
        dragHandle = {}
    ) {
        // Children stack from top to bottom: the optional measuring guide, the header row, the
        // editor with its loader, and then the update button.
        Column {
            // When the "How to Measure" sheet is visible, render it above the content
            if (showHowToMeasureSheet) {
                // The guide is composed inline in this Column rather than as a separate sheet, so
                // while it is visible it pushes the header and editor down; its onDismiss only
                // clears the local flag.
                HowToMeasureBottomSheet(
                    onDismiss = { showHowToMeasureSheet = false },
                    modifier = Modifier.padding(
                        PaddingValues(
                            start = 0.dp,
                            top = 40.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        )
                    ),
                    // Pass field type to customize content
                    type = type
                )
            }
            // Header Row: Title + "How to Measure"
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The id is resolved with stringResource inside composition; a null id skips
                // headerText entirely.
                title?.let { stringResource(it) }?.let {
                    headerText(
                        text = it,
                        color = textColor()
                    )
                }

                // Only the four measurement types get the link, and the same type string is passed
                // to HowToMeasureBottomSheet to select its content.
                when (type) {
                    "HIP_TYPE", "WEIGHT_TYPE", "WAIST_TYPE", "HEIGHT_TYPE" -> {
                        val label = stringResource(R.string.how_to_measure)
                        textRobotoMedium14(
                            text = label,
                            color = linkColor(),
                            modifier = Modifier.noRippleClickable {
                                // This sets local state only; the guide then renders at the top of
                                // the Column on the next recomposition.
                                showHowToMeasureSheet = true
                            }
                        )
                    }

                    else -> {
                        // No "How to Measure" for other fields
                    }
                }
            }
            // Dynamic input for current HealthProfileScreenType
            Box {
                // The editor and the loader share a Box, so the spinner row is drawn over the top
                // of the editor rather than replacing it.
                Column {
                    // Each branch renders one editor. The text editors forward each keystroke to a
                    // view model and then recompute that model's save flag with the same type, so
                    // the button follows the latest input.
                    when (type) {
                        "NAME_TYPE" -> NameInputField(
                            name = userName,
                            onValueChange = { userName ->
                                profileViewModel.updateUserName(userName)
                                profileViewModel.updateIsSaveEnabled(type)
                            }
                        )

                        "AGE_TYPE" -> {
                            // Age is held as a String in ProfileViewModel; the raw text passes
                            // straight through, with no length cap here, unlike the measurement
                            // fields.
                            AgeInputField(
                                ageLiveData = ageLiveData,
                                onValueChanged = {
                                    profileViewModel.updateAge(it)
                                    profileViewModel.updateIsSaveEnabled(type)
                                }
                            )
                        }

                        "WEIGHT_TYPE" -> WeightInputField(
                            unitSystem = savedUnitSystem,
                            weightText = weightText,
                            onValueChange = { newText ->
                                if (newText.length <= 5) {
                                    // The five-character cap limits both the text shown in the
                                    // field and the value passed to the view model.
                                    weightText = newText
                                    // The unit system goes along with the text. When the text is
                                    // longer than five characters, neither the buffer nor the
                                    // model changes, but the save flag is still recomputed. For
                                    // example, typing a sixth character after '72.55' leaves
                                    // '72.55' shown.
                                    healthProfileViewModel.updateWeight(newText, savedUnitSystem)
                                }
                                healthProfileViewModel.updateSaveEnabled(type)
                            }
                        )

                        "WAIST_TYPE" -> WaistInputField(
                            unitSystem = savedUnitSystem,
                            waistText = waistText,
                            onValueChange = { newText ->
                                if (newText.length <= 5) {
                                    // Same five-character cap as weight, for the field and the
                                    // view model.
                                    waistText = newText
                                    // This follows the weight flow, sending the capped text and
                                    // unit system to updateWaist.
                                    healthProfileViewModel.updateWaist(newText, savedUnitSystem)
                                }
                                healthProfileViewModel.updateSaveEnabled(type)
                            }
                        )

                        "HIP_TYPE" -> HipInputField(
                            unitSystem = savedUnitSystem,
                            hipText = hipText,
                            onValueChange = {newText ->
                                if (newText.length <= 5) {
                                    // Same five-character cap as weight, for the field and the
                                    // view model.
                                    hipText = newText
                                    // Hip is written through postHip; the cap and the save
                                    // recompute match the other two measurements.
                                    healthProfileViewModel.postHip(newText, savedUnitSystem)
                                }
                                healthProfileViewModel.updateSaveEnabled(type)
                            }
                        )

                        "HEIGHT_TYPE" -> {
                            // Height edits reach the view model from inside HeightInputField,
                            // which receives the view model and type instead of a callback.
                            HeightInputField(
                                unitSystem = savedUnitSystem,
                                heightValue = heightValue,
                                feetValue = feetValue,
                                inchValue = inchValue,
                                healthProfileViewModel = healthProfileViewModel,
                                currentScreenType = type
                            )
                        }

                        "HEALTH_CONDITIONS_TYPE" -> {
                            // The three checklist editors take the view model directly, because
                            // each tap writes both the selected-key list and the per-item
                            // selection there.
                            HealthConditionsInputField(
                                healthConditions = healthConditions,
                                healthProfileViewModel = healthProfileViewModel,
                                currentScreenType = type
                            )
                        }

                        "ALLERGIES_TYPE" -> {
                            AllergiesInputField(
                                healthProfileViewModel = healthProfileViewModel,
                                allergies = allergies,
                                currentScreenType = type
                            )
                        }

                        "HOBBIES_TYPE" -> {
                            HobbiesInputField(
                                healthProfileViewModel = healthProfileViewModel,
                                hobbies = hobbies,
                                currentScreenType = type
                            )
                        }

                        else -> {
                            // fallback for unknown type
                        }
                    }
                }

                // Loader
                if (isLoading == true || isHealthLoading == true)
                    // The spinner appears while either model is loading and is centred in a
                    // full-width row laid over the top of the editor.
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) { CircularProgressIndicator() }
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp, bottom = 32.dp),
                contentAlignment = Alignment.Center
            ) {
                // Routing is by field type: the four personal types submit through
                // ProfileViewModel, and every other type, including null or unknown ones, submits
                // the health profile. The enabled state ignores type and depends only on the OR of
                // both save flags.
                customButton(
                    text = stringResource(R.string.updatecaps),
                    onClick = {
                        when (type) {
                            "AGE_TYPE",
                            "NAME_TYPE",
                            "PHONE_NUMBER_TYPE",
                            "EMAIL_TYPE" -> {
                                profileViewModel.submitPersonalProfileData()
                            }

                            else -> {
                                healthProfileViewModel.submitHealthProfile()
                            }
                        }
                    },
                    enabled = isSaveEnabled || isHealthProfileSaveEnabled,
                )
            }
        }
    }
}

/**
 * A single-line name editor that takes focus and opens the keyboard when it first composes; a null
 * name shows as empty text.
 */
@Composable
// Name Input Field
private fun NameInputField(
    name: String?,
    onValueChange: (String) -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on Unit, this requests focus once per entry into composition, using the requester
    // attached to the field below; if keyboardController is null, only focus is requested.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }

    CustomOutlinedTextField(
        modifier =
        Modifier
            .focusRequester(focusRequester),
        value = name.orEmpty(),
        onValueChange = onValueChange,
        label = stringResource(R.string.full_name)
    )
}

/**
 * A public age editor with the same focus-on-open behaviour as the name field. It uses the phone
 * keyboard layout for digit entry, and its value is fully controlled by the caller.
 */
@Composable
// Age Input Field
fun AgeInputField(
    ageLiveData: String,
    onValueChanged: (String) -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }
    CustomOutlinedTextField(
        modifier = Modifier.focusRequester(focusRequester),
        value = ageLiveData,
        onValueChange = onValueChanged,
        label = stringResource(R.string.age),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
    )
}

/**
 * A hip editor whose trailing label shows inches only when unitSystem equals the imperial code;
 * any other value, null included, shows centimetres.
 */
@Composable
// Hip Input Field
private fun HipInputField(
    unitSystem: String?,
    hipText: String?,
    onValueChange: (String) -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }
    CustomOutlinedTextField(
        modifier =
        Modifier
            .focusRequester(focusRequester),
        value = hipText.orEmpty(),
        onValueChange = onValueChange,
        label = stringResource(R.string.hip),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        trailing = {
            textRobotoRegular14(
                text = stringResource(
                    if (unitSystem == UnitSystem.IMPERIAL.code) R.string.inches_unit else R.string.cm
                ),
                color = secondaryTextColor()
            )
        }
    )
}

/**
 * A waist editor with the same focus-on-open behaviour and the same inches-or-centimetres label
 * rule as the hip field.
 */
@Composable
// Waist Input Field
private fun WaistInputField(
    unitSystem: String?,
    waistText: String?,
    onValueChange: (String) -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }
    CustomOutlinedTextField(
        modifier =
        Modifier
            .focusRequester(focusRequester),
        value = waistText.orEmpty(),
        onValueChange = onValueChange,
        label = stringResource(R.string.waist),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        trailing = {
            textRobotoRegular14(
                text = stringResource(
                    if (unitSystem == UnitSystem.IMPERIAL.code) R.string.inches_unit else R.string.cm
                ),
                color = secondaryTextColor()
            )
        }
    )
}

// Weight Input Field
@Composable
private fun WeightInputField(
    unitSystem: String?,
    weightText: String?,
    onValueChange: (String) -> Unit
) {
    // The weight editor focuses and shows the keyboard on open. Its trailing label shows pounds
    // for the imperial code and kilograms for anything else.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }
    CustomOutlinedTextField(
        modifier =
        Modifier
            .focusRequester(focusRequester),
        value = weightText.orEmpty(),
        onValueChange = onValueChange,
        label = stringResource(R.string.weight),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        trailing = {
            textRobotoRegular14(
                text = stringResource(
                    if (unitSystem == UnitSystem.IMPERIAL.code) R.string.pounds else R.string.kg
                ),
                color = secondaryTextColor()
            )
        }
    )
}

/**
 * A height editor that switches layout on the unit system: imperial shows a feet field and an
 * inches field, and any other value shows one centimetre field. Each keystroke updates the
 * matching view model value and then recomputes the save flag for currentScreenType.
 */
@Composable
private fun HeightInputField(
    unitSystem: String?,
    heightValue: String,
    feetValue: String,
    inchValue: String,
    healthProfileViewModel: HealthProfileViewModel,
    currentScreenType: String?
) {
    // One requester serves whichever branch renders; in the imperial branch it is attached to the
    // feet field only, so the inches field starts unfocused.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }

    if (unitSystem == UnitSystem.IMPERIAL.code) {
        // Feet input
        CustomOutlinedTextField(
            modifier =
            Modifier
                .focusRequester(focusRequester),
            value = feetValue,
            onValueChange = { newText ->
                healthProfileViewModel.updateFeet(newText)
                healthProfileViewModel.updateSaveEnabled(currentScreenType)
            },
            label = stringResource(R.string.feet),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
        )
        // Inches input
        CustomOutlinedTextField(
            modifier = Modifier
                .padding(top = 8.dp),
            value = inchValue,
            onValueChange = { newText ->
                healthProfileViewModel.updateInch(newText)
                healthProfileViewModel.updateSaveEnabled(currentScreenType)
            },
            label = stringResource(R.string.inches),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
        )
    } else {
        // Height in cm
        CustomOutlinedTextField(
            modifier =
            Modifier
                .focusRequester(focusRequester),
            value = heightValue,
            onValueChange = { newText ->
                healthProfileViewModel.updateHeight(newText)
                healthProfileViewModel.updateSaveEnabled(currentScreenType)
            },
            label = stringResource(R.string.height),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            trailing = { Text(stringResource(R.string.cm)) }
        )
    }
}

/**
 * A checklist of health conditions. The items come in as a parameter, while the chosen keys are
 * read from and written back to healthProfileViewModel.healthConditions; selectedKeys mirrors
 * those keys locally so each tap can apply the NA rule before writing.
 */
@Composable
private fun HealthConditionsInputField(
    healthConditions: ArrayList<ListItem>?,
    healthProfileViewModel: HealthProfileViewModel,
    currentScreenType: String?
) {
    // This is remembered across recompositions and is the working list that taps edit; it is
    // copied out after every change.
    val selectedKeys = remember { mutableStateListOf<String>() }

    // Each ListItem is copied, so setting isSelected in the effect leaves the parameter's items
    // untouched. Because this is not remembered, new copies are made on each recomposition, and a
    // null list yields null.
    val healthTypes = healthConditions?.map { it.copy() }?.toMutableList()

    // This is a plain read rather than an observed one and serves only as the effect key, so the
    // effect reruns when a recomposition sees a different list instance, such as the new ArrayList
    // written after each tap.
    val selectedKeysList = healthProfileViewModel.healthConditions.value

    // The effect rebuilds selectedKeys from the stored keys. Each copy is marked selected when its
    // key is stored, and the marked keys are collected in item order; with items A, B, NA and
    // stored [NA, A], the result is [A, NA].
    LaunchedEffect(selectedKeysList) {
        selectedKeys.clear()
        healthTypes?.forEach { type ->
            type.isSelected = healthProfileViewModel.healthConditions.value?.contains(type.key) == true
            if (type.isSelected == true) {
                type.key?.let { selectedKeys.add(it) }
            }
        }
    }

    // All three checklists use this same heading resource.
    val heading = stringResource(R.string.allergiesTypesMessage)

    textRobotoRegular14(
        text = heading,
        color = headingColor(),
        modifier =
        Modifier
            .padding(16.dp)
    )
    // A null item list renders only the heading.
    if (healthTypes == null) {
    } else {
        healthTypes.forEach { type ->
            val localizedLabel = LanguageService.getInstance()
                .getTranslation(type.key)
                .ifEmpty {
                    // When no translation is found, the label falls back to displayText with its
                    // first letter title-cased in the English locale, so 'asthma' becomes
                    // 'Asthma'. A null displayText gives a null label, and the row is then drawn
                    // empty.
                    type.displayText?.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.ENGLISH) else it.toString()
                    }
                }

            // The checked state comes from the item's isSelected; the click flips that flag first
            // and then edits selectedKeys under the NA rule.
            HealthConditionItem(
                label = localizedLabel,
                isChecked = type.isSelected,
                onClick = {
                    type.isSelected = !type.isSelected!!
                    if (type.key == "NA") {
                        // NA is exclusive. Choosing it drops every other key, so [A, B] becomes
                        // [NA]. Tapping NA while it is already selected removes it.
                        // The result goes to the view model as a new ArrayList, so it never shares
                        // this state list.
                        if (!selectedKeys.contains("NA")) {
                            selectedKeys.add("NA")
                            selectedKeys.removeAll { it != "NA" }
                        } else {
                            selectedKeys.removeAll { it == "NA" }
                        }
                    } else {
                        if (!selectedKeys.contains(type.key)) {
                            // Picking any other key clears NA, so [NA] becomes [A] after tapping
                            // A; tapping a key that is already chosen removes every copy of it.
                            selectedKeys.add(type.key!!)
                            if (selectedKeys.contains("NA")) {
                                selectedKeys.removeAll { it == "NA" }
                            }
                        } else {
                            selectedKeys.removeAll { it == type.key }
                        }
                    }
                    healthProfileViewModel.healthConditions.value = ArrayList(selectedKeys)
                    healthProfileViewModel.updateHealthConditionSelection(type)
                    healthProfileViewModel.updateSaveEnabled(currentScreenType)
                }
            )

            // A divider follows the NA row wherever it sits in the list, setting it apart from the
            // other choices.
            if (type.key == "NA") {
                HorizontalDivider(
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    color = dividerColor()
                )
            }
        }
    }
}

/**
 * A hobby checklist with the same NA rule and write-back as health conditions, targeting
 * healthProfileViewModel.hobbies and updateHobbySelection.
 */
@Composable
private fun HobbiesInputField(
    healthProfileViewModel: HealthProfileViewModel,
    hobbies: ArrayList<ListItem>,
    currentScreenType: String?
) {
    val selectedKeys = remember { mutableStateListOf<String>() }

    // The copies are remembered once, so later changes to the hobbies parameter do not reach them.
    val hobbyTypes = remember {
        hobbies.map { it.copy() }.toMutableList()
    }

    // This is keyed on the LiveData object itself, which does not change, so the effect runs once
    // per entry into composition. It loads the stored keys in stored order and marks the matching
    // copies; stored keys with no matching item are still added to selectedKeys.
    LaunchedEffect(healthProfileViewModel.hobbies) {
        selectedKeys.clear()
        healthProfileViewModel.hobbies.value?.forEach { key ->
            selectedKeys.add(key)
            hobbyTypes.find { it.key == key }?.isSelected = true
        }
    }

    val heading = stringResource(R.string.allergiesTypesMessage)

    textRobotoRegular14(
        text = heading,
        color = headingColor(),
        modifier =
        Modifier
            .padding(16.dp)
    )
    // Rows are built from the hobbies parameter itself, so each row's checked state and the
    // click's toggle use those items, not the copies in hobbyTypes.
    hobbies.forEach { type ->
        val localizedLabel = LanguageService.getInstance()
            .getTranslation(type.key)
            .ifEmpty {
                type.displayText?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.ENGLISH) else it.toString()
                }
            }

        HealthConditionItem(
            label = localizedLabel,
            isChecked = type.isSelected,
            onClick = {
                type.isSelected = !type.isSelected!!
                if (type.key == "NA") {
                    // NA is exclusive: choosing it reduces the list to [NA], and tapping it again
                    // removes NA.
                    if (!selectedKeys.contains("NA")) {
                        selectedKeys.add("NA")
                        selectedKeys.removeAll { it != "NA" }
                    } else {
                        selectedKeys.removeAll { it == "NA" }
                    }
                } else {
                    // Choosing any other key drops NA, and tapping a key that is already chosen
                    // removes it.
                    if (!selectedKeys.contains(type.key)) {
                        selectedKeys.add(type.key!!)
                        if (selectedKeys.contains("NA")) {
                            selectedKeys.removeAll { it == "NA" }
                        }
                    } else {
                        selectedKeys.removeAll { it == type.key }
                    }
                }
                healthProfileViewModel.hobbies.value = ArrayList(selectedKeys)
                healthProfileViewModel.updateHobbySelection(type)
                healthProfileViewModel.updateSaveEnabled(currentScreenType)
            }
        )

        if (type.key == "NA") {
            HorizontalDivider(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                color = dividerColor()
            )
        }
    }
}

/**
 * An allergy checklist that follows the health-conditions pattern: copies are marked from
 * healthProfileViewModel.allergies, and each tap writes a new ArrayList back there and calls
 * updateAllergySelection.
 */
@Composable
private fun AllergiesInputField(
    healthProfileViewModel: HealthProfileViewModel,
    allergies: ArrayList<ListItem>,
    currentScreenType: String?
) {
    val selectedKeys = remember { mutableStateListOf<String>() }

    // The copies are rebuilt on each recomposition and are used only inside the effect to derive
    // selectedKeys.
    val allergyTypes = allergies.map { it.copy() }.toMutableList()

    // This is a plain read used as the effect key; the effect reruns when a recomposition finds a
    // different list instance.
    val selectedKeysList = healthProfileViewModel.allergies.value

    LaunchedEffect(selectedKeysList) {
        selectedKeys.clear()
        allergyTypes.forEach { type ->
            type.isSelected = healthProfileViewModel.allergies.value?.contains(type.key) == true
            if (type.isSelected == true) {
                type.key?.let { selectedKeys.add(it) }
            }
        }
    }

    val heading = stringResource(R.string.allergiesTypesMessage)

    textRobotoRegular14(
        text = heading,
        color = headingColor(),
        modifier =
        Modifier
            .padding(16.dp)
    )
    // The local key list is logged on each recomposition under the tag selectedKeys.
    Log.d("selectedKeys",selectedKeys.toString())
    // Rows come from the allergies parameter, so isChecked and the toggle act on those items
    // rather than on allergyTypes.
    allergies.forEach { type ->
        val localizedLabel = LanguageService.getInstance()
            .getTranslation(type.key)
            .ifEmpty {
                type.displayText?.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.ENGLISH) else it.toString()
                }
            }

        HealthConditionItem(
            label = localizedLabel,
            isChecked = type.isSelected,
            onClick = {
                type.isSelected = !type.isSelected!!
                if (type.key == "NA") {

                    // NA handling is the same as in the other checklists: selecting NA leaves only
                    // NA, and selecting it again removes it.
                    if (!selectedKeys.contains("NA")) {
                        selectedKeys.add("NA")
                        selectedKeys.removeAll { it != "NA" }
                    } else {
                        selectedKeys.removeAll { it == "NA" }
                    }
                } else {
                    // Selecting another key removes NA, and selecting a chosen key again removes
                    // that key.
                    if (!selectedKeys.contains(type.key)) {
                        selectedKeys.add(type.key!!)
                        if (selectedKeys.contains("NA")) {
                            selectedKeys.removeAll { it == "NA" }
                        }
                    } else {
                        selectedKeys.removeAll { it == type.key }
                    }
                }
                healthProfileViewModel.allergies.value = ArrayList(selectedKeys)
                healthProfileViewModel.updateAllergySelection(type)
                healthProfileViewModel.updateSaveEnabled(currentScreenType)
            }
        )

        if (type.key == "NA") {
            HorizontalDivider(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                color = dividerColor()
            )
        }
    }
}

/**
 * One checklist row, with the label on the left and a checkbox on the right. It keeps its own
 * checked state so the box flips at once on tap, and it resyncs from isChecked whenever that value
 * changes; a null isChecked shows as unchecked.
 */
@Composable
private fun HealthConditionItem(
    label: String?,
    onClick: () -> Unit,
    isChecked: Boolean?
) {
    val checkedState = remember { mutableStateOf(false) }

    // Always sync local checked state with isChecked from ViewModel whenever it changes
    LaunchedEffect(isChecked) {
        checkedState.value = isChecked == true
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // With a null label, neither the text nor the checkbox is drawn, which leaves an empty
        // padded row.
        if (label != null) {
            textRobotoRegular14(
                text = label,
                color = labelColor(),
            )

            // Only the checkbox reacts to taps. It sets the local state first and then calls
            // onClick, so the caller updates its selection afterwards.
            Checkbox(
                checked = checkedState.value,
                onCheckedChange = {
                    checkedState.value = it
                    onClick()
                },
                colors = CheckboxDefaults.colors(
                    checkedColor = accentColor(),
                    checkmarkColor = containerColor()
                )
            )
        }
    }
}

/**
 * A shared single-line outlined field used by every text editor here, with a Roboto label, theme
 * colours and an optional trailing unit label.
 */
@Composable
fun CustomOutlinedTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
    trailing: @Composable (() -> Unit)? = null
) {

    // The caller's modifier comes first, so any focusRequester it carries is attached before
    // fillMaxWidth and the 16dp padding are added.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        textStyle = MaterialTheme.typography.bodyMedium,
        singleLine = true,
        label = {
            Text(
                text = label,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.roboto_regular))
            )
        },
        trailingIcon = trailing,
        keyboardOptions = keyboardOptions,
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = textColor(),
            unfocusedTextColor = textColor(),
            disabledTextColor = disabledTextColor(),
            cursorColor = accentColor(),
            focusedBorderColor = accentColor(),
            unfocusedBorderColor = unfocusedBorderColor(),
            errorBorderColor = errorColor(),
            focusedLabelColor = accentColor(),
            unfocusedLabelColor = placeholderColor(),
            errorLabelColor = errorColor(),
            errorSupportingTextColor = errorColor()
        )
    )
}
