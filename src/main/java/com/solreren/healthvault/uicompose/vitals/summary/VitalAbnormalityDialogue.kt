/*
 * Shows a dialog about one vitals summary model. VitalAbnormalityDialogue takes its title from
 * buildSummaryText and hands VitalAlertDialogue, a thin wrapper over the Material3 AlertDialog, a
 * body lambda. That body is VitalDialogueContent. It stacks two NormalAndCurrentValue cards, one
 * for the lookup key's text and name and one for the measured value, unit and status icon. Below
 * them comes one ToolTipListItem row per advice string from VitalFormatter.adviceFor.
 * VitalAbnormalityDialogue passes the same callback for dismiss and confirm, so every way out of
 * the dialog runs onDismiss.
 */
package com.solreren.healthvault.uicompose.vitals.summary

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solreren.healthvault.R
import com.solreren.healthvault.uicompose.vitals.getStatusIconRes
import com.solreren.healthvault.vitals.model.VitalsSummaryModel
import com.solreren.healthvault.vitals.util.VitalFormatter
import com.solreren.healthvault.vitals.util.buildSummaryText
import com.solreren.healthvault.vitals.util.getVitalName
import com.solreren.healthvault.vitals.util.getVitalText
import com.solreren.theme.accentColor
import com.solreren.theme.cardContainerColor
import com.solreren.theme.dialogContainerColor
import com.solreren.theme.labelTextColor
import com.solreren.theme.primaryTextColor
import com.solreren.theme.secondaryTextColor
import com.solreren.theme.ui.kit.textRobotoMedium14
import com.solreren.theme.ui.kit.textRobotoMedium16
import com.solreren.theme.ui.kit.textRobotoRegular14
import com.solreren.theme.ui.kit.textRobotoRegular18

/**
 * A customizable [AlertDialog] component with up to two action buttons,
 * a text title, and a content body.
 */
@Composable
fun VitalAlertDialogue(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    dialogTitle: String,
    dialogText: @Composable () -> Unit,
    confirmButtonText: String? = null,
    dismissButtonText: String? = null,
    containerColor: Color = dialogContainerColor(),
    isConfirmHighlighted: Boolean = false
) {
    // Both button slots are always passed. When a label is null, its TextButton is still composed
    // with no content, and it still runs its callback when clicked.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = onConfirmation) {
                // When isConfirmHighlighted is false, the confirm label uses secondaryTextColor,
                // the same colour as the dismiss label.
                if (confirmButtonText != null) {
                    textRobotoMedium14(
                        text = confirmButtonText,
                        color = if (isConfirmHighlighted) accentColor() else secondaryTextColor()
                    )
                }
            }
        },
        dismissButton = {
            TextButton(onClick = onDismissRequest) {
                if (dismissButtonText != null) {
                    textRobotoMedium14(
                        text = dismissButtonText,
                        color = secondaryTextColor()
                    )
                }
            }
        },
        title = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                textRobotoRegular18(
                    text = dialogTitle,
                    color = primaryTextColor(),
                )
            }
        },
        text = dialogText,
        containerColor = containerColor
    )
}


/**
 * Lays the two value cards and the advice rows out top to bottom, all aligned to the start edge.
 */
@Composable
fun VitalDialogueContent(vitalSummaryModel: VitalsSummaryModel) {
    // LocalContext can only be read during composition, so it is captured here and passed into the
    // plain adviceFor call below.
    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // No iconRes is passed here. This card's label equals the Z4 string, and
        // NormalAndCurrentValue checks for that to draw its fixed o3 image instead.
        NormalAndCurrentValue(
            text = stringResource(R.string.Z4),
            value = getVitalText(vitalSummaryModel.lookUpKey),
            unit = getVitalName(vitalSummaryModel.lookUpKey)
        )
        // The status icon is chosen from the model's normalcy by getStatusIconRes.
        NormalAndCurrentValue(
            text = stringResource(R.string.G8),
            value = vitalSummaryModel.value,
            unit = vitalSummaryModel.unit,
            iconRes = getStatusIconRes(vitalSummaryModel.normalcy)
        )
        // isDiabetic is fixed to true for every model. A null result adds no rows. Otherwise each
        // string becomes one row, in list order.
        VitalFormatter.adviceFor(
            key = vitalSummaryModel.lookUpKey,
            status = vitalSummaryModel.normalcy,
            context = context,
            isDiabetic = true
        )?.forEach { item ->
            ToolTipListItem(item)

        }
    }
}

/**
 * Draws a rounded card with the label taking 45% of the width. The remaining 55% holds an optional
 * icon, the value and the unit. A null value or unit is simply left out.
 */
@Composable
fun NormalAndCurrentValue(text: String, value: String?, unit: String?, iconRes: Int? = null) {
    val textColor = labelTextColor()
    val valueColor = primaryTextColor()
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = cardContainerColor()),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 12.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            textRobotoRegular14(
                text = text,
                color = textColor,
                modifier = Modifier.weight(0.45f)
            )
            Row(
                modifier = Modifier.weight(0.55f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is chosen by comparing the label text with the Z4 resource string. For
                // the first card in VitalDialogueContent the texts match, so o3 is drawn and
                // iconRes is ignored. For the second card they differ, so iconRes is drawn, or
                // nothing if it is null.
                if (text == stringResource(R.string.Z4)) {
                    Image(
                        painter = painterResource(R.drawable.o3),
                        contentDescription = stringResource(R.string.C2)
                    )
                } else iconRes?.let {
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = stringResource(R.string.C2)
                    )
                }
                // The 3dp start padding spaces the value from the icon, or from the row's start
                // when no icon is drawn.
                value?.let {
                    textRobotoMedium16(
                        text = it,
                        color = valueColor,
                        modifier = Modifier.padding(start = 3.dp)
                    )
                }
                unit?.let {
                    textRobotoRegular14(
                        text = it,
                        color = textColor
                    )
                }
            }


        }


    }
}

/**
 * Draws one advice row: a tinted R image, then the text indented 12dp.
 */
@Composable
fun ToolTipListItem(toolTipText: String) {
    Row(
        modifier = Modifier
            .padding(top = 12.dp, end = 24.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The row is top-aligned, so the 5dp top padding shifts the image down relative to the
        // first text line. The tint recolours the drawable to primaryTextColor.
        Image(
            painter = painterResource(R.drawable.R),
            contentDescription = stringResource(R.string.X3),
            modifier = Modifier.padding(top = 5.dp),
            colorFilter = ColorFilter.tint(primaryTextColor())
        )
        textRobotoRegular14(
            text = toolTipText,
            color = labelTextColor(),
            modifier = Modifier.padding(start = 12.dp)
        )
    }
}

/**
 * The title falls back to an empty string when buildSummaryText returns null. Only a confirm label
 * is given, so the dismiss button is composed without a label.
 */
@Composable
fun VitalAbnormalityDialogue(vitalSummaryModel: VitalsSummaryModel, onDismiss: () -> Unit) {
    VitalAlertDialogue(
        onDismissRequest = onDismiss,
        onConfirmation = onDismiss,
        dialogTitle = buildSummaryText(vitalSummaryModel) ?: "",
        dialogText = {
            VitalDialogueContent(vitalSummaryModel)
        },
        confirmButtonText = stringResource(R.string.I0)
    )
}
