/*
 * Shows a patient's lab test summaries on a Compose screen and routes to report detail or report
 * input. Data flows through the activity-scoped LabTestsViewModel. onResume calls refreshReports,
 * which starts a master load, or only a summary load when master data is cached. The master
 * observer then requests the summary, and the summary observer fills the adapter and may open the
 * glucose report on its own. Navigation arguments ("key", "isFbs" and the HealthVaultBundle
 * request flags) decide preselection and first-load behaviour. Saved-state results from other
 * destinations either pick the report to reopen or trigger going back.
 */
package com.solreren.healthvault.lab.tests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.solreren.base.model.provider.Patient
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.WeCareNavigation
import com.solreren.base.ui.BaseFragment
import com.solreren.base.ui.help.HelpDocumentFragment
import com.solreren.base.util.logDebug
import com.solreren.base.util.logError
import com.solreren.base.util.setupNavigation
import com.solreren.healthvault.R
import com.solreren.healthvault.lab.tests.adapter.LabReportListAdapter
import com.solreren.healthvault.lab.tests.adapter.LabReportListListener
import com.solreren.healthvault.uicompose.lab.LabSummaryScreen
import com.solreren.healthvault.weight.WeightTrackFragmentArgs
import com.solreren.repository.bundle.HealthVaultBundle
import com.solreren.repository.core.HttpStatusCode
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.LabTestsSummaryModel
import com.solreren.theme.providerTheme

/**
 * Registered as the help dialog's AlertListener through showHelpDocument, so onConfirm receives
 * its confirmation.
 */
internal class LabTestsFragment : BaseFragment(), HelpDocumentFragment.AlertListener {

    /**
     * Scoped to the hosting activity, so selectedReport, masterList and the visibility flags
     * outlive this fragment's view and stay readable from the destinations it navigates to.
     */
    private val viewModel by activityViewModels<LabTestsViewModel> { LabReportsViewModelFactory() }

    private var fromHome: Boolean = false
    private var reportAdapter: LabReportListAdapter? = null

    /**
     * Filled from the insight navigation result; when non-null, the next successful summary load
     * reopens this report.
     */
    private var selectedReport: LabTestsSummaryModel? = null

    override fun onResume() {
        super.onResume()
        if (AccountSession.isPatient) {
            viewModel.resetForm()
        }
        // Runs on every resume, including a return from a detail screen, so the summary list is
        // reloaded each time.
        refreshReports()
    }


    private fun showHelpDocument() {
        HelpDocumentFragment.show(
            childFragmentManager,
            3,
            this
        )
    }

    override fun onConfirm() {
    }


