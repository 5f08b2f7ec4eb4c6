/*
 * Creates VitalsViewModel instances with the abnormality id and patient given to this factory, so
 * the model can take constructor arguments.
 */
package com.solreren.healthvault.vitals.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solreren.base.model.provider.Patient

/**
 * Use the abnormalityId args to handle vital flow.
 *
 */
internal class VitalsViewModelFactory(private val abnormalityId: Long?, private val patient: Patient?) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var vitalsViewModel: ViewModel? = null
        // Accepts any requested class that VitalsViewModel can be assigned to; every other request
        // throws.
        if (modelClass.isAssignableFrom(VitalsViewModel::class.java)) {
            vitalsViewModel = VitalsViewModel(abnormalityId, patient)

            //noinspection unchecked
            return vitalsViewModel as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
