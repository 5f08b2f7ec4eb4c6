/*
 * Lets a ViewModelProvider build InsightViewModel from the stored vital type, optional vital id
 * and patient, and throws IllegalArgumentException for any other class.
 */
package com.solreren.healthvault.vitals.insight

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solreren.base.model.provider.Patient

class InsightViewModelFactory(
    private val vitalType: String,
    private val vitalId: Long?,
    private val patient: Patient?,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This check passes when the requested class is InsightViewModel or one of its supertypes.
        if (modelClass.isAssignableFrom(InsightViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return InsightViewModel(vitalType, vitalId, patient) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
