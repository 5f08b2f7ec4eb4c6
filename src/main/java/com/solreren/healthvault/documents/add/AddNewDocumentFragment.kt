/*
 * Runs a Compose screen for adding or viewing a clinical document, with a view model built from
 * the navigation arguments. onCreateView registers LiveData observers on viewLifecycleOwner and
 * then returns the ComposeView. The screen reports clicks back through EventHandler, and file taps
 * go through onFileSelected. Each result LiveData is consumed by posting a fresh DataResult() back
 * after SUCCESS or FAILURE. Delete and share clicks open AlertFragment dialogs whose onDecline
 * callback, keyed by request codes 100, 101 and 102, starts the view model action. Picked files
 * arrive through onFileReady, which checks their size and count before adding them.
 */
package com.solreren.healthvault.documents.add

import android.net.Uri
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.tools.picker.CameraUtilCalBack
import com.solreren.base.tools.picker.FileCameraOptHelper
import com.solreren.base.ui.AlertFragment
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.FileUtil
import com.solreren.base.util.isImage
import com.solreren.base.util.logDebug
import com.solreren.base.util.logError
import com.solreren.base.util.openFile
import com.solreren.base.util.returnResult
import com.solreren.base.util.toBooleanSafe
import com.solreren.healthvault.R
import com.solreren.repository.api.Downloader
import com.solreren.repository.api.OnEventListener
import com.solreren.repository.common.model.ClinicalDocumentFile
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.ClinicalDocument
import com.solreren.repository.patient.model.DocumentShareResponseModel
import com.solreren.theme.providerTheme
import java.io.File
import java.util.UUID
import kotlinx.coroutines.launch

class AddNewDocumentFragment : BaseFragment(), AlertFragment.AlertListener, CameraUtilCalBack {

    /**
     * Created lazily through the factory below, which reads requireArguments(), so the first
     * access must come after the fragment's arguments are attached.
     */
    private val viewModel: AddDocumentationViewModel by viewModels { createViewModelFactory() }
    /**
     * Nullable and set in onCreate, so a picker launch through ?. before then does nothing.
     */
    private var cameraOptHelper: FileCameraOptHelper? = null

    // Files picked from the list are always opened in-app; the flag is not used.
    private fun onFileSelected(file: ClinicalDocumentFile, openWithOtherApp: Boolean) {
        downloadAndOpen(file, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes this fragment for both of the last two parameters; as a CameraUtilCalBack it
        // receives picked files in onFileReady.
        cameraOptHelper = FileCameraOptHelper(requireContext(), this, this)
        enableBackCallback()
    }

    /**
     * Any non-null position value triggers revalidation; null is the resting state.
     */
    private fun onSelectionSignal(integer: Int?) {
        if (integer != null) {
            viewModel.updateValid()
            // The signal is reset to null after use, so only a fresh non-null value causes
            // revalidation (resetting a null again would call this back without end).
            viewModel.selectedPosition.postValue(null)
        }
    }

    /**
     * Routes deleteResult emissions into handleUploadResult.
     */
    private fun observeUploadResult() {
        viewModel.deleteResult.observe(viewLifecycleOwner) { result ->
            handleUploadResult(result)
        }
    }

    private fun handleUploadResult(result: DataResult<Unit>) {
        when (result.status) {
            DataResult.SUCCESS -> {
                // extraData.requestId carries the list position of the removed file; a missing
                // value becomes -1 and skips removal. For example, requestId 2 removes the file at
                // position 2.
                val requestId = result.extraData?.requestId ?: -1
                if (requestId >= 0) {
                    val position = result.extraData?.requestId!!.toInt()
                    // The size is read before removeFile, so a size of 1 means this deletion
                    // leaves the list empty.
                    val listSize = viewModel.files.value?.size
                    Toast.makeText(requireContext(), R.string.hv_document_file_deleted, Toast.LENGTH_SHORT).show()
                    if (listSize == null || listSize <= 1) {
                        // An empty or unknown list reports true under the New key to the previous
                        // screen before the local removal happens.
                        returnResult(
                            "NavContracts.Document.List.New",
                            true
                        )
                    }
                    viewModel.removeFile(position)
                }
                viewModel.deleteResult.postValue(DataResult())
            }

            DataResult.FAILURE -> {
                showShareError(result)
                viewModel.deleteResult.postValue(DataResult())
            }
        }
    }

    /**
     * Uses the same precedence as onDeleteResult and onShareResult: an IO exception shows U4, then
     * a non-empty server message, and otherwise R7.
     */
    private fun showShareError(result: DataResult<*>) {
        if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
            showToast(R.string.U4)
            return
        }
        val msg = result.errorMessage?.message
        if (msg != null && msg.isNotEmpty()) {
            showToast(result.errorMessage?.message!!)
            return
        }
        showToast(R.string.R7)
    }

