/*
 * Shows a Compose screen of a patient's clinical documents and routes its taps into navigation and
 * view-model calls. The view model is built on first use from the navigation arguments: the
 * request type picks a fixed document type and a filter flag, and the patient arrives as JSON
 * parsed with Gson. Results arrive through the current back-stack entry's saved-state handle. A
 * true value under the new-document key sets the busy flag, which later decides what back does. A
 * deleted document under its key becomes the selection and is passed to returnResult if it still
 * has documents.
 */
package com.solreren.healthvault.documents.dashboard

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.solreren.base.model.provider.Patient
import com.solreren.base.session.AccountSession
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.returnResult
import com.solreren.healthvault.documents.dashboard.adapter.DocumentsListListener
import com.solreren.healthvault.documents.dashboard.ui.ClinicalDocumentScreen
import com.solreren.repository.patient.model.ClinicalDocument
import com.solreren.theme.providerTheme

class DocumentationFragment : BaseFragment() {

    /**
     * Created on first access, so createViewModelFactory runs then and needs the fragment's
     * arguments to be set.
     */
    private val viewModel: DocumentationViewModel by viewModels { createViewModelFactory() }
    /**
     * Bound to the looper of the thread that constructs the fragment; the !! throws if that thread
     * has no looper.
     */
    private val handler = Handler(Looper.myLooper()!!)
    /**
     * Cleared from the handler in onDestroyView so it cannot run after the view is gone.
     */
    private var pendingRunnable: Runnable? = null

    /**
     * Inner, so the Compose callbacks reach this fragment's navigation and back handling.
     */
    inner class EventHandler {
        fun onAdd() = navigateToAddDocument()
        fun onBack() = onBackPressed()
    }

    /**
     * Only a busy value of exactly true returns the result; null or false pops the back stack
     * instead.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val busy = viewModel.busy.value
        if (busy == true)
            returnResult("NavContracts.Document.List.New", true)
        else
            findNavController().popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableBackCallback()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val patientId = DocumentationFragmentArgs.fromBundle(requireArguments()).patientId
        val patientJson = DocumentationFragmentArgs.fromBundle(requireArguments()).patientString
        val patient: Patient? = Gson().fromJson(patientJson, Patient::class.java)

        val eventHandler = EventHandler()

        // Both observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed.
        observeDeletedDocument()
        observeNewDocumentResult()
        // A star's request runs while its result is observed.
        viewModel.importantStatusResult.observe(viewLifecycleOwner) { }

        return ComposeView(requireContext()).apply {
            setContent {
                composeRoot(eventHandler)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Remove pending tasks to avoid callbacks on destroyed view
        pendingRunnable?.let { handler.removeCallbacks(it) }
    }

    private fun openDocument(document: ClinicalDocument?) {
        // Example: with a selection of id 7 and a tapped document of id 7, the selection's first
        // attached document id is used; any other pair gives -1.
        val documentId = if (viewModel.selectedDocument.value != null &&
            (viewModel.selectedDocument.value as ClinicalDocument?)?.id == document?.id
        ) {
            (viewModel.selectedDocument.value as ClinicalDocument?)?.documents?.firstOrNull()?.id
        } else {
            -1L
        }

        // Opens the document view-only; viewForSelection is "true" only for the chat request type,
        // and a missing patient or document id becomes -1.
        findNavController().navigate(
            DocumentationFragmentDirections.actionToAddNewDocument(
                viewOnly = "true",
                viewForSelection = isFromChat().toString(),
                clinicalDocument = document,
                patientId = viewModel.patientId ?: -1L,
                selectedID = documentId ?: -1L,
                patient = viewModel.patient.value,
                docType = viewModel.requestType,
                chanelId = DocumentationFragmentArgs.fromBundle(requireArguments()).chanelId
            )
        )
    }

    /**
     * Flips the flag on the item itself before sending the new value, so the list shows the change
     * without a reload; only patients can do this.
     */
    private fun toggleImportant(item: ClinicalDocument?) {
        if (item != null && AccountSession.isPatient()) {
            item.important = !item.important
            viewModel.markImportant(item.id.toString(), item.important)
        }
    }

    /**
     * Starts the add flow with only the channel id; every other argument keeps its default.
     */
    private fun navigateToAddDocument() {
        findNavController().navigate(
            DocumentationFragmentDirections.actionToAddNewDocument(
                chanelId = DocumentationFragmentArgs.fromBundle(requireArguments()).chanelId
            )
        )
    }

    /**
     * The first matching request type wins, in this order; a request type ending in Lab gives
     * "LAB", and no match falls back to the docType argument.
     */
    private val documentType: String?
        get() {
            return when {
                isPrescriptionRequest() -> "PRESCRIPTION"
                isDietRequest() -> "DIET"
                isAbnormalityRequest() -> "ABNORMALITY"
                isLabRequest() -> "LAB"
                isRadiologyRequest() -> "RADIOLOGY"
                isSummaryRequest() -> "CLINICAL"
                else -> DocumentationFragmentArgs.fromBundle(requireArguments()).docType
            }
        }

