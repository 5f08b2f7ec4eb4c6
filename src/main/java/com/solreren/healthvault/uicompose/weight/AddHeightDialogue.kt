/*
 * Shows a dialog where the user types a height and saves it to a WeightTrackingViewModel.
 * HeightDialogue creates the field text, a validity flag and feet and inch strings as remembered
 * state, then passes them down through HeightDialogueCard to HeightCardContent. Each edit goes
 * through onHeightInputChanged. It stores the text, sets the flag, pushes the parsed number into
 * the model's height and refreshes the feet and inch strings. A tap on the check button calls
 * saveHeight, which acts only while the flag is set. With a null model, edits and taps change only
 * local state.
 */
@file:JvmName("AddHeightDialogueFileKt")

package com.solreren.healthvault.uicompose.weight

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.solreren.healthvault.R
import com.solreren.healthvault.util.getHeightFeet
import com.solreren.healthvault.util.getHeightInches
import com.solreren.healthvault.weight.WeightTrackingViewModel
import com.solreren.theme.TitleTextColor
import com.solreren.theme.ButtonActiveColor
import com.solreren.theme.ButtonInactiveColor
import com.solreren.theme.CardBackgroundColor
import com.solreren.theme.SubtitleTextColor
import com.solreren.theme.ui.kit.CustomOutlinedTextField
import com.solreren.theme.ui.kit.textRobotoMedium16
import com.solreren.theme.ui.kit.textRobotoRegular16

@Composable
fun HeightDialogue(
    onDismiss: () -> Unit,
    model: WeightTrackingViewModel?,
) {
    // Each state is remembered, so it survives recomposition and starts fresh whenever the dialog
    // enters composition again. isValid starts false, so the button is inactive until a number is
    // typed.
    val heightInput = remember { mutableStateOf("") }
    model?.height?.observeAsState()
    // These are filled from the field's number by getHeightInches and getHeightFeet on each edit
    // that parses.
    val heightInches = remember { mutableStateOf("") }
    val heightFeet = remember { mutableStateOf("") }
    val isValid = remember { mutableStateOf(false) }

    // Only a back press or a tap outside the dialog reaches onDismiss here, because saving does
    // not call it.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
        ),
    ) {
        HeightDialogueCard(model, heightInput, isValid, heightInches, heightFeet)
    }
}

@Composable
private fun HeightDialogueCard(
    model: WeightTrackingViewModel?,
    heightInput: MutableState<String>,
    isValid: MutableState<Boolean>,
    heightInches: MutableState<String>,
    heightFeet: MutableState<String>
) {
    // RoundedCornerShape(10) takes an Int percentage of the card's size, not a dp radius.
    Card(
        shape = RoundedCornerShape(10),
        colors = CardDefaults.cardColors(
            containerColor = CardBackgroundColor
        ),
        elevation = CardDefaults.cardElevation(3.dp)
    ) {
        HeightCardContent(model, heightInput, isValid, heightInches, heightFeet)
    }
}

@Composable
private fun ColumnScope.HeightCardContent(
    model: WeightTrackingViewModel?,
    heightInput: MutableState<String>,
    isValid: MutableState<Boolean>,
    heightInches: MutableState<String>,
    heightFeet: MutableState<String>
) {
    Column(
        modifier = Modifier.padding(16.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Title & Icon Row
        Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the text column take whatever width is left after the icon and its
            // 12dp start padding.
            Column(modifier = Modifier.weight(1f)) {
                textRobotoMedium16(stringResource(R.string.add_height_title), color = TitleTextColor)
                textRobotoRegular16(
                    stringResource(R.string.add_height_subtitle),
                    modifier = Modifier.padding(top = 8.dp),
                    color = SubtitleTextColor,
                )
            }
            Image(
                painter = painterResource(id = R.drawable.ic_height),
                contentDescription = "height",
                modifier = Modifier.padding(start = 12.dp),
            )
        }

        // Input Field
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(top = 8.dp)) {
            // onValueChange sends each new text to onHeightInputChanged, which is the only code
            // shown that writes heightInput.
            CustomOutlinedTextField(
                label = stringResource(R.string.height_label),
                modifier = Modifier.weight(1f).padding(end = 8.dp),
                textFieldValue = heightInput,
                onValueChange = { onHeightInputChanged(heightInput, isValid, model, heightInches, heightFeet, it) },
            )

            // Save Button
            Box(
                modifier = Modifier
                    .padding(bottom = 4.dp)
                    .size(48.dp)
                    .background(
                        color = if (isValid.value) ButtonActiveColor else ButtonInactiveColor,
                        RoundedCornerShape(30.dp)
                    )
                    .clip(RoundedCornerShape(30.dp))
                    .clickable { saveHeight(isValid, heightInput, model) },
                contentAlignment = Alignment.Center,
            ) {
                // The tick keeps the same tint in both states. Only the circle's background behind
                // it switches between the active and inactive colors as isValid changes.
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = "Tick Icon",
                    tint = Color.LightGray
                )
            }
        }
    }
}

/**
 * Saving does nothing unless isValid is set, and isValid is true only while the field holds a number,
 * so an empty field never reaches the view model.
 */
private fun saveHeight(isValid: MutableState<Boolean>, heightInput: MutableState<String>, model: WeightTrackingViewModel?) {
    if (isValid.value) {
        // isValid and heightInput are set together in onHeightInputChanged, so this text is the
        // one that last passed the parse check.
        val value = heightInput.value.toDouble()
        // When the model is null, the tap has no effect beyond the check above.
        model?.saveHeight(value)
    }
}

private fun onHeightInputChanged(heightInput: MutableState<String>, isValid: MutableState<Boolean>, model: WeightTrackingViewModel?, heightInches: MutableState<String>, heightFeet: MutableState<String>, it: String) {
    // The text is stored before it is checked, so the field shows exactly what was typed even when
    // it fails to parse.
    heightInput.value = it
    // For example, "5.5" gives 5.5 and enables saving, while "" or "abc" gives null and goes to
    // the else branch.
    if (it.isNotEmpty() && it.toDoubleOrNull() != null) {
        isValid.value = true
        val value = heightInput.value.toDouble()
        // postValue hands the value to the LiveData asynchronously, so the model's height follows
        // every valid keystroke, not just the saved value.
        model?.height?.postValue(value)
        heightInches.value = getHeightInches(it.toDouble())
        heightFeet.value = getHeightFeet(it.toDouble())
    } else {
        // An empty or unparsable field disables saving, and the feet and inch strings are reset to a single
        // space rather than an empty string.
        isValid.value = false
        heightInches.value = " "
        heightFeet.value = " "
    }
}
