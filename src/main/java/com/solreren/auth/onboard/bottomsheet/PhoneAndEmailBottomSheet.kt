/*
 * Renders the modal bottom sheet where the user enters an email address, or a phone number with a
 * country, requests a one-time code and then types that code. EmailPhoneBottomSheet observes
 * EmailPhoneViewModel live data to pick the screen: formReady true shows OtpScreen; otherwise the
 * entry form shows PhoneOrEmailOptions when emailMode is true and EmailScreen when it is not. The
 * input composables write straight into view-model live data, which then drives the Get OTP
 * button, the OTP auto-submit and the spinner. Three collectors pass the submit, verify and
 * profile events to their handlers. applyCountryFilter is a non-composable helper that picks a
 * country by label and stores its key in AccountSession.
 */
package com.solreren.auth.onboard.bottomsheet

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.fragment.app.FragmentActivity
import coil.compose.AsyncImage
import com.solreren.auth.R
import com.solreren.auth.isInputValid
import com.solreren.auth.onboard.fragments.GettingStartedFragment
import com.solreren.auth.onboard.viewmodels.EmailPhoneViewModel
import com.solreren.auth.onboard.viewmodels.GettingStartedViewModel
import com.solreren.base.model.Country
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.tools.lang.LanguageManager
import com.solreren.theme.backgroundOne
import com.solreren.theme.divider
import com.solreren.theme.fourthText
import com.solreren.theme.hintText
import com.solreren.theme.primaryText
import com.solreren.theme.secondaryText
import com.solreren.theme.thirdText
import com.solreren.theme.warning
import com.solreren.theme.ui.kit.BodyText
import com.solreren.theme.ui.kit.customButton
import com.solreren.theme.ui.kit.HeadingText
import com.solreren.theme.ui.kit.LabelText
import com.solreren.theme.ui.kit.otpTextField
import com.solreren.theme.ui.kit.CustomOutlinedTextField
import kotlinx.coroutines.flow.collectLatest

