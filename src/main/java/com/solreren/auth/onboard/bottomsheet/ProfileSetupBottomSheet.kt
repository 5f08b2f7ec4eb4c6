/*
 * Builds the onboarding profile form as a modal bottom sheet. It collects full name, either an age
 * or a date of birth, gender, a read-only email and, when phone validation has returned false, a
 * country. ProfileSetUpBottomSheet observes the view model's LiveData as Compose state and keeps
 * the field texts and open/closed flags in remembered state. It hands all of them down through
 * renderSheetContent, renderLazyColumn and renderFormItem to the individual fields. Input
 * callbacks write into the view model and call its validate methods; the resulting error, status
 * and date values flow back as state and are copied into the local texts on the next composition.
 * A date picker dialog and an exit confirmation dialog are drawn above the form while their flags
 * are true, and submission outcomes arrive through the view model's events flow, collected in a
 * LaunchedEffect.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.solreren.auth.onboard.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.SecureFlagPolicy
import coil.compose.AsyncImage
import com.solreren.auth.R
import com.solreren.auth.onboard.fragments.GettingStartedFragment
import com.solreren.auth.onboard.viewmodels.SetupProfileBottomSheetViewModel
import com.solreren.auth.ui.utils.logout
import com.solreren.base.enum_.ProviderType
import com.solreren.base.model.Country
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.tools.gender.Gender
import com.solreren.base.ui.dd.model.DropDown
import com.solreren.base.util.*
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.darkTextColor
import com.solreren.theme.primaryColor
import com.solreren.theme.surfaceColor
import com.solreren.theme.warningBackground
import com.solreren.theme.ui.kit.*
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.collectLatest

/**
 * Each of these readers only returns state.value, and calling one from a composable subscribes
 * that composable to changes in the state. The name does not tell which state is passed:
 * renderGenderMenu, for example, reads the gender error through readProviderText.
 */
private fun readPhoneFlag(state: State<Boolean?>): Boolean? = state.value

private fun readNameText(state: State<String?>): String? = state.value

private fun readDataResult(state: State<DataResult<*>?>): DataResult<*>? = state.value

private fun readLoadingFlag(state: State<Boolean?>): Boolean? = state.value

private fun readProviderText(state: State<String?>): String? = state.value

private fun readEmailText(state: State<String?>): String? = state.value

/**
 * The cast checks only that the value is a List or null. A list holding other element types passes
 * here and fails later, where an element is used as a DropDown.
 */
private fun readOptionsList(state: State<*>): List<DropDown>? = state.value as List<DropDown>?

private fun readGreetingText(state: State<String?>): String? = state.value

private fun readFirstNameText(state: State<String?>): String? = state.value

private fun readDobFlag(state: State<Boolean?>): Boolean? = state.value

private fun readPhoneText(state: State<String?>): String? = state.value

private fun readGenderText(state: State<String?>): String? = state.value

private fun readDropdownFlag(state: State<Boolean?>): Boolean? = state.value

private fun readErrorText(state: State<String?>): String? = state.value

private fun readPhotoUrl(state: State<String?>): String? = state.value

private fun readCheckFlag(state: State<Boolean?>): Boolean? = state.value

private fun readGenderLabel(state: State<String?>): String? = state.value

/**
 * Used as the sheet's confirmValueChange, so any requested move to Hidden is refused and a drag
 * down settles back instead of hiding the sheet.
 */
private fun isSheetNotHidden(value: SheetValue): Boolean = value != SheetValue.Hidden

/**
 * Called by the date picker dialog's dismiss request. The onDismiss it receives is the lambda from
 * renderSheetContent that sets datePickerOpen to false.
 */
private fun dismissBottomSheet(onDismiss: () -> Unit) = onDismiss()

private fun emptyUnitAction() = Unit

/**
 * Called by the picker's Cancel button; only onDismiss runs, so the view model's date values stay
 * as they were.
 */
private fun invokeCancel(onDismiss: () -> Unit) = onDismiss()

/**
 * Sets the given flag to true. Its one caller is the close icon, which passes exitDialogOpen, so
 * tapping the close icon opens the exit confirmation dialog.
 */
private fun showDatePicker(state: MutableState<Boolean>) {
    state.value = true
}

/**
 * Closes the date picker by clearing datePickerOpen, which removes CalendarPickerSetupProfile from
 * composition.
 */
private fun dismissDatePicker(state: MutableState<Boolean>) {
    state.value = false
}

/**
 * Clears exitDialogOpen, so the exit dialog disappears and the form stays as filled in.
 */
private fun dismissExitDialog(state: MutableState<Boolean>) {
    state.value = false
}

/**
 * Runs when the exit dialog is confirmed: the handler's onRetry runs first, then logout. None of
 * the sheet's own flags or texts are reset here.
 */
private fun confirmExit(handler: GettingStartedFragment.EventHandler) {
    handler.onRetry()
    logout()
}

/**
 * A tap produces no direct return value for the UI. The sheet reacts to the outcome through the
 * submit result and the events flow observed in ProfileSetUpBottomSheet.
 */
private fun onSubmitProfile(model: SetupProfileBottomSheetViewModel) {
    model.submitPersonalProfileData()
}

/**
 * Applies a tapped country item. The DropDown goes to onCountrySelected, the country's code to the
 * country-code field and its name to statusMessage. statusMessage is the value
 * ProfileSetUpBottomSheet copies into countryText, so the field shows the name on the next
 * composition rather than being set here. The menu flag is cleared before validateCountry runs.
 */
