/*
 * Two composables wrap the Material 3 OutlinedTextField: a form field with a label and a rounded
 * chat input. Each copies an optional external valueState into textFieldValue on every
 * composition, shows fallbackText when the value is empty, and treats any non-null placeholder
 * string as an error message drawn under the field. Edits never write textFieldValue here; they
 * reach the caller only through onValueChange, so the caller must update textFieldValue or
 * valueState for typed text to appear. The form field also truncates edits to maxLength and, with
 * the Decimal keyboard type, drops edits that fail isDecimalNumber.
 */
package com.solreren.theme.ui.kit

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solreren.base.R
import com.solreren.theme.chatBorderColor
import com.solreren.theme.chatFocusedLabelColor
import com.solreren.theme.chatTextColor
import com.solreren.theme.chatUnfocusedLabelColor
import com.solreren.theme.errorColor
import com.solreren.theme.fieldBorderColor
import com.solreren.theme.fieldDisabledTextColor
import com.solreren.theme.fieldFocusedColor
import com.solreren.theme.fieldLabelColor
import com.solreren.theme.fieldTextColor

/**
 * Form-style field with the label in Material's label slot. The default colors argument is built
 * from theme functions at call time, and passing colors replaces that whole set.
 */
@Composable
fun CustomOutlinedTextField(
    label: String,
    valueState: MutableState<String>? = null,
    modifier: Modifier = Modifier,
    readOnly: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    placeholder: String? = null,
    enabled: Boolean = true,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    trailingIcon: @Composable (() -> Unit)? = null,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    keyboardActions: KeyboardActions = KeyboardActions(),
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Default
    ),
    onValueChange: ((String) -> Unit)? = null,
    maxLength: Int? = null,
    fallbackText: String? = null,
    textFieldValue: MutableState<String>,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    labelSmall: Boolean? = null,
    suffix: @Composable (() -> Unit)? = null,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(
        focusedTextColor = fieldTextColor(),
        unfocusedTextColor = fieldTextColor(),
        focusedBorderColor = fieldFocusedColor(),
        unfocusedBorderColor = fieldBorderColor(),
        focusedLabelColor = fieldFocusedColor(),
        unfocusedLabelColor = fieldLabelColor(),
        errorBorderColor = errorColor(),
        errorLabelColor = errorColor(),
        errorSupportingTextColor = errorColor(),
        disabledTextColor = fieldDisabledTextColor(),
    )
) {
    // Sync external state if provided
    if (valueState != null) {
        // This write happens during composition, so whenever valueState is given it wins over
        // changes made to textFieldValue alone; e.g. valueState "abc" and textFieldValue "ab"
        // makes the field show "abc".
        textFieldValue.value = valueState.value
    }

    // An empty value falls back to fallbackText, e.g. "" with fallback "N/A" shows "N/A". The user
    // then edits the fallback text, so the callback receives "N/A" with the keystroke applied
    // rather than just the new character.
    val displayText = when {
        !textFieldValue.value.isNullOrEmpty() -> textFieldValue.value
        !fallbackText.isNullOrEmpty() -> fallbackText
        else -> textFieldValue.value
    }

    // Even an empty placeholder string counts, because only null turns the error state off.
    val isErrorState = placeholder != null

    // Material's own placeholder slot stays empty and the placeholder argument goes to
    // supportingText. Truncation runs before decimal filtering, e.g. maxLength 4 turns "12.345"
    // into "12.3", which then passes the filter.
    OutlinedTextField(
        value = displayText,
        onValueChange = { changedValue ->
            val limitedValue = if (maxLength != null) changedValue.take(maxLength) else changedValue
            notifyFilteredValueChanged(onValueChange, keyboardOptions, limitedValue)
        },
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        label = { drawLabel(label) },
        placeholder = null,
        leadingIcon = null,
        trailingIcon = trailingIcon,
        prefix = null,
        suffix = suffix,
        supportingText = { drawPlaceholder(placeholder) },
        isError = isErrorState,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        interactionSource = interactionSource,
        colors = colors
    )
}


/**
 * Chat variant with the label in the placeholder slot, height capped at 160dp, 24dp corners,
 * transparent containers and fixed chat colors. Edits are forwarded unchanged, with no length or
 * decimal filtering.
 */