/**
 * Email/phone entry bottom sheet renderer.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmailPhoneBottomSheet(
    gettingStartedViewModel: GettingStartedViewModel,
    emailPhoneViewModel: EmailPhoneViewModel,
    onDismiss: () -> Unit,
    countryList: List<Country>?,
    activity: FragmentActivity?,
    checkIsLanguageConfirm: () -> Unit,
    eventHandler: GettingStartedFragment.EventHandler,
) {
    // Kept across recompositions, so the screen event and the login handler at the verify
    // collector use one AnalyticUtil instance.
    val analytics = remember { AnalyticUtil() }

    // Keyed on Unit, so the screen event is tracked once each time the sheet enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        analytics.trackEvent("email_phone_entry_screen")
    }

    // Runs during composition, not in an effect. It calls onCountriesLoaded on first composition
    // and again only when countryList stops being equal to the previous list. The returned value
    // is discarded.
    remember(countryList) { emailPhoneViewModel.onCountriesLoaded(countryList) }
    // Holds emailMode. True selects the country-and-phone form and false the email field; the swap
    // controls flip it.
    val flowActive = emailPhoneViewModel.emailMode.observeAsState()
    // Holds otpInput, which EmailScreen fills with the typed email text. It is passed to OtpScreen
    // as phone and to isInputValid.
    val emailInputMode = emailPhoneViewModel.otpInput.observeAsState()
    // Holds phoneNumber, the digits typed in PhoneOrEmailOptions. It is passed to OtpScreen as
    // emailId.
    val phoneInputValue = emailPhoneViewModel.phoneNumber.observeAsState()
    // Holds formReady. Only the value true switches the sheet from the entry form to OtpScreen;
    // false and null keep the form.
    val phoneCountryCode = emailPhoneViewModel.formReady.observeAsState()
    // The request, verify and profile results are merged live data: observing them here is what
    // starts their server calls and so delivers the submit, verify and profile events below.
    emailPhoneViewModel.loginResult.observeAsState()
    // Holds gettingStartedViewModel.isGoogleLoadingState. OtpScreen receives it as countryCode and
    // uses it to prefill the code field. The dismiss and back actions reset it to null.
    val sendLoading = gettingStartedViewModel.isGoogleLoadingState.observeAsState()
    emailPhoneViewModel.verifyResult.observeAsState()
    emailPhoneViewModel.userDetailsResult.observeAsState()
    // Holds isLoading. When true, the progress indicator is drawn centred over the sheet content.
    val otpAuthError = emailPhoneViewModel.isLoading.observeAsState()
    // Holds showError and is forwarded to OtpScreen as authMessage. The swap controls and the OTP
    // back action reset it to false.
    val authMessage = emailPhoneViewModel.showError.observeAsState()

    // With skipPartiallyExpanded the sheet has no half-open state: it opens fully and is dismissed
    // from there.
    val phoneAndEmailBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // When an OTP is sent, the challenge handler switches the sheet to OtpScreen. The collector
    // starts once and is cancelled when the sheet leaves composition.
    LaunchedEffect(Unit) {
        // The collector lives as long as the sheet is composed. collectLatest cancels an
        // unfinished handler for an older event only at a suspension point once a newer event
        // arrives.
        emailPhoneViewModel.submitEventsFlow.collectLatest {
            // A new challenge handler is built for every event, so the handler keeps no state
            // between events.
            EmailPhoneChallengeHandler(emailPhoneViewModel).handle(it)
        }
    }

    // This is a separate effect, so verify events are collected at the same time as submit and
    // profile events and are not queued behind them.
    LaunchedEffect(Unit) {
        // Verification results are handled (and logged) through the same AnalyticUtil instance.
        emailPhoneViewModel.verifyEventsFlow.collectLatest {
            EmailPhoneLoginHandler(emailPhoneViewModel, analytics).handle(it)
        }
    }

    // Read during composition because CompositionLocals cannot be read inside the effect's
    // coroutine. The navigation handler captures the value.
    val context = LocalContext.current

    // The loaded profile decides the next step; the sheet is dismissed before the language check
    // runs.
    LaunchedEffect(Unit) {
        // Each profile event gets a fresh navigation handler, built with the dismiss and
        // language-check callbacks and the host activity and context.
        emailPhoneViewModel.userDetailsFlow.collectLatest {
            EmailPhoneNavigationHandler(emailPhoneViewModel, checkIsLanguageConfirm, onDismiss, activity, context).handle(it)
        }
    }

    // The sheet's back-press and outside-tap dismissal both go through onDismissRequest, which
    // clears the loading state before telling the caller.
    ModalBottomSheet(
        sheetState = phoneAndEmailBottomSheetState,
        modifier = Modifier.heightIn(min = 400.dp),
        onDismissRequest = {
            gettingStartedViewModel.isGoogleLoadingState.value = null
            onDismiss()
        },
        containerColor = backgroundOne(),
        properties = ModalBottomSheetProperties(
            securePolicy = SecureFlagPolicy.Inherit,
            shouldDismissOnBackPress = true
        )
    ) {
        // One interaction source is shared by the swap icon and the swap label. Both pass
        // indication = null, so neither shows a ripple.
        val source = remember { MutableInteractionSource() }

        // The Box lets the progress indicator overlay the column, and safeDrawingPadding keeps
        // content clear of system bars and the keyboard.
        Box(
            modifier = Modifier.safeDrawingPadding()
        ) {
            Column(
                modifier = Modifier
                    .padding(
                        bottom = 32.dp,
                        start = 24.dp,
                        end = 24.dp
                    )
            ) {

                // Rendering different screens
                if (phoneCountryCode.value == true) {
                    // Arguments bind by position: isPhoneMode goes to isFromEmail, phone to
                    // emailId, email to phone, and gettingStartedViewModel.isGoogleLoadingState to countryCode.
                    OtpScreen(
                        emailPhoneViewModel,
                        flowActive.value,
                        phoneInputValue.value,
                        emailInputMode.value,
                        sendLoading.value,
                        onBackButtonPressed = {
                            gettingStartedViewModel.isGoogleLoadingState.value = null
                            emailPhoneViewModel.showError.value = false
                            emailPhoneViewModel.resetForm()
                        },
                        onOpenMailAppClicked = {
                            eventHandler.onEmailClick()
                        },
                        authMessage.value,
                    )
                } else {
                    // Entry form: title, hint, the input for the current mode, the swap row and
                    // the Get OTP button.
                    HeadingText(
                        stringResource(R.string.continue_with)
                    )

                    BodyText(
                        stringResource(R.string.either_email_phone_hint),
                        Modifier.padding(top = 14.dp),
                        thirdText()
                    )

                    // Only emailMode == true shows the phone form. Both false and null fall to the
                    // email field.
                    if (flowActive.value == true) {
                        PhoneOrEmailOptions(
                            gettingStartedViewModel,
                            emailPhoneViewModel
                        )
                    } else {
                        // EmailScreen keeps its own text state, so the field starts empty each
                        // time it enters composition.
                        EmailScreen(
                            emailPhoneViewModel = emailPhoneViewModel
                        )
                    }

                    // Swap row, right-aligned. The icon and the label both toggle emailMode and
                    // clear both inputs.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // Swap icon. It clears showError and both inputs, then flips emailMode.
                        Image(
                            painter = painterResource(R.drawable.ic_swap),
                            contentDescription = stringResource(R.string.swap_to_email),
                            modifier = Modifier
                                .clickable(
                                    interactionSource = source,
                                    indication = null
                                ) {
                                    // flowActive is State, so this reads the mode at click time,
                                    // not the mode from when the lambda was built.
                                    if (flowActive.value == false) {
                                        // postValue delivers later on the main thread, while the
                                        // .value writes below apply at once. The posted and the
                                        // direct values for emailMode agree, so the final mode is
                                        // the same.
                                        emailPhoneViewModel.showError.postValue(false)

                                        // update mode
                                        emailPhoneViewModel
                                            .emailMode
                                            .postValue(true)

                                        // reset inputs
                                        emailPhoneViewModel
                                            .phoneNumber
                                            .postValue("")

                                        // otpInput is set synchronously, so the email text is
                                        // already empty by the time the mode flips.
                                        emailPhoneViewModel
                                            .otpInput
                                            .value = ""
                                    } else {
                                        // Email-to-phone direction. It clears the same fields as
                                        // the branch above, only in a different order.
                                        emailPhoneViewModel.showError.postValue(false)

                                        // update mode
                                        emailPhoneViewModel
                                            .emailMode
                                            .postValue(false)

                                        // reset inputs
                                        emailPhoneViewModel
                                            .otpInput
                                            .value = ""

                                        // phoneNumber is cleared by post, so PhoneOrEmailOptions
                                        // picks up the empty value on a later recomposition.
                                        emailPhoneViewModel
                                            .phoneNumber
                                            .postValue("")
                                    }

                                    // The toggle is applied synchronously and is computed from the
                                    // mode read before the posted value lands. Example: the mode
                                    // was false, it becomes true now, and the posted true arrives
                                    // afterwards with no further change.
                                    emailPhoneViewModel
                                        .emailMode
                                        .value = !flowActive.value!!
                                }
                                .size(16.dp)
                        )

                        // The label names the other mode: with emailMode false it offers phone
                        // number, otherwise it offers email.
                        LabelText(
                            stringResource(
                                if (flowActive.value == false) {
                                    R.string.continue_with_phone_number_instead
                                } else {
                                    R.string.continue_with_email
                                }
                            ),
                            Modifier
                                .clickable(
                                    interactionSource = source,
                                    indication = null
                                ) {
                                    // Same toggle as the icon, with one difference: leaving email
                                    // mode also calls eventHandler.onPhoneHintClick.
                                    if (flowActive.value == false) {
                                        // This is called before any state changes, so the handler
                                        // still sees the email mode.
                                        eventHandler.onPhoneHintClick()

                                        // Clearing showError first keeps an error raised in one
                                        // mode from showing after the switch.
                                        emailPhoneViewModel.showError.postValue(false)

                                        // update mode
                                        emailPhoneViewModel
                                            .emailMode
                                            .postValue(true)

                                        // reset inputs
                                        emailPhoneViewModel
                                            .phoneNumber
                                            .postValue("")

                                        // Both branches clear both inputs, so text typed in one
                                        // mode never stays behind for the other.
                                        emailPhoneViewModel
                                            .otpInput
                                            .value = ""
                                    } else {
                                        // Phone-to-email direction of the label; onPhoneHintClick
                                        // is not called here.
                                        emailPhoneViewModel.showError.postValue(false)

                                        // update mode
                                        emailPhoneViewModel
                                            .emailMode
                                            .postValue(false)

                                        // reset inputs
                                        emailPhoneViewModel
                                            .otpInput
                                            .value = ""

                                        // Like the icon's branch, phoneNumber is cleared through
                                        // the main-thread queue, not set directly.
                                        emailPhoneViewModel
                                            .phoneNumber
                                            .postValue("")
                                    }

                                    // Flips emailMode right away, using the value read before the
                                    // posted update arrives.
                                    emailPhoneViewModel
                                        .emailMode
                                        .value = !flowActive.value!!
                                }
                                .padding(
                                    start = 4.dp
                                ),
                            primaryText()
                        )
                    }

                    // Centred row holding the OTP request button.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // The button stays disabled unless isInputValid accepts the current
                        // phoneNumber and otpInput values; its result is re-evaluated on each
                        // recomposition. A click calls onLoginClicked, and the resulting submit
                        // event reaches the collector above.
                        customButton(
                            modifier = Modifier.padding(top = 16.dp),
                            text = stringResource(R.string.get_otp),
                            onClick = {
                                emailPhoneViewModel.onLoginClicked()
                            },
                            enabled = (
                                    isInputValid(
                                        phoneInputValue.value,
                                        emailInputMode.value
                                    )
                                    )
                        )
                    }
                }
            }

            // Drawn after the column inside the Box, so the spinner sits on top of the form or OTP
            // screen while isLoading is true.
            if (otpAuthError.value == true) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}

/**
 * Otp screen renderer.
 */
