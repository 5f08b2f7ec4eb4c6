/*
 * Renders a two-tab sign-in form (email with password, or country code with phone number) and
 * connects it to ProviderLoginViewModel. Typed text is kept in local Compose state for display and
 * also posted to the view model's LiveData. The posted values come back through observeAsState,
 * where LaunchedEffect blocks ask the view model to check them again. Focus callbacks can also
 * start validation, but only after the first composition and only while the per-tab skip flags
 * allow it. Switching tabs posts the mode to the view model, resets its form and clears the local
 * state of the tab being left, while country choices go through the view model's selected-country
 * LiveData.
 */
package com.solreren.auth.ui.siginin.provider

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.solreren.auth.R
import com.solreren.auth.signin.provider.ProviderLoginFragment
import com.solreren.auth.signin.provider.ProviderLoginViewModel
import com.solreren.base.model.Country
import com.solreren.base.ui.dd.model.DropDown
import com.solreren.theme.AccentColor
import com.solreren.theme.BackgroundColor
import com.solreren.theme.DisabledContainerColor
import com.solreren.theme.DisabledContentColor
import com.solreren.theme.HintTextColor
import com.solreren.theme.IconTintColor
import com.solreren.theme.InputTextColor
import com.solreren.theme.PrimaryTextColor
import com.solreren.theme.SecondaryTextColor
import com.solreren.theme.ui.kit.CustomOutlinedTextField
import com.solreren.theme.ui.kit.LinkText
import com.solreren.theme.ui.kit.MegaLogo
import com.solreren.theme.ui.kit.SubtitleText
import com.solreren.theme.ui.kit.TitleText
import com.solreren.theme.ui.kit.textRobotoMedium14