private fun selectCountry(
    model: SetupProfileBottomSheetViewModel,
    down: DropDown,
    country: Country,
    state: MutableState<Boolean>,
) {
    model.onCountrySelected(down)
    model.getCountryCodeField().set(country.countryCode)
    model.statusMessage.value = country.name
    state.value = false
    model.validateCountry()
}

/**
 * The field shows the enum constant's name while the view model receives the constant's code, so
 * the displayed text and the stored value are different strings. The menu is closed before
 * validateGender updates the gender error used as the field's placeholder.
 */
private fun selectGender(
    genderText: MutableState<String>,
    gender: Gender,
    model: SetupProfileBottomSheetViewModel,
    expanded: MutableState<Boolean>,
) {
    genderText.value = gender.name
    model.gender.value = gender.code
    expanded.value = false
    model.validateGender()
}

/**
 * Writes the email and validates it at once. The field that calls this is read-only, so its text
 * normally comes from model.email through ProfileSetUpBottomSheet.
 */
private fun onEmailChanged(
    model: SetupProfileBottomSheetViewModel,
    it: String,
) {
    model.email.value = it
    model.validateEmail()
}

/**
 * Flips the country menu flag each time the menu box asks for a change of expansion.
 */
private fun toggleMenuState(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = !state.value
}

/**
 * Flips the gender menu flag on the box's expansion request. The anchor field's own clickable
 * flips the same flag through toggleDropdown.
 */
private fun toggleGenderMenu(
    state: MutableState<Boolean>,
    expanded: Boolean,
) {
    state.value = !state.value
}

/**
 * Tap handler of the gender anchor field; each tap inverts genderMenuExpanded.
 */
private fun toggleDropdown(state: MutableState<Boolean>) {
    state.value = !state.value
}

/**
 * Dismiss request of the gender menu, for example a tap outside it, always closes it.
 */
private fun closeDropdown(state: MutableState<Boolean>) {
    state.value = false
}

/**
 * Tap handler of the country anchor field; each tap inverts countryMenuExpanded.
 */
private fun toggleCountryMenu(state: MutableState<Boolean>) {
    state.value = !state.value
}

/**
 * Dismiss request of the country menu; it always closes it.
 */
private fun closeCountryMenu(state: MutableState<Boolean>) {
    state.value = false
}

/**
 * Called on every edit of the full-name field. fullNameText is the field's own text, so skipping
 * the assignment here is what keeps the visible text unchanged.
 */
private fun onFullNameChanged(
    state: MutableState<String>,
    model: SetupProfileBottomSheetViewModel,
    it: String,
) {
    // Input longer than 50 characters is dropped whole, not truncated, so a 51-character paste
    // leaves the field unchanged. The text goes to model.username, and validateName runs.
    if (it.length <= 50) {
        state.value = it
        model.username.value = it
        model.validateName()
    }
}

/**
 * Worked cases: "42" sets ageText and model.age and runs validateDateOfBirth. "4a" returns at the
 * letter with nothing written, and "1234" fails the length check. "" passes both checks, so
 * clearing the field sets model.age to an empty string, not to null.
 */
private fun onAgeChanged(
    state: MutableState<String>,
    model: SetupProfileBottomSheetViewModel,
    it: String,
) {
    // Accepts at most three characters, all of them digits
    if (it.length <= 3) {
        for (ch in it) {
            if (!Character.isDigit(ch)) return
        }
        state.value = it
        model.age.value = it
        model.validateDateOfBirth()
    }
}

/**
 * Click handler on the read-only date-of-birth field; setting datePickerOpen makes
 * renderSheetContent compose the picker dialog.
 */
private fun showDateFieldClick(state: MutableState<Boolean>) {
    state.value = true
}

/**
 * The date-of-birth text changes only through onDatePicked, so changes reported by the field are
 * ignored here.
 */
private fun onEmptyChanged(it: String) {
    Unit
}

/**
 * Switches from age to date mode. usesAge false makes renderFormItem show the date field instead
 * of the age field, model.age is cleared to null, and the picker opens straight away.
 */
private fun clearAndShow(
    model: SetupProfileBottomSheetViewModel,
    state: MutableState<Boolean>,
) {
    model.usesAge.value = false
    model.age.value = null
    state.value = true
}

/**
 * Switches back to age mode and nulls the date-of-birth field in the view model. dateOfBirthText
 * is only overwritten by non-empty values, so the local text keeps the last date; it is not shown
 * while age mode is on.
 */
private fun clearDob(model: SetupProfileBottomSheetViewModel) {
    model.usesAge.value = true
    model.dateOfBirthField.value = null
}

/**
 * Shows a date picker dialog seeded with initialSelectedDate. OK passes the selection to
 * onDatePicked, which writes the view model and then calls onDismiss; Cancel and dismiss requests
 * only call onDismiss. The caller passes instanceMillis, so a reopened picker starts at the last
 * confirmed day, or at the current time before any pick.
 */
