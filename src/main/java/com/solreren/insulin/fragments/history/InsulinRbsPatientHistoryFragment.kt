/*
 * Shows a patient's glucose and insulin prescription history on a Compose screen. Results from
 * InsulinRbsHistoryViewModel are turned into UI state fields on that same view model, such as
 * medicationLiveData, loading, refreshing and syncing. onCreateView registers every observer
 * before it returns the ComposeView, and it hands eventHandler to insulinRbsHistory for click
 * callbacks. onViewCreated and onRefresh queue a one-time GlucoseWholeDataFetchWorker for the
 * patient, and onResume reloads the current prescription. On back, a result is sent to the
 * previous screen only when a glucose update or a successful save was recorded; otherwise the back
 * stack is popped.
 */
package com.solreren.insulin.fragments.history

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import com.solreren.base.model.GlucoseListData
import com.solreren.base.model.provider.Patient
import com.solreren.base.session.AccountSession
import com.solreren.base.ui.AlertFragment
import com.solreren.base.ui.BaseFragment
import com.solreren.base.ui.help.HelpDocumentFragment
import com.solreren.base.util.e
import com.solreren.base.util.returnResult
import com.solreren.base.util.setupNavigation
import com.solreren.insulin.R
import com.solreren.insulin.adapter.InsulinRbsCurrentDosageAdapter
import com.solreren.insulin.fragments.PrescriptionMaterialDialog
import com.solreren.insulin.uicompose.insulinRbsHistory
import com.solreren.insulin.utils.InsulinRbsSortingUtils
import com.solreren.insulin.viewmodel.InsulinHistoryViewModelFactory
import com.solreren.insulin.viewmodel.InsulinRbsHistoryViewModel
import com.solreren.insulin.viewmodel.InsulinUnifiedInputViewModel
import com.solreren.repository.cgm.repository.GlucoseWholeDataFetchWorker
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.providerTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InsulinRbsPatientHistoryFragment : BaseFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    HelpDocumentFragment.AlertListener, AlertFragment.AlertListener {

    /**
     * Built through createViewModelFactory, which reads the navigation arguments. Because the
     * delegate is lazy, the factory runs on first access, which happens in onCreateView after the
     * arguments are attached.
     */
    private val historyViewModelLazy: InsulinRbsHistoryViewModel by viewModels { createViewModelFactory() }
    /**
     * Uses the default factory and is scoped to this fragment; only its saveResult is observed
     * here.
     */
    private val unifiedInputViewModelLazy: InsulinUnifiedInputViewModel by viewModels()

    /**
     * Created in onCreate, so it already exists when the observers registered later in
     * onCreateView submit schedule lists to it. It lasts for the fragment instance across view
     * recreation.
     */
    private lateinit var insulinRbsCurrentDosageAdapter: InsulinRbsCurrentDosageAdapter

    /**
     * Set once a glucose update result arrives from a destination opened from here. onBackPressed
     * reads it for patient accounts to decide between returnResult and a plain pop.
     */
    private var glucoseValueUpdated = false
    /**
     * Set when saveResult reports SUCCESS. onBackPressed reads it only for non-patient accounts.
     */
    private var prescriptionDeleted = false
    /**
     * Reads a result that a later destination left in this entry's savedStateHandle. Only an exact
     * true counts; false or null leaves the flag and the data unchanged.
     */
    private fun observeGlucoseValueUpdate() {
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Boolean>("NavContracts.glucose.value.update")
            ?.observe(viewLifecycleOwner) { shouldRefresh ->
                if (shouldRefresh == true) {
                    glucoseValueUpdated = true
                    historyViewModelLazy.refresh()
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        insulinRbsCurrentDosageAdapter = InsulinRbsCurrentDosageAdapter()

        enableBackCallback()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and recreating the view does not register them twice.
        observeRefreshResults()
        observeDigestResults()
        observeGlucoseValueUpdate()
        observeScheduleResults()
        observeSummaryState()

        observePatientUpdateSignal()
        observeUnifiedResults()
        observeDeletionResults()
        observeInsulinStates()
        // The Bluetooth state is read only for patient accounts; for other accounts uploading is
        // not set here.
        if (AccountSession.isPatient) {
            checkBluetoothEnabled()
        }
        observeMainResult()
        return ComposeView(requireContext()).apply {
            setContent {
                providerTheme {
                    insulinRbsHistory(
                        eventHandler,
                        historyViewModelLazy,
                        unifiedInputViewModelLazy,
                    )
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Uses enqueue, not enqueueUniqueWork, so each view creation adds a separate fetch request
        // for the same patient.
        enqueueGlucoseFetch(requireContext())
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including return from dialogs and other destinations, so the
        // prescription shown is reloaded each time.
        historyViewModelLazy.loadCurrentPrescription()
    }

    private fun observeInsulinStates() {
        historyViewModelLazy.prescriptions.observe(viewLifecycleOwner) {

        }

        historyViewModelLazy.readStatus.observe(viewLifecycleOwner) {}
    }

    // DataResult status codes: 100 success, 101 error, 102 loading
    private fun observeDeletionResults() {
        // LOADING writes the same value 2 to medicationLiveData that the other loaders write.
        // SUCCESS replaces itself with a blank DataResult, so a newly attached observer is not
        // handed the same success again. Other statuses, including null, are ignored.
        historyViewModelLazy.labTestsResult.observe(viewLifecycleOwner) { response ->
            when (response?.status) {
                DataResult.LOADING -> {
                    historyViewModelLazy.medicationLiveData.value = 2
                }

                DataResult.SUCCESS -> {
                    historyViewModelLazy.labTestsResult.postValue(DataResult<Any>())
                }
            }
        }
    }

    private fun observeUnifiedResults() {

        unifiedInputViewModelLazy.saveResult.observe(viewLifecycleOwner) {
            when (it?.status) {

                DataResult.LOADING -> {

                }

                DataResult.SUCCESS -> {

                }

                DataResult.FAILURE -> {

                }
            }
        }
    }

    private fun observeSummaryState() {
        // SUCCESS reloads the current prescription and records prescriptionDeleted for back
        // navigation. Any status other than the three listed, or a null value, shows the generic
        // error toast.
        historyViewModelLazy.saveResult.observe(viewLifecycleOwner) { responses ->
            when (responses?.status) {
                DataResult.LOADING -> {
                    historyViewModelLazy.medicationLiveData.value = 2
                }

                DataResult.SUCCESS -> {
                    historyViewModelLazy.loadCurrentPrescription()
                    prescriptionDeleted = true
                }

                DataResult.FAILURE -> {
                    // An IO exception gets its own toast. Any other failure shows the server
                    // message when one is present, and otherwise the generic text.
                    when (responses.httpStatus) {

                        DataResult.ERROR_IO_EXCEPTION -> {
                            showToast(R.string.http_4000_error)
                        }

                        else -> {
                            if (responses.errorMessage?.message.isNullOrEmpty()) {
                                showToast(R.string.generic_error)
                            } else {
                                // The non-null assertion depends on the isNullOrEmpty check just
                                // above reading the same property chain.
                                showToast(responses.errorMessage?.message!!)
                            }
                        }
                    }
                }

                else -> {
                    showToast(R.string.generic_error)
                }
            }
        }
    }

    private fun observeScheduleResults() {
        // SUCCESS writes medicationLiveData 7 before looking at the data. With data present, the
        // sorted schedule goes both to glucoseListLiveData and to the adapter; with null data,
        // loading becomes false.
        historyViewModelLazy.currentPrescription.observe(viewLifecycleOwner) { responses ->
            when (responses?.status) {
                DataResult.SUCCESS -> {
                    historyViewModelLazy.medicationLiveData.value = 7
                    responses.data?.let {
                        // True only for a schedule that is neither null nor empty. For example,
                        // three entries give true, while an empty list gives false.
                        historyViewModelLazy.loading.value = !it.schedule.isNullOrEmpty()
                        // postValue delivers on a later main-loop turn, while the fields above are
                        // set at once with value, so observers can see loading change before the
                        // new list arrives. The sort runs separately for each destination.
                        historyViewModelLazy.glucoseListLiveData.postValue(
                            InsulinRbsSortingUtils.sortInsulinRbsSchedules(
                                it.schedule
                            )
                        )
                        insulinRbsCurrentDosageAdapter.submitList(
                            InsulinRbsSortingUtils.sortInsulinRbsSchedules(
                                (responses.data?.schedule)
                            )
                        )
                    } ?: run {
                        historyViewModelLazy.loading.value = false
                    }
                }

                DataResult.LOADING -> {
                    historyViewModelLazy.medicationLiveData.value = 2
                }

                // Both failure branches set medicationLiveData to 4 before any toast, so the UI
                // leaves the loading state whatever the cause.
                DataResult.FAILURE -> {
                    when (responses.httpStatus) {
                        DataResult.ERROR_IO_EXCEPTION -> {
                            historyViewModelLazy.medicationLiveData.value = 4
                            showToast(R.string.http_4000_error)
                        }

                        else -> {
                            historyViewModelLazy.medicationLiveData.value = 4
                            if (responses.errorMessage?.message.isNullOrEmpty()) {
                                showToast(R.string.generic_error)
                            } else {
                                showToast(responses.errorMessage?.message!!)
                            }
                        }
                    }
                }

                else -> {
                    showToast(R.string.generic_error)
                }
            }
        }
    }

    private fun observeRefreshResults() {
        // SUCCESS copies the summary into prescriptionDetails and sets medicationLiveData to 7.
        // The failure handling matches the prescription observer, down to the value 4 and the
        // toast choice.
        historyViewModelLazy.glucoseSummary.observe(viewLifecycleOwner) { responses ->
            when (responses?.status) {
                DataResult.SUCCESS -> {
                    historyViewModelLazy.prescriptionDetails.value = responses.data
                    historyViewModelLazy.medicationLiveData.value = 7
                }

                DataResult.LOADING -> {
                    historyViewModelLazy.medicationLiveData.value = 2
                }

                DataResult.FAILURE -> {
                    when (responses.httpStatus) {

                        DataResult.ERROR_IO_EXCEPTION -> {
                            historyViewModelLazy.medicationLiveData.value = 4
                            showToast(R.string.http_4000_error)
                        }

                        else -> {
                            historyViewModelLazy.medicationLiveData.value = 4
                            if (responses.errorMessage?.message.isNullOrEmpty()) {
                                showToast(R.string.generic_error)
                            } else {
                                showToast(responses.errorMessage?.message!!)
                            }
                        }
                    }
                }

                else -> {
                    showToast(R.string.generic_error)
                }
            }
        }
    }

    override fun onConfirm(type: Int, data: Any?, extraId: Int?) {
    }

    /**
     * type, data and extraId are ignored, so any decline reported through this three-argument
     * callback deletes the user's prescription.
     */
    override fun onDecline(type: Int, data: Any?, extraId: Int?) {
        historyViewModelLazy.deleteUserPrescription()
    }

    override fun onConfirm() {

    }

    private fun observeMainResult() {
        // Only SUCCESS has an effect: the payload is copied into prescriptionList, including a
        // null payload.
        historyViewModelLazy.prescriptions.observe(viewLifecycleOwner) { responses ->
            when (responses?.status) {
                DataResult.LOADING -> {

                }

                DataResult.FAILURE -> {

                }

                DataResult.SUCCESS -> {
                    historyViewModelLazy.prescriptionList.value = responses.data
                }
                else -> {}
            }
        }
    }

    /**
     * The patient comes from the parcelable argument when present; otherwise it is parsed from
     * patientString with Gson. Gson returns null for a null string, so the factory then receives a
     * null patient. requireArguments throws if the fragment has no arguments.
     */
    private fun createViewModelFactory(): ViewModelProvider.Factory {
        val navArgs = InsulinRbsPatientHistoryFragmentArgs.fromBundle(requireArguments())
        return InsulinHistoryViewModelFactory(
            navArgs.patientId,
            navArgs.patient
                ?: Gson().fromJson(navArgs.patientString, Patient::class.java),
        )
    }

    /**
     * A true value in this entry's savedStateHandle runs the full onRefresh, which reloads the
     * summary and prescription and queues another fetch. False or null does nothing.
     */
    private fun observePatientUpdateSignal() {
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(
            "NavContracts.Patient.insulin.update"
        )?.observe(viewLifecycleOwner) {
            if (it == true) {
                onRefresh()
            }
        }
    }

    /**
     * Created with the fragment and passed to the composable. Being an inner class, it reaches the
     * view model and navigation of this fragment.
     */
    val eventHandler = EventHandler()

    @SuppressLint("MissingPermission")
    private fun checkBluetoothEnabled() {
        // getDefaultAdapter returns null on devices without Bluetooth, so uploading becomes null
        // there rather than false.
        historyViewModelLazy.uploading.value = BluetoothAdapter.getDefaultAdapter()?.isEnabled
    }

    private fun enqueueGlucoseFetch(context: Context) {
        val args = InsulinRbsPatientHistoryFragmentArgs.fromBundle(requireArguments())

        // The patient id is passed under the key patientId as a long. It comes from the same
        // navigation arguments the view model factory reads.
        val input = Data.Builder()
            .putLong("patientId", args.patientId)
            .build()

        val request = OneTimeWorkRequest.Builder(GlucoseWholeDataFetchWorker::class.java)
            .setInputData(input)
            .build()

        WorkManager.getInstance(context).enqueue(request)
    }

    private fun observeDigestResults() {
        // requestKey is read from the arguments on every emission. The notification path runs only
        // while loadingSummary is exactly false; a null loadingSummary skips it, because null ==
        // false is false in Kotlin.
        historyViewModelLazy.healthDigest.observe(viewLifecycleOwner) {
            val requestKey = InsulinRbsPatientHistoryFragmentArgs.fromBundle(requireArguments()).key
            when (it?.status) {
                DataResult.LOADING -> {
                    if (requestKey == "HEALTH_DIGEST_MONTHLY_NOTIFICATION" && historyViewModelLazy.loadingSummary.value == false) {
                        historyViewModelLazy.refreshing.value = true
                    }
                }

                DataResult.SUCCESS -> {
                    // Only the first entry of the glucose, insulin and blood pressure lists is
                    // checked, while weight counts if any entry is above zero. Missing values
                    // count as zero.
                    val hasGlucoseAverages =
                        (it.data?.monthlyGlucoseAverages?.getOrNull(0)?.readingCount ?: 0) > 0
                    val hasInsulinReadings =
                        (it.data?.monthlyInsulinReadings?.getOrNull(0)?.count ?: 0.0) > 0
                    val hasExerciseDigest = (it.data?.exerciseDigestSummary?.totalDays ?: 0.0) > 0
                    val hasMedicationDigest =
                        (it.data?.medicationDigestSummary?.totalReminders ?: 0.0) > 0
                    val hasBloodPressureDigest =
                        (it.data?.monthlyBloodPressureAverage?.getOrNull(0)?.readingsCount
                            ?: 0.0) > 0
                    val hasWeightDigest =
                        (it.data?.weighMonthlyLatestReadings?.any { (it.weight ?: 0.0) > 0.0 } == true)
                    val hasBloodPressureOrWeight =
                        hasBloodPressureDigest == true || hasWeightDigest == true
                    val hasGlucoseDigestSummary =
                        listOf(
                            it.data?.glucoseDigestSummary?.tbrValue,
                            it.data?.glucoseDigestSummary?.tirValue,
                            it.data?.glucoseDigestSummary?.tarLevel1Value,
                            it.data?.glucoseDigestSummary?.tarLevel2Value
                        ).any { value -> (value
                            ?: 0.0) > 0.0 }

                    // syncing is true when any section has data. For example, a first glucose
                    // readingCount of 0, insulin count of 0.0 and exercise totalDays of 3.0 give
                    // true.
                    historyViewModelLazy.syncing.value =
                        hasGlucoseAverages || hasInsulinReadings || hasExerciseDigest || hasMedicationDigest || hasBloodPressureOrWeight
                                || hasGlucoseDigestSummary

                    // Setting loadingSummary to true after navigating stops later successes from
                    // opening the digest again while it stays true.
                    if (requestKey == "HEALTH_DIGEST_MONTHLY_NOTIFICATION" && historyViewModelLazy.loadingSummary.value == false) {
                        // The coroutine runs in the fragment's lifecycleScope, so it is cancelled
                        // if the fragment is destroyed within the 300 ms delay, and then no
                        // navigation happens.
                        lifecycleScope.launch {
                            delay(300)
                            historyViewModelLazy.refreshing.value = false
                            eventHandler.onHealthDigestClick()
                            historyViewModelLazy.loadingSummary.value = true
                        }
                    }
                }

                else -> {
                    // FAILURE, a null value and any other status all clear refreshing, so the
                    // indicator set during LOADING does not stay on.
                    historyViewModelLazy.refreshing.value = false
                }
            }
        }
    }

    /**
     * A null data opens the input screen with no reading, which is how onAddGlucoseClick uses it.
     * navigate throws when the action is not reachable from the current destination, and the catch
     * stops that from crashing.
     */
    fun navigateToGlucoseModule(data: GlucoseListData?) {
        try {
            findNavController().navigate(
                InsulinRbsPatientHistoryFragmentDirections.actionToInsulinInputFragment(
                    "glucose_module", data
                )
            )
        } catch (ex: Exception) {
            e("Exception $ex")
        }
    }

    private fun showHelpDocument() {
        // This fragment is registered as the listener, so the help dialog reports back through
        // onConfirm.
        HelpDocumentFragment.show(childFragmentManager, 7, this)
    }

    /**
     * Called by the swipe-refresh listener and by the insulin update signal. Each call adds
     * another fetch request, on top of the one from onViewCreated.
     */
    override fun onRefresh() {

        historyViewModelLazy.loadGlucoseSummary()
        historyViewModelLazy.loadCurrentPrescription()
        enqueueGlucoseFetch(requireContext())
        Log.d("GlucoseFewList", "refreshCall")

    }

    /**
     * The notification check does not return early, so setupNavigation is followed by either
     * returnResult or a pop in the same call. Non-patient accounts never check
     * glucoseValueUpdated.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (AccountSession.isPatient) {
            val requestKey =
                InsulinRbsPatientHistoryFragmentArgs.fromBundle(requireArguments()).key
            if (requestKey == "HEALTH_DIGEST_MONTHLY_NOTIFICATION") {
                setupNavigation()
            }

            if (glucoseValueUpdated) {
                returnResult("NavContracts.glucose.value.update", true)
            } else {
                findNavController().popBackStack()
            }
        } else {
            if (prescriptionDeleted) {
                returnResult("NavContracts.glucose.prescription.deleted", true)
            } else {
                findNavController().popBackStack()
            }
        }
    }

    companion object {}

    inner class EventHandler {

        fun onHelpClick() {
            showHelpDocument()
        }

        fun onBackClick() {
            onBackPressed()
        }

        /**
         * Only IllegalStateException and IllegalArgumentException are caught; any other exception
         * from reading the arguments or navigating still propagates.
         */
        fun onHistoryClick() {
            try {
                val args = InsulinRbsPatientHistoryFragmentArgs.fromBundle(requireArguments())
                findNavController().navigate(
                    InsulinRbsPatientHistoryFragmentDirections.actionToGlucoseHistoryViewAll(
                        args.patientId
                    )
                )
            } catch (ex: IllegalStateException) {
                e("onNavigationItemSelected", null, ex)
            } catch (ex: IllegalArgumentException) {
                e("onNavigationItemSelected", null, ex)
            }
        }

        fun onAddGlucoseClick() {
            navigateToGlucoseModule(null)
        }

        /**
         * Nothing happens until a prescription has loaded. readStatus is changed on the current
         * value, that value is posted again so observers re-run, and the view model is told to
         * record the read before the dialog opens.
         */
        fun onPrescriptionClick() {
            val data = historyViewModelLazy.prescriptions.value?.data
            if (data != null) {
                val result = historyViewModelLazy.prescriptions.value
                result?.data?.readStatus = true
                historyViewModelLazy.prescriptions.postValue(result)
                historyViewModelLazy.markReadStatus()
                PrescriptionMaterialDialog.show(requireContext(), requireActivity(), data)
            }
        }

        /**
         * A null summary list opens the input screen empty, just like add. index must lie within
         * the list, because get runs before navigate and outside its try.
         */
        fun onGlucoseItemClick(index: Int) {
            val data = historyViewModelLazy.summaryLiveData.value
            navigateToGlucoseModule(data?.get(index))
        }

        /**
         * Passes whatever digest data is current, which may be null if no digest has loaded.
         */
        fun onHealthDigestClick() {
            try {
                findNavController().navigate(
                    InsulinRbsPatientHistoryFragmentDirections.actionToGlucoseDigestFragment(
                        historyViewModelLazy.healthDigest.value?.data
                    )
                )
            } catch (ex: IllegalStateException) {
                e("onNavigationItemSelected", null, ex)
            } catch (ex: IllegalArgumentException) {
                e("onNavigationItemSelected", null, ex)
            }
        }
    }
}
