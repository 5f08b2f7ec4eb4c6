/*
 * Shows a one-time-code entry as a row of boxes over an almost invisible text field. The field
 * takes the keyboard input, the caller keeps the text and passes it back in as otpText, and each
 * box draws the character at its own position.
 */
package com.solreren.theme.ui.kit

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solreren.theme.DefaultBorderColor
import com.solreren.theme.HighlightBorderColor
import com.solreren.theme.OtpCharColor

@Composable
fun otpTextField(
    modifier: Modifier = Modifier,
    otpText: String,
    maxLength: Int = 6,
    onOtpTextChange: (String, Boolean) -> Unit,
    enabled: Boolean? = false,
) {
    // Keyed on Unit, so the length check runs only once, after the first composition. Later values
    // of otpText are not checked here, and a first value longer than maxLength throws.
    LaunchedEffect(Unit) {
        require(otpText.length <= maxLength) { "Otp text must not exceed $maxLength characters" }
    }
    // Input longer than maxLength is dropped by not calling onOtpTextChange, so the caller's text
    // stays as it was. The Boolean is true only when the length equals maxLength, for example at
    // the sixth digit with the default of 6. The number keyboard is only a hint, and characters
    // are not filtered here.
    Box(
        modifier = modifier.height(56.dp)
    ) {
        // Nearly invisible field that receives the keyboard input
        TextField(
            value = otpText,
            onValueChange = {
                if (it.length <= maxLength)
                    onOtpTextChange(it, it.length == maxLength)
            },
            modifier = Modifier
                .fillMaxWidth()
                .alpha(0.01f),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number
            )
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // There is one box per allowed character. With maxLength 6 and otpText "12", boxes 0
            // and 1 show 1 and 2, and the other four are empty. Because enabled is nullable, null
            // counts the same as false, and every box gets the default border.
            repeat(maxLength) { index ->
                CharView(
                    index = index,
                    text = otpText,
                    highlight = enabled == true
                )
                // The gap follows every box, the last one too.
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
    }
}

@Composable
private fun CharView(
    index: Int,
    text: String,
    highlight: Boolean
) {
    // Positions past the end of the text show an empty box instead of indexing out of range.
    val char = when {
        index >= text.length -> ""
        else -> text[index].toString()
    }
    Box(
        modifier = Modifier
            .width(44.dp)
            .height(52.dp)
            .border(
                width = 1.dp,
                color = if (highlight) HighlightBorderColor else DefaultBorderColor,
                shape = RoundedCornerShape(8.dp)
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = char,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
            color = OtpCharColor
        )
    }
}