@Composable
fun CalendarPickerSetupProfile(
    onDismiss: () -> Unit,
    personalDetailsViewModel: SetupProfileBottomSheetViewModel,
    calendar: Calendar,
    initialSelectedDate: MutableState<Long>,
) {
    val datePickerState =
        rememberDatePickerState(
            initialSelectedDateMillis = initialSelectedDate.value,
            selectableDates =
                object : SelectableDates {
                    // Only dates up to the end of today can be picked
                    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                        // max is the last millisecond of today in the device's default time zone,
                        // compared against the picker's UTC-midnight millis. Example at UTC+2:
                        // local 23:59:59.999 is 21:59:59.999 UTC, so today's UTC midnight is below
                        // max and selectable, while tomorrow's UTC midnight is above it.
                        val max =
                            java
                                .util
                                .Calendar
                                .getInstance()
                                .apply {
                                    set(Calendar.HOUR_OF_DAY, 23)
                                    set(Calendar.MINUTE, 59)
                                    set(Calendar.SECOND, 59)
                                    set(Calendar.MILLISECOND, 999)
                                }.timeInMillis
                        return utcTimeMillis <= max
                    }
                },
        )

    // The dialog stays composed until onDismiss clears the caller's flag. Every path out (OK,
    // Cancel, dismiss request) ends in that same onDismiss.
    DatePickerDialog(
        onDismissRequest = {
            dismissBottomSheet(onDismiss)
        },
        confirmButton = {
            renderDatePickerConfirm(personalDetailsViewModel, datePickerState, calendar, initialSelectedDate, onDismiss)
        },
        dismissButton = {
            renderDatePickerCancel(onDismiss)
        },
        colors = AppDatePickerColors.defaultColors(),
    ) {
        // The DatePicker is the dialog's body and shares datePickerState with the OK button, which
        // reads selectedDateMillis from it.
        renderDatePickerFooter(datePickerState, this)
    }
}

/**
 * Builds one menu item per DropDown. Every item's data must be a Country, because it is cast
 * before the item is built and any other type throws. A null list produces an empty menu.
 */
@Composable
private fun renderCountryItems(
    list: List<DropDown>?,
    model: SetupProfileBottomSheetViewModel,
    state: MutableState<Boolean>,
    scope: ColumnScope,
) {
    list?.forEach { down ->
        val country = down.data as Country

        DropdownMenuItem(
            text = { renderCountryItemLabel(down) },
            onClick = {
                selectCountry(model, down, country, state)
            },
            modifier = Modifier.padding(horizontal = 16.dp),
            leadingIcon = { renderCountryItemIcon(down) },
        )
    }
}

@Composable
private fun renderCountryItemLabel(down: DropDown) {
    textRobotoRegular16(down.label)
}

/**
 * Items with a null resource get no leading icon. A non-null resource is loaded by Coil's
 * AsyncImage as its model.
 */
@Composable
private fun renderCountryItemIcon(down: DropDown) {
    down.resource?.let { icon ->
        AsyncImage(model = icon, contentDescription = stringResource(R.string.country_flag))
    }
}

/**
 * Lists every Gender constant in declaration order. The options are fixed by the enum and do not
 * come from the view model or the list passed to the sheet.
 */
@Composable
private fun renderGenderOptions(
    model: SetupProfileBottomSheetViewModel,
    genderText: MutableState<String>,
    expanded: MutableState<Boolean>,
    scope: ColumnScope,
) {
    Gender.values().forEach { gender ->
        DropdownMenuItem(
            text = { renderGenderLabel(gender) },
            onClick = {
                selectGender(genderText, gender, model, expanded)
            },
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }
}

@Composable
private fun renderGenderLabel(gender: Gender) {
    textRobotoRegular16(gender.name)
}

@Composable
private fun renderDropdownIcon() {
    Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null)
}

@Composable
private fun renderCountryDropdownIcon() {
    Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null)
}

@Composable
private fun renderAgeIcon() {
    Icon(imageVector = Icons.Filled.Person, contentDescription = null)
}

@Composable
private fun renderBirthdayPickerIcon() {
    Icon(imageVector = Icons.Filled.DateRange, contentDescription = null)
}

/**
 * Gender picker. Both the anchor click and the box's onExpandedChange flip genderMenuExpanded.
 */
@Composable
private fun renderGenderMenu(
    genderText: MutableState<String>,
    genderMenuExpanded: MutableState<Boolean>,
    genderErrorState: State<String?>,
    model: SetupProfileBottomSheetViewModel,
    scope: ExposedDropdownMenuBoxScope,
) {
    with(scope) {
        val s = stringResource(R.string.gender)
        // Remembered so the anchor's clickable keeps one interaction source across recompositions;
        // indication = null means the tap draws no ripple.
        val source = remember { MutableInteractionSource() }

        // menuAnchor ties the menu's position to this read-only field. The gender validation
        // message is shown as its placeholder after going through getValidationErrorMessage.
        CustomOutlinedTextField(
            label = s,
            readOnly = true,
            placeholder = getValidationErrorMessage(readProviderText(genderErrorState)),
            textStyle = MaterialTheme.typography.bodyLarge,
            trailingIcon = {
                renderDropdownIcon()
            },
            modifier =
                Modifier
                    .fillMaxWidth()
                    .menuAnchor(MenuAnchorType.PrimaryNotEditable, enabled = true)
                    .then(
                        Modifier.clickable(
                            interactionSource = source,
                            indication = null,
                            onClick = {
                                toggleDropdown(genderMenuExpanded)
                            },
                        ),
                    ),
            textFieldValue = genderText,
        )

        // heightIn caps the open menu at 360dp, so a longer option list scrolls inside it rather
        // than growing past that height.
        ExposedDropdownMenu(
            expanded = genderMenuExpanded.value,
            onDismissRequest = {
                closeDropdown(genderMenuExpanded)
            },
            modifier =
                Modifier
                    .background(color = surfaceColor())
                    .heightIn(max = 360.dp),
        ) {
            renderGenderOptions(model, genderText, genderMenuExpanded, this)
        }
    }
}

