/*
 * Shows a patient's vitals summary as a Compose screen, backed by an InputVitalsViewModel scoped
 * to the hosting activity. When the view is created, the fragment reads vitals or a request id
 * from its arguments. It either builds the summary at once or asks the view model to load it. Each
 * vitalSummaryResult is then turned into summaryStatus, summaryMessage, calendar and summary
 * values that the screen observes. A statusEvent of 5 pops the back stack, and back presses lead
 * to navigateToVitalSummary, which either returns a result or calls setupNavigation.
 */
package com.solreren.healthvault.vitals.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.WeCareNavigation
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.log
import com.solreren.base.util.parseIsoDate
import com.solreren.base.util.returnResult
import com.solreren.base.util.setupNavigation
import com.solreren.healthvault.R
import com.solreren.healthvault.databinding.FragmentVitalsSummaryBinding
import com.solreren.healthvault.uicompose.vitals.summary.VitalsSummaryScreen
import com.solreren.healthvault.vitals.input.InputVitalsViewModel
import com.solreren.healthvault.vitals.input.InputVitalsViewModelFactory
import com.solreren.healthvault.vitals.input.adapter.InputSummaryListAdapter
import com.solreren.healthvault.vitals.input.adapter.VitalsSummaryListener
import com.solreren.healthvault.vitals.model.VitalsSummaryModel
import com.solreren.healthvault.vitals.util.VitalFormatter
import com.solreren.repository.bundle.HealthVaultBundle
import com.solreren.repository.core.HttpStatusCode
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.Vitals
import com.solreren.theme.providerTheme
import java.util.Calendar

class VitalsSummaryFragment : BaseFragment() {

    /**
     * Because activityViewModels ties the instance to the activity, values posted here outlive
     * this fragment's view; onDestroy calls clearFormState on it.
     */
    private val viewModel: InputVitalsViewModel by activityViewModels {
        createViewModelFactory()
    }

    companion object {
        /**
         * The safe cast yields null instead of throwing when the request data is not a Vitals.
         */
        fun getVitalsFromBundle(bundle: Bundle): Vitals? =
            HealthVaultBundle.getRequestData(bundle) as? Vitals
    }

    /**
     * The Compose screen uses this instance, while the data binding gets its own EventHandler in
     * onCreateView; both end in navigateToVitalSummary.
     */
    private val eventHandler = EventHandler()

    /**
     * Built in onCreate, so it is kept across view recreation; onCreateView dereferences it with
     * !!, which relies on onCreate having run first.
     */
    private var adapter: InputSummaryListAdapter? = null

    /**
     * An IO exception gets a fixed message. Any other failure shows the server's message when it
     * is non-empty, and the generic error otherwise.
     */
    private fun showError(result: DataResult<*>) {
        when (result.httpStatus) {
            DataResult.ERROR_IO_EXCEPTION -> showToast(R.string.error_status_4000)
            else -> {
                if (result.errorMessage?.message.isNullOrEmpty()) {
                    showToast(R.string.error_generic)
                } else showToast(result.errorMessage?.message!!)
            }
        }
    }

    private fun observePatientDetails() {
        if (!AccountSession.isPatient()) {
            // This observer is registered only for sessions that are not patients.
            viewModel.patientDetailResult.observe(viewLifecycleOwner) { result ->
                log(this@VitalsSummaryFragment, "initPatientDetailsLiveData result")
            }
        }
    }

    private fun observeNavigation() {
        viewModel.statusEvent.observe(viewLifecycleOwner) { status ->
            navigateBackIfNeeded(status)
        }
    }

    private fun observeVitalsResult() {
        viewModel.vitalSummaryResult.observe(viewLifecycleOwner) {
            handleVitalsResult(it)
        }
    }

    /**
     * Maps results to summaryStatus: LOADING gives 2, an IO failure 3, a forbidden failure 8,
     * empty data or any other failure 5, and success with vitals 7. For example, a success with
     * two vitals and a parseable reportDate posts the calendar and two-entry summaries, then 7.
     */
    private fun handleVitalsResult(result: DataResult<*>) {
        when (result.status) {
            DataResult.SUCCESS -> {
                viewModel.summaryMessage.postValue(null)
                if (result.data != null) {
                    val vitals = result.data as Vitals
                    // A null or empty vitals list sets summaryStatus to 5 and leaves the calendar and
                    // summary untouched.
                    if (!vitals.vitals.isNullOrEmpty()) {
                        // A missing or unparseable report date posts a null calendar, clearing any
                        // date shown before.
                        val reportDate = vitals.reportDate?.parseIsoDate()
                        if (reportDate != null) {
                            val calendar = Calendar.getInstance()
                            calendar.time = reportDate
                            viewModel.calendarLiveData.postValue(calendar)
                        } else {
                            viewModel.calendarLiveData.postValue(null)
                        }
                        val vitalsSummary = VitalFormatter.buildSummaries(
                            vitals.vitals
                        )
                        viewModel.vitalsSummary.postValue(vitalsSummary)
                        viewModel.summaryStatus.postValue(7)
                    } else {
                        viewModel.summaryStatus.postValue(5)
                    }
                } else viewModel.summaryStatus.postValue(5)

                // Replaces the handled result with an empty DataResult, so an observer attached
                // later, such as after view recreation, receives that instead of this result.
                viewModel.vitalSummaryResult.postValue(DataResult<Any?>())
            }

            DataResult.FAILURE -> {
                when (result.httpStatus) {
                    DataResult.ERROR_IO_EXCEPTION -> {
                        viewModel.summaryMessage.postValue(null)
                        viewModel.summaryStatus.postValue(3)
                    }

                    // Non-patients see a forbidden message in summaryMessage. Patients get null,
                    // which clears any earlier message.
                    HttpStatusCode.FORBIDDEN.code -> {
                        viewModel.summaryStatus.postValue(8)
                        if (!AccountSession.isPatient())
                            viewModel.summaryMessage.postValue(getString(R.string.error_vitals_forbidden))
                        else viewModel.summaryMessage.postValue(null)
                    }

                    else -> {
                        // The toast from showError is the only user-visible message on this path,
                        // since summaryMessage is cleared right after.
                        showError(result)
                        viewModel.summaryMessage.postValue(null)
                        viewModel.summaryStatus.postValue(5)
                    }
                }
                viewModel.vitalSummaryResult.postValue(DataResult<Any?>())
            }

            DataResult.LOADING -> {
                viewModel.summaryStatus.postValue(2)
                viewModel.summaryMessage.postValue(null)
            }
        }
    }

