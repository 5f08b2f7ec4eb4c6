/*
 * Renders a forgot-password screen with a back arrow, title, message, an email field and a submit
 * button. The screen reads two LiveData values from the view model: email and errorRes. Typing
 * updates local state at once and posts the text back to the view model. Both the keyboard's Done
 * action and the button call onSubmit, which leaves validation and error reporting to the view
 * model. The back arrow is passed to the fragment's event handler.
 */
package com.solreren.auth.ui.pword

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solreren.auth.R
import com.solreren.auth.pword.forgot.ForgotPWordViewModel
import com.solreren.auth.pword.forgot.ForgotPasswordFragment
import com.solreren.base.util.Validator
import com.solreren.theme.BodyTextColor
import com.solreren.theme.DisabledButtonColor
import com.solreren.theme.ErrorTextColor
import com.solreren.theme.InputBackgroundColor
import com.solreren.theme.InputBorderColor
import com.solreren.theme.InputColor
import com.solreren.theme.InputFocusedLabelColor
import com.solreren.theme.InputLabelColor
import com.solreren.theme.PrimaryButtonColor
import com.solreren.theme.TitleTextColor

@Composable
fun ForgotPassword(forgotPWordViewModel: ForgotPWordViewModel, eventHandler: ForgotPasswordFragment.EventHandler) {
  // This observed value feeds only the button's enabled check, while the field shows the local
  // copy. Because posted values arrive later, the button's state can lag the latest keystroke
  // briefly.
  val emailValue = forgotPWordViewModel.email.observeAsState()
  // Holds a string resource id for the message shown under the field, with null or a non-positive
  // id meaning no message.
  val error = forgotPWordViewModel.errorRes.observeAsState()

  // Local state drives the text field so typing is reflected immediately, while the ViewModel copy
  // is updated through postValue, which delivers later. It starts from the ViewModel's email, or
  // empty when none is set.
  val email = remember { mutableStateOf(forgotPWordViewModel.email.value ?: "") }
  // Set from the field's focus callback and read by the label lambda to pick its typography.
  val emailFocused = remember { mutableStateOf(false) }
  // Remembered so the same source lasts across recompositions; paired with indication = null,
  // pressing the back arrow draws no ripple.
  val interactionSource = remember { MutableInteractionSource() }
  // SpaceBetween places the form group at the top and the button group at the bottom of the
  // full-height column.
  Column(
    modifier = Modifier.padding(horizontal = 16.dp)
      .fillMaxSize(),
    verticalArrangement = Arrangement.SpaceBetween
  ) {
    Column() {
      // Marked with Role.Button so accessibility services announce the image as a control; a tap
      // delegates to eventHandler.onBackClick.
      Image(
        painter = painterResource(id = R.drawable.ic_back),
        contentDescription = stringResource(id = R.string.back),
        modifier = Modifier.padding(top = 64.dp)
          .clickable(interactionSource = interactionSource, indication = null, role = Role.Button, onClick = { eventHandler.onBackClick() })
      )
      Text(
        text = stringResource(id = R.string.forgot_password_title),
        modifier = Modifier.padding(top = 48.dp),
        color = TitleTextColor,
        fontSize = 24.sp,
        style = MaterialTheme.typography.headlineSmall
      )
      Text(
        text = stringResource(id = R.string.forgot_password_message),
        modifier = Modifier.padding(top = 16.dp),
        color = BodyTextColor,
        style = MaterialTheme.typography.bodyLarge
      )
      // Each change is written to local state and then posted to the view model, so the field
      // never waits on the LiveData round trip.
      OutlinedTextField(
        value = email.value,
        onValueChange = {
          email.value = it
          forgotPWordViewModel.email.postValue(it)
        },
        modifier = Modifier.fillMaxWidth()
          .padding(top = 26.dp)
          .onFocusChanged { state -> emailFocused.value = state.isFocused },
        textStyle = MaterialTheme.typography.bodySmall,
        label = {
          val id = if (emailFocused.value) {
            // A focused field gets the labelLarge style for its label.
            MaterialTheme.typography.labelLarge
          } else {
            // An unfocused field falls back to bodySmall, which matches the input text style.
            MaterialTheme.typography.bodySmall
          }
          Text(
            text = stringResource(id = R.string.email),
            style = id
          )
        },
        supportingText = {
          error.value?.let { errId ->
            if (errId > 0) {
              // Only positive ids are resolved, so a reset value of 0 clears the message instead
              // of looking up a resource that does not exist.
              Text(text = stringResource(id = errId), color = ErrorTextColor, fontSize = 12.sp)
            }
          }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(
          onDone = { forgotPWordViewModel.onSubmit() }
        ),
        singleLine = true,
        colors = OutlinedTextFieldDefaults.colors(
          focusedTextColor = InputColor,
          unfocusedTextColor = InputColor,
          focusedContainerColor = InputBackgroundColor,
          unfocusedContainerColor = InputBackgroundColor,
          focusedBorderColor = InputColor,
          unfocusedBorderColor = InputBorderColor,
          focusedLabelColor = InputFocusedLabelColor,
          unfocusedLabelColor = InputLabelColor
        )
      )
    }
    Column(
      modifier = Modifier.fillMaxWidth().padding(bottom = 40.dp),
      verticalArrangement = Arrangement.Bottom,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // Enabled only when Validator.isNewEmail accepts the observed email, which may be null
      // before any value is set; DisabledButtonColor is used while it is off.
      Button(
        modifier = Modifier.wrapContentSize(),
        onClick = { forgotPWordViewModel.onSubmit() },
        enabled = Validator.isNewEmail(emailValue.value),
        colors = ButtonDefaults.buttonColors(
          containerColor = PrimaryButtonColor,
          disabledContainerColor = DisabledButtonColor
        ),
      ) {
        // The button's caption comes from the title_sp string resource.
        Text(text = stringResource(id = R.string.title_sp))
      }
    }
  }
}