/**
 * Owns all local UI state and passes MutableState holders to the private helpers below, which
 * change them directly; the helpers keep no state of their own. A null from any observed LiveData
 * before its first value is tolerated: a null error id means no error, and a null login flag means
 * the button is disabled.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProviderLoginScreen(
    providerLoginViewModel: ProviderLoginViewModel,
    eventHandler: ProviderLoginFragment.EventHandler
) {
    // Each observeAsState yields null until the LiveData holds a value, then recomposes the screen
    // on every later emission, including values sent with postValue from the handlers below.
    val emailErrorResId by providerLoginViewModel.emailErrorResId.observeAsState()
    val passwordErrorResId by providerLoginViewModel.passwordErrorResId.observeAsState()
    val isLoginButtonEnabled by providerLoginViewModel.loginEnabled.observeAsState()
    val countriesList by providerLoginViewModel.countries.observeAsState()
    val selectedDropDown by providerLoginViewModel.selectedCountry.observeAsState()
    val phoneErrorResId by providerLoginViewModel.phoneErrorResId.observeAsState()
    val password by providerLoginViewModel.password.observeAsState()
    val logoText by providerLoginViewModel.logoText.observeAsState()
    val email by providerLoginViewModel.email.observeAsState()
    val phoneNumber by providerLoginViewModel.phoneNumber.observeAsState()
    // Starts false, so email and password focus changes validate at once. clearFormFields sets it
    // true when the phone tab opens, and onEmailChanged or onPasswordChanged set it back to false.
    val skipEmailValidation = remember { mutableStateOf(false) }
    val isInitialized = remember { mutableStateOf(false) }
    // Starts true, so focusing the phone field validates nothing until a country code appears.
    // Typing in the email or password field, or returning to the email tab, sets it true again.
    val skipPhoneValidation = remember { mutableStateOf(true) }
    val isEmailFocused = remember { mutableStateOf(false) }
    val isPasswordFocused = remember { mutableStateOf(false) }
    val isPhoneFocused = remember { mutableStateOf(false) }
    // These strings are what the text fields display. They are kept apart from the view model's
    // LiveData so a field updates at once, even though postValue delivers its value later.
    val emailInputValue = remember { mutableStateOf("") }
    val passwordInputValue = remember { mutableStateOf("") }
    // Only the tab index is saveable, so after a configuration change the tab is kept while typed
    // text, focus flags and skip flags restart from their initial values.
    val selectedTab = rememberSaveable { mutableIntStateOf(0) }
    val phoneInputValue = remember { mutableStateOf("") }
    val showDropDown = remember { mutableStateOf(false) }
    val selectedCountry = remember { mutableStateOf<Country?>(null) }
    val countryDropDown = remember { mutableStateOf<DropDown?>(null) }
    val countries = remember { mutableStateOf<List<DropDown>?>(null) }
    // Runs on every recomposition. A null or empty emission is ignored, so the last non-empty list
    // stays in the menu; for example, three countries followed by an empty list still shows the
    // three.
    if (!countriesList.isNullOrEmpty()) {
        countries.value = countriesList
    }
    // The selected entry's data must be a Country, otherwise the cast throws. Both holders are
    // refreshed each time the selection LiveData emits, which is how a dropdown choice reaches the
    // code field and the flag.
    if (selectedDropDown != null) {
        countryDropDown.value = selectedDropDown!!

        selectedCountry.value = selectedDropDown!!.data as Country
    }
    // Focus changes only trigger validation once the screen has been composed
    LaunchedEffect(Unit) {
        // LaunchedEffect runs only after the first composition is applied, so focus callbacks
        // fired while the fields first attach still read false.
        isInitialized.value = true
    }
    // Each of these three effects is keyed on an observed value, so every posted password, email
    // or phone number re-runs the matching view-model check once the value has arrived. Each
    // effect also runs once on entry with whatever the LiveData holds, which may be null.
    LaunchedEffect(password) {
        providerLoginViewModel.onPasswordChanged()
    }
    LaunchedEffect(email) {
        providerLoginViewModel.onEmailChanged()
    }
    LaunchedEffect(phoneNumber) {
        providerLoginViewModel.onPhoneChanged()
    }
    // The inner SpaceBetween column keeps the form at the top (offset 156dp) and pushes the logo
    // to the bottom.
    Column(Modifier.fillMaxSize()) {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Column(
                Modifier.padding(top = 156.dp),
                verticalArrangement = Arrangement.Center
            ) {
                TitleText(
                    stringResource(R.string.provider_login_title),
                    Modifier.padding(start = 16.dp, bottom = 16.dp),
                    PrimaryTextColor
                )
                // The indicator lambda gets one position per tab, and renderTabIndicator indexes
                // that list with the selected tab, so the index must stay 0 or 1.
                TabRow(
                    selectedTabIndex = selectedTab.intValue,
                    modifier = Modifier.padding(bottom = 24.dp),
                    containerColor = BackgroundColor,
                    indicator = { tabPositions -> renderTabIndicator(selectedTab, tabPositions) }
                ) {
                    renderTabs(
                        selectedTab,
                        providerLoginViewModel,
                        skipPhoneValidation,
                        phoneInputValue,
                        isEmailFocused,
                        isPasswordFocused,
                        isPhoneFocused,
                        emailInputValue,
                        passwordInputValue,
                        skipEmailValidation
                    )
                }
                // Only 0 and 1 render a form. Any other index would show just the title, the tabs
                // and the Continue button.
                when (selectedTab.intValue) {
                    0 -> {
                        Column(Modifier.padding(horizontal = 16.dp)) {
                            // An error shows only when the id is non-null, greater than zero, and
                            // the email tab is not being skipped. For example, an id of 0, or
                            // skipEmailValidation set to true, both give a null placeholder.
                            val emailError = if (emailErrorResId != null) {
                                if (emailErrorResId!! > 0 && !skipEmailValidation.value) {
                                    stringResource(emailErrorResId!!)
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                            // The error text goes in as the placeholder argument, so how it is
                            // drawn is up to CustomOutlinedTextField.
                            CustomOutlinedTextField(
                                label = stringResource(R.string.email_address),
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Email,
                                    imeAction = ImeAction.Next
                                ),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .onFocusChanged { focusState ->
                                        onEmailFocusChanged(
                                            isEmailFocused,
                                            isInitialized,
                                            skipEmailValidation,
                                            providerLoginViewModel,
                                            focusState
                                        )
                                    },
                                placeholder = emailError,
                                onValueChange = { newValue ->
                                    onEmailChanged(
                                        emailInputValue,
                                        providerLoginViewModel,
                                        skipEmailValidation,
                                        skipPhoneValidation,
                                        newValue
                                    )
                                },
                                singleLine = true,
                                textFieldValue = emailInputValue
                            )
                            // Visibility is saveable, so the chosen mask survives a configuration
                            // change even though the password text does not.
                            val isPasswordVisible = rememberSaveable { mutableStateOf(false) }
                            // Handed to the link's clickable, which has a null indication, so
                            // tapping the link shows no ripple.
                            val interactionSource = remember { MutableInteractionSource() }
                            // Also gated by skipEmailValidation: email and password share the
                            // email tab, so their errors are hidden together.
                            val passwordError = if (passwordErrorResId != null) {
                                if (passwordErrorResId!! > 0 && !skipEmailValidation.value) {
                                    stringResource(passwordErrorResId!!)
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                            CustomOutlinedTextField(
                                label = stringResource(R.string.password),
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .onFocusChanged { focusState ->
                                        onPasswordFocusChanged(
                                            isPasswordFocused,
                                            isInitialized,
                                            skipEmailValidation,
                                            providerLoginViewModel,
                                            focusState
                                        )
                                    },
                                visualTransformation = if (isPasswordVisible.value) {
                                    VisualTransformation.None
                                } else {
                                    PasswordVisualTransformation()
                                },
                                keyboardActions = KeyboardActions(),
                                placeholder = passwordError,
                                trailingIcon = { renderPasswordToggle(isPasswordVisible) },
                                onValueChange = { newValue ->
                                    onPasswordChanged(
                                        passwordInputValue,
                                        providerLoginViewModel,
                                        skipEmailValidation,
                                        skipPhoneValidation,
                                        newValue
                                    )
                                },
                                singleLine = true,
                                textFieldValue = passwordInputValue
                            )
                            // Tapping this link does not go through the view model; it calls the
                            // fragment handler's onContinue through onContinueClicked.
                            LinkText(
                                stringResource(R.string.password_action_link),
                                Modifier
                                    .padding(top = 8.dp, bottom = 24.dp)
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = null
                                    ) { onContinueClicked(eventHandler) },
                                AccentColor
                            )
                        }
                    }

                    1 -> {
                        Row(Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
                            // onExpandedChange ignores the requested value and flips the flag, so
                            // each anchor interaction toggles the menu.
                            ExposedDropdownMenuBox(
                                expanded = showDropDown.value,
                                onExpandedChange = { onDropdownToggled(showDropDown) }
                            ) {
                                renderCountryDropdown(
                                    selectedCountry,
                                    showDropDown,
                                    skipPhoneValidation,
                                    countryDropDown,
                                    countries,
                                    providerLoginViewModel,
                                    this@ExposedDropdownMenuBox
                                )
                            }
                            // Unlike the email tab, this error is not gated by
                            // skipPhoneValidation, so any positive id is shown. That flag only
                            // controls focus-driven validation.
                            val phoneError = if (phoneErrorResId != null) {
                                if (phoneErrorResId!! > 0) {
                                    stringResource(phoneErrorResId!!)
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                            // Pressing Done calls validatePhone with focus false, as if the field
                            // lost focus, without checking skipPhoneValidation or the
                            // initialization flag.
                            CustomOutlinedTextField(
                                label = stringResource(R.string.phone_number),
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Phone,
                                    imeAction = ImeAction.Done
                                ),
                                placeholder = phoneError,
                                modifier = Modifier
                                    .onFocusChanged { focusState ->
                                        onPhoneFocusChanged(
                                            isPhoneFocused,
                                            isInitialized,
                                            skipPhoneValidation,
                                            providerLoginViewModel,
                                            focusState
                                        )
                                    },
                                keyboardActions = KeyboardActions(
                                    onDone = { validatePhone(providerLoginViewModel, false) }
                                ),
                                onValueChange = { newValue ->
                                    onPhoneNumberChanged(
                                        phoneInputValue,
                                        providerLoginViewModel,
                                        newValue
                                    )
                                },
                                textFieldValue = phoneInputValue
                            )
                        }
                        SubtitleText(
                            stringResource(R.string.phone_info_title),
                            Modifier.align(Alignment.CenterHorizontally)
                        )
                        SubtitleText(
                            stringResource(R.string.phone_info_description),
                            Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(bottom = 12.dp)
                        )
                    }
                }
                // Shared by both tabs. It is enabled only when loginEnabled is exactly true, so a
                // null value before the first emission keeps it disabled.
                ContinueButton(
                    onClick = { providerLoginViewModel.onLoginClicked() },
                    enabled = isLoginButtonEnabled == true
                )
            }
            // logoText may still be null before its LiveData emits; it is passed to MegaLogo
            // unchanged.
            MegaLogo(logoText)
        }
    }
}

/**
 * Always records the focus flag, but validates only after the first composition and while email
 * validation is not skipped. The new focus value is passed on, so the view model hears about both
 * gaining and losing focus.
 */
