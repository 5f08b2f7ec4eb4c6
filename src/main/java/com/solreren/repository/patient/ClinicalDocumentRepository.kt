/*
 * Wraps the clinical-document web service calls for saving, sharing, marking, deleting, flagging
 * and listing documents, and turns each response into a DataResult. Every public method except
 * getListOfDocumentsSuspended returns a LiveData from the liveData coroutine builder. That
 * LiveData emits a LOADING result first, then a second result built by DataResult.from from the
 * response or from a caught exception. Before its request, saveDocument uploads files that have no
 * key through AmazonS3Utilty, writes the returned key and upload timestamps back onto the file
 * objects, and records an analytics event. The count and list calls choose the provider or patient
 * API from the patient id and AccountSession.
 */
package com.solreren.repository.patient

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.util.toTimestamp
import com.solreren.repository.api.AmazonS3Utilty
import com.solreren.repository.common.model.ClinicalDocumentFile
import com.solreren.repository.core.BaseRepository
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.ExtraData
import com.solreren.repository.patient.model.ClinicalDocument
import com.solreren.repository.patient.model.ClinicalDocumentList
import com.solreren.repository.patient.model.DocumentShareRequestModel
import com.solreren.repository.patient.model.DocumentShareResponseModel
import java.io.File
import java.util.Calendar

class ClinicalDocumentRepository : BaseRepository() {

    /**
     * Builds one map per attached file, replacing a null mime type with an empty string and a null
     * size or upload time with 0. It sends these maps under add_clinical_document with the
     * document type and the attachment count. A null document sends nothing. saveDocument calls it
     * only after every file has a key, so the upload times set there are included.
     */
    internal fun trackAddEvent(documentItem: ClinicalDocument?) {
        documentItem?.let {
            val documentFileList: ArrayList<HashMap<String, Any?>> = arrayListOf()
            it.documents?.forEach { clinicalDocumentFile ->
                documentFileList.add(hashMapOf(Pair("attachment_type", clinicalDocumentFile.mimeType ?: ""),
                    Pair("attachment_size", clinicalDocumentFile.fileSize ?: 0),
                    Pair("attachment_upload_end_time", clinicalDocumentFile.fileUploadEndTime ?: 0),
                    Pair("attachment_upload_start_time", clinicalDocumentFile.fileUploadStartTime ?: 0)))
            }
            AnalyticUtil().trackEvent(
                "add_clinical_document", hashMapOf(Pair("document_category", it.type ?: ""),
                    Pair("file_details", documentFileList),
                    Pair("attachments_per_document", it.documents?.size ?: 0)))
        }
    }

