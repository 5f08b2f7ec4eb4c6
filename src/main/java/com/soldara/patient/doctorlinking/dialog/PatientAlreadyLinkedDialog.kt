/*
 * Shows an alert telling the user the patient is already linked, with text that lets them reach
 * support by e-mail. PatientAlreadyLinkedDialog builds a Material AlertDialog whose OK button and
 * dismiss request both call onDismissRequest, and puts ContactText in its body. ContactText builds
 * an annotated string that tags and styles the address as a link, then passes taps to
 * sendSupportEmail.
 */
package com.soldara.patient.doctorlinking.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import com.soldara.patient.R
import com.soldara.patient.doctorlinking.bottomsheet.sendSupportEmail
import com.solreren.theme.primaryColor

@Composable
internal fun ContactText() {
  // The context is read during composition because the click lambda runs later, outside
  // composition, where LocalContext cannot be read.
  val context = LocalContext.current
  // The text is a localized prefix, then the address underlined in the primary colour and tagged
  // EMAIL, then a localized suffix. pop closes the tag so the suffix falls outside the annotation.
  val text = buildAnnotatedString {
    append(stringResource(R.string.contact))

    pushStringAnnotation(tag = "EMAIL", annotation = "support@helpdesk.example")
    withStyle(
      SpanStyle(
        color = primaryColor,
        textDecoration = TextDecoration.Underline
      )
    ) {
      append("support@helpdesk.example")
    }
    pop()
    append(stringResource(R.string.for_assistance))
  }
  val basicContactText = MaterialTheme.typography.bodyMedium.copy(
    fontSize = 14.sp,
    fontWeight = FontWeight.Medium,
    textAlign = TextAlign.Center
  )
  // clickable covers the whole text, so a tap anywhere, not only on the address, searches the full
  // range and finds the tag pushed above.
  BasicText(text =
    text, modifier = Modifier.clickable {
    // Opens the support e-mail only when the text carries the e-mail annotation
    text.getStringAnnotations("EMAIL", 0, text.length)
      .firstOrNull()
      ?.let {
        sendSupportEmail(context)
      }
  },
    style = basicContactText)
}

@Composable
fun PatientAlreadyLinkedDialog(
  onDismissRequest: () -> Unit
) {
  AlertDialog(
    onDismissRequest = onDismissRequest,
    confirmButton = {
      TextButton(onClick = onDismissRequest) {
        Text(stringResource(android.R.string.ok))
      }
    },
    title = {
      Text(text = "Patient already linked")
    },
    text = {
      ContactText()
    }
  )
}
