/*
 * Supplies DocumentationViewModel with its constructor arguments, which the default ViewModel
 * factory cannot pass.
 */
package com.solreren.healthvault.documents.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solreren.base.model.provider.Patient

class DocumentationViewModelFactory(
    private val docType: String?, private val patientId: Long?, private val important: Boolean?,
    private val patient: Patient?, private val requestType: String?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches DocumentationViewModel or any of its supertypes, and any other requested class
        // throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(DocumentationViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return DocumentationViewModel(docType, patientId, important, patient,requestType) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
