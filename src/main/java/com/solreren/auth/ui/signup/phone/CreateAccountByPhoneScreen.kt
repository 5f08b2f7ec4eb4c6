/*
 * Builds a Compose sign-up screen that collects a country code and a phone number and sends them
 * to CreateAccountByPhoneViewModel. The root composable observes the view model's LiveData
 * (country list, selected country, phone number, source) and copies some of it into remembered
 * local state. It then passes values and setter lambdas down to the top bar, the content and the
 * bottom bar. User edits flow back up: typed digits are posted to the view model's phoneNumber,
 * and a picked country goes through setSelectedCountry. Submission happens from the Continue
 * button or the keyboard's Done action, and only while Validator.isValidPhone accepts the view
 * model's phone number.
 */
package com.solreren.auth.ui.signup.phone

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.solreren.auth.R
import com.solreren.auth.signup.phone.CreateAccountByPhoneViewModel
import com.solreren.auth.ui.utils.getTitleForSource
import com.solreren.base.model.Country
import com.solreren.base.ui.dd.model.DropDown
import com.solreren.base.util.Validator
import com.solreren.theme.backgroundColor
import com.solreren.theme.borderColor
import com.solreren.theme.disabledColor
import com.solreren.theme.disabledTextColor
import com.solreren.theme.inputTextColor
import com.solreren.theme.labelColor
import com.solreren.theme.primaryColor
import com.solreren.theme.textColor
import com.solreren.theme.ui.kit.customTopAppBar
import com.solreren.theme.ui.kit.textRobotoBoldFont14
import com.solreren.theme.ui.kit.textRobotoMedium10

/**
 * Root of the screen and the only owner of the local UI state (dropdown open flag, typed text,
 * focus, list and selection). Children never hold this state themselves; they receive the values
 * and call the setter lambdas passed down from here.
 */
@Composable
fun CreateAccountByPhoneScreen(createAccountByPhoneViewModel: CreateAccountByPhoneViewModel) {

    val dropDowns by createAccountByPhoneViewModel.countryList.observeAsState()
    val latestDropDown by createAccountByPhoneViewModel.selectedCountry.observeAsState()
    val phoneNumber by createAccountByPhoneViewModel.phoneNumber.observeAsState()
    // Local copies of the view model selection. They are refreshed on every recomposition in which
    // the view model holds a value, so a local change never outlives the next emission.
    var selectedCountry: Country? by remember { mutableStateOf(null) }
    var phoneInputText by remember { mutableStateOf("") }
    var expanded by remember { mutableStateOf(false) }
    val source by createAccountByPhoneViewModel.source.observeAsState()
    var inputIsFocused by remember { mutableStateOf(false) }
    // The top bar title is derived from the observed source value and recomputed on each
    // recomposition.
    val dropDownTitle = getTitleForSource(source)
    var dropDownList: List<DropDown>? by remember { mutableStateOf(null) }
    var selectedDropDown: DropDown? by remember { mutableStateOf(null) }

    // The list is replaced only by a non-empty emission. A null or empty emission keeps the list
    // already shown instead of clearing the menu.
    if (!dropDowns.isNullOrEmpty()) {
        dropDownList = dropDowns
    }
    // When the view model holds no selection, the previous local selection stays; otherwise both
    // the dropdown item and its Country payload, read from the item's data, are overwritten.
    latestDropDown?.let {
        selectedDropDown = it
        selectedCountry = it.data as Country
    }

    val focusManager = LocalFocusManager.current

    // The Scaffold hands innerPadding to the content so the form is laid out between the top and
    // bottom bars.
    Scaffold(topBar = { CreateAccountTopBar(dropDownTitle, createAccountByPhoneViewModel) },
        bottomBar = { CreateAccountBottomBar(createAccountByPhoneViewModel, phoneNumber) },
        containerColor = Color.White) { innerPadding ->
        CreateAccountContent(focusManager,
            phoneNumber,
            createAccountByPhoneViewModel,
            expanded,
            selectedCountry,
            selectedDropDown,
            dropDownList,
            phoneInputText,
            inputIsFocused,
            { expanded = it },
            { phoneInputText = it },
            { inputIsFocused = it },
            innerPadding)
    }
}

/**
 * The back arrow does not navigate here; it only calls dismissError on the view model through
 * onBackClick.
 */