@Composable
fun ChatTextField(
    label: String,
    valueState: MutableState<String>? = null,
    modifier: Modifier = Modifier,
    readOnly: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    placeholder: String? = null,
    enabled: Boolean = true,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    trailingIcon: @Composable (() -> Unit)? = null,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    keyboardActions: KeyboardActions = KeyboardActions(),
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = ImeAction.Default
    ),
    onValueChange: ((String) -> Unit)? = null,
    maxLength: Int? = null,
    fallbackText: String? = null,
    textFieldValue: MutableState<String>,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    labelSmall: Boolean? = null
) {
    // Sync external state if provided
    if (valueState != null) {
        // Same composition-time overwrite as the form field, so valueState stays the source of the
        // shown value.
        textFieldValue.value = valueState.value
    }

    val displayText = when {
        !textFieldValue.value.isNullOrEmpty() -> textFieldValue.value
        !fallbackText.isNullOrEmpty() -> fallbackText
        else -> textFieldValue.value
    }

    val isErrorState = placeholder != null

    // With label set to null, the label text appears only through the placeholder slot, which
    // Material draws only while the displayed text is empty.
    OutlinedTextField(
        value = displayText,
        onValueChange = { changedValue ->
            notifyValueChanged(onValueChange, changedValue)
        },
        modifier = modifier.heightIn(max = 160.dp),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        label = null,
        placeholder = { drawChatLabel(labelSmall, label) },
        leadingIcon = null,
        trailingIcon = trailingIcon,
        prefix = null,
        suffix = null,
        supportingText = { drawChatPlaceholder(placeholder) },
        isError = isErrorState,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        interactionSource = interactionSource,
        shape = RoundedCornerShape(24.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = chatTextColor(),
            unfocusedTextColor = chatTextColor(),
            focusedBorderColor = chatBorderColor(),
            unfocusedBorderColor = chatBorderColor(),
            focusedLabelColor = chatFocusedLabelColor(),
            unfocusedLabelColor = chatUnfocusedLabelColor(),
            errorBorderColor = errorColor(),
            errorLabelColor = errorColor(),
            errorSupportingTextColor = errorColor(),
            disabledTextColor = chatTextColor(),
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,
        )
    )
}

/**
 * Accepts strings made only of digits and at most one '.', so "", ".", "1." and ".5" return true
 * while "-1", "1,5" and "1.2.3" return false. isDigit accepts any Unicode digit, not only ASCII 0
 * to 9.
 */
fun isDecimalNumber(input: String): Boolean {
    // Check if all characters in the input string are either digits or decimal points
    for (char in input) {
        if (!char.isDigit() && char != '.') {
            return false
        }
    }
    // A second pass counts points only after the first pass has ruled out every other character.
    var decimalPointFound = 0
    for (char in input) {
        if (char == '.') {
            decimalPointFound++
        }
    }

    // If there is more than one decimal point, return false
    return decimalPointFound <= 1
}

/**
 * Applies the Decimal-keyboard filter. A rejected edit produces no callback, so the field keeps
 * showing whatever the caller last set. With a null onValueChange every edit is ignored.
 */
private fun notifyFilteredValueChanged(
    onValueChange: ((String) -> Unit)?,
    keyboardOptions: KeyboardOptions,
    newValue: String,
) {
    if (onValueChange != null) {
        // For this keyboard type only decimal input is passed on
        if (keyboardOptions.keyboardType == KeyboardType.Decimal) {
            if (isDecimalNumber(newValue)) {
                onValueChange(newValue)
            }
        } else {
            onValueChange(newValue)
        }
    }
}

/**
 * Fixed 14sp size and the label font resource, whatever textStyle the field uses.
 */
@Composable
private fun drawLabel(label: String) {
    Text(
        text = label,
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(R.font.label_font))
    )
}

/**
 * Leaves the supporting-text slot empty when placeholder is null. Otherwise it draws the text in
 * the error color, matching the isError border.
 */
@Composable
private fun drawPlaceholder(placeholder: String?) {
    if (placeholder != null) {
        textRobotoRegular12(text = placeholder, color = errorColor())
    }
}

/**
 * The size is 12sp only when labelSmall is exactly true, and both null and false give 16sp.
 */
@Composable
private fun drawChatLabel(labelSmall: Boolean?, label: String) {
    Text(
        text = label,
        fontSize = if (labelSmall == true) 12.sp else 16.sp,
        fontFamily = FontFamily(Font(R.font.label_font)),
    )
}

/**
 * Mirrors the form field's error text, so both fields show error messages the same way.
 */
@Composable
private fun drawChatPlaceholder(placeholder: String?) {
    if (placeholder != null) {
        textRobotoRegular12(text = placeholder, color = errorColor())
    }
}

/**
 * Passes the raw edit straight through and does nothing when no callback is given.
 */
private fun notifyValueChanged(onValueChange: ((String) -> Unit)?, newValue: String) {
    onValueChange?.invoke(newValue)
}
