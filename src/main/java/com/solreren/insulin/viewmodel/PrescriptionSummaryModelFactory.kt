/*
 * Builds PrescriptionSummaryViewModel for a ViewModelProvider from a display model given at
 * construction. The display model may be null and is passed on unchanged.
 */
package com.solreren.insulin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solreren.repository.patient.model.insulin.InsulinPrescriptionDisplayModel

class PrescriptionSummaryModelFactory(
    private val displayModel: InsulinPrescriptionDisplayModel?,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only a request for this view model class or one of its supertypes succeeds. Any other
        // class throws instead of returning a wrong type through the unchecked cast.
        if (modelClass.isAssignableFrom(PrescriptionSummaryViewModel::class.java)) {

            return PrescriptionSummaryViewModel(
                displayModel
            ) as T

        } else throw IllegalArgumentException("Unknown ViewModel class")
    }
}
