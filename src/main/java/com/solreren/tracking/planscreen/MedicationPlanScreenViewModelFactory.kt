/*
 * Builds MedicationPlanScreenViewModel with no arguments for a view model provider, and rejects
 * any other requested class.
 */
package com.solreren.tracking.planscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MedicationPlanScreenViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(MedicationPlanScreenViewModel::class.java)) {
            // This unchecked cast holds because isAssignableFrom has just confirmed that T is a
            // supertype of MedicationPlanScreenViewModel.
            return MedicationPlanScreenViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