    private fun setupDivider() {
        val itemDecoration =
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val divider = ContextCompat.getDrawable(requireContext(), R.drawable.v4)
        itemDecoration.setDrawable(divider!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The observers are bound to viewLifecycleOwner, so each view recreation registers a fresh
        // set and the old set is dropped with the old view.
        observeFormInputs()
        observeDeleteResult()
        setupDivider()
        observeUploadResult()
        observeDocumentsAndSave()
        observeStatusReset()
        observeShareResult()
        trackScreenView()
        observeActionSelected()
        return ComposeView(requireContext()).apply {
            setContent {
                providerTheme {
                    // eventHandler is a property initialised when the fragment is constructed, so
                    // it already exists when the composable first reads it.
                    AddDocumentScreen(
                        addDocumentViewModel = viewModel,
                        handleDocument = ::onFileSelected,
                        eventHandler = eventHandler
                    )
                }
            }
        }
    }

    private fun trackScreenView() {
        val extras =
            AddNewDocumentFragmentArgs.fromBundle(requireArguments())
        // Only a value that toBooleanSafe turns into true counts as the folder screen; false or
        // anything else logs the add-screen event.
        when (extras.viewOnly.toBooleanSafe()) {
            true -> AnalyticUtil().trackEvent("clinical_documents_folder_screen")
            else -> AnalyticUtil().trackEvent("add_clinical_document_screen")
        }
    }

    /**
     * A change to the file list and a fresh selection signal both trigger viewModel.updateValid.
     */
    private fun observeDocumentsAndSave() {
        viewModel.files.observe(viewLifecycleOwner) {
            onDocumentsChanged(it)
        }
        viewModel.selectedPosition.observe(viewLifecycleOwner) {
            onSelectionSignal(it)
        }
    }

    private fun observeStatusReset() {
        viewModel.markSharedResult.observe(viewLifecycleOwner) { result ->
            onStatusReset(result)
        }
    }

    /**
     * Only FAILURE resets markSharedResult; a SUCCESS value stays in place.
     */
    private fun onStatusReset(result: DataResult<ClinicalDocument>) {
        when (result.status) {
            DataResult.FAILURE -> {
                viewModel.markSharedResult.postValue(DataResult())
            }
        }
    }

    /**
     * Each emission of the title or the selected type calls updateValid; the emitted value itself
     * is ignored.
     */
    private fun observeFormInputs() {
        viewModel.titleInput.observe(viewLifecycleOwner) { title ->
            onTitleChanged(title)
        }
        viewModel.selectedType.observe(viewLifecycleOwner) { note ->
            onNoteChanged(note)
        }
    }

    private fun observeActionSelected() {
        // Emitted action codes are dispatched by handleAction.
        viewModel.getExpanded().observe(viewLifecycleOwner) { action ->
            onActionSelected(action)
        }
    }

    private fun onDocumentsChanged(documents: ArrayList<ClinicalDocumentFile>?) {
        viewModel.updateValid()
    }

    private fun onTitleChanged(title: String?) {
        viewModel.updateValid()
    }

    private fun onNoteChanged(title: String?) {
        viewModel.updateValid()
    }

    private fun onActionSelected(position: Int?) {
        handleAction(position)
    }

    /**
     * Back presses go to the view model's navigateNext rather than popping the stack here.
     */
    override fun onBackPressed() {
        viewModel.navigateNext()
    }

    private fun showFilePicker() {
        // Option one opens the camera, option two the document picker and option three the image
        // picker; each result returns through onFileReady.
        FilePickerTypeBottomSheetHealthVault(object :
            FilePickerTypeBottomSheetHealthVault.FileBottomSheetClickEventListener {
            override fun onOptionThree() {
                cameraOptHelper?.launchImagePicker()
            }

            override fun onOptionTwo() {
                cameraOptHelper?.launchDocumentPicker()
            }

            override fun onOptionOne() {
                cameraOptHelper?.launchCamera()
            }
        }).show(
            childFragmentManager,
            "sheet"
        )
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        val extras = AddNewDocumentFragmentArgs.fromBundle(requireArguments())
        // viewOnly and viewForSelection pass through toBooleanSafe; every other argument reaches
        // the factory unchanged.
        return AddDocumentationViewModelFactory(
            extras.awkKey,
            extras.mimeType,
            extras.fileSize,
            extras.viewOnly.toBooleanSafe(),
            extras.viewForSelection.toBooleanSafe(),
            extras.clinicalDocument,
            extras.patientId,
            extras.chanelId
        )
    }

    private fun handleAction(action: Int?) {
        // The navigation state is cleared before dispatching, and this also happens for null or
        // unknown codes.
        viewModel.clearNavigation()
        when (action) {
            // Action 1 pops immediately in edit or read-only mode. Otherwise a non-empty form sets
            // submitting instead of leaving, and an empty form pops.
            1 -> {
                if (viewModel.editMode || viewModel.readOnly) {
                    navigateBack()
                } else if (hasContent()) {
                    viewModel.submitting.value = true
                } else {
                    navigateBack()
                }
            }

            7 -> {
                hideKeyboard()
            }

            8 -> {
                Toast.makeText(requireActivity(), "Upcoming feature", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Any one non-empty field is enough. For example, a null title and type with one file still
     * returns true.
     */
    private fun hasContent(): Boolean {
        return !viewModel.titleInput.value.isNullOrEmpty()
                || !viewModel.selectedType.value.isNullOrEmpty()
                || !viewModel.files.value.isNullOrEmpty()
    }

    fun navigateBack() {
        findNavController().popBackStack()
    }

    /**
     * Routes saveResult emissions into onDeleteResult.
     */
    private fun observeDeleteResult() {
        viewModel.saveResult.observe(viewLifecycleOwner) { result ->
            onDeleteResult(result)
        }
    }

    private fun onDeleteResult(result: DataResult<Unit>) {
        when (result.status) {
            DataResult.SUCCESS -> {
                onDeleteSuccess(result)
                viewModel.saveResult.postValue(DataResult())
            }
            DataResult.FAILURE -> {
                // The reset is posted before the message is chosen, so the early returns below
                // still clear the result.
                viewModel.saveResult.postValue(DataResult())
                if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                    showToast(R.string.U4)
                    return
                }
                val msg = result.errorMessage?.message
                if (msg != null && msg.isNotEmpty()) {
                    showToast(result.errorMessage?.message!!)
                    return
                }
                showToast(R.string.R7)
            }
        }
    }

    /**
     * On success, bumps the document counter, reports true under the New key and shows the s1
     * toast.
     */
    private fun onDeleteSuccess(result: DataResult<Unit>) {
        AnalyticUtil().incrementCounter("clinical_documents")
        returnResult(
            "NavContracts.Document.List.New",
            true
        )
        Toast.makeText(requireContext(), R.string.s1, Toast.LENGTH_SHORT).show()
    }

    override fun onFileReady(file: File?) {
        val size = file?.length() ?: 0
        // The limit is 5,000,000 bytes, not 5 MiB. A null file has size 0, passes this check, and
        // is then rejected by attachFile.
        if (size > 5 * 1000 * 1000) {
            showToast(
                getString(R.string.N1) + " " + Formatter.formatFileSize(
                    requireContext(),
                    5000000
                )
                    .replace(".00", "", false)
                    .replace(".0", "", false) + " " + getString(R.string.g5)
            )
            return
        }
        attachFile(file)
    }

    private fun attachFile(file: File?) {
        // At most 10 files are allowed, so a count of 10 already rejects the next one. A null or
        // missing file shows F6 instead.
        val currentSize = viewModel.files.value?.size ?: 0
        if (file != null && file.exists()) {
            if (currentSize >= 10) {
                showToast(getString(R.string.e4) + " 10")
            } else {
                viewModel.addFile(file)
            }
        } else {
            showToast(R.string.F6)
        }
        // Revalidation runs on every path, including the rejected ones.
        viewModel.updateValid()
    }

    override fun onUriReady(uri: Uri?) {

    }

    private fun observeShareResult() {
        viewModel.shareResult.observe(viewLifecycleOwner) { result ->
            onShareResult(result)
        }
    }

    private fun onShareResult(result: DataResult<*>) {
        when (result.status) {
            DataResult.SUCCESS -> {
                // The reset comes first, so the value is consumed even when no key is returned.
                viewModel.shareResult.postValue(DataResult())
                val shareResult = result.data as DocumentShareResponseModel?
                if (shareResult?.key != null) {
                    if (viewModel.currentDocument?.documents.isNullOrEmpty()
                            .not()
                    ) {
                        // The returned key is written into the first file only, which after
                        // onSaveClick is the single selected file. The updated document then goes
                        // back under the Deleted key.
                        viewModel.currentDocument?.documents?.get(0)?.key =
                            (result.data!! as DocumentShareResponseModel).key
                        returnResult(
                            "NavContracts.Document.List.Deleted",
                            viewModel.currentDocument
                        )
                    }
                }
            }

            DataResult.FAILURE -> {
                viewModel.shareResult.postValue(DataResult())
                if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                    showToast(R.string.U4)
                    return
                }
                val msg = result.errorMessage?.message
                if (msg != null && msg.isNotEmpty()) {
                    showToast(result.errorMessage?.message!!)
                    return
                }
                showToast(R.string.R7)
            }
        }
    }

    private fun showDeleteDialog(position: Int, file: ClinicalDocumentFile?) {
        file?.let {
            // Request code 100, the position and the file go into the dialog and come back
            // unchanged in onDecline; a null file shows no dialog.
            AlertFragment.show(
                childFragmentManager,
                100,
                position,
                file,
                "delete.dialog",
                getString(R.string.M), getString(R.string.delete), getString(R.string.w0),
                this
            )
        }
    }

    private fun showShareDialog(position: Int, file: ClinicalDocumentFile?) {
        file?.let {
            // Request code 101 marks this as the share dialog for onDecline.
            AlertFragment.show(
                childFragmentManager,
                101,
                position,
                file,
                "share.dialog",
                getString(R.string.z8),
                getString(R.string.t6),
                getString(R.string.w0),
                this
            )
        }
    }

    /**
     * The actions run from onDecline; onConfirm below does nothing.
     */
    override fun onDecline(requestCode: Int, data: Any?, position: Int?) {
        logDebug("onPositiveButtonClicked")
        // Code 102 pops the screen whatever data is passed.
        if (requestCode == 102) {
            navigateBack()
            return
        }
        if (data != null) {
            when (requestCode) {
                100 -> {
                    val file: ClinicalDocumentFile = data as ClinicalDocumentFile
                    viewModel.deleteDocument(file, position)
                }

                101 -> {
                    val file: ClinicalDocumentFile = data as ClinicalDocumentFile
                    // After marking the file as shared, it is downloaded, or taken from the cache,
                    // and handed to another app.
                    viewModel.markAsShared(file, position)
                    // Download
                    downloadAndOpen(file, true)
                }
            }
        }
    }

    override fun onConfirm(requestCode: Int, data: Any?, position: Int?) {
    }

    /**
     * Builds "cd" + id + "_" + document id + "_" + file id, where id is documentId when set and
     * otherwise the session user id. For example, documentId 42, document 7 and file 3 give
     * "cd42_7_3".
     */
    private fun getLocalFileName(file: ClinicalDocumentFile?): String? {
        return if (file != null) {
            var id = AccountSession.userId.toString()
            if (viewModel.documentId != null) {
                id = viewModel.documentId.toString()
            }
            if (viewModel.document != null) {
                "cd" + id + "_" + viewModel.document?.id + "_" + file.id
            } else {
                "cd" + id + "_" + System.currentTimeMillis() + "_" + UUID.randomUUID()
            }
        } else {
            return null
        }
    }

    private fun downloadAndOpen(file: ClinicalDocumentFile?, openWithOther: Boolean) {
        file?.let {
            // A cached copy is opened directly when its stored path still exists on disk.
            if (file.localFile.isNullOrEmpty().not() && File(file.localFile!!).exists()) {
                //No need to download, file exists in device's cache
                openFile(File(file.localFile!!), openWithOther)
                return
            }
            // deleting is set true for the length of the download, and every listener callback
            // sets it back to false.
            viewModel.deleting.postValue(true)
            //Download
            val documentId =
                if (viewModel.documentId != null && (viewModel.documentId ?: 0) > 0L)
                    viewModel.documentId.toString() else null
            lifecycleScope.launch {
                val downloader = Downloader(
                    file.key ?: "",
                    getLocalFileName(file) ?: "",
                    FileUtil.getCacheDirPath(requireContext(), "clinical_doc") ?: "",
                    file.mimeType ?: "",
                    "clinical",
                    documentId,
                    null,
                    object : OnEventListener {
                        override fun onError(url: String) {
                            viewModel.deleting.postValue(false)
                        }

                        override fun onComplete() {
                            viewModel.deleting.postValue(false)
                        }

                        override fun onFileSaved(file: File?) {
                            viewModel.deleting.postValue(false)
                            // Here it is the ClinicalDocumentFile and file is the saved File.
                            // Storing the path lets the next call reuse the cache.
                            it.localFile = file?.path
                            openFile(file, openWithOther)
                        }
                    })
                // Runs in the fragment's lifecycleScope, so the coroutine is cancelled when the
                // fragment is destroyed.
                downloader.execute()
            }
        }
    }

    private fun openFile(file: File?, openWithOther: Boolean) {
        if (file != null) {
            // openWithOther shares the file through FileUtil.shareFile; otherwise the file is
            // tracked and opened for viewing.
            if (openWithOther) {
                try {
                    val fileUtil = FileUtil
                    fileUtil.shareFile(
                        requireContext(),
                        file,
                        fileUtil.getMimeTypeOfFile(file),
                        fileUtil.getFileProviderAuthority(requireContext())
                    )
                } catch (ex: IllegalStateException) {
                    // Only IllegalStateException is caught and logged; any other exception
                    // propagates.
                    logError("launchFile", extras = ex)
                }
            } else {
                try {
                    val fileUtil = FileUtil
                    val mimeType = fileUtil.getMimeTypeOfFile(file)
                    trackDocumentViewed(mimeType)
                    if (mimeType.isImage()) {
                        // This one-argument call resolves to the imported
                        // com.solreren.base.util.openFile, not to this two-argument method.
                        openFile(file)
                        return
                    }
                    fileUtil.openFile(
                        requireContext(),
                        file,
                        mimeType,
                        fileUtil.getFileProviderAuthority(requireContext())
                    )
                } catch (ex: IllegalStateException) {
                    logError("launchFile", extras = ex)
                }
            }
        }
    }

    private fun trackDocumentViewed(mimeType: String?) {
        // Log file viewed event
        AnalyticUtil().incrementCounter("clinical_documents_viewed")
        // Missing MIME type or document category are sent as "".
        val mapOfAnalytic = hashMapOf<String, Any>().apply {
            this["attachment_type"] = mimeType ?: ""
            this["document_category"] = viewModel.document?.type ?: ""
        }
        AnalyticUtil().trackEvent("view_clinical_documents", mapOfAnalytic)
    }

    private val eventHandler = EventHandler()

    /**
     * Receives the click callbacks from AddDocumentScreen and maps each to a dialog, the picker or
     * navigation.
     */
    inner class EventHandler {
        fun onSaveClick() {
            // viewModel.category holds the id of the chosen file, which is matched against the
            // file list.
            val clickedFile = viewModel.files.value?.find { it.id == viewModel.category.value }

            if (clickedFile != null) {
                // Keep only the selected file on a copy of the document
                val newDoc = viewModel.document?.copy()
                val selectedFiles = arrayListOf(clickedFile)
                newDoc?.documents = selectedFiles
                // The view model's own document is untouched; only the copy, holding just the
                // chosen file, becomes currentDocument.
                viewModel.setCurrentDocument(newDoc)
                // Requests a link for the chosen file; onShareResult stores a returned key on
                // currentDocument.
                viewModel.createLink(selectedFiles)
            } else {
                // With no matching file, null is returned under the Deleted key.
                returnResult(
                    "NavContracts.Document.List.Deleted",
                    null
                )
            }
        }

        fun onCancelClick() {
            // Uses navigateUp, while navigateBack uses popBackStack.
            findNavController().navigateUp()
        }

        fun onAddClick() = showFilePicker()

        fun onDeleteClick(position: Int, file: ClinicalDocumentFile?) = showDeleteDialog(position, file)

        fun onShareClick(position: Int, file: ClinicalDocumentFile?) = showShareDialog(position, file)
    }
}
