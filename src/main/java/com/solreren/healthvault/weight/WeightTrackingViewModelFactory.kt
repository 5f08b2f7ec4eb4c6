/*
 * Supplies WeightTrackingViewModel to a ViewModelProvider, passing the nullable patient id and
 * patient it was given. Any other requested class throws IllegalArgumentException.
 */
package com.solreren.healthvault.weight

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solreren.base.model.provider.Patient

class WeightTrackingViewModelFactory(
    private val patientId: Long?,
    private val patient: Patient?
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also true when a supertype such as ViewModel is requested.
        if (modelClass.isAssignableFrom(WeightTrackingViewModel::class.java)) {
            return WeightTrackingViewModel(patientId, patient) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