    override fun onBackPressed() {
        navigateBack()
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    private fun restoreSelection() {
        val report: LabTestsSummaryModel
        // Both branches open the stored report with normalRange false and clear firstLoad, so
        // later summary loads do not reopen it. They require a selected report and a non-empty
        // master list, plus either the FBS request flag or an "isFbs" argument of "true".
        if (HealthVaultBundle.isFbsRequest(requireArguments()) && viewModel.selectedReport.value != null && viewModel.masterList.value?.isNotEmpty() == true) {
            report = viewModel.selectedReport.value!!
            openReport(report, false)
            firstLoad = false
        } else if (getFbsFlag(requireArguments()).toBoolean() && viewModel.selectedReport.value != null && viewModel.masterList.value?.isNotEmpty() == true) {
            report = viewModel.selectedReport.value!!
            openReport(report, false)
            firstLoad = false
        }
    }

    private fun observeViewModel() {
        viewModel.actionEventData.observe(viewLifecycleOwner) {
            handleAction(it)
        }

        viewModel.masterDataResult.observe(viewLifecycleOwner) {
            when (it?.status) {
                DataResult.SUCCESS -> {
                    // Assigning only on change avoids notifying masterList observers with the
                    // same value.
                    if (it.data != viewModel.masterList.value) viewModel.masterList.value =
                        it.data
                    // getKeyArg falls back to a single space, so a missing "key" never equals
                    // "DASHBOARD".
                    val isDashboard = getKeyArg(requireArguments()) == "DASHBOARD"
                    // True unless "isFbs" is "true" (case-insensitive), so a missing argument ("
                    // ") counts as glucose.
                    val isGlucose = !getFbsFlag(requireArguments()).toBoolean()
                    // Preselect the glucose category for the dashboard or a data input request
                    if ((isDashboard && isGlucose) || HealthVaultBundle.isRequestDataInput(requireArguments())) {
                        viewModel.selectedCategory.value = "GLUCOSE"
                        // For example, a data input request selects "GLUCOSE" with showValue false
                        // and showUnits true, while a dashboard request selects it with showValue
                        // true.
                        viewModel.setVisibilityFlags(
                            showValue = !HealthVaultBundle.isRequestDataInput(requireArguments()),
                            showUnits = true
                        )
                    }
                    // Chains the loads: the summary is requested only after master data has
                    // arrived.
                    viewModel.loadVitalSummary()
                    // Replaces the handled success with a fresh DataResult, so this observer gets
                    // a new value in place of the consumed one.
                    viewModel.masterDataResult.postValue(DataResult())
                }

                DataResult.LOADING -> {

                }

                DataResult.FAILURE -> {
                    handleError(it)
                }

                else -> {}
            }
        }

        viewModel.summaryResult.observe(viewLifecycleOwner) {

            when (it?.status) {
                DataResult.SUCCESS -> {
                    val data = it.data
                    // A null or empty summary posts loading state 5; only patients also get the
                    // error text.
                    if (data.isNullOrEmpty()) {
                        viewModel.loadingState.postValue(5)
                        if (AccountSession.isPatient)
                            viewModel.errorEvent.postValue(getString(R.string.D3))

                    } else {
                        viewModel.errorEvent.postValue(null)
                        reportAdapter?.submitList(it.data)
                        // The adapter receives the list as delivered, while labTestSummaries drops
                        // null entries.
                        viewModel.labTestSummaries.value = it.data?.filterNotNull()
                        // On first load, open the glucose report directly when requested
                        if ((firstLoad && HealthVaultBundle.isFbsRequest(requireArguments())) ||
                            (firstLoad && getKeyArg(requireArguments()) == "DASHBOARD"
                                    && getFbsFlag(requireArguments()).toBoolean())
                        ) {

                            // Picks the first entry whose lookupKey is "GLUCOSE"; if none exists,
                            // loading state 7 is posted and nothing opens.
                            val item = it.data?.firstOrNull { report ->
                                report?.lookupKey == "GLUCOSE"
                            }
                            if (item != null) {
                                viewModel.selectedReport.value = item
                                restoreSelection()

                            } else {
                                viewModel.loadingState.postValue(7)
                            }
                        } else if (selectedReport != null) {
                            // normalRange is true only when this is neither an FBS request nor a
                            // "DASHBOARD" key, so a return from the dashboard reopens the report
                            // with false.
                            openReport(
                                selectedReport!!,
                                !HealthVaultBundle.isFbsRequest(requireArguments())
                                        && getKeyArg(requireArguments()) != "DASHBOARD"
                            )
                        } else {
                            viewModel.loadingState.postValue(7)
                        }
                    }
                    // The summary result is reset here for the same reason as the master result.
                    viewModel.summaryResult.postValue(DataResult())
                }

                DataResult.LOADING -> {
                    viewModel.errorEvent.postValue(null)
                    viewModel.loadingState.postValue(2)
                }

                DataResult.FAILURE -> {
                    handleError(it)
                }

                else -> {}
            }
        }
    }

    /**
     * Checks run in a fixed order: I/O failure, then HTTP forbidden, then a server message, then a
     * generic toast. The error event is always cleared first.
     */
    private fun handleError(result: DataResult<*>) {
        viewModel.errorEvent.postValue(null)
        when {
            result.httpStatus == DataResult.ERROR_IO_EXCEPTION -> {
                viewModel.loadingState.postValue(3)
            }

            result.httpStatus == HttpStatusCode.FORBIDDEN.code -> {
                // Only non-patient accounts see the forbidden message; patients get just loading
                // state 8.
                if (!AccountSession.isPatient)
                    viewModel.errorEvent.postValue(getString(R.string.E8))
                viewModel.loadingState.postValue(8)
            }

            !result.errorMessage?.message.isNullOrEmpty() -> {
                viewModel.loadingState.postValue(4)
                // The non-null assertion relies on the branch condition having checked the
                // message.
                showToast(result.errorMessage?.message!!)
            }

            else -> {
                viewModel.loadingState.postValue(4)
                showToast(R.string.R7)
            }
        }
    }

    private fun handleAction(id: Int?) {
        // Event state is cleared before dispatch, so the same action id is not handled again.
        viewModel.clearEventState()
        when (id) {
            1 -> {
                navigateBack()
            }

            11 -> {
                navigateToReportInput()
            }

            else -> {}
        }
    }

    private fun loadArguments() {
        LabTestsFragmentArgs.fromBundle(requireArguments())
        val patientId = LabTestsFragmentArgs.fromBundle(requireArguments()).patientId
        // A patientId of 0 means the patient comes from HealthVaultBundle extras; any other id
        // means the patient arrives as JSON in patientString and is decoded with Gson.
        if (patientId == 0L) {
            viewModel.patientData.postValue(HealthVaultBundle.getPatient(requireArguments()))
            viewModel.patientId.value = HealthVaultBundle.getPatientId(requireArguments())
        } else {
            val data = LabTestsFragmentArgs.fromBundle(requireArguments()).patientString
            viewModel.patientData.postValue(Gson().fromJson(data, Patient::class.java))
            viewModel.patientId.value =
                WeightTrackFragmentArgs.fromBundle(requireArguments()).patientId
        }
    }

    private fun navigateToReportInput() {
        try {
            // valueVisible must be set before this call because it is asserted non-null; its value
            // is passed on as fromHome.
            findNavController().navigate(
                LabTestsFragmentDirections.actionToLabReportInputFragment(
                    fromHome = viewModel.valueVisible.value!!,
                    fromSummary = false
                ),
                if (viewModel.unitsVisible.value == true) {
                    // When units are visible, the back stack is popped up to and including
                    // destination R.id.Q0 before report input opens.
                    NavOptions.Builder().setPopUpTo(R.id.Q0, true).build()
                } else null
            )
        } catch (e: IllegalArgumentException) {
            logError("navigateToSleep", throwable = e)
        }
    }

    private fun observeNavResults() {
        // Each new view starts in loading state 2, and any earlier insight selection is dropped.
        viewModel.loadingState.postValue(2)
        selectedReport = null
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String?>(
            "NavContracts.Patient.Lab.Test.Summary.Insight"
        )?.observe(viewLifecycleOwner) {
            // Matches the returned key against the adapter's current list; an unknown key leaves
            // selectedReport null.
            selectedReport = reportAdapter?.currentList?.firstOrNull { report ->
                report.lookupKey == it
            }
            val hasVitalSet =
                findNavController().currentBackStackEntry?.savedStateHandle?.get<String?>(
                    "NavContracts.Patient.Lab.Test.Summary.Insight"
                )
        }
        // Any value delivered under the dashboard key sends the user back from this screen.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String?>(
            "NavContracts.Patient.Lab.Test.Dashboard"
        )
            ?.observe(viewLifecycleOwner) {
                findNavController().currentBackStackEntry?.savedStateHandle?.get<String?>(
                    "NavContracts.Patient.Lab.Test.Dashboard"
                )
                navigateBack()
            }
    }

