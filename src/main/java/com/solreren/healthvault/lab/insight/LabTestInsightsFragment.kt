/*
 * Shows a Compose lab test insight screen for the selected report, backed by a LabTestsViewModel
 * that is shared across the host activity. When the view is created, the fragment registers its
 * observers, resolves the patient from the arguments, requests the vital summary and builds the
 * category forms for the selected report. A successful summary flags the selected report's sub
 * tests against the form ranges, sorts them and posts them to labTestRequest for the screen.
 * Insight results set loadingState or show toasts. Navigation goes forward to report input and
 * back either by navigateUp or through a dashboard result.
 */
package com.solreren.healthvault.lab.insight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import com.solreren.base.model.provider.Patient
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.logError
import com.solreren.base.util.logInfo
import com.solreren.base.util.returnResult
import com.solreren.healthvault.R
import com.solreren.healthvault.lab.data.LabTestFromUiModel
import com.solreren.healthvault.lab.tests.LabReportsViewModelFactory
import com.solreren.healthvault.lab.tests.LabTestsFragment
import com.solreren.healthvault.lab.tests.LabTestsViewModel
import com.solreren.healthvault.lab.util.LabTestDataUtils
import com.solreren.healthvault.uicompose.lab.LabTestInsightScreen
import com.solreren.repository.bundle.HealthVaultBundle
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.LabTestsSummaryModel
import com.solreren.theme.providerTheme
import java.util.Locale

internal class LabTestInsightsFragment : BaseFragment() {

    /**
     * Scoped to the activity, so selectedReport, masterList and the other state set by earlier
     * screens are read from the same instance.
     */
    private val viewModel by activityViewModels<LabTestsViewModel>(
        factoryProducer = { createViewModelFactory() }
    )

    /**
     * Inner class so the Compose screen can reach the fragment's navigation through the handler
     * instance passed to LabTestInsightScreen.
     */
    inner class EventHandler {

        /** Opens the lab report input screen. */
        fun onClick() {
            navigateToDetails()
        }
    }

    /**
     * Loads and sets patient data into the ViewModel.
     */
    private fun loadPatient() {

        // Patient object
        val patient =
            if (HealthVaultBundle.getPatient(requireArguments()) != null) {
                // A patient in the bundle takes priority; requireArguments throws if the fragment
                // has no arguments.
                HealthVaultBundle.getPatient(
                    requireArguments()
                )
            } else {
                // Falls back to the "patientString" argument parsed as JSON; Gson returns null
                // when that string is missing, and patientData is then set to null.
                Gson().fromJson(
                    arguments?.getString("patientString"),
                    Patient::class.java
                )
            }

        viewModel.patientData.value = patient

        // Patient ID resolution
        viewModel.patientId.value =
            if (HealthVaultBundle.getPatientId(requireArguments()) != null) {
                // An id in the bundle wins over the id carried by the resolved patient, so both
                // can come from different sources.
                HealthVaultBundle.getPatientId(requireArguments())
            } else {
                patient?.patientId
            }

        // Trigger vital summary load: the patient's own summary without an id (the repository picks the endpoint)
        viewModel.loadVitalSummary()
    }

