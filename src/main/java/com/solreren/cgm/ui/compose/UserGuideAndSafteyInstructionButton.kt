/*
 * Shows a padded, full-width row with two equal-width tappable cards that open the
 * safety-instructions and user-guide bottom sheets. Each card's click sets a remembered flag.
 * While a flag is true, its sheet is composed, and the sheet's dismiss callback clears the flag
 * again. Each opening of the safety sheet also logs one analytics event.
 */
package com.solreren.cgm.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.cgm.R
import com.solreren.cgm.ui.compose.bottomsheet.SafetyInstructionBottomSheet
import com.solreren.cgm.ui.compose.bottomsheet.UserGuideBottomSheet
import com.solreren.cgm.ui.fragment.GlucometerFragment
import com.solreren.repository.patient.model.HealthDeviceModels
import com.solreren.theme.buttonTextColor
import com.solreren.theme.safetyInstructionButtonColor
import com.solreren.theme.userGuideButtonColor
import com.solreren.theme.ui.kit.textRobotoMedium12

/**
 * Declared on RowScope so Modifier.weight is available; with weight 1f on both cards, they split
 * the row's width equally after the 8dp gap. The icon argument is a drawable resource id.
 */
@Composable
private fun RowScope.CustomButton(
    onClick: () -> Unit,
    icon: Int,
    text: String,
    bgColor: Color
) {
    Card(
        shape = RoundedCornerShape(10.dp),
        modifier = Modifier.weight(1f),
        colors = CardDefaults.cardColors(containerColor = bgColor)
    ) {
        // The clickable Row fills the card's width, so a tap anywhere across the card triggers
        // onClick. Its height comes from the icon and its padding.
        Row(modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() },
            verticalAlignment = Alignment.CenterVertically) {
            // The icon has no end padding, so the gap to the label comes from the text's 10dp
            // start padding.
            Image(
                painter = painterResource(id = icon),
                contentDescription = stringResource(R.string.button_icon),
                modifier = Modifier.padding(start = 12.dp, top = 12.dp, bottom = 12.dp)
            )
            textRobotoMedium12(text = text, modifier = Modifier.padding(start = 10.dp), color = buttonTextColor())
        }
    }
}

@Composable
fun UserGuideAndSafetyInstructionButtons(
    eventHandler: GlucometerFragment.EventHandler,
    onUserGuideClicked: (HealthDeviceModels) -> Unit,
) {
    // remember keeps these flags across recompositions, but not across configuration changes.
    var showUserSheet by remember { mutableStateOf(false) }
    var showSafetySheet by remember { mutableStateOf(false) }

    // Passing a lambda that clears the flag lets the sheet remove itself from composition when it
    // is dismissed.
    if (showUserSheet) UserGuideBottomSheet({ showUserSheet = false }, onUserGuideClicked)

    if (showSafetySheet){
        // Keyed on Unit, the effect runs once each time this block enters composition, meaning
        // once per opening, and not on later recompositions.
        LaunchedEffect(Unit) { AnalyticUtil().trackEvent("glucometer_safety_instructions_screen") }
        SafetyInstructionBottomSheet({ showSafetySheet = false })
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Declaration order places the safety button on the left and the user-guide button on the
        // right.
        CustomButton(
            { showSafetySheet = true },
            R.drawable.ic_safety_instructions,
            stringResource(R.string.safety_instructions),
            safetyInstructionButtonColor
        )

        CustomButton(
            { showUserSheet = true },
            R.drawable.ic_user_guide,
            stringResource(R.string.user_guide),
            userGuideButtonColor
        )
    }
}
