/*
 * Shows a Compose preview of lab test groups held in an activity-scoped LabTestsViewModel, and
 * lets the user edit or delete groups and finish or leave the flow. onCreateView registers the
 * observers, builds the display list and reads the arguments. A patient id plus a LabTest or a
 * request data id starts loading, either of master data directly or of test details and then
 * master data. Master data success rebuilds labTestGroups from selectedLabTest through
 * LabTestDataUtils. A successful save locks the groups and may schedule a glucose reminder alarm;
 * nearly all state lives in ViewModel LiveData shared with other screens of the activity.
 */
package com.solreren.healthvault.lab.summary

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.WeCareNavigation
import com.solreren.base.ui.AlertFragment
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.GlucoseDayWidgetUpdater
import com.solreren.base.util.ScheduleNotificationReceiver
import com.solreren.base.util.logEvent
import com.solreren.base.util.parseIsoDate
import com.solreren.base.util.returnResult
import com.solreren.base.util.setupNavigation
import com.solreren.healthvault.R
import com.solreren.healthvault.lab.data.BasicFormModel
import com.solreren.healthvault.lab.data.LabTestFromUiModel
import com.solreren.healthvault.lab.tests.LabReportsViewModelFactory
import com.solreren.healthvault.lab.tests.LabTestsViewModel
import com.solreren.healthvault.lab.util.LabTestDataUtils
import com.solreren.healthvault.uicompose.lab.LabTestPreviewScreen
import com.solreren.healthvault.vitals.util.NotificationHelperVitals
import com.solreren.repository.bundle.HealthVaultBundle
import com.solreren.repository.core.HttpStatusCode
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.provider.model.LabTest
import com.solreren.theme.providerTheme
import java.util.Calendar

class LabTestSummaryFragment : BaseFragment(), AlertFragment.AlertListener {

    // Delegate property for accessing ViewModel
    private val viewModelDelegate by activityViewModels<LabTestsViewModel>(factoryProducer = { createViewModelFactory() })

    // Private member for the currently selected test
    private var selectedLabTest: LabTest? = null

    // Private member for tracking displayed tests
    private var displayedTests = ArrayList<LabTestFromUiModel>()


    // Helper methods
    private fun createViewModelFactory(): ViewModelProvider.Factory = LabReportsViewModelFactory()
    private fun getViewModel(): LabTestsViewModel = viewModelDelegate

    // Alert listener
    override fun onConfirm(requestCode: Int, requestData: Any?, actionId: Int?) {
    }

