/*
 * Shows a form for entering a new email address, backed by the emailInput and errorMessage
 * LiveData of ChangeProviderEmailViewModel, which are observed as Compose state so each new value
 * recomposes the screen. Text the user types is kept in local state and also posted back to
 * emailInput, so the view model and the submit button's enabled check read the same value.
 * Submission starts from either the bottom button or the keyboard's Done action, and both call
 * onSubmitClicked. When AccountSession.isPatient() is true, extra text, a divider row and two
 * provider buttons appear, and their presses go to the fragment's EventHandler rather than to the
 * view model.
 */
package com.solreren.auth.ui.profile.email

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.solreren.auth.R
import com.solreren.auth.profile.email.ChangeProviderEmailFragment
import com.solreren.auth.profile.email.ChangeProviderEmailViewModel
import com.solreren.base.session.AccountSession
import com.solreren.base.util.Validator
import com.solreren.theme.BackgroundButtonSecondary
import com.solreren.theme.ColorDisabledButton
import com.solreren.theme.ColorDisabledButtonText
import com.solreren.theme.ColorDividerLine
import com.solreren.theme.ColorGrey123
import com.solreren.theme.ColorInputBorder
import com.solreren.theme.ColorInputLabel
import com.solreren.theme.ColorInputText
import com.solreren.theme.ColorPrimary
import com.solreren.theme.ColorSurface
import com.solreren.theme.ColorWarningRed
import com.solreren.theme.ui.kit.SubtitleText
import com.solreren.theme.ui.kit.customTopAppBar

/**
 * The caller passes in the view model and the event handler, so the caller owns their lifetime;
 * this function only reads their state and forwards user actions to them.
 */
