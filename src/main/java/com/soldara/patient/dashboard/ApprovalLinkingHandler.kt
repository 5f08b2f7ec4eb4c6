/*
 * Reacts to successful UI events by scanning the feature flags held in a Compose State and asking
 * the dashboard view model to check approval linking when the approval-linking flag is enabled.
 * Flags are read when the event arrives.
 */
package com.soldara.patient.dashboard

import androidx.compose.runtime.State
import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.FeatureFlagModel

class ApprovalLinkingHandler(private val featureFlag: State<DataResult<FeatureFlagModel?>?>, private val dashboardViewModel: DashboardViewModel) {
    operator fun invoke(event: UiEvent) {
        when (event) {
            is UiEvent.Success -> {
                // A safe cast, so params that are not a DataResult give a null status and nothing
                // happens.
                val dataResult = event.params as? DataResult<*>
                when (dataResult?.status) {
                    DataResult.SUCCESS -> {
                        if (featureFlag.value?.data?.feature != null && featureFlag.value?.data?.feature!!.isNotEmpty()) {
                            featureFlag.value?.data?.feature?.forEach {
                                // Each matching enabled entry triggers its own call, so duplicate
                                // entries repeat the check.
                                if (it.lookupKey == "DOCTOR_PATIENT_APPROVAL_LINKING" && it.isEnabled == true) {
                                    dashboardViewModel.checkApprovalLinking()
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }

            }
            else -> {}
        }
    }
}
