/*
 * Builds InsulinRbsPatientPrescriptionViewModel for a ViewModelProvider, passing it a patient id
 * and patient. Either value may be null and is passed on unchanged.
 */
package com.solreren.insulin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solreren.base.model.provider.Patient

class InsulinRbsPatientPrescriptionViewModelFactory(
    private val patientId: Long?,
    private val patient: Patient?
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts the prescription view model class or any supertype of it. Any other requested
        // class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(InsulinRbsPatientPrescriptionViewModel::class.java)) {

            return InsulinRbsPatientPrescriptionViewModel(
                patientId,
                patient
            ) as T

        } else throw IllegalArgumentException("Unknown ViewModel class")
    }
}
