package com.soldara.patient.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.soldara.patient.R
import com.soldara.patient.profile.home.ProfileHomeFragment
import com.solreren.base.enum_.UnitSystem
import com.solreren.base.model.UserProfile
import com.solreren.theme.cardBackgroundColor
import com.solreren.theme.chipTextColor
import com.solreren.theme.sectionBackgroundColor
import com.solreren.theme.sectionTitleColor
import com.solreren.theme.selectedChipColor
import com.solreren.theme.ui.kit.LabelText

private fun isExpandedState(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setBooleanFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

@Composable
fun CareTeamCard(profile: UserProfile?, careTeamState: State<UserProfile?>) {

    // Bottom sheet visibility state
    val isBottomSheetVisible = remember { mutableStateOf(value = false) }

    // Show careBottomSheet when triggered
    if (isCareBottomSheetVisible(isBottomSheetVisible)) {
        // The sheet needs a non-null profile. If the flag is true while profile is null, nothing
        // is shown and the flag stays true until something clears it.
        profile?.let {
            careBottomSheet(
                onDismiss = { hideCareBottomSheet(isBottomSheetVisible) },
                profile = it
            )
        }
    }

    Card(
        modifier = Modifier.padding(bottom = 8.dp).fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = cardBackgroundColor),
        shape = RoundedCornerShape(10.dp)
    ) {
        Text(
            text = stringResource(id = R.string.Profile_Screen_Care_team),
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 30.dp)
        )
    }
}

private fun assignFlagValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun isCareBottomSheetVisible(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun openCareBottomSheet(state : MutableState<Boolean>){
    state.value = true
}

private fun onImperialUnitSelected(
    eventHandler: ProfileHomeFragment.EventHandler,
    selectedUnitSystem: MutableState<String>
) {
    // Local state is set before the handler is called, so the selection shows even if the handler
    // fails.
    setStringState(selectedUnitSystem, UnitSystem.IMPERIAL.value)
    // Call the event handler to switch to imperial units
    eventHandler.switchToImperialUnits()
}

private fun setFlagTrue(
    openComposeDat: MutableState<Boolean>
) {
    openComposeDat.value = true
}

/**
 * Dismissing must clear the flag. Otherwise the next recomposition would show the sheet again.
 */
private fun hideCareBottomSheet(state: MutableState<Boolean>) {
    assignFlagValue(state, false)
}

@Composable
private fun ClickableSectionRow(viewAllClicked: State<Boolean>, interactionSource: MutableInteractionSource, viewAllExpanded: MutableState<Boolean>) {
    Box(
        modifier = Modifier.padding(bottom = 12.dp).clip(RoundedCornerShape(16.dp)).background(sectionBackgroundColor)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LabelText(
                stringResource(id = R.string.achievements_view_all_label),
                Modifier.padding(vertical = 8.dp),
                sectionTitleColor
            )

            Box(
                modifier = Modifier.clip(RoundedCornerShape(percent = 50)).background(
                    color = if (viewAllClicked.value) {
                        selectedChipColor
                    } else {
                        Color.Transparent
                    }
                ).clickable(
                    indication = null,
                    interactionSource = interactionSource
                ) { openCareBottomSheet(viewAllExpanded) }
            ) {
                LabelText(
                    stringResource(id = R.string.achievements_label),
                    Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    chipTextColor
                )
            }
        }
    }
}

@Composable
private fun AnimatedCareTeamContent(id: State<UserProfile?>?, profile: State<UserProfile?>) {
    // If id is null, the card gets a null profile and its sheet can never appear.
    CareTeamCard(id?.value, profile)
}

@Composable
fun getStringForYes(value: String): String {
    return when {
        // Matching is exact and case-sensitive: "Yes", "YES" or an empty value fall through to the
        // single-space result.
        value == "yes" -> stringResource(id = R.string.yes)  // "Yes" in the current language
        value == "no" -> stringResource(id = R.string.NO)    // "No" in the current language
        else -> " "
    }
}