    private fun navigateBack() {
        viewModel.unitsVisible.value = false
        // Clearing masterList makes the next refreshReports fetch master data again instead of
        // only the summary.
        viewModel.masterList.value = null
        // Screens opened from home go through setupNavigation; all others navigate up.
        if (fromHome) setupNavigation()
        else {
            NavHostFragment.findNavController(this).navigateUp()
        }
    }

    /**
     * The report and its normalRange flag are stored in the shared view model before navigating,
     * and this fragment's own arguments are forwarded to the destination.
     */
    private fun openReport(dataModel: LabTestsSummaryModel, normalRange: Boolean) {
        logDebug("onLabReportClicked" + viewModel.selectedReport.value)
        viewModel.selectedReport.value = dataModel
        viewModel.normalRange.value = normalRange
        try {
            findNavController().navigate(
                LabTestsFragmentDirections.actionNoArgs().actionId,
                requireArguments()
            )
        } catch (e: IllegalArgumentException) {
            logError("navigateToSleep", throwable = e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fromHome = WeCareNavigation.isBackToHome(requireArguments())
        // Back presses are delivered to onBackPressed, which clears state through navigateBack.
        enableBackCallback()
        // Reports tapped in the list always open with normalRange true.
        reportAdapter = LabReportListAdapter(LabReportListListener { labReport ->
            openReport(labReport, true)
        })
        // firstLoad set here is what allows the summary observer to open the glucose report once.
        firstLoad = true
        // With masterList cleared, the first onResume requests master data.
        viewModel.masterList.value = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Observers are registered before loadArguments posts patient data, and onResume starts
        // loading only after this view exists.
        observeNavResults()
        observeViewModel()
        loadArguments()
        return ComposeView(requireContext()).apply {
            setContent {
                providerTheme {
                    LabSummaryScreen(
                        labReportsViewModel = viewModel,
                        eventHandler = EventHandler()
                    ) { labReport, isInNormalRange ->
                        openReport(labReport, isInNormalRange)
                    }
                }
            }
        }
    }

    inner class EventHandler {
        fun onHelpClicked() {
            showHelpDocument()
        }
    }

    internal companion object {
        /**
         * Kept in the companion object, so its value is shared by every instance of this fragment.
         */
        private var firstLoad = false

        fun getFbsFlag(arguments: Bundle): String {
            // The single-space default keeps lookups non-null; " ".toBoolean() is false.
            return arguments.getString("isFbs", " ")
        }

        fun getKeyArg(arguments: Bundle): String {
            return arguments.getString("key", " ")
        }
    }

    private fun refreshReports() {
        // masterList holds the data from the last master load. While it is non-empty the master
        // request is skipped and only the summary is reloaded.
        if (viewModel.masterList.value.isNullOrEmpty()) {
            viewModel.loadMaterData()
        } else {
            viewModel.loadVitalSummary()
        }
    }
}