private fun onEmailFocusChanged(
    isEmailFocused: MutableState<Boolean>,
    isInitialized: MutableState<Boolean>,
    skipEmailValidation: MutableState<Boolean>,
    viewModel: ProviderLoginViewModel,
    focusState: FocusState
) {
    isEmailFocused.value = focusState.isFocused
    if (isInitialized.value && !skipEmailValidation.value) {
        validateEmail(viewModel, focusState.isFocused)
    }
}

/**
 * Validation here waits for both the first composition and a non-empty country code, because
 * skipPhoneValidation only turns false in onCodeValueChanged.
 */
private fun onPhoneFocusChanged(
    isPhoneFocused: MutableState<Boolean>,
    isInitialized: MutableState<Boolean>,
    skipPhoneValidation: MutableState<Boolean>,
    viewModel: ProviderLoginViewModel,
    focusState: FocusState
) {
    isPhoneFocused.value = focusState.isFocused
    if (isInitialized.value && !skipPhoneValidation.value) {
        validatePhone(viewModel, focusState.isFocused)
    }
}

/**
 * Typing marks the email tab as the one in use: email errors show again and phone focus validation
 * is turned off. The local value is set first for display; the posted value reaches the view model
 * later and triggers the LaunchedEffect keyed on email.
 */
private fun onEmailChanged(emailVal: MutableState<String>,
                           viewModel: ProviderLoginViewModel,
                           skipEmailValidation: MutableState<Boolean>,
                           skipPhoneValidation: MutableState<Boolean>,
                           value: String) {
    skipEmailValidation.value = false
    skipPhoneValidation.value = true
    emailVal.value = value
    viewModel.email.postValue(value)
}