@Composable
fun OtpScreen(
    emailPhoneViewModel: EmailPhoneViewModel,
    isFromEmail: Boolean?,
    emailId: String?,
    phone: String?,
    countryCode: String?,
    onBackButtonPressed: () -> Unit,
    onOpenMailAppClicked: () -> Unit,
    authMessage: Boolean?,
) {
    // Holds timerText. Null or empty shows the resend action; any other text is shown as a
    // countdown.
    val countries = emailPhoneViewModel.timerText.observeAsState()
    // Holds selectedCountry; its data is read as a Country to print the country code above the
    // code field.
    val emailPhoneCountry = emailPhoneViewModel.selectedCountry.observeAsState()
    // Holds phoneInput, which on this screen carries the typed one-time code.
    val codeError = emailPhoneViewModel.phoneInput.observeAsState()

    // The interaction source for the back arrow's unbounded ripple.
    val source = remember { MutableInteractionSource() }
    // Local text of the code field, kept across recompositions; it starts empty.
    val textFromFlag = remember { mutableStateOf("") }

    // While countryCode is non-empty, each recomposition writes it into the field text again.
    if (!countryCode.isNullOrEmpty()) {
        textFromFlag.value = countryCode
    }
    // Read once per composition, so the field and the effect below see the same text.
    val textFromValue = textFromFlag.value

    // Restarts whenever the field text changes. It copies countryCode, not the field text, into
    // phoneInput, and only when it is exactly six characters. Example: countryCode "123456" sets
    // phoneInput to "123456", which fires the effect below.
    LaunchedEffect(textFromValue) {
        if (countryCode != null && countryCode.length == 6) {
            emailPhoneViewModel.phoneInput.setValue(countryCode)
        }
    }

    // Keyed on the phoneInput value, so it runs once per distinct value. Setting the same six
    // characters again does not call onPhoneChanged a second time.
    LaunchedEffect(codeError.value) {
        val enteredOtp = codeError.value
        // Codes of five or fewer characters do nothing. The sixth character triggers
        // onPhoneChanged without any button press.
        if (enteredOtp != null && enteredOtp.length == 6) {
            emailPhoneViewModel.onPhoneChanged()
        }
    }

    // Back arrow with an unbounded ripple of 20 dp radius.
    Image(
        painter = painterResource(R.drawable.back_arrow),
        contentDescription = stringResource(R.string.goes_back),
        modifier = Modifier
            .clickable(
                interactionSource = source,
                indication = ripple(bounded = false, radius = 20.dp)
            ) {
                // The caller's lambda clears the loading state and showError and calls resetForm.
                onBackButtonPressed()
            }
            .size(30.dp)
    )

    // Title, drawn in the third text colour.
    HeadingText(
        stringResource(R.string.login_or_create_account),
        Modifier.padding(top = 16.dp),
        thirdText()
    )

    // Instruction line, drawn in the warning colour.
    BodyText(
        stringResource(R.string.enter_your_email_id_sent_otp),
        Modifier.padding(top = 16.dp),
        warning()
    )

    // isFromEmail receives emailMode, so true is the phone path: it shows the selected country's
    // code, a space, and the value passed as emailId.
    if (isFromEmail == true) {
        // The text is built by plain string concatenation, so a null country code or number would
        // show as the literal text null.
        BodyText(
            (emailPhoneCountry.value?.data as Country).countryCode + " " + emailId,
            Modifier.padding(top = 2.dp),
            primaryText()
        )
    } else {
        // In any other mode the value passed as phone is shown, and nothing is shown when it is
        // null.
        if (phone != null) {
            BodyText(
                phone,
                Modifier.padding(top = 2.dp),
                primaryText()
            )
        }
    }

    // Code entry row. Each change updates the local text and phoneInput synchronously, and the
    // six-character check above then sees the new value.
    Row(
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier.padding(
            top = 32.dp
        ).fillMaxWidth(),
        content = {
            otpTextField(
                otpText = textFromValue,
                onOtpTextChange = { value, _ ->
                    textFromFlag.value = value
                    emailPhoneViewModel.phoneInput.setValue(value)
                }
            )
        }
    )

    // Bottom row: the resend action or countdown on the left, and the mail-app link on the right.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().padding(
            top = 32.dp
        ),
        content = {
            if (countries.value.isNullOrEmpty()) {
                // Resend appears only when no countdown text is present, so it cannot be used
                // while the timer runs.
                LabelText(
                    stringResource(R.string.resend_otp),
                    Modifier.clickable {
                        // Resending goes through the view model, which owns the countdown that
                        // hides this action again.
                        emailPhoneViewModel.onResendClicked()
                    },
                    primaryText()
                )
            } else {
                // Shows a fixed label followed by the current timer text, each padded 4 dp from
                // the start.
                countries.value?.let { timer ->
                    Row(
                        content = {
                            LabelText(
                                stringResource(R.string.dummy_text),
                                Modifier.padding(
                                    start = 4.dp
                                ),
                                primaryText()
                            )

                            LabelText(
                                timer,
                                Modifier.padding(
                                    start = 4.dp
                                ),
                                primaryText()
                            )
                        }
                    )
                }
            }

            if (isFromEmail == false) {
                // Shown only when isFromEmail is exactly false; a null mode shows neither this
                // link nor the country prefix.
                LabelText(
                    stringResource(R.string.open_mail_app),
                    Modifier.clickable {
                        // open mail app
                        onOpenMailAppClicked()
                    },
                    primaryText()
                )
            }
        }
    )
}