/**
 * Country picker. The menu's visibility follows countryMenuExpanded, and the anchor click flips
 * countryMenuExpanded.
 */
@Composable
private fun renderCountryMenu(
    countryText: MutableState<String>,
    countryMenuExpanded: MutableState<Boolean>,
    genderMenuExpanded: MutableState<Boolean>,
    countryErrorState: State<String?>,
    list: List<DropDown>?,
    model: SetupProfileBottomSheetViewModel,
    scope: ExposedDropdownMenuBoxScope,
) {
    // Same structure as the gender menu. The anchor's interaction source is remembered inline, and
    // 8dp of top padding follows the clickable.
    with(scope) {
        val s = stringResource(R.string.country)

        // The country validation message, read through readGenderLabel, becomes the placeholder.
        // countryText shows the name copied from statusMessage.
        CustomOutlinedTextField(
            label = s,
            readOnly = true,
            placeholder = getValidationErrorMessage(readGenderLabel(countryErrorState)),
            textStyle = MaterialTheme.typography.bodyLarge,
            trailingIcon = {
                renderCountryDropdownIcon()
            },
            modifier =
                Modifier
                    .fillMaxWidth()
                    .menuAnchor(MenuAnchorType.PrimaryNotEditable, enabled = true)
                    .then(
                        Modifier
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    toggleCountryMenu(countryMenuExpanded)
                                },
                            ).padding(top = 8.dp),
                    ),
            textFieldValue = countryText,
        )

        ExposedDropdownMenu(
            expanded = countryMenuExpanded.value,
            onDismissRequest = {
                closeCountryMenu(countryMenuExpanded)
            },
            modifier =
                Modifier
                    .background(color = surfaceColor())
                    .heightIn(max = 360.dp),
        ) {
            // countryMenuExpanded is passed down so that selectCountry can close this menu after a
            // pick.
            renderCountryItems(list, model, countryMenuExpanded, this)
        }
    }
}

/**
 * Lays the whole form out in one column, top to bottom: avatar, warning card, full name, age or
 * date of birth with its mode switch, gender, email, country, submit. Observed flags decide which
 * fields appear, and a null flag never counts as true. Age mode needs usesAge exactly true, email
 * needs emailValid true, and country needs phoneValid exactly false, so a null phoneValid hides
 * the country picker.
 */
