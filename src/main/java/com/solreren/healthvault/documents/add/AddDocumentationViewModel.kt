/*
 * Holds the state of a screen that adds, views, edits, shares and deletes a clinical document and
 * its attached files. The constructor seeds the LiveData fields from the passed document in edit
 * or read-only mode, or from one incoming file given as key, type and size. The UI fills
 * titleInput, selectedType and the file lists and calls updateValid, and save then builds a
 * ClinicalDocument only when valid is true. Each repository call returns LiveData that is added as
 * a source of a CustomLiveData result field, which reposts every emission and sets the loading or
 * deleting flag.
 */
package com.solreren.healthvault.documents.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solreren.base.session.AccountSession
import com.solreren.base.util.fileExtension
import com.solreren.base.util.formatDate
import com.solreren.base.util.logDebug
import com.solreren.base.util.logError
import com.solreren.insulin.utils.ArrayUtils
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.common.model.ClinicalDocumentFile
import com.solreren.repository.patient.ClinicalDocumentRepository
import com.solreren.repository.patient.model.ClinicalDocument
import com.solreren.repository.patient.model.DocumentShareRequestModel
import com.solreren.repository.patient.model.DocumentShareResponseModel
import com.solreren.repository.core.model.DataResult
import java.io.File
import java.util.ArrayList
import java.util.Calendar

