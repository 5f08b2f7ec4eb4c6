/*
 * Turns each document in a ClinicalDocument into a chat attachment message inside the fragment's
 * lifecycle scope. A document is sent only if it has a key, a mime type and a size. Each one gets
 * a label from its file type through the view model and a fresh device id. The session's patient,
 * role and uid are added before it goes to viewModel.sendAttachment.
 */
package com.solreren.chat.message

import androidx.lifecycle.lifecycleScope
import com.solreren.base.session.AccountSession
import com.solreren.chat.util.ChatUtilities
import com.solreren.repository.common.model.chat.MessageAttribute
import com.solreren.repository.patient.model.AttributeData
import com.solreren.repository.patient.model.ClinicalDocument
import kotlinx.coroutines.launch

fun MessageFragment.handleClinicalDocuments(clinicalDocuments: ClinicalDocument?) = lifecycleScope.launch {
    if (clinicalDocuments == null) return@launch
    clinicalDocuments.documents?.forEach { clinicalDocument ->
        val objectKey = clinicalDocument.key
        val fileType = clinicalDocument.mimeType
        // Documents without a key or mime type are skipped
        if (objectKey.isNullOrEmpty() || fileType.isNullOrEmpty())
            return@forEach

        // A null size also skips this document; the other documents are still processed.
        val fileSize = clinicalDocument.fileSize ?: return@forEach
        val messageToSend: String = viewModel.run {
            toStringValue(getFileTypeLabel(fileType))
        }
        // A new id per document, stored as deviceMsgUid, so each attachment carries its own id.
        val tempId: String? = ChatUtilities.generateUniqueId()
        val privateAttr =
            AttributeData(
                userId = AccountSession.patientId.toString()
            )
        val docAttributes = MessageAttribute(
            awsKey = objectKey,
            mimeType = fileType,
            fileSize = fileSize,
            type = "result",
            deviceMsgUid = tempId,
            data = privateAttr,
            role = AccountSession.role,
            userId = AccountSession.uid
        )
        viewModel.sendAttachment(docAttributes, messageToSend)
    }
}
