/*
 * Builds AddDocumentationViewModel for ViewModelProvider from the arguments the factory holds. It
 * passes localPath, fileName and fileSize by position as the view model's key, type and size.
 */
package com.solreren.healthvault.documents.add

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solreren.repository.patient.model.ClinicalDocument

class AddDocumentationViewModelFactory(
    private val localPath: String?,
    private val fileName: String?,
    private val fileSize: String?,
    private val editMode: Boolean,
    private val readOnly: Boolean,
    private val document: ClinicalDocument?,
    private val documentId: Long?,
    private val recipientId: String?,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel; any other
        // class reaches the IllegalArgumentException below.
        if (modelClass.isAssignableFrom(AddDocumentationViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AddDocumentationViewModel(
                localPath,
                fileName,
                fileSize,
                editMode,
                readOnly,
                document,
                documentId,
                recipientId
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
