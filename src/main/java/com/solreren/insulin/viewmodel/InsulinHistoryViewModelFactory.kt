/*
 * Lets ViewModelProvider create InsulinRbsHistoryViewModel with both the given patientId and
 * patient, either of which may be null.
 */
package com.solreren.insulin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solreren.base.model.provider.Patient

class InsulinHistoryViewModelFactory(
    private val patientId: Long?,
    private val patient: Patient?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This check passes for InsulinRbsHistoryViewModel or any of its supertypes; every other
        // class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(InsulinRbsHistoryViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return InsulinRbsHistoryViewModel(patientId, patient) as T  // Pass patientId
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
