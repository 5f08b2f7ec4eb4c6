/*
 * Holds composable lambdas as vals of an object, so each is built once and reused wherever it is
 * passed as content: an add icon, an empty-state list item, and a hint item whose text depends on
 * the current account session. The two item lambdas take LazyItemScope as their receiver, so they
 * are meant for item blocks of a lazy list.
 */
package com.solreren.healthvault.uicompose.abnormality

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.solreren.base.session.AccountSession
import com.solreren.healthvault.R
import com.solreren.theme.HintTextColor
import com.solreren.theme.ui.kit.textRobotoMedium16
import com.solreren.theme.ui.kit.NoDataAvailable

object ComposableSingletonsAbnormalityReportTrackingScreenKt {
    /**
     * The content description comes from a string resource, so screen readers can announce the
     * icon.
     */
    val addIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Add, stringResource(R.string.add))
    }

    /**
     * Fills the item and pushes the placeholder 166 dp down before centering it.
     */
    val noRecordsItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize().padding(top = 166.dp),
            contentAlignment = Alignment.Center
        ) {
            NoDataAvailable(3, null)
        }
    }

    // Shown only when the current account is not a patient.
    val associatePatientHintItem: @Composable LazyItemScope.() -> Unit = {
        if (!AccountSession.isPatient()) {
            // The hint is indented 16 dp at the start and keeps 16 dp of space below it.
            textRobotoMedium16(
                stringResource(R.string.common_please_associate_patient_to_track),
                Modifier.padding(start = 16.dp, bottom = 16.dp),
                HintTextColor
            )
        }
    }
}