    private fun observeDeletedDocument() {
        if (AccountSession.isPatient()) {
            // The emitted document, which may be null, replaces the selection; the second read of
            // the same key does not affect the result.
            findNavController()
                .currentBackStackEntry
                ?.savedStateHandle
                ?.getLiveData<ClinicalDocument?>("NavContracts.Document.List.Deleted")
                ?.observe(viewLifecycleOwner) { document ->
                    findNavController()
                        .currentBackStackEntry
                        ?.savedStateHandle
                        ?.get<ClinicalDocument?>("NavContracts.Document.List.Deleted")

                    viewModel.selectedDocument.value = document
                    publishDocumentList()
                }
        }
    }

    /**
     * Only a true result sets busy; a false result leaves the flag unchanged.
     */
    private fun observeNewDocumentResult() {
        if (AccountSession.isPatient()) {
            findNavController()
                .currentBackStackEntry
                ?.savedStateHandle
                ?.getLiveData<Boolean>("NavContracts.Document.List.New")
                ?.observe(viewLifecycleOwner) { result ->
                    if (result) {
                        viewModel.busy.value = true
                    }
                }
        }
    }

    /**
     * Each check parses the arguments again and compares the request type by exact string.
     */
    private fun isFromChat(): Boolean =
        DocumentationFragmentArgs.fromBundle(requireArguments()).requestType == "Request.From.Chat"

    private fun isPrescriptionRequest(): Boolean =
        DocumentationFragmentArgs.fromBundle(requireArguments()).requestType == "Request.From.Only.One.Doc.Medication"

    private fun isLabRequest(): Boolean =
        DocumentationFragmentArgs.fromBundle(requireArguments()).requestType == "Request.From.Only.One.Doc.Lab"

    private fun isRadiologyRequest(): Boolean =
        DocumentationFragmentArgs.fromBundle(requireArguments()).requestType == "Request.From.Only.One.Doc.Radiology"

    private fun isSummaryRequest(): Boolean =
        DocumentationFragmentArgs.fromBundle(requireArguments()).requestType == "Request.From.Only.One.Doc.Summaries"

    private fun isAbnormalityRequest(): Boolean =
        DocumentationFragmentArgs.fromBundle(requireArguments()).requestType == "Request.From.Only.One.Doc.Abnormality"

    private fun isDietRequest(): Boolean =
        DocumentationFragmentArgs.fromBundle(requireArguments()).requestType == "Request.From.Only.One.Doc.DIET"

    private fun publishDocumentList() {
        // Publishes only when the selection exists and its documents list is non-null and
        // non-empty.
        if ((viewModel.selectedDocument.value as ClinicalDocument?)?.documents?.isEmpty() == false)
            returnResult("NavContracts.Document.List", viewModel.selectedDocument.value)
    }

    @Composable
    private fun composeRoot(eventHandler: EventHandler) {
        // composeTheme applies providerTheme again, so the screen sits inside two nested theme
        // calls.
        providerTheme {
            composeTheme(eventHandler)
        }
    }

    @Composable
    private fun composeTheme(eventHandler: EventHandler) {
        providerTheme {
            composeScreen(eventHandler)
        }
    }

    @Composable
    private fun composeScreen(eventHandler: EventHandler) {
        // Keyed on eventHandler, so the same lambdas survive recomposition as long as the handler
        // is unchanged.
        val onAdd = remember(eventHandler) { { eventHandler.onAdd() } }
        val onBack = remember(eventHandler) { { eventHandler.onBack() } }
        // A new listener object is built on every composition.
        val listener = object : DocumentsListListener {
            override fun onDocumentClicked(document: ClinicalDocument) {
                openDocument(document)
            }

            override fun onDocumentAction(document: ClinicalDocument) {
                toggleImportant(document)
            }
        }

        ClinicalDocumentScreen(
            onAdd,
            onBack,
            listener,
            viewModel
        )
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        val patientId = DocumentationFragmentArgs.fromBundle(requireArguments()).patientId
        val patientJson = DocumentationFragmentArgs.fromBundle(requireArguments()).patientString
        val patient: Patient? = Gson().fromJson(patientJson, Patient::class.java)

        // The filter is on only for the prescription and diet request types.
        val patientDocFilter = isPrescriptionRequest() || isDietRequest()

        val requestType = DocumentationFragmentArgs.fromBundle(requireArguments()).requestType

        // documentType is read here, so its request-type order decides the view model's document
        // type.
        return DocumentationViewModelFactory(documentType, patientId, patientDocFilter, patient, requestType)
    }

    companion object
}