@Composable
private fun CreateAccountTopBar(dropDownTitle: String?, createAccountByPhoneViewModel: CreateAccountByPhoneViewModel) {
    // top bar content
    customTopAppBar(
        title = dropDownTitle,
        // navigation icon onClick
        onNavigationClick = { onBackClick(createAccountByPhoneViewModel) },
        showBackButton = true
    )
}

/**
 * The button's enabled state is driven by the view model's phoneNumber, not by the local typed
 * text. It therefore follows whatever value the LiveData last delivered.
 */
@Composable
private fun CreateAccountBottomBar(
    createAccountByPhoneViewModel: CreateAccountByPhoneViewModel,
    phoneNumber: String?,
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // For example, the button stays disabled until Validator.isValidPhone accepts the posted
        // number; onContinueClick then calls submit.
        Button(
            onClick = { onContinueClick(createAccountByPhoneViewModel) },
            modifier = Modifier
                .wrapContentSize()
                .padding(bottom = 24.dp)
                .align(Alignment.CenterHorizontally),
            enabled = Validator.isValidPhone(phoneNumber),
            colors = ButtonDefaults.buttonColors(
                containerColor = primaryColor,
                contentColor = backgroundColor(),
                disabledContainerColor = disabledColor(),
                disabledContentColor = disabledTextColor()
            )
        ) {
            Text(text = stringResource(R.string.buttonText), style = MaterialTheme.typography.labelLarge)
        }
    }
}

/**
 * Stateless layout for the form: every value arrives as a parameter and every change leaves
 * through setExpanded, setPhoneInputText or setInputFocused.
 */
@Composable
private fun CreateAccountContent(
    focusManager: FocusManager,
    phoneNumber: String?,
    createAccountByPhoneViewModel: CreateAccountByPhoneViewModel,
    expanded: Boolean,
    selectedCountry: Country?,
    selectedDropDown: DropDown?,
    dropDownList: List<DropDown>?,
    phoneInputText: String,
    inputIsFocused: Boolean,
    setExpanded: (Boolean) -> Unit,
    setPhoneInputText: (String) -> Unit,
    setInputFocused: (Boolean) -> Unit,
    innerPadding: PaddingValues,
) {

  Column(
    modifier = Modifier
      .padding(innerPadding)
  )
  {
      // The 16 dp spacing is reused: it is the full padding on three sides of the form and half of
      // it (8 dp) above the input row and the info text.
      val spacerSize = 16.dp
      Column(
          modifier =
          Modifier.padding(start = spacerSize, top = spacerSize, end = spacerSize)
      ) {

          Box(
              modifier = Modifier
                  .fillMaxWidth()
          ) {

              // Column for center content
              Column {
                  textRobotoBoldFont14(
                      text = stringResource(id = R.string.create_account_phone_title),
                      color = textColor()
                  )
                  Row(modifier = Modifier.padding(top = spacerSize / 2)) {
                      // Resolves to the private wrapper below, which lays out the code field and
                      // the country menu to the left of the phone field.
                      ExposedDropdownMenuBox(expanded = expanded,
                          selectedCountry = selectedCountry,
                          selectedDropDown = selectedDropDown,
                          createAccountByPhoneViewModel = createAccountByPhoneViewModel,
                          setExpanded = setExpanded,
                          dropDownList = dropDownList)

                      // Show the stored phone number while nothing has been typed yet
                      val phoneValue =
                          if (phoneInputText.isEmpty() && !phoneNumber.isNullOrEmpty()) phoneNumber else phoneInputText

                      // Single-line phone field with a phone keyboard and a Done action. Every
                      // edit is filtered by onPhoneInputChange, and focus changes are reported
                      // upward so PhoneLabel can pick its style.
                      OutlinedTextField(value = phoneValue,
                          label = {
                              PhoneLabel(inputIsFocused, phoneNumber)
                          },
                          onValueChange = { onPhoneInputChange(createAccountByPhoneViewModel, it, setPhoneInputText) },
                          textStyle = MaterialTheme.typography.labelLarge,
                          colors =
                          OutlinedTextFieldDefaults.colors(focusedTextColor = inputTextColor,
                              unfocusedTextColor = inputTextColor,
                              focusedContainerColor = backgroundColor(),
                              unfocusedContainerColor = backgroundColor(),
                              focusedBorderColor = primaryColor,
                              unfocusedBorderColor = borderColor,
                              focusedLabelColor = primaryColor,
                              unfocusedLabelColor = labelColor()),
                          keyboardOptions =
                          KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
                          keyboardActions =
                          KeyboardActions(onDone = {
                              onDoneAction(focusManager, createAccountByPhoneViewModel, phoneNumber)
                          }),
                          maxLines = 1,
                          modifier = Modifier
                              .onFocusChanged { onFocusChanged(it, setInputFocused) })
                  }
                  //text section
                  Column(
                      modifier = Modifier.fillMaxWidth(),
                      horizontalAlignment = Alignment.CenterHorizontally
                  ) {
                      textRobotoBoldFont14(
                          text = stringResource(id = R.string.create_account_phone_info),
                          modifier = Modifier.padding(top = spacerSize / 2),
                          color = textColor()
                      )
                  }
              }
          }

      }
  }
}