    fun saveDocument(clinicalDocument: ClinicalDocument?): LiveData<DataResult<Unit>> {
        return liveData {
            // This single result is overwritten by each upload, so after the loop it holds the
            // status and messages of the last file that needed uploading. For example, if the
            // first of two keyless files fails and the second succeeds, the status ends as
            // SUCCESS, but the first file's missing key still fails the check below.
            var dataResult = DataResult<Unit>(DataResult.LOADING)
            emit(dataResult)
            if (clinicalDocument == null) {
                emit(DataResult<Unit>(DataResult.FAILURE))
                return@liveData
            }
            try {
                // Files without a key are uploaded first; any file left without a key fails the save
                clinicalDocument.documents?.forEach { clinicalDocumentFile: ClinicalDocumentFile ->
                    val key = clinicalDocumentFile.key
                    if (key.isNullOrEmpty()) {
                        // The start time is set before every upload attempt, but the end time is
                        // set only on success, so a failed upload leaves a start time with no end
                        // time on the file object.
                        clinicalDocumentFile.fileUploadStartTime =
                            toTimestamp(Calendar.getInstance())
                        val localFile = clinicalDocumentFile.localFile
                        // A null or empty local path is passed on as a null File rather than
                        // skipped.
                        val file = if (localFile.isNullOrEmpty()) null else File(localFile)
                        val uploadedPath =
                            AmazonS3Utilty.getUploadedPath(file, "Clinical.Document", null)
                        dataResult.status = uploadedPath.status
                        dataResult.httpStatus = uploadedPath.httpStatus
                        dataResult.message = uploadedPath.message
                        dataResult.errorMessage = uploadedPath.errorMessage
                        if (dataResult.status == DataResult.SUCCESS) {
                            // The key is copied only when the status is SUCCESS and data is
                            // non-null. A SUCCESS with null data leaves the key empty, and the
                            // check below then fails the save.
                            uploadedPath.data?.let { data ->
                                clinicalDocumentFile.key = data.key
                                clinicalDocumentFile.fileUploadEndTime =
                                    toTimestamp(Calendar.getInstance())
                            }
                        }
                    }
                }
                // An empty or null file list fails the request with status 101 and nothing is
                // sent. Any file still without a key after its upload also fails the request.
                val documents = clinicalDocument.documents
                if (documents.isNullOrEmpty() || documents.any { it.key.isNullOrEmpty() }) {
                    // Only the status is changed, so the HTTP status and messages left by the last
                    // upload travel with the emitted failure.
                    dataResult.status = DataResult.FAILURE
                    emit(dataResult)
                    return@liveData
                }
                trackAddEvent(clinicalDocument)
                // The result of the add request replaces dataResult, with the upload-filled result
                // passed in as the base for DataResult.from.
                dataResult =
                    DataResult.from(getPatientWSInterface()
                        .addClinicalDocument(getVersion(), clinicalDocument), dataResult)
            } catch (e: Exception) {
                // Exceptions from the uploads, from analytics tracking and from the add request
                // all end up here, so the LiveData always emits a second result.
                dataResult = DataResult.from(e, dataResult)
            }
            emit(dataResult)
        }
    }

    fun markDocumentShared(
        requestId: Long, documentId: String, attachmentId: Long):
            LiveData<DataResult<ClinicalDocument>> {
        return liveData {
            var dataResult = DataResult<ClinicalDocument>(DataResult.LOADING)
            // The request id and document id are attached before the first emit, so the LOADING
            // result already identifies which request and document it belongs to.
            dataResult.extraData = ExtraData(requestId)
            dataResult.extraData!!.hashMap["documentId"] = documentId
            emit(dataResult)
            try {
                val markClinicalDocumentRequestModel = HashMap<String, Any>()
                // The request body carries only shared set to true; this call has no way to clear
                // the flag.
                markClinicalDocumentRequestModel["shared"] = true
                val clinicalDocument = getPatientWSInterface()
                    .markClinicalDocument(getVersion(), documentId, attachmentId,
                        markClinicalDocumentRequestModel)
                dataResult = DataResult.from(clinicalDocument, dataResult)
            } catch (e: Exception) {
                dataResult = DataResult.from(e, dataResult)
            }
            emit(dataResult)
        }
    }

    fun deleteDocument(
        requestId: Long, documentId: String, attachmentId: Long):
            LiveData<DataResult<Unit>> {
        return liveData {
            var dataResult = DataResult<Unit>(DataResult.LOADING)
            dataResult.extraData = ExtraData(requestId)
            // As in markDocumentShared, both ids go on the LOADING result so observers can tell
            // concurrent deletions apart.
            dataResult.extraData!!.hashMap["documentId"] = documentId
            emit(dataResult)
            try {
                val deleteDocumentResponse = getPatientWSInterface()
                    .deleteClinicalDocument(getVersion(), documentId, attachmentId)
                dataResult = DataResult.from(deleteDocumentResponse, dataResult)
            } catch (e: Exception) {
                dataResult = DataResult.from(e, dataResult)
            }
            emit(dataResult)
        }
    }

