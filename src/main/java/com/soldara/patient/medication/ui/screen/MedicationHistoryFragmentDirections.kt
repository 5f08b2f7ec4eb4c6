/*
 * Supplies the action-only direction, carrying no arguments, that the history screen uses to reach
 * the dashboard.
 */
package com.soldara.patient.medication.ui.screen

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.soldara.patient.R

abstract class MedicationHistoryFragmentDirections{
    companion object {

        fun toDashboard(): NavDirections = ActionOnlyNavDirections(R.id.action_global_dashboard)


    }
}