/**
 * Private wrapper sharing the Material 3 name. The inner call resolves to the Material 3
 * composable because only that one takes onExpandedChange and a content lambda.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ExposedDropdownMenuBox(expanded: Boolean,
                                   selectedCountry: Country?,
                                   selectedDropDown: DropDown?,
                                   createAccountByPhoneViewModel: CreateAccountByPhoneViewModel,
                                   setExpanded: (Boolean) -> Unit,
                                   dropDownList: List<DropDown>?,
) {
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { onDropDownExpandedChange(expanded, setExpanded) }) {
        // With no country selected the field shows an empty code and CountryFlagIcon draws
        // nothing.
        val countryCode = selectedCountry?.countryCode ?: ""

        // Remembered so the same interaction source is kept across recompositions of the clickable
        // modifier.
        val interactionSource = remember { MutableInteractionSource() }
        // Read-only field that acts as the menu anchor. The empty onValueChange means typing can
        // never change the code; only a menu pick can.
        OutlinedTextField(
            value = countryCode,
            onValueChange = {},
            readOnly = true,
            textStyle = MaterialTheme.typography.bodySmall,
            leadingIcon = {
                CountryFlagIcon(selectedDropDown)
            },
            maxLines = 1,
            colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors(
                focusedTextColor = inputTextColor,
                unfocusedTextColor = inputTextColor,
                focusedContainerColor = backgroundColor(),
                unfocusedContainerColor = backgroundColor(),
                focusedBorderColor = primaryColor,
                unfocusedBorderColor = borderColor,
                focusedLabelColor = primaryColor,
                unfocusedLabelColor = labelColor()
            ),
            modifier = Modifier
                .width(114.dp)
                .padding(top = 8.dp, end = 8.dp)
                .menuAnchor(type = MenuAnchorType.PrimaryNotEditable, enabled = true)
                .clickable(interactionSource = interactionSource, indication = null) {
                    // Indication is null, so a tap opens the menu without a ripple; opening always
                    // sets true rather than toggling.
                    openDropDown(setExpanded)
                }
        )
        // Dismissing the menu (outside tap or back) collapses it through closeDropDown without
        // changing the selection.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { closeDropDown(setExpanded) },
            modifier = Modifier.widthIn(min = 200.dp)) {
            CountryMenuItems(
                dropDownList = dropDownList,
                createAccountByPhoneViewModel = createAccountByPhoneViewModel,
                setExpanded = setExpanded
            )
        }
    }
}

/**
 * Country Menu item list
 */
@Composable
private fun CountryMenuItems(
    dropDownList: List<DropDown>?,
    createAccountByPhoneViewModel: CreateAccountByPhoneViewModel,
    setExpanded: (Boolean) -> Unit,
) {
    // A null list renders no items, so the menu opens empty until the view model emits countries.
    dropDownList?.forEach { dropDownItem ->
        // Country item List
        DropdownMenuItem(
            text = { DropDownItemText(dropDownItem) },
            onClick = { onCountrySelected(
                createAccountByPhoneViewModel,
                dropDownItem,
                setExpanded) },
            leadingIcon = { DropDownItemIcon(dropDownItem) }
        )
    }
}

@Composable
private fun DropDownItemText(dropDownItem: DropDown) {
    textRobotoMedium10(
        text = dropDownItem.label
    )
}