@Composable
private fun renderFormItem(
    s: String?,
    model: SetupProfileBottomSheetViewModel,
    fullNameText: MutableState<String>,
    ageText: MutableState<String>,
    dateOfBirthText: MutableState<String>,
    genderMenuExpanded: MutableState<Boolean>,
    emailText: MutableState<String>,
    countryMenuExpanded: MutableState<Boolean>,
    profileState: State<String?>,
    usernameValidState: State<Boolean?>,
    usernameState: State<String?>,
    phoneValidState: State<Boolean?>,
    emailState: State<String?>,
    nameErrorState: State<String?>,
    usesAgeState: State<Boolean?>,
    ageErrorState: State<String?>,
    datePickerOpen: MutableState<Boolean>,
    dobErrorState: State<String?>,
    genderText: MutableState<String>,
    genderErrorState: State<String?>,
    emailValidState: State<Boolean?>,
    countryText: MutableState<String>,
    countryErrorState: State<String?>,
    list: List<DropDown>?,
    scope: LazyItemScope,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Avatar choice: an initials card when there is no photo URL and the username is valid.
        // Otherwise a circular photo is loaded, but only for the Google or Apple provider codes,
        // with the placeholder drawn while loading or on error. Any other provider gets no avatar
        // even if a photo URL exists.
        if (readPhotoUrl(profileState) == null &&
            readCheckFlag(usernameValidState) == true
        ) {
            // RoundedCornerShape(50) is a percentage, so the 115dp card is drawn as a circle
            // holding the initials.
            Card(
                modifier = Modifier.size(115.dp),
                shape = RoundedCornerShape(50),
                colors = CardDefaults.cardColors(containerColor = primaryColor),
            ) {
                renderCardContent(usernameState, this)
            }
        } else if (s == ProviderType.GOOGLE.code || s == ProviderType.APPLE.code) {
            AsyncImage(
                model = readPhotoUrl(profileState),
                contentDescription = stringResource(R.string.profile_photo),
                modifier =
                    Modifier
                        .size(80.dp)
                        .clip(CircleShape),
                error = painterResource(R.drawable.ic_profile_placeholder),
                placeholder = painterResource(R.drawable.ic_profile_placeholder),
            )
        }
        // With phoneValid true the warning shows the profile's phone number; otherwise it shows
        // the current email value.
        renderWarningLine(readPhoneFlag(phoneValidState), model, emailState)

        // This full-name field writes to model.username and runs validateName through
        // onFullNameChanged. The kit passes only decimal numbers for KeyboardType.Text, so a name
        // takes the unspecified (plain text) keyboard.
        CustomOutlinedTextField(
            label = stringResource(R.string.full_name),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
            placeholder = getValidationErrorMessage(readFirstNameText(nameErrorState)),
            keyboardOptions =
                KeyboardOptions(
                    keyboardType = KeyboardType.Unspecified,
                ),
            onValueChange = {
                onFullNameChanged(fullNameText, model, it)
            },
            textFieldValue = fullNameText,
        )

        // Info line under the name field with the full_name_info text.
        Row {
            Image(
                painter = painterResource(id = R.drawable.ic_info),
                contentDescription = "info",
            )

            textRobotoRegular12(
                stringResource(R.string.full_name_info),
                Modifier.padding(start = 8.dp),
            )
        }

        // Age mode: a numeric-keyboard field whose edits are filtered by onAgeChanged before
        // reaching ageText and model.age.
        if (readDobFlag(usesAgeState) == true) {
            CustomOutlinedTextField(
                label = stringResource(R.string.age),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                placeholder = getValidationErrorMessage(readPhoneText(ageErrorState)),
                trailingIcon = {
                    renderAgeIcon()
                },
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                    ),
                onValueChange = {
                    onAgeChanged(ageText, model, it)
                },
                textFieldValue = ageText,
            )
        } else {
            // Date mode: a read-only field whose modifier click sets datePickerOpen. Its text is
            // dateOfBirthText, filled from the view model's dateOfBirthField.
            CustomOutlinedTextField(
                label = stringResource(R.string.date_of_birth),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                showDateFieldClick(datePickerOpen)
                            },
                        ).padding(top = 8.dp),
                readOnly = true,
                placeholder = getValidationErrorMessage(readGenderText(dobErrorState)),
                trailingIcon = {
                    renderBirthdayPickerIcon()
                },
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                    ),
                onValueChange = {
                    onEmptyChanged(it)
                },
                textFieldValue = dateOfBirthText,
            )
        }

        // Right-aligned link that switches between the two modes. The label offers the mode that
        // is not currently shown.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.End,
        ) {
            if (readDobFlag(usesAgeState) == true) {
                // Shown in age mode; switching clears the age and opens the picker immediately.
                LinkText(
                    stringResource(R.string.use_date_of_birth),
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            clearAndShow(model, datePickerOpen)
                        },
                    ),
                    primaryColor,
                )
            } else {
                // Shown in date mode; switching sets usesAge and nulls the stored date-of-birth
                // field.
                LinkText(
                    stringResource(R.string.use_age),
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            clearDob(model)
                        },
                    ),
                    primaryColor,
                )
            }
        }

        // Expansion is driven only by genderMenuExpanded; the box's change request flips it
        // through toggleGenderMenu.
        ExposedDropdownMenuBox(
            expanded = genderMenuExpanded.value,
            onExpandedChange = {
                toggleGenderMenu(genderMenuExpanded, it)
            },
        ) {
            renderGenderMenu(genderText, genderMenuExpanded, genderErrorState, model, this)
        }

        // Shown only when emailValid is exactly true. The field is read-only, so its text comes
        // from model.email rather than typing.
        if (readDropdownFlag(emailValidState) == true) {
            CustomOutlinedTextField(
                label = stringResource(R.string.email),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                readOnly = true,
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                    ),
                onValueChange = {
                    onEmailChanged(model, it)
                },
                textFieldValue = emailText,
            )
        }

        // Info line with the country_info text. It is shown whether or not the country picker
        // below appears.
        Row {
            Image(
                painter = painterResource(id = R.drawable.ic_info),
                contentDescription = "info",
            )

            textRobotoRegular12(
                stringResource(R.string.country_info),
                Modifier.padding(start = 8.dp),
            )
        }

        // The country picker only exists when phone validation has returned false; true or null
        // leaves it out.
        if (readPhoneFlag(phoneValidState) == false) {
            ExposedDropdownMenuBox(
                expanded = countryMenuExpanded.value,
                onExpandedChange = {
                    toggleMenuState(countryMenuExpanded, it)
                },
            ) {
                renderCountryMenu(
                    countryText,
                    countryMenuExpanded,
                    genderMenuExpanded,
                    countryErrorState,
                    list,
                    model,
                    this,
                )
            }
        }

        // The button is not disabled by any error state in this file, so every tap calls
        // submitPersonalProfileData.
        customButton(
            Modifier.padding(top = 32.dp, bottom = 40.dp),
            stringResource(R.string.submit),
            {
                onSubmitProfile(model)
            },
        )
    }
}

/**
 * getUserProfile() may return null, and so may the email state. In both cases ShowWarning receives
 * null and formats it as an empty string.
 */
@Composable
private fun renderWarningLine(
    flag: Boolean?,
    model: SetupProfileBottomSheetViewModel,
    state: State<String?>,
) {
    val text =
        if (flag == true) {
            model.getUserProfile()?.phone
        } else {
            readErrorText(state)
        }
    ShowWarning(text)
}

/**
 * Adds a single item holding the entire form, so the LazyColumn scrolls the form as one block
 * instead of as separate rows.
 */