    /**
     * Bundled vitals win over a network load: with a positive patient id and non-empty bundled
     * vitals, the summary is built locally and the method returns. The load result reaches
     * handleVitalsResult even though observeVitalsResult is registered after this call, because
     * LiveData gives a new observer its latest value. requireArguments throws if the fragment has
     * no arguments.
     */
    private fun loadArguments() {
        val vitals = getVitalsFromBundle(requireArguments())
        val patientId = HealthVaultBundle.getPatientId(requireArguments())

        // A null or non-positive patient id skips every load and only sets summaryStatus to 7.
        if (patientId != null && patientId > 0L) {
            viewModel.loadPatientDetail(patientId)
            if (vitals != null && vitals.vitals.isNotEmpty()) {
                val reportDate = vitals.reportDate?.parseIsoDate()
                if (reportDate != null) {
                    val calendar = Calendar.getInstance()
                    calendar.time = reportDate
                    viewModel.calendarLiveData.postValue(calendar)
                } else {
                    viewModel.calendarLiveData.postValue(null)
                }
                viewModel.isSubmitEnabled.postValue(true)
                viewModel.vitalsSummary.postValue(VitalFormatter.buildSummaries(vitals.vitals))
                viewModel.summaryStatus.postValue(7)
                return
            }
            val requestDataId = HealthVaultBundle.getRequestDataId(requireArguments())
            // Without a request id nothing is loaded, and summaryStatus keeps whatever value it
            // already had.
            requestDataId?.let {
                viewModel.loadVitalSummary(patientId, requestDataId)
                viewModel.isSubmitEnabled.postValue(true)
            }
            return
        }

        viewModel.summaryStatus.postValue(7)
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory = InputVitalsViewModelFactory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every list click is routed to handleAbnormalClick, which opens the sheet only when
        // viewReport is false.
        adapter = InputSummaryListAdapter(VitalsSummaryListener { vitalsSummaryModel, viewReport ->
            handleAbnormalClick(vitalsSummaryModel, viewReport)
        })
    }

    private fun navigateBackIfNeeded(status: Int?) {
        // Pops the back stack only for status 5; any other value, including null, leaves
        // navigation alone.
        if (status == 5)
            NavHostFragment.findNavController(this).popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding.root is not returned; the view comes from the ComposeView below, and the binding
        // is used to attach the lifecycle owner, view model, adapter and event handler.
        val binding = DataBindingUtil.inflate<FragmentVitalsSummaryBinding>(
            inflater, R.layout.fragment_vitals_summary, container, false
        )
        observeNavigation()
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        viewModel.updateVitalsSummary()
        binding.listView.adapter = adapter
        viewModel.vitalsSummary.observe(viewLifecycleOwner) { summary ->
            adapter!!.submitList(summary)
        }
        binding.eventHandler = EventHandler()

        enableBackCallback()
        loadArguments()

        observeVitalsResult()
        observePatientDetails()

        // The trailing lambda opens the abnormal-value bottom sheet for the tapped summary item,
        // the same path as a list click with viewReport false.
        val view = ComposeView(requireContext()).apply {
            setContent {
                providerTheme {
                    VitalsSummaryScreen(viewModel, eventHandler) {
                        showAbnormalBottomSheet(it)
                    }
                }
            }
        }
        return view

    }


    inner class EventHandler {
        fun onSummaryClick() {
            navigateToVitalSummary()
        }

    }

    private fun handleAbnormalClick(vitalsSummaryModel: VitalsSummaryModel, viewReport: Boolean) {
        if (!viewReport) {
            showAbnormalBottomSheet(vitalsSummaryModel)
        }
    }

    private fun showAbnormalBottomSheet(vitalsSummaryModel: VitalsSummaryModel) {
        val bottomSheetDialog = VitalAbnormalBottomSheetFragment()
        bottomSheetDialog.setVitalsSummary(vitalsSummaryModel)
        // requireParentFragment throws IllegalStateException when this fragment has no parent
        // fragment, so the sheet is shown only when it is nested; its return value is discarded.
        requireParentFragment()
        bottomSheetDialog.show(parentFragmentManager, "BottomSheetEx")
    }

    /**
     * The base handling runs first, then the summary navigation decides where to go.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        navigateToVitalSummary()
    }

    fun navigateToVitalSummary() {
        // The !! throws if fromHome has never been set.
        if (!viewModel.fromHome.value!! && !WeCareNavigation.isBackToHome(
                requireArguments()
            )
        ) {
            returnResult("NavContracts.Patient.Vital.Summary", null)
        } else setupNavigation()
    }

    /**
     * Clearing in onDestroy rather than onDestroyView keeps the form state across view recreation.
     * Clearing is still needed because the activity-scoped view model outlives this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.clearFormState()
    }

}