@Composable
internal fun EmailChangeScreen(
    createAccountByPhoneViewModel: ChangeProviderEmailViewModel,
    eventHandler: ChangeProviderEmailFragment.EventHandler
) {
    // observeAsState without an initial value starts from the LiveData's current value, so
    // emailInput is null if nothing has been set yet, and Validator.isNewEmail and the field logic
    // below must accept that null.
    val emailInput by createAccountByPhoneViewModel.emailInput.observeAsState()
    // The observed value is used as a string resource id; the check in supportingText treats null,
    // zero or negative values as no error.
    val errorMessageObservable by createAccountByPhoneViewModel.errorMessage.observeAsState()

    // The Scaffold passes innerPadding to the content so the form is not drawn under the bars; the
    // top bar's back action is wired only to dismissLoading on the view model.
    Scaffold(
        topBar = {
            customTopAppBar(
                title = stringResource(id = R.string.change_email_title),
                showBackButton = true,
                onNavigationClick = {
                    createAccountByPhoneViewModel.dismissLoading()
                }
            )
        },
        bottomBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                // enabled is evaluated again on every recomposition from the observed emailInput.
                // Because typed text reaches emailInput through postValue, which is dispatched to
                // the main thread, the button's state can trail the visible text by one frame.
                Button(
                    onClick = { createAccountByPhoneViewModel.onSubmitClicked() },
                    modifier = Modifier.padding(bottom = 24.dp),
                    enabled = Validator.isNewEmail(emailInput),
                    shape = ButtonDefaults.shape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = ColorPrimary,
                        contentColor = ColorSurface,
                        disabledContainerColor = ColorDisabledButton,
                        disabledContentColor = ColorDisabledButtonText
                    )
                ) {
                    Text(text = stringResource(id = R.string.send))
                }
            }
        },
        containerColor = Color.White
    ) { innerPadding ->

        Column(
            modifier = Modifier
                .padding(innerPadding)
        ) {
            // codeText holds what the user has typed. It starts empty and survives recomposition
            // through remember, but it is not saved, so it resets when this content leaves
            // composition.
            var codeText by remember { mutableStateOf("") }
            var isFocused by remember { mutableStateOf(false) }
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 6.dp, end = 16.dp)
                    .fillMaxSize()
            ) {
                // Patient accounts get an extra description above the input field.
                if (AccountSession.isPatient()) {
                    SubtitleText(
                        text = stringResource(R.string.patient_email_description),
                        color = ColorDividerLine
                    )
                }

                // Typed text wins; while it is empty, the view model's email is shown
                val fieldText = if (codeText.isEmpty() && !emailInput.isNullOrEmpty()) {
                    emailInput
                } else {
                    // This branch also covers a null or empty emailInput, and in that case the
                    // empty codeText is shown, so the field is never hidden only because no email
                    // is stored yet.
                    codeText
                }

                // fieldText is nullable because emailInput is a delegated property and is not
                // smart-cast; the first branch is taken only after emailInput was checked
                // non-empty. Each edit sets codeText at once for display and posts the same string
                // to emailInput.
                fieldText?.let { text ->
                    OutlinedTextField(
                        value = text,
                        onValueChange = { textFieldValue ->
                            codeText = textFieldValue
                            createAccountByPhoneViewModel.emailInput.postValue(textFieldValue)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp)
                            .onFocusChanged {
                                isFocused = it.isFocused
                            },
                        textStyle = MaterialTheme.typography.labelLarge,
                        label = { Text(text = "") },
                        supportingText = {
                            if (errorMessageObservable != null && errorMessageObservable!! > 0) {
                                // The error text appears only when errorMessage is a positive
                                // resource id, and the observed value is reread here at
                                // composition time.
                                Text(
                                    text = stringResource(id = errorMessageObservable!!),
                                    color = ColorWarningRed,
                                    fontSize = 12.sp
                                )
                            }
                        },
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = {
                            createAccountByPhoneViewModel.onSubmitClicked()
                        }),
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = ColorInputText,
                            unfocusedTextColor = ColorInputText,
                            focusedContainerColor = ColorSurface,
                            unfocusedContainerColor = ColorSurface,
                            focusedBorderColor = ColorPrimary,
                            unfocusedBorderColor = ColorInputBorder,
                            focusedLabelColor = ColorPrimary,
                            unfocusedLabelColor = ColorInputLabel
                        )
                    )
                }

                // This description is shown for every account type, directly below the field.
                SubtitleText(
                    text = stringResource(R.string.email_description),
                    color = ColorDividerLine
                )

                // A second patient check controls the divider row and the provider buttons, so
                // non-patient accounts see only the field and its descriptions.
                if (AccountSession.isPatient()) {
                    // Both Dividers have weight(1f), so they share the width left after the padded
                    // label equally, which keeps the label centred.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Left line
                        Divider(
                            modifier = Modifier
                                .weight(1f),
                            thickness = 0.5.dp,
                            color = ColorDividerLine
                        )

                        // Text description
                        SubtitleText(
                            text = stringResource(R.string.divider_text),
                            modifier = Modifier
                                .padding(horizontal = 8.dp),
                            color = ColorDividerLine
                        )

                        // Right line
                        Divider(
                            modifier = Modifier
                                .weight(1f),
                            thickness = 0.5.dp,
                            color = ColorDividerLine
                        )
                    }

                    // Buttons
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 28.dp),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Google Button
                        Button(
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .weight(1f)
                                .height(56.dp),
                            onClick = { eventHandler.onGooglePressed() },
                            shape = RoundedCornerShape(10.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = ColorSurface),
                            border = BorderStroke(
                                width = 1.dp,
                                color = ColorGrey123
                            )
                        ) {
                            // Both provider buttons use weight(1f) with 8.dp of inner padding
                            // each, so they take equal halves of the row with a 16.dp gap between
                            // them; the image has a null contentDescription.
                            Image(
                                painter = painterResource(R.drawable.github),
                                contentDescription = null
                            )
                        }

                        // Apple Button
                        Button(
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .weight(1f)
                                .height(56.dp),
                            onClick = { eventHandler.onApplePressed() },
                            shape = RoundedCornerShape(10.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = Color.Black),
                            border = BorderStroke(
                                width = 1.dp,
                                color = BackgroundButtonSecondary
                            )
                        ) {
                            // Like the other provider button, this one skips the view model and
                            // the email field, so any text typed above has no effect on that flow.
                            Image(
                                painter = painterResource(R.drawable.ic_apple_picture),
                                contentDescription = null
                            )
                        }
                    }
                }
            }
        }
    }
}