private fun renderLazyColumn(
    s: String?,
    model: SetupProfileBottomSheetViewModel,
    fullNameText: MutableState<String>,
    ageText: MutableState<String>,
    dateOfBirthText: MutableState<String>,
    genderMenuExpanded: MutableState<Boolean>,
    emailText: MutableState<String>,
    countryMenuExpanded: MutableState<Boolean>,
    profileState: State<String?>,
    usernameValidState: State<Boolean?>,
    usernameState: State<String?>,
    phoneValidState: State<Boolean?>,
    emailState: State<String?>,
    nameErrorState: State<String?>,
    usesAgeState: State<Boolean?>,
    ageErrorState: State<String?>,
    datePickerOpen: MutableState<Boolean>,
    dobErrorState: State<String?>,
    genderText: MutableState<String>,
    genderErrorState: State<String?>,
    emailValidState: State<Boolean?>,
    countryText: MutableState<String>,
    countryErrorState: State<String?>,
    list: List<DropDown>?,
    scope: LazyListScope,
) {
    scope.item {
        renderFormItem(
            s,
            model,
            fullNameText,
            ageText,
            dateOfBirthText,
            genderMenuExpanded,
            emailText,
            countryMenuExpanded,
            profileState,
            usernameValidState,
            usernameState,
            phoneValidState,
            emailState,
            nameErrorState,
            usesAgeState,
            ageErrorState,
            datePickerOpen,
            dobErrorState,
            genderText,
            genderErrorState,
            emailValidState,
            countryText,
            countryErrorState,
            list,
            this,
        )
    }
}

/**
 * Shows getInitials of the observed username, centred in the initials card.
 */
@Composable
private fun renderCardContent(
    state: State<String?>,
    scope: ColumnScope,
) {
    Box(contentAlignment = Alignment.Center) {
        textRobotoBold20(
            getInitials(
                readGreetingText(state),
            ),
        )
    }
}

/**
 * Composes the exit dialog and the date picker when their flags are true, then the scrollable
 * form. A centred progress indicator is drawn over the form inside the same Box while isLoading is
 * exactly true.
 */