/**
 * Centers a button that wraps its label inside a full-width row, with separate container and
 * content colors for the enabled and disabled states.
 */
@Composable
private fun ContinueButton(onClick: () -> Unit, enabled: Boolean) {
    Row(
        Modifier.fillMaxWidth(1.0f),
        horizontalArrangement = Arrangement.Center
    ) {
        Button(
            onClick = { onClick() },
            Modifier.wrapContentSize(),
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(
                containerColor = AccentColor,
                contentColor = BackgroundColor,
                disabledContentColor = DisabledContentColor,
                disabledContainerColor = DisabledContainerColor
            )
        ) {
            buttonLabelLambda()
        }
    }
}

/**
 * A top-level composable lambda used as the label by every ContinueButton. The text is a fixed
 * literal and does not wrap.
 */
private val buttonLabelLambda: @Composable () -> Unit = {
    Text(
        "continue",
        modifier = Modifier,
        textAlign = TextAlign.Center,
        softWrap = false
    )
}

/**
 * Same steps as onEmailChanged. Typing a password makes the email tab active and turns off phone
 * focus validation before posting the value.
 */
private fun onPasswordChanged(
    password: MutableState<String>,
    viewModel: ProviderLoginViewModel,
    skipEmailValidation: MutableState<Boolean>,
    skipPhoneValidation: MutableState<Boolean>,
    value: String
) {
    skipEmailValidation.value = false
    skipPhoneValidation.value = true
    password.value = value
    viewModel.password.postValue(value)
}

