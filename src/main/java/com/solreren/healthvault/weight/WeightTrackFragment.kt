/*
 * Hosts the weight-tracking screen for one patient. It connects a WeightTrackingViewModel's
 * LiveData to view-mode changes, toasts, bottom sheets, dialogs and navigation. onCreateView
 * registers the observers on the view lifecycle, then returns a ComposeView that renders
 * WeightTrackingHistory with an EventHandler and an edit callback. User actions call into the view
 * model, and its result LiveData drive the observers here. Date state forms a loop: picking a
 * range or changing rangeType writes range and endDate, which recompute bmiStatus and bmiLabel,
 * and every rangeType except 6 also triggers loadGraph.
 */
package com.solreren.healthvault.weight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.util.Pair
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.gson.Gson
import com.solreren.base.model.provider.Patient
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.WeCareNavigation
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.ui.BaseFragment
import com.solreren.base.ui.help.HelpDocumentFragment
import com.solreren.base.util.DateUtil
import com.solreren.base.util.isFutureDate
import com.solreren.base.util.isToday
import com.solreren.base.util.logError
import com.solreren.base.util.navigateToPDailyIntakePlanOptions
import com.solreren.base.util.parseDateOnly
import com.solreren.base.util.parseIsoDate
import com.solreren.healthvault.R
import com.solreren.healthvault.ui.trackerseditdialog.TrackersEditBottomSheet
import com.solreren.healthvault.uicompose.weight.WeightTrackingHistory
import com.solreren.healthvault.util.GraphUtil
import com.solreren.repository.bundle.HealthVaultBundle
import com.solreren.repository.core.HttpStatusCode
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.Weight
import com.solreren.repository.patient.model.WeightResponse
import com.solreren.theme.providerTheme
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class WeightTrackFragment : BaseFragment(), HelpDocumentFragment.AlertListener {

    /**
     * Confirmation from the help document needs no action here. The fragment is passed as the
     * listener only so HelpDocumentFragment.show has a callback target.
     */
    override fun onConfirm() {
    }

    /**
     * Created lazily by a factory that reads the fragment arguments. The first access must
     * therefore come after the arguments are attached, because requireArguments throws otherwise.
     */
    private val viewModel: WeightTrackingViewModel by viewModels { createViewModelFactory() }
    /**
     * Holds the sheet opened by action 11 so that a successful save can dismiss it. It is null
     * until that action arrives.
     */
    private var addWeightSheet: AddWeightBottomSheetFragment? = null
    /**
     * Read once in onCreate. On action 1 it decides between opening the daily intake plan options
     * and popping the back stack.
     */
    private var fromNavigation = false

    /**
     * Passed to the Compose screen. Each method forwards a UI click either to this fragment or to
     * the view model.
     */
    inner class EventHandler {
        fun onActionIconClicked() {
            showHelpDocument()
        }

        /**
         * The toolbar back only asks the view model to stop loading and does not pop the fragment
         * itself.
         */
        fun onBackClicked() {
            viewModel.stopLoading()
        }

        fun onDatePickerClick() {
            showDateRangePicker()
        }

        fun onMoreClicked() {
            navigateToHistory()
        }
    }

    /**
     * This is reached through enableBackCallback in onCreate. Like the toolbar back, it stops
     * loading instead of navigating.
     */
    override fun onBackPressed() {
        viewModel.stopLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be read before any dialog action can arrive, because showDialogFor uses it for
        // action 1.
        fromNavigation = WeCareNavigation.isBackToHome(requireArguments())
        enableBackCallback()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every observer is bound to viewLifecycleOwner. They are dropped when the view is
        // destroyed and re-added on the next onCreateView, so a recreated view does not collect
        // duplicate observers.
        observeDialogRequest()
        observeWeightList()
        observeAddWeight()
        observeAddHeight()
        observeLatestUpdate()
        observeCanAddWeight()
        observeDateFields()
        observeStep()

        return ComposeView(requireContext()).apply {
            setContent {
                renderThemedContent()
            }
        }
    }

    @Composable
    private fun renderThemedContent() {
        providerTheme {
            renderScreen()
        }
    }

    @Composable
    private fun renderScreen() {
        // The trailing lambda receives the Weight the user tapped and opens the edit sheet for it.
        WeightTrackingHistory(
            EventHandler(),
            viewModel
        ) { weight -> showEditSheet(weight) }
    }

    private fun showEditSheet(weight: Weight) {
        // The sheet hands its model back as Any?. Each callback casts it to Weight before passing
        // it to the view model, whose update and delete results are handled by the observers
        // below.
        val editSheet = TrackersEditBottomSheet(
            weight,
            1,
            object : TrackersEditBottomSheet.TrackerBottomSheetClickEventListener {
                override fun onSaved(trackerModel: Any?) {
                    editWeight(trackerModel as Weight)
                }

                override fun onDeleted(trackerModel: Any?) {
                    deleteWeight(trackerModel as Weight)
                }
            }
        )

        requireActivity()
        editSheet.show(childFragmentManager, "BottomSheetEx")
    }

    private fun editWeight(weight: Weight) {
        viewModel.updateWeight(weight)
    }

    private fun deleteWeight(weight: Weight) {
        viewModel.deleteWeight(weight)
    }

    private fun showHelpDocument() {
        // Passes this fragment as the AlertListener, so the document's confirmation lands in
        // onConfirm.
        HelpDocumentFragment.show(
            childFragmentManager,
            4,
            this
        )
    }

    private fun observeWeightList() {
        viewModel.weightsResult.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                DataResult.SUCCESS -> {
                    // A SUCCESS result is expected to carry extraData with "Page", "fromDate" and
                    // "toDate". A page of 0 replaces the current response; any other page,
                    // including a null one, is merged into it.
                    val page = result.extraData!!.hashMap["Page"] as Int?
                    val data = result.data as WeightResponse?
                    if (data?.totalResults != null && data.totalResults!! > 0) {

                        viewModel.viewMode.value = 7
                        val fromDate = result.extraData!!.hashMap["fromDate"] as String?
                        val toDate = result.extraData!!.hashMap["toDate"] as String?
                        viewModel.chartEntries.postValue(null)
                        viewModel.filterFromDate.value = fromDate
                        viewModel.filterToDate.value = toDate
                        viewModel.filterCount.value = page

                        if (page != 0) {
                            val existingResponse = viewModel.weightResponse.value
                            if (existingResponse != null) {
                                // The existing response's totalResults is summed with the new
                                // page's total, and the sum is stored in noOfResults. For example,
                                // 10 earlier plus 5 new gives noOfResults 15, while totalResults
                                // stays at 10.
                                val sumEvaluated = (existingResponse.totalResults ?: 0L) + (data.totalResults ?: 0L)
                                existingResponse.noOfResults = sumEvaluated
                            }

                            val height = data.results?.height ?: 0.0
                            // Height is taken from the new page only when that page carries a
                            // positive value; otherwise the earlier height is kept.
                            if (height > 0.0 && existingResponse != null) {
                                existingResponse.results?.height =
                                    data.results?.height
                            }

                            if (!data.results?.weights.isNullOrEmpty()) {
                                // Copies the existing weight list and appends the new page's
                                // entries. If the existing response has no weight list,
                                // mergedWeights is null and nothing is merged.
                                val mergedWeights = existingResponse?.results?.weights?.toMutableList()

                                mergedWeights?.addAll(data.results?.weights!!)
                                existingResponse?.results?.weights = mergedWeights
                            }
                            // If there was no existing response, this stores null and
                            // processWeightResponse receives null.
                            viewModel.weightResponse.value = existingResponse
                            viewModel.processWeightResponse(existingResponse)
                        } else {
                            // Page 0 starts a fresh result set, so the new response replaces the
                            // earlier one entirely.
                            viewModel.weightResponse.value = data
                            viewModel.processWeightResponse(data)
                        }

                    } else {
                        val fromDate = result.extraData!!.hashMap["fromDate"] as String?
                        val toDate = result.extraData!!.hashMap["toDate"] as String?
                        viewModel.filterFromDate.value = fromDate
                        viewModel.filterToDate.value = toDate
                        viewModel.filterCount.value = page

                        val operationType = viewModel.rangeType.value
                        // rangeType 6 is the value written by onDateRangeSelected. An empty custom
                        // range keeps mode 7, while any other range type switches to mode 5.
                        if (operationType != null && operationType == 6) {
                            viewModel.viewMode.value = 7
                        } else {
                            viewModel.viewMode.value = 5
                        }
                    }
                }

                DataResult.FAILURE ->

                    handleErrorResult(result)


                DataResult.LOADING -> {
                    viewModel.chartEntries.postValue(null)
                    val mode = viewModel.viewMode.value
                    // While loading, the view mode moves to 2 unless it is already 5. A screen
                    // already at mode 5 therefore keeps that mode during reloads.
                    if (mode == null || mode != 5) {
                        viewModel.viewMode.postValue(2)

                    }
                }
            }
        }

    }

    /**
     * Checks are made in order: an IO exception gives mode 3; HTTP 403 gives mode 8, plus the E8
     * text in chartEntries for non-patient accounts; a non-empty server message gives mode 4 and
     * shows it; anything else gives mode 4 with the generic R7 toast.
     */
    private fun handleErrorResult(result: DataResult<*>) {
        viewModel.chartEntries.postValue(null)
        when {
            result.httpStatus == DataResult.ERROR_IO_EXCEPTION -> {
                viewModel.viewMode.postValue(3)
            }

            result.httpStatus == HttpStatusCode.FORBIDDEN.code -> {
                if (!AccountSession.isPatient) {
                    viewModel.chartEntries.postValue(getString(R.string.E8))
                }
                viewModel.viewMode.postValue(8)
            }

            result.errorMessage?.message.isNullOrEmpty().not() -> {
                viewModel.viewMode.postValue(4)
                showToast(result.errorMessage?.message!!)
            }

            else -> {
                viewModel.viewMode.postValue(4)
                showToast(R.string.R7)
            }
        }
    }

    private fun observeAddHeight() {
        // LOADING is ignored. On failure the toast text is chosen in this order: the network text
        // U4, the error message, the first field error from errorMessageArray falling back to that
        // array's message, then the generic R7.
        viewModel.heightSaveResult.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                DataResult.SUCCESS -> {
                    AnalyticUtil().trackEvent("add_height")
                    viewModel.confirmHeight()
                }

                DataResult.FAILURE -> {
                    if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                        showToast(R.string.U4)
                    } else if (result.errorMessage?.message.isNullOrEmpty().not()) {
                        showToast(result.errorMessage?.message!!)
                    } else if (!result.errorMessageArray?.message.isNullOrEmpty()) {
                        (result.errorMessageArray?.errors?.firstOrNull()?.message
                            ?: result.errorMessageArray?.message)?.let {
                            showToast(it)
                        }
                    } else {
                        showToast(R.string.R7)
                    }
                }

            }
        }


    }

    private fun observeAddWeight() {
        // On success the add-weight sheet is dismissed, if one was opened, before confirmWeight
        // runs. Failures choose a toast the same way as for height, except that errorMessageArray
        // is not checked.
        viewModel.saveResult.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                DataResult.SUCCESS -> {
                    AnalyticUtil().trackEvent("add_weight")
                    addWeightSheet?.dismiss()
                    viewModel.confirmWeight()
                }

                DataResult.FAILURE -> {
                    if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                        showToast(R.string.U4)
                    } else if (result.errorMessage?.message.isNullOrEmpty().not()) {
                        showToast(result.errorMessage?.message!!)
                    } else {
                        showToast(R.string.R7)
                    }
                }

            }
        }
    }

    private fun observeDialogRequest() {
        // Each emitted action is routed to showDialogFor, which clears the view model state before
        // handling it.
        viewModel.actionState.observe(viewLifecycleOwner) { action ->
            showDialogFor(action)
        }
    }

    private fun observeLatestUpdate() {
        viewModel.updateResult.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                DataResult.SUCCESS -> {
                    // After an edit succeeds, confirmHeight runs only when the current weight's
                    // updatedAt parses to a date that is today. A missing weight, a missing or
                    // unparseable timestamp, or an earlier day all reload the filtered weights
                    // instead.
                    if (viewModel.currentWeight != null) {
                        val updatedAt = viewModel.currentWeight?.updatedAt
                        if (updatedAt != null) {
                            val updatedDate = updatedAt.parseIsoDate()
                            if (updatedDate != null && updatedDate.isToday()) {
                                viewModel.confirmHeight()
                            } else {
                                viewModel.reloadFilteredWeights()
                            }
                        } else {
                            viewModel.reloadFilteredWeights()
                        }
                    } else {
                        viewModel.reloadFilteredWeights()
                    }
                }

                DataResult.FAILURE -> {
                    if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                        showToast(R.string.U4)
                    } else if (result.errorMessage?.message.isNullOrEmpty().not()) {
                        showToast(result.errorMessage?.message!!)
                    } else {
                        showToast(R.string.R7)
                    }
                }

            }
        }
    }

    private fun observeCanAddWeight() {
        // Observes the delete result and applies the same decision as after an edit. A deleted
        // entry updated today leads to confirmHeight, while every other case reloads the filtered
        // weights.
        viewModel.deleteResult.observe(viewLifecycleOwner) { result ->

            when (result.status) {
                DataResult.SUCCESS -> {
                    if (viewModel.currentWeight != null) {
                        val updatedAt = viewModel.currentWeight?.updatedAt
                        if (updatedAt != null) {
                            val updatedDate = updatedAt.parseIsoDate()
                            if (updatedDate != null && updatedDate.isToday()) {
                                viewModel.confirmHeight()
                            } else {
                                viewModel.reloadFilteredWeights()
                            }
                        } else {
                            viewModel.reloadFilteredWeights()
                        }
                    } else {
                        viewModel.reloadFilteredWeights()
                    }
                }

                DataResult.FAILURE -> {
                    if (result.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                        showToast(R.string.U4)
                    } else if (result.errorMessage?.message.isNullOrEmpty().not()) {
                        showToast(result.errorMessage?.message!!)
                    } else {
                        showToast(R.string.R7)
                    }
                }
            }
        }
    }

    private fun observeDateFields() {
        // The end date drives bmiStatus and the start date drives bmiLabel.
        viewModel.endDate.observe(viewLifecycleOwner) { endDate ->
            this.onEndDateChanged(endDate)
        }

        viewModel.range.observe(viewLifecycleOwner) { startDate ->
            this.onStartDateChanged(startDate)
        }
    }

    private fun onEndDateChanged(endDate: String?) {
        // bmiStatus is true only when endDate is not today and not in the future. An unparseable
        // endDate also yields true, because both checks compare against true. For example,
        // yesterday gives true and today gives false.
        viewModel.bmiStatus.setValue(
            endDate!!.parseDateOnly()?.isToday() != true &&
                    endDate.parseDateOnly()?.isFutureDate() != true
        )
    }

    private fun onStartDateChanged(startDate: String?) {
        val date = startDate!!.parseIsoDate()
        // bmiLabel is true only for a parseable start date that is not in the future and lies
        // after the epoch. A start time of 0 yields false.
        viewModel.bmiLabel.setValue(date != null && !date.isFutureDate() && date.time > 0L)
    }


    private fun createViewModelFactory(): ViewModelProvider.Factory {
        val args = WeightTrackFragmentArgs.fromBundle(requireArguments())
        // A non-zero patientId in the navigation args wins, and the patient is deserialized from
        // patientString JSON. When patientId is 0, both the id and the patient come from
        // HealthVaultBundle instead.
        return if (args.patientId.equals(0L).not()) {
            val patientString: String? = args.patientString
            val patient: Patient? =
                Gson().fromJson(patientString, Patient::class.java)
            val patientId = args.patientId
            WeightTrackingViewModelFactory(
                patientId = patientId,
                patient = patient
            )

        } else {
            val patientId = HealthVaultBundle.getPatientId(requireArguments())
            val patient = HealthVaultBundle.getPatient(requireArguments())
            WeightTrackingViewModelFactory(
                patientId = patientId,
                patient = patient
            )
        }
    }


    private fun showDialogFor(action: Int?) {
        // The view model state is cleared first, then the action is handled. Codes 9, 11, 12 and 1
        // are handled; any other code, or null, does nothing.
        viewModel.clearState()
        when (action) {
            9 -> {
                val showTooltip = TooltipWeightTrackingBottomSheetFragment()
                requireActivity()
                showTooltip.show(childFragmentManager, "BottomSheetEx")
            }

            11 -> {
                addWeightSheet = AddWeightBottomSheetFragment()
                // The sheet shares this fragment's view model. saveEnabled is reset to true each
                // time the sheet opens, and the save result is observed in observeAddWeight.
                addWeightSheet!!.weightTrackingViewModel = viewModel
                requireActivity()
                viewModel.saveEnabled.postValue(true)
                addWeightSheet?.show(childFragmentManager, "BottomSheetEx")
            }

            12 -> {
                // The dialog receives the current BMI and weight values as they are when the
                // action arrives.
                BmiDialogFragment.show(
                    bmiValue = viewModel.bmiResult.value,
                    weightKg = viewModel.weightValue.value,
                    fragmentManager = childFragmentManager
                )

            }

            1 -> {
                // When the screen was reached from home, action 1 opens the daily intake plan
                // options; otherwise it returns to the previous destination.
                if (fromNavigation) {
                    this.navigateToPDailyIntakePlanOptions()
                } else {
                    findNavController().popBackStack()
                }
            }
        }
    }

    private fun navigateToHistory() {
        val isHistoryEnabled = viewModel.weightResponse.value
            ?.results?.weights?.isNotEmpty() ?: false
        // Navigation happens only when the loaded response holds at least one weight. A null
        // patientId is sent as 0.
        if (isHistoryEnabled) {
            try {
                findNavController().navigate(
                    WeightTrackFragmentDirections.actionWeightTrackFragmentToWeightListFragment(
                        viewModel.patientId ?: 0L,
                        viewModel.patient
                    )
                )
            } catch (e: IllegalStateException) {
                // Navigation errors are logged and the tap is ignored, so the screen stays as it
                // is.
                logError("navigate", throwable = e)
            } catch (e: IllegalArgumentException) {
                logError("navigate", throwable = e)
            }
        }
    }

    private fun showDateRangePicker() {
        CalendarConstraints.Builder()
            .setEnd(Calendar.getInstance().timeInMillis)
            .build()
        val builder = MaterialDatePicker.Builder.dateRangePicker()

        builder.setTitleText("Select a date range")
        // The range may not end after the current instant, and the validator also rejects any day
        // after now.
        val constraintsBuilder = CalendarConstraints.Builder()
            .setEnd(Calendar.getInstance().timeInMillis)

        val constraints = constraintsBuilder
            .setValidator(
                CompositeDateValidator.allOf(
                    listOf(
                        DateValidatorPointBackward.before(
                            Calendar.getInstance().timeInMillis
                        )
                    )
                )
            )
            .build()
        builder.setCalendarConstraints(constraints)
        val picker: MaterialDatePicker<Pair<Long, Long>> = builder.build()
        // Only confirmed selections are handled; a cancelled picker leaves the current range
        // unchanged.
        picker.addOnPositiveButtonClickListener { selection ->
            this.onDateRangeSelected(selection)
        }

        picker.show(childFragmentManager, "DATE_PICKER")
    }

    private fun onDateRangeSelected(selection: Pair<Long, Long>) {
        // The picker's epoch millis are formatted in UTC as ISO-style strings for the query, and
        // as "yyyy MMM dd" for the label. For example, 0 and 86400000 give
        // "1970-01-01T00:00:00.000Z", "1970-01-02T00:00:00.000Z" and the label "1970 Jan 01 - 1970
        // Jan 02".
        val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val outputFormat: DateFormat = SimpleDateFormat("yyyy MMM dd")
        outputFormat.timeZone = TimeZone.getTimeZone("UTC")
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        val startDate = inputFormat.format(Date(selection.first))
        val endDate = inputFormat.format(Date(selection.second))
        val formattedDateRange = outputFormat.format(Date(selection.first)) + " - " +
                outputFormat.format(Date(selection.second))

        // setValue applies synchronously, which runs the date observers and makes range.value
        // current for the loadWeights call below.
        viewModel.range.setValue(startDate)
        viewModel.endDate.setValue(endDate)
        viewModel.dateRangeLabel.postValue(formattedDateRange)
        // Stores the span in whole days: 86400000 ms gives 1. abs keeps the value positive even if
        // the two ends are reversed.
        viewModel.selectedWeightId.postValue(
            TimeUnit.MILLISECONDS.toDays(
                abs(
                    Date(selection.second).time - Date(selection.first).time
                )
            )
        )
        // Posting 6 makes onStepChanged skip loadGraph, so this range is loaded only through
        // loadWeights.
        viewModel.rangeType.postValue(6)
        viewModel.loadWeights(
            viewModel.range.value ?: "", viewModel.endDate.value
                ?: ""
        )
    }

    private fun observeStep() {
        viewModel.rangeType.observe(
            viewLifecycleOwner
        ) { range -> this.onStepChanged(range) }
    }

    /**
     * Range types 1, 2 and 3 set endDate to today's display date and range to the GraphUtil label.
     * Type 5 sets both fields to today. Because range and endDate are observed, each write also
     * recomputes the BMI flags.
     */
    private fun onStepChanged(range: Int?) {
        if (range == 2) {
            viewModel.endDate.setValue(DateUtil.getTodayDisplay())
            viewModel.range.setValue(
                GraphUtil.formatDetailLabel(
                    range
                )
            )
        }
        if (range == 1) {
            viewModel.endDate.setValue(DateUtil.getTodayDisplay())
            viewModel.range.setValue(
                GraphUtil.formatDetailLabel(
                    range
                )
            )
        }

        if (range == 3) {
            viewModel.endDate.setValue(DateUtil.getTodayDisplay())
            viewModel.range.setValue(
                GraphUtil.formatDetailLabel(
                    range
                )
            )
        }

        if (range == 5) {
            viewModel.endDate.setValue(DateUtil.getTodayDisplay())
            viewModel.range.setValue(DateUtil.getTodayDateString())
        }
        // Every type except 6 reloads the graph using the current rangeType, and a null value
        // defaults to 3.
        if (range != 6) {
            viewModel.loadGraph(viewModel.rangeType.value ?: 3)
        }
    }


}