/**
 * Email input screen.
 */
@Composable
fun EmailScreen(
    emailPhoneViewModel: EmailPhoneViewModel
) {
    // Local text of the email field, kept only while this composable is composed; it is not read
    // back from otpInput.
    val typedText = remember { mutableStateOf("") }

    // Wrapper row giving the field 32 dp of space above it.
    Row(
        modifier = Modifier.padding(
            top = 32.dp
        )
    ) {
        // The field uses the email keyboard. Every keystroke goes to both the local state and
        // otpInput.
        CustomOutlinedTextField(
            label = stringResource(R.string.email_address),
            modifier = Modifier.fillMaxWidth(),
            textFieldValue = typedText,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email
            ),
            onValueChange = {
                typedText.value = (it)
                emailPhoneViewModel.otpInput.value = it
            }
        )
    }
}

/**
 * Phone or email input renderer.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhoneOrEmailOptions(
    gettingStartedViewModel: GettingStartedViewModel,
    emailPhoneViewModel: EmailPhoneViewModel
) {
    // Whether the country dropdown is open; it is closed on first composition.
    val opened = remember { mutableStateOf(false) }
    // countries holds the dropdown entries from the getting-started view model, not the list
    // passed to onCountriesLoaded.
    val countries = gettingStartedViewModel.countryCodesLiveData.observeAsState()
    // defaultCode holds phoneNumber, the typed digits, and is used to keep the local field in step
    // with it.
    val defaultCode = emailPhoneViewModel.phoneNumber.observeAsState()
    // The selected country gives both the code shown in the anchor field and its flag.
    val countryInPhoneScreen = emailPhoneViewModel.selectedCountry.observeAsState()
    // Local text of the phone field, kept across recompositions.
    val phoneText = remember { mutableStateOf("") }

    // Each recomposition copies a non-null phoneNumber into the field, so a clear posted by the
    // swap controls also empties the field.
    if (defaultCode.value != null) {
        phoneText.value = defaultCode.value!!
    }

    // Row with the 114 dp country picker first, then the phone number field.
    Row(
        modifier = Modifier.padding(
            top = 32.dp
        )
    ) {
        // The menu box toggles opened on anchor taps, and the clickable below can also force it
        // open.
        ExposedDropdownMenuBox(
            expanded = opened.value,
            onExpandedChange = { opened.value = !opened.value }
        ) {
            // A separate interaction source for the anchor so its extra clickable shows no
            // indication.
            val interactionSource = remember { MutableInteractionSource() }

            // Read-only anchor. It shows the selected country's code only when the selection, its
            // data and its resource are all non-null, and an empty string otherwise; onValueChange
            // ignores input.
            OutlinedTextField(
                value = if ((countryInPhoneScreen.value != null) &&
                    (countryInPhoneScreen.value!!.data != null) &&
                    (countryInPhoneScreen.value!!.resource != null)
                ) {
                    (countryInPhoneScreen.value?.data as Country).countryCode ?: ""
                } else {
                    ""
                },
                onValueChange = { },
                colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors(
                    focusedTextColor = secondaryText(),
                    unfocusedTextColor = secondaryText(),
                    focusedContainerColor = backgroundOne(),
                    unfocusedContainerColor = backgroundOne(),
                    focusedBorderColor = divider(),
                    unfocusedBorderColor = fourthText(),
                    focusedLabelColor = divider(),
                    unfocusedLabelColor = hintText()
                ),
                leadingIcon = {
                    if ((countryInPhoneScreen.value != null) &&
                        (countryInPhoneScreen.value!!.data != null) &&
                        (countryInPhoneScreen.value!!.resource != null)
                    ) {
                        // The flag uses the same three non-null checks as the code text, so the
                        // icon and the code appear or hide together.
                        Image(
                            painter = painterResource(
                                countryInPhoneScreen.value?.resource!!
                            ),
                            contentDescription = stringResource(R.string.country_flag)
                        )
                    }
                },
                modifier = Modifier
                    .width(114.dp)
                    .padding(
                        end = 8.dp,
                        top = 8.dp
                    )
                    .menuAnchor(
                        MenuAnchorType.PrimaryNotEditable,
                        true
                    )
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        // Sets opened to true rather than toggling, so this tap cannot close an
                        // open menu.
                        opened.value = true
                    },
                readOnly = true,
                textStyle = MaterialTheme.typography.bodySmall,
                maxLines = 1
            )

            // The menu is at least 200 dp wide and at most 360 dp tall, on the sheet's background
            // colour.
            ExposedDropdownMenu(
                expanded = opened.value,
                onDismissRequest = {
                    opened.value = false
                },
                modifier = Modifier
                    .widthIn(min = 200.dp)
                    .heightIn(max = 360.dp)
                    .background(
                        backgroundOne()
                    ),
                content = {
                    countries.value?.forEach {
                        // One item per country: its label as text and its resource loaded by Coil
                        // as the icon.
                        DropdownMenuItem(
                            text = {
                                BodyText(
                                    it.label
                                )
                            },
                            onClick = {
                                emailPhoneViewModel.selectCountry(it)
                                opened.value = false
                            },
                            leadingIcon = {
                                if (it.resource != null) {
                                    // Items without a resource get no icon.
                                    AsyncImage(
                                        model = it.resource!!,
                                        contentDescription = stringResource(
                                            R.string.country_icon
                                        )
                                    )
                                }
                            }
                        )
                    }
                }
            )
        }

        // Number keyboard with a Done action. Each change writes the local text and phoneNumber
        // synchronously, so the Get OTP button state updates on the next recomposition.
        CustomOutlinedTextField(
            label = stringResource(R.string.please_enter_phone_number),
            textFieldValue = phoneText,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            onValueChange = {
                phoneText.value = (it)
                emailPhoneViewModel.phoneNumber.value = it
            }
        )
    }
}

/**
 * Selects a country whose label contains q and, if the selection has a key, stores it in
 * AccountSession and marks the language as switched. It does nothing when q is null or empty.
 */
internal fun applyCountryFilter(
    emailPhoneViewModel: EmailPhoneViewModel,
    context: Context,
    q: String?
) {
    if (!q.isNullOrEmpty()) {
        // The loop runs only when the view model's country list is non-null and non-empty.
        if (!emailPhoneViewModel.countryList.value.isNullOrEmpty()) {
            // Every match is assigned in turn, so the last matching entry wins. Example: with q
            // "In" and labels "India" then "Indonesia", the selection ends as Indonesia.
            emailPhoneViewModel.countryList.value?.forEach {
                // String.contains is case-sensitive here, so "in" does not match "India".
                if (it.label.contains(q)) {
                    emailPhoneViewModel.selectedCountry.value = it
                }
            }
        }

        // This check runs after the loop, whether or not anything matched, so with no match an
        // earlier selection's key is the one stored.
        if (emailPhoneViewModel.selectedCountry.value?.key != null) {
            // Stores the selected country's key as the session's content country.
            AccountSession.contentCountryCode =
                emailPhoneViewModel.selectedCountry.value?.key
            // A new LanguageManager is created from the given context on every call.
            LanguageManager(context).markLanguageSwitched()
        }
    }
}
