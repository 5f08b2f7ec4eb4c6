/*
 * Shows a full-height modal bottom sheet with a title, a divider, an illustration and two bulleted
 * safety instructions, and reports dismissal through the caller's callback.
 * SafetyInstructionBottomSheet builds the sheet and hands each bullet line to
 * SafetyInstructionItem, which pairs a small bullet image with the text it is given. Showing and
 * hiding are left to the caller: the sheet appears while it is composed, and onDismiss is the
 * signal to stop composing it.
 */
package com.solreren.cgm.ui.compose.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.cgm.R
import com.solreren.theme.bottomSheetBackground
import com.solreren.theme.dividerColor
import com.solreren.theme.primaryTextColor
import com.solreren.theme.ui.kit.textRobotoBold20
import com.solreren.theme.ui.kit.textRobotoRegular14

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SafetyInstructionBottomSheet(
    onDismiss: () -> Unit
) {
    val modalSheetInteraction = remember { MutableInteractionSource() }
    // With skipPartiallyExpanded set to true, the sheet opens straight to full expansion, with no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The wrapper is remembered with onDismiss as its key, so the same instance is reused across
    // recompositions until the caller passes a different callback.
    val onDismissRequest = remember(onDismiss) { { onDismiss.invoke() } }

    // fillMaxSize combined with the 48dp top padding leaves a 48dp strip of the screen visible
    // above the sheet.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 48.dp),
        sheetState = sheetState,
        containerColor = bottomSheetBackground()
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // title
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                textRobotoBold20(text = stringResource(R.string.safety_instructions_title), color = primaryTextColor())
            }
            Divider(
                color = dividerColor(),
                modifier = Modifier.padding(top = 16.dp)
            )
            //instruction icon
            Image(
                painter = painterResource(id = R.drawable.ic_safety_instructions),
                contentDescription = stringResource(R.string.safety_instructions_image_description),
                Modifier
                    .padding(top = 32.dp, bottom = 24.dp)
                    .size(80.dp)
            )
            // The order of these calls sets the order on screen. Adding an instruction means
            // adding a string resource and another call here.
            SafetyInstructionItem(text = stringResource(R.string.safety_instruction_first))
            SafetyInstructionItem(text = stringResource(R.string.safety_instruction_second))
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SafetyInstructionItem(text: String) {
    // Top alignment keeps the bullet beside the first line when long text wraps onto several
    // lines.
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A null contentDescription marks the bullet as decorative, so accessibility services skip
        // it. The 6dp top padding moves the 6dp dot down toward the first line of text.
        Image(
            painter = painterResource(R.drawable.ic_bullet_point),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 6.dp)
                .size(6.dp)
        )
        textRobotoRegular14(
            text = text,
            modifier = Modifier.padding(start = 10.dp),
            color = primaryTextColor()
        )

    }
}