class AddDocumentationViewModel(
    key: String?,
    type: String?,
    size: String?,
    @JvmField val editMode: Boolean,
    @JvmField val readOnly: Boolean,
    @JvmField val document: ClinicalDocument?,
    @JvmField val documentId: Long?,
    private val recipientId: String?,
) : ViewModel() {

    /**
     * Assigned in init; every repository call below uses ?. and then !!, so each relies on this
     * being set and on the call returning a non-null LiveData.
     */
    private var repository: ClinicalDocumentRepository? = null
    @JvmField var currentDocument: ClinicalDocument? = null

    @JvmField val markSharedResult = CustomLiveData<DataResult<ClinicalDocument>>()
    @JvmField val deleteResult = CustomLiveData<DataResult<Unit>>()
    @JvmField val saveResult = CustomLiveData<DataResult<Unit>>()
    @JvmField val shareResult = CustomLiveData<DataResult<DocumentShareResponseModel>>()
    @JvmField val loading = MutableLiveData<Boolean>()
    @JvmField val editModeState = MutableLiveData<Boolean>()
    @JvmField val restrictedAccess = MutableLiveData<Boolean>()
    private val readOnlyState = MutableLiveData<Boolean>()
    @JvmField val pendingAction = MutableLiveData<Any?>()
    private val navigationEvent = MutableLiveData<Int?>()
    @JvmField val files = MutableLiveData<ArrayList<ClinicalDocumentFile>?>()
    @JvmField val pendingFiles = MutableLiveData<List<ClinicalDocumentFile>?>()
    @JvmField val documentName = MutableLiveData<String?>()
    @JvmField val selectedPosition = MutableLiveData<Int?>()
    @JvmField val category = MutableLiveData<Long?>()
    @JvmField val titleInput = MutableLiveData<String?>()
    @JvmField val valid = MutableLiveData<Boolean>(false)
    @JvmField val selectedType = MutableLiveData<String?>()
    @JvmField val deleting = MutableLiveData<Boolean>()
    @JvmField val submitting = MutableLiveData<Boolean?>(false)
    private val expanded = MutableLiveData<Boolean?>()


    /**
     * All seeding uses postValue, so observers get the values later on the main thread, and
     * reading .value right after construction can still show the defaults.
     */
    init {
        editModeState.postValue(editMode)
        readOnlyState.postValue(readOnly)
        // Only edit and read-only modes copy the document's files and name; a new document starts
        // with neither.
        if (editMode || readOnly) {
            files.postValue(document?.documents)
            documentName.postValue(document?.name)
        }
        repository = ClinicalDocumentRepository()
        // Any session that is not a patient session gets restricted access.
        val isAccessRestricted = !AccountSession.isPatient()
        restrictedAccess.postValue(isAccessRestricted)

        // An incoming file needs all three strings non-empty, and size must parse as a Long. For
        // example, "2048" gives fileSize 2048, while "abc" throws NumberFormatException, which is
        // logged and leaves files and restrictedAccess as posted above.
        if (!key.isNullOrEmpty() && !type.isNullOrEmpty() && !size.isNullOrEmpty()) {
            try {
                val documentFile = ClinicalDocumentFile(
                    key = key,
                    mimeType = type,
                    fileSize = size.toLong()
                )
                val documentsList = ArrayList<ClinicalDocumentFile>()
                documentsList.add(documentFile)
                // When this post and the document post above are pending together, only the later
                // one is delivered, so this list replaces the document files.
                files.postValue(documentsList)
                // A passed-in file turns restricted access on, whatever the session check gave.
                restrictedAccess.postValue(true)
            } catch (e: NumberFormatException) {
                logError("Init", exception = e)
            }
        }
        // The title starts null, so hasTitle is false until the UI sets it.
        titleInput.postValue(null)
    }

    /**
     * Returns navigationEvent, not the expanded flag; that flag is read through getExpandedState.
     */
    fun getExpanded(): LiveData<Int?> {
        return navigationEvent
    }

    fun getSelectedPosition(): MutableLiveData<Int?> {
        return selectedPosition
    }

    fun getDocumentId(): Long? {
        return documentId
    }

    fun getRestrictedAccess(): MutableLiveData<Boolean> {
        return restrictedAccess
    }

    fun getSaveResult(): CustomLiveData<DataResult<Unit>> {
        return saveResult
    }

    fun getDeleteResult(): CustomLiveData<DataResult<Unit>> {
        return deleteResult
    }

    fun getMarkSharedResult(): CustomLiveData<DataResult<ClinicalDocument>> {
        return markSharedResult
    }

    fun getShareResult(): CustomLiveData<DataResult<DocumentShareResponseModel>> {
        return shareResult
    }

    fun getCategory(): MutableLiveData<Long?> {
        return category
    }

    fun getReadOnly(): Boolean {
        return readOnly
    }

    fun getCurrentDocument(): ClinicalDocument? {
        return currentDocument
    }

    fun getSubmitting(): MutableLiveData<Boolean?> {
        return submitting
    }

    fun getDocumentName(): MutableLiveData<String?> {
        return documentName
    }

    fun getTitleInput(): MutableLiveData<String?> {
        return titleInput
    }

    fun getEditMode(): Boolean {
        return editMode
    }

    fun getPendingAction(): MutableLiveData<Any?> {
        return pendingAction
    }

    fun getLoading(): MutableLiveData<Boolean> {
        return loading
    }

    fun getExpandedState(): MutableLiveData<Boolean?> {
        return expanded
    }

    fun getEditModeState(): MutableLiveData<Boolean> {
        return editModeState
    }

    fun getDeleting(): MutableLiveData<Boolean> {
        return deleting
    }

    fun getValid(): MutableLiveData<Boolean> {
        return valid
    }

    fun getDocument(): ClinicalDocument? {
        return document
    }

    fun getPendingFiles(): MutableLiveData<List<ClinicalDocumentFile>?> {
        return pendingFiles
    }

    fun getFiles(): MutableLiveData<ArrayList<ClinicalDocumentFile>?> {
        return files
    }

    fun getSelectedType(): MutableLiveData<String?> {
        return selectedType
    }

    fun toggleExpanded() {
        flipExpanded()
    }

    /**
     * Uses setValue on both lists, so it must run on the main thread, and updateValid sees the
     * change at once. A null file yields an entry with a null name, size and local path.
     */
    fun addFile(file: File?) {
        val currentFiles = pendingFiles.value ?: emptyList()
        val newFile = ClinicalDocumentFile(
            fileName = file?.name,
            fileSize = file?.length(),
            mimeType = file.fileExtension(),
            localFile = file?.path,
        )
        // For example, with pendingFiles [] and files [doc1], adding new gives pendingFiles [new]
        // and files [doc1, new].
        val updatedList = currentFiles + newFile
        pendingFiles.value = updatedList
        // files keeps its existing entries and gains the new one.
        files.value = ArrayUtils.toArrayList((files.value ?: emptyList()) + newFile)
    }

    /**
     * A null position does nothing, and a position outside a non-null files list throws from get.
     * Every entry equal to the one at position is filtered out. The same list is then posted to
     * both files and pendingFiles, so pendingFiles also ends up holding any files that came from
     * the document.
     */
    fun removeFile(position: Int?) {
        if (position != null) {
            val filesCopy: ArrayList<ClinicalDocumentFile>? =
                files.value?.filter { it != files.value?.get(position) }?.toCollection(ArrayList())
            val updatedFiles = ArrayUtils.toArrayList(filesCopy)
            files.postValue(updatedFiles)
            pendingFiles.postValue(updatedFiles)
            selectedPosition.postValue(position)
        }
    }

    fun save() {
        saveClinicalDocument()
    }

    /**
     * Posts 1 to navigationEvent as the step signal; clearNavigation resets it by posting null.
     */
    fun navigateNext() {
        postNavigationStep()
    }

    fun clearNavigation() {
        navigationEvent.postValue(null)
    }

    /**
     * Each select method posts a fixed type string. Because the string is posted, an updateValid
     * call made straight after may still read the previous type.
     */
    fun selectAbnormality() {
        setSelectedType("ABNORMALITY")
    }

    fun selectLab() {
        setSelectedType("LAB")
    }

    fun selectPrescription() {
        setSelectedType("PRESCRIPTION")
    }

    fun selectDiet() {
        setSelectedType("DIET")
    }

    fun selectClinical() {
        setSelectedType("CLINICAL")
    }

    fun selectRadiology() {
        setSelectedType("RADIOLOGY")
    }

    fun setCurrentDocument(document: ClinicalDocument?) {
        currentDocument = document
    }

    /**
     * Does nothing unless there is a document, an index and a file with an id; the index is sent
     * as requestId. Every emission, including LOADING, is reposted to markSharedResult.
     */
    fun markAsShared(clinicalDocumentFile: ClinicalDocumentFile?, documentIndex: Int?) {
        logDebug("markAsShared position $documentIndex")
        if (document != null && documentIndex != null) {
            if (clinicalDocumentFile != null && clinicalDocumentFile.id != null) {
                markSharedResult.addSource(
                    repository?.markDocumentShared(
                        documentId = document.id.toString(),
                        attachmentId = clinicalDocumentFile.id!!,
                        requestId = documentIndex.toLong()
                    )!!
                ) {
                    markSharedResult.postValue(it)
                }
            }
        }
    }

    /**
     * Needs a document, a position and a file, and file.id must be non-null or !! throws. A
     * LOADING emission only sets deleting to true; any other status is posted to deleteResult and
     * clears deleting.
     */
    fun deleteDocument(file: ClinicalDocumentFile?, position: Int?) {
        logDebug("deleteDocument position $position")
        if (document != null && position != null && file != null) {
            deleteResult.addSource(
                repository?.deleteDocument(
                    documentId = document.id.toString(),
                    attachmentId = file.id!!,
                    requestId = position.toLong()
                )!!
            ) {
                if (it.status == DataResult.LOADING) {
                    deleting.postValue(true)
                } else {
                    deleteResult.postValue(it)
                    deleting.postValue(false)
                }
            }
        }
    }

    /**
     * Validity is not recomputed on its own, so this must be called after the title, type or files
     * change. It reads .value, so values still pending from postValue are not seen.
     */
    fun updateValid() {
        val isValid = hasTitle() && hasSelectedType() && hasFiles()
        valid.value = isValid
    }

    /**
     * Sends one share request per file that has a key, and sends none when recipientId is null.
     * All requests feed the same shareResult and loading, so with several files, loading reflects
     * whichever emission arrived last.
     */
    fun createLink(links: ArrayList<ClinicalDocumentFile>) {
        logDebug("CreateClinicalDocumentLink")
        for (file in links) {
            if (file.key != null && recipientId != null) {
                val model = DocumentShareRequestModel(file.key!!, recipientId, "chat")
                shareResult.addSource(
                    repository?.getSharableDocument(model)!!
                ) {
                    loading.value = it.status == DataResult.LOADING
                    shareResult.postValue(it)
                }
            }
        }
    }

    /**
     * Does nothing when buildDocument returns null. Otherwise loading is true while the save emits
     * LOADING and false for any other status.
     */
    private fun saveClinicalDocument() {
        logDebug("saveClinicalDocument")
        buildDocument()?.let {
            saveResult.addSource(
                repository?.saveDocument(it)!!
            ) {
                loading.value = it.status == DataResult.LOADING
                saveResult.postValue(it)
            }
        }
    }

    /**
     * Cycles null to true, true to false and false to true.
     */
    private fun flipExpanded() {
        val isExpanded = expanded.value?.let { !it } ?: true
        expanded.value = isExpanded
    }

    private fun postNavigationStep() {
        navigationEvent.postValue(1)
    }

    private fun setSelectedType(type: String?) {
        selectedType.postValue(type)
    }

    private fun hasTitle(): Boolean {
        return !titleInput.value.isNullOrEmpty()
    }

    private fun hasSelectedType(): Boolean {
        return !selectedType.value.isNullOrEmpty()
    }

    /**
     * Needs at least one file with a local path or a key.
     */
    private fun hasFiles(): Boolean {
        return !files.value.isNullOrEmpty() && files.value?.any {
            !it.localFile.isNullOrEmpty() || !it.key.isNullOrEmpty()
        } == true
    }

    /**
     * Checks the stored valid flag again along with the fields, so a stale valid still blocks the
     * save once a field has been cleared. The title is trimmed, so "  Scan " is saved as "Scan",
     * and a title of only spaces is saved as an empty name. The date is the current time through
     * formatDate, and important takes the expanded flag, with null treated as false.
     */
    private fun buildDocument(): ClinicalDocument? {
        val isValid = valid.value ?: false
        return if (
            isValid &&
            !titleInput.value.isNullOrEmpty() &&
            !selectedType.value.isNullOrEmpty() &&
            !files.value.isNullOrEmpty()
        ) {
            val docTitle = titleInput.value?.trim()
            ClinicalDocument(
                name = docTitle,
                date = formatDate(Calendar.getInstance()),
                type = selectedType.value,
                documents = files.value,
                important = expanded.value ?: false,
            )
        } else {
            null
        }
    }
}