/**
 * Gated by skipEmailValidation rather than a password-only flag, so password validation pauses
 * whenever the email tab is being skipped.
 */
private fun onPasswordFocusChanged(
    isPasswordFocused: MutableState<Boolean>,
    isInitialized: MutableState<Boolean>,
    skipEmailValidation: MutableState<Boolean>,
    viewModel: ProviderLoginViewModel,
    focusState: FocusState
) {
    isPasswordFocused.value = focusState.isFocused
    if (isInitialized.value && !skipEmailValidation.value) {
        validatePassword(viewModel, focusState.isFocused)
    }
}

/**
 * In this helper and the two below, the focus update is sent to the view model before the matching
 * check is requested.
 */
private fun validateEmail(viewModel: ProviderLoginViewModel, isFocused: Boolean) {
    viewModel.onEmailFocusChanged(isFocused)
    viewModel.onEmailChanged()
}

private fun validatePassword(viewModel: ProviderLoginViewModel, isFocused: Boolean) {
    viewModel.onPasswordFocusChanged(isFocused)
    viewModel.onPasswordChanged()
}

private fun validatePhone(viewModel: ProviderLoginViewModel, isFocused: Boolean) {
    viewModel.onPhoneFocusChanged(isFocused)
    viewModel.onPhoneChanged()
}

/**
 * Forwards to the fragment's event handler; the password link is its only caller.
 */
private fun onContinueClicked(onContinueEvent: ProviderLoginFragment.EventHandler) {
    onContinueEvent.onContinue()
}

/**
 * Draws a 2dp accent bar at the selected tab's position. tabPositions[selectedTab] throws if the
 * index is not below the tab count.
 */
@Composable
private fun renderTabIndicator(selectedTab: MutableIntState, tabPositions: List<TabPosition>) {
    with(TabRowDefaults) {
        SecondaryIndicator(
            Modifier.tabIndicatorOffset(tabPositions[selectedTab.intValue]),
            height = 2.dp,
            color = AccentColor
        )
    }
}

/**
 * Emits exactly two tabs. Their order must match index 0 (email) and index 1 (phone), which the
 * when block and the indicator both rely on.
 */
@Composable
private fun renderTabs(
    selectedTab: MutableIntState,
    viewModel: ProviderLoginViewModel,
    skipPhoneValidation: MutableState<Boolean>,
    phoneInputValue: MutableState<String>,
    isEmailFocused: MutableState<Boolean>,
    isPasswordFocused: MutableState<Boolean>,
    isPhoneFocused: MutableState<Boolean>,
    emailInputValue: MutableState<String>,
    passwordInputValue: MutableState<String>,
    skipEmailValidation: MutableState<Boolean>
) {
    Tab(
        selected = selectedTab.intValue == 0,
        onClick = {
            onFirstTabSelected(
                viewModel,
                selectedTab,
                skipPhoneValidation,
                phoneInputValue,
                isEmailFocused,
                isPasswordFocused,
                isPhoneFocused
            )
        },
        text = {
            renderFirstTabLabel(selectedTab)
        },
        selectedContentColor = PrimaryTextColor,
        unselectedContentColor = SecondaryTextColor
    )
    Tab(
        selected = selectedTab.intValue == 1,
        onClick = {
            onSecondTabSelected(viewModel, selectedTab, emailInputValue, passwordInputValue, skipEmailValidation)
        },
        text = {
            renderSecondTabLabel(selectedTab)
        },
        selectedContentColor = PrimaryTextColor,
        unselectedContentColor = SecondaryTextColor
    )
}