    /**
     * Request code 107 only refreshes the view; otherwise requestData is cast back to the test
     * passed in showDeleteDialog, and code 103 removes that test's category, doing nothing when
     * the category is null.
     */
    override fun onDecline(requestCode: Int, requestData: Any?, actionId: Int?) {
        if (requestCode == 107) {
            getViewModel().refreshView()
            return
        }
        (requestData as LabTestFromUiModel?)?.let { test ->
            if (requestCode == 103) test.category?.let { getViewModel().removeLabTestCategory(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Initialize display list
        displayedTests = ArrayList()

        // Initialize observers
        observeEvents()
        // These observers use viewLifecycleOwner, so each new view registers them again and they
        // stop when that view is destroyed.
        observeLabTests()
        observeAccountStatus()

        // Build initial display list
        buildDisplayList()

        // Load patient data if arguments contain it
        loadArguments()

        return ComposeView(requireContext()).apply { setContent { renderContent() } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableBackCallback()
    }

    override fun onResume() {
        super.onResume()
        // Computes noLabTestsLeft from the current groups on every resume; postValue applies it
        // asynchronously, so a read right after this may still see the old value.
        val tests = getViewModel().labTestGroups.value
        if (!tests.isNullOrEmpty()) {
            getViewModel().noLabTestsLeft.postValue(false)
        } else {
            getViewModel().noLabTestsLeft.postValue(true)
        }
    }

    override fun onBackPressed() {
        handleBackPressed()
    }

    @Composable private fun renderContent() {
        providerTheme { renderScreen() }
    }

    @Composable private fun renderScreen() {
        LabTestPreviewScreen(getViewModel(), EventHandler(), {
            handleBackPressed()
        }, { test ->
            editLabTest(test)
        }, { test, position ->
            showDeleteDialog(test, position)
        })
    }

    private fun handleBackPressed() {
        // Null counts like true here, so an unset flag still takes the navigation path; only an
        // explicit false marks the form dirty and stays.
        if (getViewModel().noLabTestsLeft.value != false) {
            navigateAfterSave()
        } else {
            getViewModel().dirty.value = true
        }
    }

    private fun showDeleteDialog(test: LabTestFromUiModel?, position: Int?) {
        logEvent(this, "onDeleteClicked")
        if (test != null) {
            // Request code 103 and the test as requestData are what onDecline reads back to decide
            // on removal.
            AlertFragment.show(
                childFragmentManager,
                103,
                position,
                test,
                "delete.dialog",
                getString(R.string.delete_lab_test_title),
                getString(R.string.delete_lab_test_message),
                getString(R.string.delete_lab_test_confirm),
                this
            )
        }
    }

    private fun editLabTest(test: LabTestFromUiModel?) {
        logEvent(this, "onEditClicked")
        if (test != null) {
            // savePending false makes buildDisplayList mark groups editable again, since it stores
            // isEditable as the negation of savePending.
            getViewModel().selectLabTest(test)
            getViewModel().savePending.value = false
            findNavController().popBackStack()
        }
    }

    private fun handleNavigationEvent(event: Int?) {
        // The event state is cleared before dispatch; the branch below acts only on the captured
        // event value.
        getViewModel().clearEventState()
        when (event) {
            1 -> {
                getViewModel().resetForm()
                // Event 1 resets the form first, then either rebuilds navigation to home when the
                // arguments ask for it or simply goes up.
                if (WeCareNavigation.isBackToHome(requireArguments())) {
                    setupNavigation()
                } else {
                    findNavController().navigateUp()
                }
            }
            11 -> {
                val navigation = LabTestSummaryFragmentDirections.toLabReportInput(fromSummary = true)
                findNavController().navigate(navigation)
            }
            105 -> {
                // takeIf turns an empty list into null, so hasData is true only for a non-null,
                // non-empty group list.
                val hasData = getViewModel().labTestGroups.value?.takeIf { it.isNotEmpty() } != null
                if (hasData) {
                    getViewModel().loadingState.postValue(7)
                } else {
                    getViewModel().loadingState.postValue(5)
                }
            }
            13 -> navigateAfterSave()
        }
    }

    private fun observeEvents() {
        getViewModel().actionEventData.observe(viewLifecycleOwner) { state ->
            handleNavigationEvent(state)
        }

        getViewModel().saveReportResult.observe(viewLifecycleOwner) { result ->
            when (result?.status) {
                DataResult.SUCCESS -> {
                    (activity as GlucoseDayWidgetUpdater).updateWidget()
                    if (result.data != null) {
                        // Posting null clears the consumed result so a new view's observer does
                        // not handle the same save again; savePending then locks editing, and
                        // clearSelection runs before the reminder check reads the groups.
                        getViewModel().saveReportResult.postValue(null)
                        getViewModel().savePending.value = true
                        clearSelection()
                        scheduleGlucoseReminders()
                    } else {
                        showToast(R.string.generic_error_message)
                    }
                }
                DataResult.FAILURE -> {
                    // IO failures get a fixed message; other failures show the server message when
                    // present, or the generic one.
                    if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                        showToast(R.string.lab_report_save_failed)
                    } else {
                        val error = result.errorMessage?.message
                        if (!error.isNullOrEmpty()) {
                            showToast(error)
                        } else {
                            showToast(R.string.generic_error_message)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    private fun observeLabTests() {
        // Status 102 means loading, 100 success, 101 failure. On success the test's date seeds the
        // picker and the master data load starts; masterDataResult then rebuilds the groups.
        getViewModel().labTestDetailResult.observe(viewLifecycleOwner) { result ->
            when (result?.status) {
                DataResult.SUCCESS -> {
                    getViewModel().isLoading.value = false
                    if (result.data != null) {
                        selectedLabTest = result.data as LabTest
                        // Date parsing happens here and again on master data success; both read
                        // the same selectedLabTest field, which this line sets.
                        val labTestDate = selectedLabTest!!.date?.parseIsoDate()
                        if (labTestDate != null) {
                            val calendarInstance = Calendar.getInstance()
                            calendarInstance.time = labTestDate
                            getViewModel().setSelectedDate(calendarInstance)
                        }
                        getViewModel().loadMaterData()
                    }
                    // The detail result is consumed right away so it is not reprocessed when
                    // observers are attached again.
                    getViewModel().labTestDetailResult.postValue(null)
                    getViewModel().loadingState.postValue(7)
                }
                DataResult.FAILURE -> handleError(result)
                DataResult.LOADING -> {
                    getViewModel().loadingState.postValue(2)
                    getViewModel().setSelectedDate(null)
                    getViewModel().isLoading.value = true
                }
            }
        }

        getViewModel().masterDataResult.observe(viewLifecycleOwner) { result ->
            when (result?.status) {
                DataResult.SUCCESS -> {
                    getViewModel().isLoading.value = false
                    // Without a selected test there is nothing to rebuild, so the result is
                    // consumed and a different loading state is posted.
                    if (selectedLabTest != null) {
                        val labTestDate = selectedLabTest?.date?.parseIsoDate()
                        if (labTestDate != null) {
                            val calendarInstance = Calendar.getInstance()
                            calendarInstance.time = labTestDate
                            getViewModel().setCalendarValue(calendarInstance)
                            getViewModel().selectedDate.value = calendarInstance
                            getViewModel().updateDateDisplay()
                        }

                        getViewModel().masterList.value = result.data
                        // The old list is cleared in place before the new one replaces it, so any
                        // other holder of that list sees it empty.
                        getViewModel().labTestGroups.value?.clear()
                        // The master data result is stored in masterList and passed to the
                        // builder from there, so it must be set first.
                        getViewModel().labTestGroups.value = LabTestDataUtils.buildFromReports(selectedLabTest?.labReportsList, getViewModel().masterList.value?.filterNotNull(), getViewModel().patientData.value)
                        // buildDisplayList replaces labTestGroups again, keeping only forms whose
                        // inputValue is non-empty.
                        buildDisplayList()
                        getViewModel().masterDataResult.postValue(null)
                        getViewModel().loadingState.postValue(7)
                    } else {
                        getViewModel().masterDataResult.postValue(null)
                        getViewModel().loadingState.postValue(5)
                    }
                }
                DataResult.FAILURE -> handleError(result)
                DataResult.LOADING -> {
                    getViewModel().loadingState.postValue(2)
                    getViewModel().selectedDate.value = null
                }
            }
        }
    }

    // Resets a failed patient detail result for non-patient accounts
    private fun observeAccountStatus() {
        if (!AccountSession.isPatient()) {
            getViewModel().patientDetailResult.observe(viewLifecycleOwner) { result ->
                if (result?.status == DataResult.FAILURE) {
                    // Replacing the failure with an empty DataResult means the failure is handled
                    // once and not seen again on re-observation.
                    getViewModel().patientDetailResult.postValue(DataResult())
                }
            }
        }
    }

    // Check if glucose reminders should be scheduled
    private fun scheduleGlucoseReminders() {
        val currentTime = System.currentTimeMillis()
        val tests = getViewModel().labTestGroups.value ?: return
        for (test in tests) {
            if (test.category == "GLUCOSE") {
                val forms = test.formList ?: continue
                for (form in forms) {
                    if (form.subCategory == "GRBS") {
                        // inputValue, maxValue and minValue must be non-null and inputValue must
                        // parse as a float, else this throws. Example: input "250" with range
                        // 70..140 is above 140, so an alarm is set.
                        val value = form.inputValue!!.toFloat()
                        if (value > form.maxValue!! || value < form.minValue!!) {
                            val message = getString(R.string.glucose_out_of_range_reminder)
                            // The alarm fires 6,900,000 ms (115 minutes) after the check. Every
                            // out-of-range reading uses request code 2228, so later alarms replace
                            // earlier ones and at most one reminder stays pending.
                            scheduleGlucoseAlarm(2228L, message, currentTime + 6900000L)
                        }
                    }
                }
            }
        }
    }

    private fun scheduleGlucoseAlarm(requestCode: Long, message: String, futureTime: Long) {
        val context = requireContext()
        val notification = NotificationHelperVitals.createNotification(context, message, requestCode, 2020)
        val intent = Intent(requireActivity(), ScheduleNotificationReceiver::class.java)
        intent.putExtra(ScheduleNotificationReceiver.notificationIdKey, requestCode.toInt())
        intent.putExtra(ScheduleNotificationReceiver.notificationKey, notification)
        // FLAG_IMMUTABLE exists from API 23 on, so older versions get only FLAG_UPDATE_CURRENT,
        // which still swaps the extras of an existing PendingIntent with the same request code.
        val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        val pendingIntent = PendingIntent.getBroadcast(requireContext(), requestCode.toInt(), intent, pendingFlags)
        val alarmManager = ContextCompat.getSystemService(requireContext(), AlarmManager::class.java)
        // set with an equal PendingIntent replaces any alarm already scheduled for it; a null
        // AlarmManager skips scheduling silently.
        alarmManager?.set(AlarmManager.RTC_WAKEUP, futureTime, pendingIntent)
    }

    private fun handleError(result: DataResult<*>) {
        // errorEvent is cleared first so each failure starts with no stale message; only the
        // forbidden branch posts a new one, and only for non-patient accounts.
        getViewModel().errorEvent.postValue(null)
        if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
            getViewModel().loadingState.postValue(3)
        } else if (result.httpStatus == HttpStatusCode.FORBIDDEN.code) {
            if (!AccountSession.isPatient()) getViewModel().errorEvent.postValue(getString(R.string.access_forbidden_message))
            getViewModel().loadingState.postValue(8)
        } else {
            val message = result.errorMessage?.message
            getViewModel().loadingState.postValue(4)
            if (!message.isNullOrEmpty()) showToast(message) else showToast(R.string.generic_error_message)
        }
    }

    private fun buildDisplayList() {
        val tests = getViewModel().labTestGroups.value ?: return
        for (labTest in tests) {
            val forms = labTest.formList
            if (forms != null) {
                val filtered = ArrayList<BasicFormModel>()
                for (form in forms) {
                    // A form is kept only if inputValue is non-null and non-empty; for example
                    // "5.4" stays, while "" and null are dropped.
                    if (form.inputValue != null && form.inputValue!!.isNotEmpty()) {
                        filtered.add(form)
                    }
                }
                // savePending must be non-null here or this throws.
                val isEditable = getViewModel().savePending.value!!
                // displayedTests is reset only in onCreateView, so each call appends to entries
                // left by earlier calls on the same view.
                displayedTests.add(LabTestFromUiModel(labTest.category, filtered, isEditable = !isEditable))
            }
        }
        // The list is reassigned to labTestGroups, so after this call labTestGroups holds the same
        // instance as displayedTests.
        getViewModel().labTestGroups.value = displayedTests
        getViewModel().loadingState.postValue(7)
    }

    private fun clearSelection() {
        val tests = getViewModel().labTestGroups.value
        if (tests != null) {
            for (test in tests) {
                test.isEditable = false
            }
            // Assigning the same list again is what notifies observers, because changing
            // isEditable in place does not trigger LiveData.
            getViewModel().labTestGroups.value = tests
        }
    }

    private fun navigateToSummaryHome() {
        findNavController().navigate(LabTestSummaryFragmentDirections.actionWithoutArgs())
    }

    fun navigateAfterSave() {
        getViewModel().loadVitalSummary()
        // valueVisible must be non-null here. True rebuilds navigation; false returns a result
        // under the given key to the caller.
        val shouldReturn = getViewModel().valueVisible.value!!
        if (shouldReturn) {
            setupNavigation()
        } else {
            returnResult("NavContracts.Patient.Lab.Test.Summary", null)
        }
        // The flag is reset after navigating, so a later call takes the return path unless
        // something sets it to true again.
        getViewModel().valueVisible.value = false
    }

    private fun loadArguments() {
        val bundle = requireArguments()
        selectedLabTest = extractLabTest(bundle)
        val actionId = HealthVaultBundle.getPatientId(bundle)
        val editDataId = HealthVaultBundle.getRequestDataId(bundle)

        // Example: patient id 42, no LabTest and request data id 9 loads patient 42, then details
        // for 42 and 9; a patient id of 0 or null loads nothing.
        if (actionId != null && actionId > 0 && (selectedLabTest != null || (editDataId ?: 0L) > 0)) {
            getViewModel().loadPatientDetail(actionId)
            getViewModel().savePending.postValue(true)
            getViewModel().noLabTestsLeft.postValue(true)

            // With a LabTest in the arguments, the detail fetch is skipped; its date seeds the
            // picker and master data loads directly.
            if (selectedLabTest != null) {
                val dateString = selectedLabTest!!.date
                val labTestDate = dateString?.parseIsoDate()
                if (labTestDate != null) {
                    val calendar = Calendar.getInstance()
                    calendar.time = labTestDate
                    getViewModel().setSelectedDate(calendar)
                    getViewModel().selectedDate.value = calendar
                }
                getViewModel().loadMaterData()
            } else if (editDataId != null) {
                getViewModel().loadLabTestDetails(actionId, editDataId)
            }
        }
    }

    // Listener for composable actions
    inner class EventHandler {
        fun onHomeClicked() {
            navigateToSummaryHome()
        }

        fun onDoneClicked() {
            navigateAfterSave()
        }
    }

    companion object {
        fun extractLabTest(bundle: Bundle): LabTest? {
            // The as? cast yields null when the request data is missing or is not a LabTest.
            return HealthVaultBundle.getRequestData(bundle) as? LabTest
        }
    }
}