@Composable
private fun renderSheetContent(
    exitDialogOpen: MutableState<Boolean>,
    handler: GettingStartedFragment.EventHandler,
    datePickerOpen: MutableState<Boolean>,
    model: SetupProfileBottomSheetViewModel,
    calendar: Calendar,
    instanceMillis: MutableLongState,
    profileState: State<String?>,
    usernameValidState: State<Boolean?>,
    usernameState: State<String?>,
    s: String?,
    phoneValidState: State<Boolean?>,
    emailState: State<String?>,
    nameErrorState: State<String?>,
    usesAgeState: State<Boolean?>,
    ageErrorState: State<String?>,
    dobErrorState: State<String?>,
    genderErrorState: State<String?>,
    emailValidState: State<Boolean?>,
    countryErrorState: State<String?>,
    list: List<DropDown>?,
    fullNameText: MutableState<String>,
    ageText: MutableState<String>,
    dateOfBirthText: MutableState<String>,
    genderMenuExpanded: MutableState<Boolean>,
    emailText: MutableState<String>,
    countryMenuExpanded: MutableState<Boolean>,
    genderText: MutableState<String>,
    countryText: MutableState<String>,
    isLoadingState: State<Boolean?>,
    scope: ColumnScope,
) {
    // The first callback only closes the dialog; the second runs confirmExit with the fragment's
    // event handler.
    if (exitDialogOpen.value) {
        CustomAlertDialogue(
            {
                dismissExitDialog(exitDialogOpen)
            },
            {
                confirmExit(handler)
            },
            stringResource(R.string.exit_setup),
            stringResource(R.string.exit_setup_message),
            ImageVector.vectorResource(R.drawable.ic_alert),
            stringResource(R.string.exit_setup),
            stringResource(R.string.cancel),
        )
    }

    // instanceMillis is shared with the picker, which writes the confirmed millis back so the next
    // opening starts there.
    if (datePickerOpen.value) {
        CalendarPickerSetupProfile(
            {
                dismissDatePicker(datePickerOpen)
            },
            model,
            calendar,
            instanceMillis,
        )
    }

    Box {
        LazyColumn(
            content = {
                renderLazyColumn(
                    s,
                    model,
                    fullNameText,
                    ageText,
                    dateOfBirthText,
                    genderMenuExpanded,
                    emailText,
                    countryMenuExpanded,
                    profileState,
                    usernameValidState,
                    usernameState,
                    phoneValidState,
                    emailState,
                    nameErrorState,
                    usesAgeState,
                    ageErrorState,
                    datePickerOpen,
                    dobErrorState,
                    genderText,
                    genderErrorState,
                    emailValidState,
                    countryText,
                    countryErrorState,
                    list,
                    this,
                )
            },
        )

        if (readLoadingFlag(isLoadingState) == true) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}

/**
 * Entry point of the sheet. A non-null list overrides the options held in the view model's
 * lastSubmitted. s is the sign-in provider code compared with the ProviderType codes for the
 * avatar. eventHandler is used only when the exit dialog is confirmed.
 */
@Composable
fun ProfileSetUpBottomSheet(
    list: List<DropDown>?,
    setupProfileViewModel: SetupProfileBottomSheetViewModel,
    onDismiss: () -> Unit,
    onSuccessfullySubmittedData: () -> Unit,
    s: String?,
    eventHandler: GettingStartedFragment.EventHandler,
) {
    val context = LocalContext.current

    AnalyticUtil().trackEvent("onboarding_profile_screen")

    // Every LiveData is observed here at the top and passed down as State. The children read the
    // values, so a change recomposes the parts that read it.
    val profileState = setupProfileViewModel.profile.observeAsState()
    val usernameValidState = setupProfileViewModel.usernameValid.observeAsState()
    val usernameState = setupProfileViewModel.username.observeAsState()
    val nameErrorState = setupProfileViewModel.nameError.observeAsState()
    val usesAgeState = setupProfileViewModel.usesAge.observeAsState()
    val ageErrorState = setupProfileViewModel.ageError.observeAsState()
    setupProfileViewModel.age.observeAsState()
    val dobErrorState = setupProfileViewModel.dateOfBirthError.observeAsState()
    val emailValidState = setupProfileViewModel.emailValid.observeAsState()
    val emailState = setupProfileViewModel.email.observeAsState()
    val countryErrorState = setupProfileViewModel.countryError.observeAsState()
    val phoneValidState = setupProfileViewModel.phoneValid.observeAsState()
    val statusState = setupProfileViewModel.statusMessage.observeAsState()
    setupProfileViewModel.countriesResult.observeAsState()
    val submitResultState = setupProfileViewModel.getSubmitResult().observeAsState()
    val isLoadingState = setupProfileViewModel.isLoading.observeAsState()
    val genderErrorState = setupProfileViewModel.genderError.observeAsState()
    val dobFieldState = setupProfileViewModel.dateOfBirthField.observeAsState()
    val optionsState = setupProfileViewModel.lastSubmitted.observeAsState()

    // Local holders for what each field displays and for the menus and dialogs. They survive
    // recomposition and reset only when the sheet leaves composition.
    val fullNameText = remember { mutableStateOf("") }
    val ageText = remember { mutableStateOf("") }
    val dateOfBirthText = remember { mutableStateOf("") }
    val genderText = remember { mutableStateOf("") }
    val emailText = remember { mutableStateOf("") }
    val countryText = remember { mutableStateOf("") }
    val genderMenuExpanded = remember { mutableStateOf(false) }
    val countryMenuExpanded = remember { mutableStateOf(false) }
    val datePickerOpen = remember { mutableStateOf(false) }
    val exitDialogOpen = remember { mutableStateOf(false) }

    // Copies model.email into the email field during composition. Only non-empty values are
    // copied, so an empty or null email leaves the previous text in place.
    readErrorText(emailState)
        ?.takeIf { it.isNotEmpty() }
        ?.let { dropdownText ->
            emailText.value = dropdownText
        }

    val analyticUtil = AnalyticUtil()

    // The caller's list wins. Only when it is null does the sheet fall back to the view model's
    // lastSubmitted value.
    val optionsList = list ?: readOptionsList(optionsState)

    // statusMessage carries the chosen country's name from selectCountry. A non-empty value
    // replaces countryText, while an empty or null value keeps the old name.
    readNameText(statusState)?.takeIf { it.isNotEmpty() }?.let { dropdownText ->
        countryText.value = dropdownText
    }

    // dateOfBirthField holds the "dd MMM yyyy" string written by onDatePicked. Only non-empty
    // values reach dateOfBirthText.
    readEmailText(dobFieldState)?.takeIf { it.isNotEmpty() }?.let { finalText ->
        dateOfBirthText.value = finalText
    }

    // A new Calendar at the current time is created on every composition. onDatePicked later sets
    // this instance's zone to UTC and its time to the picked millis.
    val calendar = Calendar.getInstance()

    // Remembered, so only the first composition's time seeds the picker. After that, only
    // onDatePicked changes it.
    val instanceMillis = remember { mutableLongStateOf(calendar.timeInMillis) }

    val source = remember { MutableInteractionSource() }

    // skipPartiallyExpanded opens the sheet straight to full height. confirmValueChange refuses
    // the Hidden state.
    val bottomSheetState: SheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = {
                isSheetNotHidden(it)
            },
        )

    // Reading the submit result here makes it the key of the effect below.
    val result = readDataResult(submitResultState)

    // Collect ViewModel events
    LaunchedEffect(result) {
        // When the submit result changes, the running collection is cancelled and a new one starts
        // with a fresh handler built from the current callbacks and sheet state. collectLatest
        // also cancels an unfinished handle call when the next event arrives.
        setupProfileViewModel.events.collectLatest(
            ProfileSetupResultHandler(
                setupProfileViewModel,
                context,
                analyticUtil,
                onSuccessfullySubmittedData,
                bottomSheetState,
                onDismiss,
            )::handle,
        )
    }

    // SecureOff leaves the secure window flag off for the sheet. Back presses do not dismiss it.
    val modalBottomSheetProperties =
        ModalBottomSheetProperties(
            securePolicy = SecureFlagPolicy.SecureOff,
            shouldDismissOnBackPress = false,
        )

    // onDismissRequest does nothing, so scrim taps and similar requests leave the sheet open. The
    // drag handle slot holds the close icon row instead.
    ModalBottomSheet(
        onDismissRequest = {
            emptyUnitAction()
        },
        sheetState = bottomSheetState,
        containerColor = surfaceColor(),
        dragHandle = {
            renderCloseIcon(source, exitDialogOpen)
        },
        properties = modalBottomSheetProperties,
    ) {
        renderSheetContent(
            exitDialogOpen,
            eventHandler,
            datePickerOpen,
            setupProfileViewModel,
            calendar,
            instanceMillis,
            profileState,
            usernameValidState,
            usernameState,
            s,
            phoneValidState,
            emailState,
            nameErrorState,
            usesAgeState,
            ageErrorState,
            dobErrorState,
            genderErrorState,
            emailValidState,
            countryErrorState,
            optionsList,
            fullNameText,
            ageText,
            dateOfBirthText,
            genderMenuExpanded,
            emailText,
            countryMenuExpanded,
            genderText,
            countryText,
            isLoadingState,
            this,
        )
    }
}

/**
 * Public warning card with a fixed warning background and dark text. The text itself is laid out
 * by renderWarningCard.
 */