/**
 * The icon is tinted with the primary color only while tab 0 is selected; otherwise it uses the
 * secondary color.
 */
@Composable
private fun renderFirstTabLabel(selectedTabState: MutableIntState) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = R.drawable.ic_email),
            contentDescription = stringResource(id = R.string.email_address),
            colorFilter = ColorFilter.tint(
                if (selectedTabState.intValue == 0) PrimaryTextColor else SecondaryTextColor
            )
        )
        Text(
            stringResource(R.string.email_tab_title),
            modifier = Modifier.padding(start = 8.dp),
            fontSize = 14.sp,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Acts only when the phone tab is current, so tapping the email tab while it is already selected
 * does nothing. skipEmailValidation is left unchanged, so after coming back from the phone tab,
 * email and password errors stay hidden until the user types in either field.
 */
private fun onFirstTabSelected(
    viewModel: ProviderLoginViewModel,
    selectedTabState: MutableIntState,
    skipPhoneValidationState: MutableState<Boolean>,
    phoneInputValueState: MutableState<String>,
    emailFocusState: MutableState<Boolean>,
    passwordFocusState: MutableState<Boolean>,
    phoneFocusState: MutableState<Boolean>
) {
    if (selectedTabState.intValue == 1) {
        skipPhoneValidationState.value = true
        switchTabAndRun(viewModel, 0) {
            resetFormState(
                phoneInputValueState,
                emailFocusState,
                passwordFocusState,
                selectedTabState,
                phoneFocusState
            )
        }
    }
}

/**
 * Acts only when the email tab is current. The local email and password text is cleared after the
 * view model is told to switch to phone mode.
 */
private fun onSecondTabSelected(
    viewModel: ProviderLoginViewModel,
    selectedTabState: MutableIntState,
    emailInputValueState: MutableState<String>,
    passwordInputValueState: MutableState<String>,
    skipEmailValidationState: MutableState<Boolean>
) {
    if (selectedTabState.intValue == 0) {
        switchTabAndRun(viewModel, 1) {
            clearFormFields(
                emailInputValueState,
                passwordInputValueState,
                selectedTabState,
                skipEmailValidationState
            )
        }
    }
}

/**
 * The tab's label reuses the phone_number string, and the icon is tinted with the primary color
 * only while tab 1 is selected.
 */
@Composable
private fun renderSecondTabLabel(selectedTabState: MutableIntState) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = R.drawable.ic_phone),
            contentDescription = stringResource(id = R.string.phone_number),
            colorFilter = ColorFilter.tint(
                if (selectedTabState.intValue == 1) PrimaryTextColor else SecondaryTextColor
            )
        )
        Text(
            stringResource(R.string.phone_number),
            modifier = Modifier.padding(start = 8.dp),
            fontSize = 14.sp,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Setting the index to 1 is what actually changes the visible form. Setting the skip flag hides
 * any email or password errors left over. Only the local field text is cleared here.
 */
private fun clearFormFields(
    emailInputValueState: MutableState<String>,
    passwordInputValueState: MutableState<String>,
    selectedTabState: MutableIntState,
    skipEmailValidationState: MutableState<Boolean>
) {
    selectedTabState.intValue = 1
    skipEmailValidationState.value = true
    emailInputValueState.value = ""
    passwordInputValueState.value = ""
}

/**
 * Posts the mode (true for email, false for phone), asks the view model to reset its form, then
 * runs the caller's local cleanup. postValue delivers on the main thread later, so emailMode may
 * not hold the new value yet when resetForm runs. Any index other than 0 or 1 does nothing, and
 * block is not run.
 */
private fun switchTabAndRun(
    viewModel: ProviderLoginViewModel,
    selectedTab: Int,
    block: () -> Unit
) {
    when (selectedTab) {
        0 -> {
            viewModel.emailMode.postValue(true)
            viewModel.resetForm()
            block()
        }

        1 -> {
            viewModel.emailMode.postValue(false)
            viewModel.resetForm()
            block()
        }
    }
}

/**
 * Draws nothing when resource is null; otherwise loads the resource through Coil's AsyncImage.
 */
@Composable
private fun renderDropdownItemIcon(selectedCountry: DropDown) {
    selectedCountry.resource?.let {
        AsyncImage(
            model = it,
            contentDescription = stringResource(R.string.country_icon),
        )
    }
}

/**
 * Emits no items while the list is still null; otherwise emits one menu item per entry, in list
 * order.
 */
@Composable
private fun renderDropdownItems(
    countries: MutableState<List<DropDown>?>,
    viewModel: ProviderLoginViewModel,
    showDropDown: MutableState<Boolean>
) {
    val items = countries.value ?: return
    for (it in items) {
        DropdownMenuItem(
            text = { renderDropdownItemText(it) },
            onClick = {
                onDropdownItemSelected(viewModel, it, showDropDown)
            },
            leadingIcon = { renderDropdownItemIcon(it) }
        )
    }
}

@Composable
private fun renderDropdownItemText(countryDropDown: DropDown) {
    textRobotoMedium14(countryDropDown.label)
}

/**
 * The selection goes to the view model, not to the local holders. It appears in the code field
 * only after selectedCountry emits and the screen copies it into countryDropDown and
 * selectedCountry.
 */
private fun onDropdownItemSelected(
    viewModel: ProviderLoginViewModel,
    country: DropDown,
    showDropDown: MutableState<Boolean>
) {
    viewModel.setSelectedCountry(country)
    showDropDown.value = false
}

/**
 * Flips whatever the current state is, whichever way it is.
 */
private fun onDropdownToggled(
    showDropDown: MutableState<Boolean>
) {
    showDropDown.value = !showDropDown.value
}

/**
 * Unlike the email and password handlers, this leaves both skip flags unchanged.
 */
private fun onPhoneNumberChanged(
    phoneInputValue: MutableState<String>,
    viewModel: ProviderLoginViewModel,
    value: String
) {
    phoneInputValue.value = value
    viewModel.phoneNumber.postValue(value)
}

/**
 * Draws the read-only country-code field that anchors the menu, and the menu itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun renderCountryDropdown(
    selectedCountry: MutableState<Country?>,
    showDropDown: MutableState<Boolean>,
    skipPhoneValidation: MutableState<Boolean>,
    countryDropDown: MutableState<DropDown?>,
    countries: MutableState<List<DropDown>?>,
    viewModel: ProviderLoginViewModel,
    dropdownScope: ExposedDropdownMenuBoxScope
) {
    // Holds the chosen country's code, or an empty string when no country is chosen yet.
    val selectedCode = selectedCountry.value?.countryCode.orEmpty()
    val colors = ExposedDropdownMenuDefaults.textFieldColors(
        focusedTextColor = InputTextColor,
        unfocusedTextColor = InputTextColor,
        focusedContainerColor = BackgroundColor,
        unfocusedContainerColor = BackgroundColor,
        focusedIndicatorColor = SecondaryTextColor,
        unfocusedIndicatorColor = SecondaryTextColor,
        focusedLabelColor = InputTextColor,
        unfocusedLabelColor = HintTextColor
    )
    // menuAnchor is only available inside ExposedDropdownMenuBoxScope, so the scope is passed in
    // and used here. PrimaryNotEditable marks the field as an anchor that is not typed into.
    val anchorModifier = with(dropdownScope) {
        Modifier
            .width(114.dp)
            .padding(top = 8.dp, end = 8.dp)
            .menuAnchor(MenuAnchorType.PrimaryNotEditable, true)
    }
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Keyed on the code. Going from no country to one with a non-empty code turns on phone focus
    // validation; an empty code leaves the flag unchanged.
    LaunchedEffect(selectedCode) {
        if (selectedCode.isNotEmpty()) {
            onCodeValueChanged(skipPhoneValidation)
        }
    }
    // readOnly keeps typing out of the field. Tapping it opens the menu through the clickable,
    // which shows no ripple.
    OutlinedTextField(
        value = selectedCode,
        onValueChange = { onCodeValueChanged(skipPhoneValidation) },
        modifier = anchorModifier.clickable(
            interactionSource = interactionSource,
            indication = null
        ) { openCountryDropDown(showDropDown) },
        readOnly = true,
        textStyle = MaterialTheme.typography.headlineMedium,
        leadingIcon = {
            renderCountryFlag(countryDropDown)
        },
        maxLines = 1,
        colors = colors
    )
    // A dismiss request, such as tapping outside, closes the menu. widthIn gives the menu a 200dp
    // minimum, so it can be wider than the 114dp anchor.
    dropdownScope.ExposedDropdownMenu(
        expanded = showDropDown.value,
        onDismissRequest = { closeDropdown(showDropDown) },
        modifier = Modifier.widthIn(min = 200.dp),
        containerColor = BackgroundColor
    ) {
        renderDropdownItems(
            countries = countries,
            viewModel = viewModel,
            showDropDown = showDropDown
        )
    }
}

/**
 * Draws a flag only when an entry is selected. That entry's resource must then be non-null,
 * because it is unwrapped with !! for painterResource, whereas the menu icons simply skip a null
 * resource.
 */
@Composable
private fun renderCountryFlag(countryDropDown: MutableState<DropDown?>) {
    if (countryDropDown.value != null) {
        Image(
            painter = painterResource(id = countryDropDown.value?.resource!!),
            contentDescription = stringResource(R.string.country_flag)
        )
    }
}

/**
 * Opens the menu no matter its current state; closeDropdown below does the reverse.
 */
private fun openCountryDropDown(showDropDown: MutableState<Boolean>) {
    showDropDown.value = true
}

private fun closeDropdown(showDropDown: MutableState<Boolean>) {
    showDropDown.value = false
}

/**
 * Restores the email tab's starting view: clears the phone text and all three focus flags, and
 * selects tab 0.
 */
private fun resetFormState(
    phoneInputValue: MutableState<String>,
    isEmailFocused: MutableState<Boolean>,
    isPasswordFocused: MutableState<Boolean>,
    selectedTab: MutableIntState,
    isPhoneFocused: MutableState<Boolean>
) {
    isEmailFocused.value = false
    isPasswordFocused.value = false
    selectedTab.intValue = 0
    phoneInputValue.value = ""
    isPhoneFocused.value = false
}

/**
 * This is the only place skipPhoneValidation becomes false.
 */
private fun onCodeValueChanged(
    skipPhoneValidation: MutableState<Boolean>
) {
    skipPhoneValidation.value = false
}

/**
 * The icon shows the action on offer: hide while the password is visible, show while it is masked.
 * The literal descriptions follow the same state.
 */
@Composable
private fun renderPasswordToggle(isPasswordVisibleState: MutableState<Boolean>) {
    val isPasswordVisible = isPasswordVisibleState.value
    val imageRes = if (isPasswordVisible) R.drawable.ic_hide_password else R.drawable.ic_show_password
    val painterResource = painterResource(id = imageRes)
    val descriptionRes = if (isPasswordVisibleState.value) "Hide password" else "Show password"

    IconButton(
        onClick = { togglePasswordVisibility(isPasswordVisibleState) }
    ) {
        renderPasswordIcon(painterResource, descriptionRes)
    }
}

/**
 * Flips the saveable flag, which switches the field between plain text and
 * PasswordVisualTransformation.
 */
private fun togglePasswordVisibility(isPasswordVisible: MutableState<Boolean>) {
    isPasswordVisible.value = !isPasswordVisible.value
}

/**
 * Draws the toggle icon at 18dp, tinted with IconTintColor whatever the drawable's own colors are.
 */
@Composable
private fun renderPasswordIcon(painter: Painter, description: String) {
    Image(
        painter = painter,
        contentDescription = description,
        modifier = Modifier.size(18.dp),
        colorFilter = ColorFilter.tint(IconTintColor)
    )
}
