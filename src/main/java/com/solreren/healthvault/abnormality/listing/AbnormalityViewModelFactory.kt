/*
 * Builds AbnormalityViewModel from the nullable abnormality id and patient held by the factory,
 * passing both to its constructor.
 */
package com.solreren.healthvault.abnormality.listing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solreren.base.model.provider.Patient

class AbnormalityViewModelFactory(
    private val abnormalityId:Long?,
    private val patient: Patient?,
) : ViewModelProvider.Factory {


    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Any other requested class is rejected with an exception instead of being built.
        if (modelClass.isAssignableFrom(AbnormalityViewModel::class.java)) {

            @Suppress("UNCHECKED_CAST")
            return AbnormalityViewModel(
               abnormalityId, patient) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