    fun changeImportantStatus(
        documentId: String, important: Boolean):
            LiveData<DataResult<ClinicalDocument>> {
        return liveData {
            var dataResult = DataResult<ClinicalDocument>(DataResult.LOADING)
            emit(dataResult)
            try {
                // The map is declared with a read-only type and then cast to HashMap to add the
                // flag, so the request body contains only the important key.
                val markImportantRequestModel: Map<String, Any> = HashMap()
                (markImportantRequestModel as HashMap<String, Any>)["important"] =
                    important
                val clinicalDocument = getPatientWSInterface()
                    .updateClinicalDocument(getVersion(), documentId, markImportantRequestModel)
                dataResult = DataResult.from(clinicalDocument, dataResult)
            } catch (e: Exception) {
                dataResult = DataResult.from(e, dataResult)
            }
            emit(dataResult)
        }
    }

    /**
     * Sends the share request model unchanged and returns the created link response, or the caught
     * exception, as the second emission.
     */
    fun getSharableDocument(
        documentShareRequestModel: DocumentShareRequestModel):
            LiveData<DataResult<DocumentShareResponseModel>> {
        return liveData {
            var dataResult = DataResult<DocumentShareResponseModel>(DataResult.LOADING)
            emit(dataResult)
            try {
                val documentShareResponseModel = getPatientWSInterface()
                    .createShareDocumentLink(getVersion(), documentShareRequestModel)
                dataResult = DataResult.from(documentShareResponseModel, dataResult)
            } catch (e: Exception) {
                dataResult = DataResult.from(e, dataResult)
            }
            emit(dataResult)
        }
    }

    fun getDocumentsCount(patientId: Long? = null): LiveData<DataResult<List<ClinicalDocument>>> {
        return liveData {
            var dataResult = DataResult<List<ClinicalDocument>>(DataResult.LOADING)
            emit(dataResult)
            try {
                // A positive patient id outside a patient session goes through the provider API
                dataResult =
                    if (patientId != null && patientId > 0 && !AccountSession.isPatient()) {
                        // For example, patient id 42 in a non-patient session reaches the provider
                        // endpoint with that id. A null, zero or negative id, or any patient
                        // session, uses the patient endpoint, which takes no id, so the argument
                        // is ignored.
                        DataResult.from(getProviderWSInterface().getClinicalDocumentStatus(
                            getVersion(), patientId), dataResult)
                    } else DataResult.from(
                        getPatientWSInterface().getClinicalDocumentStatus(getVersion()), dataResult)
            } catch (e: Exception) {
                dataResult = DataResult.from(e, dataResult)
            }
            emit(dataResult)
        }
    }

    /**
     * Unlike the LiveData methods, this emits nothing and returns the finished result directly, so
     * the caller must run it in a coroutine.
     */
    suspend fun getListOfDocumentsSuspended(category: String? = null,
        minCreatedTimestamp: Long? = null, maxCreatedTimestamp: Long? = null, sort: String? = null,
        keywords: String? = null,
        patientId: Long? = null): DataResult<ClinicalDocumentList> {
        // This LOADING result is never returned on its own; it only serves as the base that
        // DataResult.from builds the final result from.
        var dataResult = DataResult<ClinicalDocumentList>(DataResult.LOADING)
        try {
            // Uses the same endpoint choice as getDocumentsCount.
            if (patientId != null && patientId > 0 && !AccountSession.isPatient()) {
                // On the provider path, order is sent as null and the keywords go out as
                // searchTerm.
                return DataResult.from(getProviderWSInterface().getClinicalDocuments(
                    getVersion(), patientId, category,
                    minCreatedTimestamp, maxCreatedTimestamp, order = null, sort = sort, searchTerm = keywords), dataResult)
            } else {
                // On the patient path, the keywords go out as query instead.
                return DataResult.from(getPatientWSInterface().getClinicalDocuments(
                    getVersion(), category, minCreatedTimestamp,
                    maxCreatedTimestamp, sort = sort, query = keywords), dataResult)
            }
        } catch (e: Exception) {
            return DataResult.from(e, dataResult)
        }
    }
}