@Composable
fun ShowWarning(s: String?) {
    Card(
        modifier =
            Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(top = 20.dp),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = warningBackground, contentColor = darkTextColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
    ) {
        renderWarningCard(s, this)
    }
}

/**
 * OK button of the picker; all date handling happens in onDatePicked.
 */
@Composable
private fun renderDatePickerConfirm(
    model: SetupProfileBottomSheetViewModel,
    state: DatePickerState,
    calendar: Calendar,
    initialSelectedDate: MutableState<Long>,
    onDismiss: () -> Unit,
) {
    Button(
        onClick = { onDatePicked(model, state, calendar, onDismiss, initialSelectedDate) },
        content = { Text(text = stringResource(android.R.string.ok)) },
    )
}

/**
 * Turns the picker's selection into the view model's two date values. It clones model.calendar so
 * the model's own instance is not changed, then sets the clone's year, month and day while leaving
 * its other fields, such as time of day, as they were. It stores a display string in
 * dateOfBirthField, passes formatDateOnly's result to setDateOfBirth, and closes the dialog last.
 */
private fun onDatePicked(
    model: SetupProfileBottomSheetViewModel,
    state: DatePickerState,
    calendar: Calendar,
    onDismiss: () -> Unit,
    initialSelectedDate: MutableState<Long>,
) {
    // Display format, for example "05 Mar 1990". Locale.US keeps the month abbreviation in English
    // whatever the device language; formatting uses the device's default zone.
    val dev: DateFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)

    val dat =
        model
            .calendar
            ?.clone() as Calendar?

    state.selectedDateMillis?.let {
        // Mutates the caller's calendar. With no selection, it keeps whatever time it held before.
        // The picker's millis are UTC midnight, so the day is read in UTC.
        calendar.timeZone = TimeZone.getTimeZone("UTC")
        calendar.timeInMillis = it
        initialSelectedDate.value = it
    }

    // Worked example: a pick of 15 March 1990 arrives as that day's UTC midnight. Read in UTC it
    // gives YEAR 1990, MONTH 2 (zero-based, March) and DAY_OF_MONTH 15, and the clone takes those
    // three fields. Read in a zone such as UTC−5, the same millis would give the 14th.
    dat?.set(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH),
    )

    // This string is what the date-of-birth field shows once ProfileSetUpBottomSheet copies it
    // into dateOfBirthText.
    model.dateOfBirthField.value =
        dev.format(
            dat?.time,
        )

    model.setDateOfBirth(
        formatDateOnly(
            dat?.time ?: null,
        ),
    )

    // Runs after both view model writes, so the dialog closes only once the model holds the new
    // date.
    onDismiss()
}

/**
 * Cancel button; it closes the picker without touching the view model or initialSelectedDate.
 */
@Composable
private fun renderDatePickerCancel(onDismiss: () -> Unit) {
    Button(
        onClick = {
            invokeCancel(onDismiss)
        },
        content = { Text(text = stringResource(android.R.string.cancel)) },
    )
}

/**
 * The picker body of the dialog, drawn with the app's picker colours.
 */
@Composable
private fun renderDatePickerFooter(
    state: DatePickerState,
    scope: ColumnScope,
) {
    DatePicker(
        state = state,
        colors = AppDatePickerColors.defaultColors(),
    )
}

/**
 * Replaces the sheet's drag handle with a 14dp close icon at the top right. The unbounded 20dp
 * ripple lets the touch feedback reach past the small icon. A tap sets the passed flag, which is
 * exitDialogOpen.
 */
@Composable
private fun renderCloseIcon(
    source: MutableInteractionSource,
    state: MutableState<Boolean>,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = 32.dp, end = 32.dp),
        horizontalArrangement = Arrangement.End,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(R.string.close),
            modifier =
                Modifier
                    .clickable(
                        interactionSource = source,
                        indication =
                            ripple(
                                bounded = false,
                                radius = 20.dp,
                            ),
                        onClick = {
                            showDatePicker(state)
                        },
                    ).size(14.dp),
            colorFilter =
                ColorFilter.tint(
                    darkTextColor,
                ),
        )
    }
}

/**
 * warning_message is formatted with the text. A null text becomes an empty argument rather than
 * the word "null".
 */
@Composable
private fun renderWarningCard(
    s: String?,
    scope: ColumnScope,
) {
    Row(
        modifier =
            Modifier
                .padding(
                    start = 0.dp,
                    top = 12.dp,
                    end = 0.dp,
                    bottom = 4.dp,
                ),
        horizontalArrangement = Arrangement.Start,
    ) {
        // The warning icon is tinted with the same dark colour as the text, so it matches the
        // card's contentColor.
        Image(
            painter = painterResource(R.drawable.ic_warning),
            contentDescription = stringResource(R.string.warning),
            modifier =
                Modifier
                    .padding(
                        start = 12.dp,
                        bottom = 6.dp,
                    ).height(24.dp)
                    .width(24.dp),
            colorFilter =
                ColorFilter.tint(
                    darkTextColor,
                ),
        )

        Column(modifier = Modifier.padding(start = 4.dp), horizontalAlignment = Alignment.Start) {
            textRobotoRegular14(
                stringResource(R.string.warning_message, s ?: ""),
                Modifier
                    .padding(
                        start = 8.dp,
                        end = 16.dp,
                        bottom = 12.dp,
                    ),
                darkTextColor,
            )
        }
    }
}
