/*
 * Turns a local file into a MessageAttribute attachment and passes it to sendAttachment along with
 * the filed argument and the file path. A null or nonexistent file is skipped without any error.
 */
package com.solreren.chat.message

import com.solreren.base.session.AccountSession
import com.solreren.base.util.getMimeType
import com.solreren.base.util.getMediaDuration
import com.solreren.base.util.isAudio
import com.solreren.repository.common.model.chat.MessageAttribute
import com.solreren.repository.patient.model.AttributeData
import java.io.File

internal suspend fun MessageViewModel.uploadFileInternal(file: File?, title: String?, filed: String) {
    var patientID: String? = null
    // patientID stays null unless the session is a patient's, and it is stored in AttributeData.
    if (AccountSession.isPatient()) {
        patientID = AccountSession.getPatientId().toString()
    }
    file?.let {
        if (it.exists()) {
            val fileType = getMimeType(it)
            // Only audio gets a duration: a negative value is clamped to 0, a null one stays null,
            // and other types get null.
            val duration = if (fileType.isAudio()) {
                var dur = it.getMediaDuration()
                if (dur != null && dur < 0) {
                    dur = 0L
                }
                dur
            } else {
                null
            }
            val author = messageAuthor.value
            val size = it.length()
            // awsKey starts as null and the title is stored as status; author, role and uid are
            // read at call time.
            val attachment = MessageAttribute(
                messageAuthor = author,
                mimeType = fileType,
                awsKey = null,
                status = title,
                fileSize = size,
                fileDuration = duration,
                data = AttributeData(userId = patientID),
                role = AccountSession.getRole(),
                userId = AccountSession.getUid()
            )
            sendAttachment(attachment, filed, it.path)
        }
    }
}