    /**
     * Observes lab test summary data
     */
    private fun observeInsightResults() {
        // LiveData delivers only once the view lifecycle is started, which is after onCreateView
        // has set categoryForms, so the forms read below are in place.
        viewModel.summaryResult.observe(
            viewLifecycleOwner
        ) { result ->
            when (result?.status) {

                DataResult.LOADING -> {
                    viewModel.loadingState.postValue(2)
                }

                DataResult.FAILURE -> {
                    viewModel.loadingState.postValue(5)
                }

                DataResult.SUCCESS -> {
                    // A successful but empty or null list still advances past this block to the
                    // reset at the end.
                    if (!result?.data.isNullOrEmpty()) {

                        viewModel.loadingState.postValue(7)

                        val selectedKey =
                            viewModel.selectedReport.value?.lookupKey

                        var categoryForms: LabTestFromUiModel? = null
                        var metaList: List<LabTestsSummaryModel>? = null

                        // With no selected report, metaList stays null and neither the flagging
                        // nor the sorting runs, so labTestRequest is not posted.
                        if (selectedKey != null) {
                            categoryForms =
                                viewModel.categoryForms.value

                            metaList =
                                result?.data?.filterNotNull()?.filter {
                                    it.lookupKey == selectedKey
                                }
                        }

                        // Flag each sub test as above, below or within its form's range
                        if (metaList?.isNotEmpty() == true &&
                            categoryForms?.formList?.isNotEmpty() == true
                        ) {

                            if (metaList[0].subTests?.isNotEmpty() == true) {
                                for (item in metaList[0].subTests.orEmpty()) {
                                    val basicForm =
                                        categoryForms?.formList?.filter { it.subCategory == item.lookupKey }

                                    val finalData: Float? =
                                        item.value?.toFloatOrNull()

                                    if (!basicForm.isNullOrEmpty() &&
                                        finalData != null
                                    ) {
                                        if (basicForm[0].maxValue != null &&
                                            basicForm[0].minValue != null
                                        ) {
                                            // Example: with min 70 and max 100, a value of 120
                                            // gives 1, 65 gives -1, and 85 gives 0. A value
                                            // exactly equal to either bound also gives 0, because
                                            // both comparisons are strict.
                                            when {
                                                basicForm[0].maxValue!! <
                                                        finalData ->
                                                    item.isHigh = 1

                                                basicForm[0].minValue!! >
                                                        finalData ->
                                                    item.isHigh = -1

                                                else ->
                                                    item.isHigh = 0
                                            }
                                        } else {
                                            item.isHigh = null
                                        }
                                    } else {
                                        item.isHigh = null
                                    }
                                }
                            }
                        }

                        // Sort sub tests by list order
                        if (metaList?.isNotEmpty() == true) {
                            // The sub tests were flagged in place above, so the sorted copy
                            // carries the flags. The sort is stable, so items with equal listOrder
                            // keep their original order.
                            val sorted =
                                metaList[0].subTests
                                    ?.sortedWith(
                                        compareBy { it.listOrder }
                                    )

                            viewModel.labTestRequest.postValue(sorted)
                        }
                    }

                    // The handled result is replaced by a fresh DataResult after every SUCCESS,
                    // whether or not the data was empty.
                    viewModel.summaryResult.postValue(
                        DataResult()
                    )
                }
            }
        }
    }

    /** Observes view model events */
    private fun observeViewModel() {
        viewModel.actionEventData.observe(viewLifecycleOwner) { event ->
            handleEvent(event)
        }
        viewModel.insightResult.observe(viewLifecycleOwner) { event ->
            logInfo(event.toString())

            // Branches are checked in order and only the first match runs, so FAILURE and 105 are
            // handled before the SUCCESS and LOADING/EMPTY checks.
            when {
                event.status == DataResult.FAILURE -> {
                    viewModel.loadingState.value = 7
                }

                event.status == 105 -> {
                    viewModel.loadingState.value = 2
                }

                event.status == DataResult.SUCCESS -> {
                    // Holds the result count from noOfResults despite its name; a count of zero or
                    // null sets 5, and any positive count sets 7.
                    val patientId =
                        event.data?.noOfResults

                    if (patientId != null &&
                        patientId > 0
                    ) {
                        viewModel.loadingState.value = 7
                    } else {
                        viewModel.loadingState.value = 5
                    }
                }

                event.status in listOf(
                    DataResult.LOADING,
                    DataResult.EMPTY
                ) -> {

                    // For LOADING and EMPTY alike, a toast is shown, but loadingState changes only
                    // for LOADING.
                    when {
                        event.httpStatus == DataResult.ERROR_IO_EXCEPTION -> {
                            if (event.status == DataResult.LOADING) {
                                viewModel.loadingState.value = 3
                            }
                            showToast(R.string.U4)
                        }

                        !event.errorMessage?.message.isNullOrEmpty() -> {
                            if (event.status == DataResult.LOADING) {
                                viewModel.loadingState.value = 5
                            }
                            // The !! depends on the branch condition above having confirmed the
                            // message is non-empty.
                            showToast(event.errorMessage?.message!!)
                        }

                        else -> {
                            if (event.status == DataResult.LOADING) {
                                viewModel.loadingState.value = 5
                            }
                            showToast(R.string.R7)
                        }
                    }
                }
            }
        }
    }