@Composable
private fun DropDownItemIcon(dropDownItem: DropDown) {
    // Items without a resource are shown with no icon; otherwise Coil's AsyncImage loads the
    // resource as its model.
    dropDownItem.resource?.let { flagRes ->
        AsyncImage(model = flagRes, contentDescription = stringResource(id = R.string.country_item_flag_description))
    }
}

@Composable
private fun PhoneLabel(isFocused: Boolean, phoneNumber: String?) {
    val text = stringResource(R.string.phone_number_label)
    // The small style is used while focused or whenever phoneNumber is non-null, even if it is
    // empty. The large style is used only when unfocused and the view model has no number yet.
    val style = if (isFocused) MaterialTheme.typography.labelSmall
    else {
        if (phoneNumber != null)
            MaterialTheme.typography.labelSmall
        else
            MaterialTheme.typography.labelLarge
    }
    Text(text = text, style = style)
}

/** Phone number validation section**/
private fun onPhoneInputChange(
    createAccountByPhoneViewModel: CreateAccountByPhoneViewModel,
    it: String,
    setPhoneInputText: (String) -> Unit,
) {
    // For example, "0123456789" is accepted, while "01234567890" (11 characters) and "012-345" are
    // rejected and the field keeps its old text. An empty string passes isDigitsOnly, so clearing
    // the field is allowed.
    if (it.length <= 10 && TextUtils.isDigitsOnly(it)) {
        setPhoneInputText(it)
        // postValue hands the value to the main thread later, so phoneNumber observers see it
        // after this call returns, not immediately.
        createAccountByPhoneViewModel.phoneNumber.postValue(it)
    }
}

/** Submit value and back navigation clickListener sections **/
private fun onContinueClick(createAccountByPhoneViewModel: CreateAccountByPhoneViewModel) {
    // Submission itself is left to the view model; this screen only gates it through the button's
    // enabled state.
    createAccountByPhoneViewModel.submit()
}
private fun onBackClick(createAccountByPhoneViewModel: CreateAccountByPhoneViewModel) {
    createAccountByPhoneViewModel.dismissError()
}

/** Country flag icon section**/
@Composable
private fun CountryFlagIcon(selectedDropDown: DropDown?) {
    if (selectedDropDown != null) {
        // A flag is drawn only for a non-null selection, using the item's drawable resource
        // through painterResource.
        Image(painter = painterResource(id = selectedDropDown.resource!!),
            contentDescription = stringResource(R.string.country_flag_description))
    }
}

/**Clears focus and submits when the phone number is valid**/
private fun onDoneAction(
    focusManager: FocusManager,
    createAccountByPhoneViewModel: CreateAccountByPhoneViewModel,
    phoneNumber: String?,
) {
    // Focus is cleared, hiding the keyboard, on every Done press, even when the number is invalid
    // and nothing is submitted.
    focusManager.clearFocus()
    // Validates the view model's phoneNumber captured at composition, matching the rule that
    // enables the Continue button.
    if (Validator.isValidPhone(phoneNumber)) {
        createAccountByPhoneViewModel.submit()
    }
}


/**Country code and flag drop down section**/
private fun onCountrySelected(
    createAccountByPhoneViewModel: CreateAccountByPhoneViewModel,
    dropDownItem: DropDown,
    setExpanded: (Boolean) -> Unit,
) {
    // The new choice reaches the screen only through the view model's selectedCountry LiveData,
    // which the root composable copies into local state.
    createAccountByPhoneViewModel.setSelectedCountry(dropDownItem)
    // The menu is collapsed right after a pick so the anchor shows the updated code and flag.
    setExpanded(false)
}

private fun onFocusChanged(isFocused: FocusState, setInputFocused: (Boolean) -> Unit) {
    // Only the boolean is kept; other FocusState details are dropped.
    setInputFocused(isFocused.isFocused)
}

private fun onDropDownExpandedChange(expanded: Boolean, setExpanded: (Boolean) -> Unit) {
    // Inverts the flag passed in from the last composition, e.g. false becomes true on the first
    // tap.
    setExpanded(!expanded)
}

private fun openDropDown(setExpanded: (Boolean) -> Unit) {
    // Unconditionally opens, so repeated taps on the anchor keep the menu open rather than
    // toggling it.
    setExpanded(true)
}

private fun closeDropDown(setExpanded: (Boolean) -> Unit) {
    // Unconditionally closes and is used for menu dismiss requests.
    setExpanded(false)
}
