/*
 * Provides three composable slots for the dialog shown when the patient is already linked to a
 * doctor: a RowScope button label, a centered warning block and an extra-content slot. Each field
 * wraps a private renderer in one reused lambda. The warning block stacks an icon over a 20sp
 * message in the warning color. The extra slot hands off to ContactText.
 */
package com.soldara.patient.doctorlinking.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldara.patient.R
import com.solreren.theme.primaryTextColor
import com.solreren.theme.warningTextColor

internal object ComposableSingletonsPatientAlreadyLinkedDialog {
    @JvmField
    val dialogButtonText: @Composable() (RowScope.() -> Unit) = { renderDialogButtonText() }

    /**
     * This slot has no receiver, so it fits a plain () -> Unit parameter, unlike the RowScope
     * label above.
     */
    @JvmField
    val warningContent: @Composable() (() -> Unit) = { renderWarningContent() }

    @JvmField
    val linkedDialogExtraContent: @Composable() (() -> Unit) =
        { renderLinkedDialogExtraContent() }

    @Composable
    private fun RowScope.renderDialogButtonText() {
        Text(
            text = stringResource(id = R.string.experience),
            color = primaryTextColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 14.sp,
            style = MaterialTheme.typography.labelLarge
        )
    }

    @Composable
    private fun renderWarningContent() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_warning),
                contentDescription = "Warning"
            )
            Text(
                text = stringResource(id = R.string.person_already_linked_to_doctor),
                fontSize = 20.sp,
                modifier = Modifier.padding(top = 8.dp),
                color = warningTextColor(),
                lineHeight = 14.sp,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }

    @Composable
    private fun renderLinkedDialogExtraContent() {
        // This only delegates, giving ContactText the () -> Unit shape the field requires.
        ContactText()
    }
}
