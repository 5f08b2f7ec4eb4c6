/*
 * Creates AbnormalitySummaryViewModel for a ViewModelProvider and passes its five stored
 * constructor values through unchanged.
 */
package com.solreren.healthvault.abnormality.summary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solreren.base.model.provider.Patient

class AbnormalitySummaryViewModelFactory(
    private val summaryId: Long,
    private val isShowAll: Boolean,
    private val patientId: Long?,
    private val patient: Patient?,
    private val isReadOnly: Boolean
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when {
            // isAssignableFrom also accepts a requested supertype such as ViewModel itself; any
            // other class throws.
            modelClass.isAssignableFrom(AbnormalitySummaryViewModel::class.java) -> {
                // The cast cannot be checked because T is erased at runtime.
                @Suppress("UNCHECKED_CAST")
                return AbnormalitySummaryViewModel(summaryId,isShowAll,patientId,patient,isReadOnly) as T
            }
            else -> {
              throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