    private fun createViewModelFactory(): androidx.lifecycle.ViewModelProvider.Factory {
        return LabReportsViewModelFactory()
    }

    /**
     * Clears the event state and navigates back when the event is 1
     */
    private fun handleEvent(event: Int?) {
        // The event is cleared for every value, including null; only 1 leads to navigation.
        viewModel.clearEventState()
        if (event == 1) {
            navigateBackOrDashboard()
        }
    }

    private fun navigateToInsight() {
        // Passes the selected report's key back to the previous destination, or null when no
        // report is selected.
        returnResult(
            "NavContracts.Patient.Lab.Test.Summary.Insight",
            viewModel.selectedReport.value?.lookupKey
        )
    }

    private fun navigateToDetails(){
        // Written to the shared ViewModel before navigating, so the value is already set when the
        // input destination opens.
        viewModel.selectedCategory.value = viewModel.selectedReport.value?.lookupKey
        try {
            findNavController().navigate(
                LabTestInsightsFragmentDirections.toLabReportInput()
            )
        } catch (e: IllegalArgumentException) {
            logError("navigateToSleep", throwable = e)
        }
    }

    /** Observes the summary input result on the current back stack entry */
    private fun observeSummaryInput() {
        val handle = findNavController().currentBackStackEntry?.savedStateHandle
        // Any value arriving under this key, including the current one when observation starts,
        // triggers navigateToInsight; the value itself is ignored.
        handle?.getLiveData<String?>("NavContracts.Patient.Lab.Test.Summary.Input")
            ?.observe(viewLifecycleOwner) { value ->
                navigateToInsight()
            }
    }

    private fun navigateBackOrDashboard() {

        // A null normalRange is treated like false and sends the dashboard result.
        if (viewModel.normalRange.value == true) {

            NavHostFragment.findNavController(this).navigateUp()
        } else {
            returnResult("NavContracts.Patient.Lab.Test.Dashboard", null)
        }
    }

    /**
     * Tracks the insights screen view for analytics
     */
    private fun trackScreenView() {
        val screenName =
            viewModel.selectedReport.value?.lookupKey?.lowercase(Locale.ROOT) + "_" + "reports" + "_insights_screen"
        val analyticUtil = AnalyticUtil()
        analyticUtil.trackEvent(screenName)
    }

    override fun onPause() {
        super.onPause()
        viewModel.refreshVitalSummary()
    }

    override fun onResume() {
        super.onResume()
        // Only the "OTHERS" report triggers this call; onCreateView also skips building category
        // forms for that key.
        if(viewModel.selectedReport.value?.lookupKey == "OTHERS"){
            viewModel.noOp()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the base handling, so the return path depends on normalRange just like the
        // event-driven exit.
        navigateBackOrDashboard()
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
        // The observers are registered before loadPatient starts the summary load, so its results
        // have a registered observer from the first load.
        observeSummaryInput()
        observeViewModel()
        observeInsightResults()
        loadPatient()

        // When the key is null or "OTHERS", categoryForms keeps whatever value it already had in
        // the shared ViewModel.
        if (viewModel.selectedReport.value?.lookupKey != null &&
            viewModel.selectedReport.value?.lookupKey != "OTHERS"
        ) {
            val fbsFlag =
                if (HealthVaultBundle.isFbsRequest(requireArguments())) {
                    true
                } else {
                    (LabTestsFragment.getFbsFlag(requireArguments())).toBoolean()
                }

            viewModel.categoryForms.value =
                LabTestDataUtils.buildForCategory(
                    viewModel.selectedReport.value?.lookupKey!!,
                    viewModel.masterList.value?.filterNotNull(),
                    viewModel.patientData.value,
                    fbsFlag,
                    labTestsSummary = viewModel.labTestSummaries.value
                )
        }

        trackScreenView()
        // Create a ComposeView
        return ComposeView(requireContext()).apply {
            // The screen is wrapped in providerTheme and receives the shared ViewModel and a new
            // EventHandler for its clicks.
            setContent {
                providerTheme {
                    LabTestInsightScreen(viewModel, EventHandler())
                }
            }
        }
    }
}
