/*
 * Shows a calendar of logged sleep days and lets the user record or edit sleep for one selected
 * date, sharing an activity-scoped SleepTrackingViewModel with the Compose content at the top and
 * bottom of the screen. onCreateView registers observers, picks the selected date from the
 * arguments and loads a date range. The range is two months back to tomorrow by default, or around
 * the shown month when the user changes month. Loaded records fill sleepSummary, mark the calendar
 * and pick the record for the selected date, which switches to edit mode. A navigation event
 * drives saving, a successful save shows a good or poor result dialog that closes after three
 * seconds, and navigation then goes back or returns a result to the journal.
 */
package com.solreren.healthvault.sleep

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.solreren.base.bottomsheet.zendialog.ZenDialogFragmentSleep
import com.solreren.base.bottomsheet.zendialog.ZenDialogModel
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.session.AccountSession
import com.solreren.base.session.AppSession
import com.solreren.base.session.PatientAppSession
import com.solreren.base.tools.WeCareNavigation
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.ui.AlertFragment
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.DateUtil
import com.solreren.base.util.OnValueChangeListener
import com.solreren.base.util.isSameDay
import com.solreren.base.util.isToday
import com.solreren.base.util.logError
import com.solreren.base.util.logInfo
import com.solreren.base.util.navigateBack
import com.solreren.base.util.parseToCalendar
import com.solreren.base.util.returnResult
import com.solreren.base.util.toCalendar
import com.solreren.base.util.toDate
import com.solreren.base.util.toFormattedString
import com.solreren.healthvault.R
import com.solreren.healthvault.databinding.FragmentSleepTrackingBinding
import com.solreren.healthvault.journal.JournalHomeFragment
import com.solreren.healthvault.sleep.adapter.YearListAdapter
import com.solreren.healthvault.sleep.adapter.YearListListener
import com.solreren.repository.core.HttpStatusCode
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.SleepData
import com.solreren.theme.providerTheme
import com.solreren.tracking.dailyintake.EventDecorator
import java.util.Calendar
import java.util.Date

class SleepTrackingFragment : BaseFragment(), AlertFragment.AlertListener, OnValueChangeListener {

    /**
     * Color resource id that stays 0 until onCreateView sets it, so the calendar selection color
     * and decorateSleepDates must run after that point.
     */
    private var selectionColorRes = 0

    private lateinit var yearAdapter: YearListAdapter

    /**
     * Bounds of the range last passed to loadSleepRange, reused by pull-to-refresh and onRetry.
     * Both stay null until the first load, which loadDefaultRange starts in onCreateView.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null

    private lateinit var binding: FragmentSleepTrackingBinding

    /**
     * Holds the delayed dismiss task posted by showResultDialog so that onDestroy can remove it.
     */
    private var pendingRunnable: Runnable? = null
    /**
     * Bound to the looper of the thread that creates the fragment. The !! throws if that thread
     * has no looper.
     */
    private var handler: Handler? = Handler(Looper.myLooper()!!)

    /**
     * Scoped to the activity, so its values outlive this fragment and must be cleared explicitly,
     * which navigateAfterSave does through resetState.
     */
    private val viewModel: SleepTrackingViewModel by activityViewModels {
        SleepTrackingViewModelFactory()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logScreen()
        // Year taps from the adapter reach setSelectedYear through this listener.
        yearAdapter = YearListAdapter(YearListListener(::setSelectedYear))
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_sleep_tracking, container, false
        )

        observeState()
        observeSaveResult()

        val args = SleepTrackingFragmentArgs.fromBundle(requireArguments())
        // With no date argument the view model picks its own default. Otherwise the string is
        // parsed, and a string that does not parse passes null.
        if (args.date.isNullOrEmpty()) {
            viewModel.setSelectedDate()
        } else {
            viewModel.setSelectedDate(
                (args.date)?.let { it.parseToCalendar()?.time }
            )
        }
        binding.setViewModel(viewModel)
        binding.setValueChangeListener(this@SleepTrackingFragment)
        selectionColorRes = R.color.sleep_calendar_selection
        // Caps the calendar at today, so future days cannot be selected.
        binding.calendarView.state().edit().setMaximumDate(CalendarDay.today()).commit()
        binding.calendarView.setWeekDayTextAppearance(R.style.CalendarWeekDayTextAppearance)
        binding.calendarView.setHeaderTextAppearance(R.style.CalendarHeaderTextAppearance)
        binding.calendarView.setDateTextAppearance(R.style.CalendarDateTextAppearance)

        binding.calendarView.state().edit().setMaximumDate(CalendarDay.today()).commit()
        binding.calendarView.selectionColor = ContextCompat.getColor(requireContext(), selectionColorRes)
        binding.lifecycleOwner = viewLifecycleOwner

        observeFlag()

        val oneDayLater = Calendar.getInstance().apply {
            set(Calendar.YEAR, binding.calendarView.maximumDate.year)
            set(Calendar.MONTH, binding.calendarView.maximumDate.month)
            set(Calendar.DAY_OF_MONTH, binding.calendarView.maximumDate.day + 1)
        }


        // The spinner is hidden at once, and progress is then shown through the view model state
        // that the reload sets. With no range loaded yet, the reload does nothing.
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.isRefreshing = false
            loadSleepRange(startDate, endDate)
        }

        // Only the date fields of the tapped CalendarDay are copied, so the current time of day
        // stays in the calendar. The formatted string goes to selectedDateText, whose observer in
        // observeSleepData resets the form and looks up the record for that day.
        binding.calendarView.setOnDateChangedListener { widget, date, _ ->
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, date.year)
            calendar.set(Calendar.MONTH, date.month)
            calendar.set(Calendar.DAY_OF_MONTH, date.day)

            viewModel.selectedDateText.value = calendar.toFormattedString()
            viewModel.onDateSelected()
        }

        binding.calendarView.setOnMonthChangedListener { widget, newMonth ->

            // Load from two months before the shown month up to the end of the month after it
            val startCalendar = Calendar.getInstance()
            // CalendarDay months run 0 to 11 as Calendar months do, so month - 1 is the
            // month before the shown one. For a shown March this is February 1, and after adding
            // two months the end is April 30. For a shown January the month is -1, which Calendar
            // rolls back to December of the year before.
            startCalendar.set(newMonth.year, newMonth.month - 1, 1)
            val startDate = startCalendar.time

            startCalendar.add(Calendar.MONTH, 2)
            startCalendar.set(Calendar.DAY_OF_MONTH, startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH))
            val endDate = startCalendar.time


            // Only the start is compared. Coming back to a month whose range starts on the same
            // day as the stored start skips the reload.
            val result = viewModel.startDateValue.value?.isSameDay(startDate)

            if (result == true) {
                return@setOnMonthChangedListener
            } else {
                loadSleepRange(startDate, endDate)
            }

        }


        // The load starts before observeSleepData registers, but LiveData gives its latest value
        // to a new observer once it is active, so the result is not lost.
        loadDefaultRange()
        observeSleepData()

        // Passes the sleepHrs argument, which is a single space when the key is absent.
        viewModel.updateSleepData(getSleepHours(requireArguments()))

        // The bottom Compose content calls navigateAfterSave through its callback once it is done.
        binding.composeBottom.setContent {
            providerTheme {
                SleepTrackingContents(viewModel) { navigateAfterSave() }
            }
        }

        binding.composeTop.setContent {
            providerTheme {
                TopAppBarSleepTracking(viewModel)
            }
        }

        return binding.root
    }

    /**
     * Removes the pending auto-dismiss so it does not run after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (pendingRunnable != null) {
            handler?.removeCallbacks(pendingRunnable!!)
        }
    }

    private fun setSelectedYear(year: String) {
        // toInt throws NumberFormatException if the year text is not a plain integer.
        viewModel.yearValue.value = year.toInt()
    }

    /**
     * Both ends keep the current time of day. On 15 May this loads 15 March to 16 May, so today's
     * records are inside the range.
     */
    private fun loadDefaultRange() {
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        val twoMonthsAgo = Calendar.getInstance().apply { add(Calendar.MONTH, -2) }

        loadSleepRange(startDate = twoMonthsAgo.time, endDate = tomorrow.time)

    }

    /**
     * A null bound makes this return before the stored range changes, so an earlier valid range
     * stays in place for refresh and retry. An IllegalStateException from the view model calls is
     * logged and not thrown.
     */
    private fun loadSleepRange(startDate: Date?, endDate: Date?) {
        try {
            if (startDate == null) return
            if (endDate == null) return
            this.startDate = startDate
            this.endDate = endDate
            setDateRange(startDate, endDate)
        } catch (e: IllegalStateException) {
            logError(e.toString())
        }
    }

    /**
     * The start is stored before populateSleepData runs, so the month-change check compares
     * against the newest range.
     */
    private fun setDateRange(startDate: Date, endDate: Date) {
        viewModel.startDateValue.value = startDate
        viewModel.endDateValue.value = endDate
        viewModel.populateSleepData(startDate, endDate)
    }

    private fun observeState() {
        viewModel.navigationEvent.observe(
            viewLifecycleOwner
        ) { state ->
            handleStateChange(state)
        }
    }

    /**
     * The event is cleared first so the same value is not handled again when LiveData hands it to
     * a new observer. For event 1, positive hours outside edit mode only set loading. A null
     * editMode does not equal false, so with null the fragment navigates away without saving.
     * Event 10 starts the save, and any other value is ignored.
     */
    private fun handleStateChange(state: Int?) {
        viewModel.clearNavigationEvent()
        val hours = viewModel.sleepHours.value ?: 0f

        when (state) {
            1 -> {
                if (hours > 0f && viewModel.editMode.value == false) {
                    viewModel.loading.value = true
                } else {
                    navigateAfterSave()
                }
            }

            10 -> {
                viewModel.clearNavigationEvent()
                viewModel.saveSleepData()
            }
        }
    }

    private fun observeSleepData() {
        val owner = viewLifecycleOwner
        viewModel.sleepDataResult.observe(owner) { result ->
            when (result?.status) {
                DataResult.LOADING -> viewModel.viewState.postValue(2)
                DataResult.SUCCESS -> {
                    viewModel.viewState.postValue(7)
                    val response = result?.data
                    // When results is null, the old summary stays in place, and the selected-day
                    // lookup below still runs on it.
                    response?.results?.let { sleepList ->
                        decorateSleepDates(sleepList)
                        viewModel.sleepSummary.value = sleepList
                    }
                    updateSelectedSleepData()
                }

                DataResult.FAILURE -> {
                    result?.let { handleSleepError(it) }
                }
            }
        }
        // Runs on every selected date change. It may warn about a past date, clears the chosen
        // tags, copies the day, month and year into the view model, and resets the form. It then
        // loads the stored record for that day and marks tracking inactive.
        viewModel.selectedDateText.observe(owner) { selectedDateText ->
            val currentDate = DateUtil.getCurrentDate()
            val selectedDate = viewModel.selectedDateText.value?.parseToCalendar()?.time
            Log.d("selectedDate", selectedDate.toString())

            if (currentDate?.after(selectedDate) == true) {
                showWarningDialog(viewModel.selectedDateText.value!!)
            }

            viewModel.selectedTags.value = arrayListOf()

            // parseDateParts returns the day first and the year third.
            val dateTriple = viewModel.selectedDateText.value?.let { DateUtil.parseDateParts(it) }
            if (dateTriple != null) {
                val year = dateTriple.third
                val month = dateTriple.second
                val day = dateTriple.first
                viewModel.yearValue.value = year
                viewModel.monthValue.value = month
                viewModel.dayValue.value = day
                resetSleepState()
                updateSelectedSleepData()
                viewModel.sleepTrackingActive.value = false
            }


        }
    }

    /**
     * Does nothing until a summary has loaded. Every record on the target day resets the form and
     * is applied, so if several match, the last one wins. With no match only sleepDuration is
     * zeroed, and sleepHours keeps its value.
     */
    private fun updateSelectedSleepData() {
        val sleepList = viewModel.sleepSummary.value
        if (sleepList.isNullOrEmpty()) return

        val targetDate = viewModel.selectedDateText.value?.toCalendar()?.time
        if (targetDate != null) {
            var date = false

            for (sleepData in viewModel.sleepSummary.value.orEmpty()) {
                if (sleepData.date == null) continue
                // Records are read with parseToCalendar, while the target date above comes from
                // toCalendar.
                val parsedDate = sleepData.date?.parseToCalendar()?.time
                if (parsedDate?.isSameDay(targetDate) == true) {
                    resetSleepState()
                    viewModel.editMode.value = true
                    applySleepData(sleepData)
                    date = true
                }
            }
            if (!date) viewModel.sleepDuration.value = 0f
        }
    }

    /**
     * sleepHours gets the converted value and sleepDuration a tenth of it. For example, 75 gives
     * 75f and 7.5f. Patterns are updated even when hours is null.
     */
    private fun applySleepData(sleepData: SleepData?) {
        if (sleepData?.hours != null) {
            val totalMinutes = viewModel.convertRangeToHours(sleepData.hours!!)
            viewModel.sleepHours.value = totalMinutes.toFloat()
            viewModel.sleepDuration.value = totalMinutes.toFloat() / 10f
        }
        viewModel.updateSelectedPatterns(sleepData?.patterns)
    }

    /**
     * Leaves edit mode. updateSelectedSleepData turns it back on once a matching record is
     * applied.
     */
    private fun resetSleepState() {
        viewModel.editMode.value = false
        viewModel.resetSleepFlags()
        viewModel.resetSelectedTagCodes()
    }

    /**
     * Each call adds a new EventDecorator and leaves earlier ones on the calendar, so days marked
     * by past loads stay marked.
     */
    private fun decorateSleepDates(sleepList: List<SleepData>) {
        val sleepDays = ArrayList<CalendarDay>()
        for (sleepData in sleepList) {
            val calendar = sleepData.date?.toCalendar() ?: continue
            val year = calendar.get(Calendar.YEAR)
            // Records without a date that parses are skipped. The Calendar month is the
            // month CalendarDay expects.
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            sleepDays.add(CalendarDay.from(year, month, day))
        }

        val decorator = EventDecorator(
            ContextCompat.getColor(requireContext(), selectionColorRes),
            sleepDays
        )
        binding.calendarView.addDecorator(decorator)
    }

    /**
     * Only result code 200 counts, which is the request code that showWarningDialog passes to
     * AlertFragment.
     */
    override fun onConfirm(resultCode: Int, from: Any?, value: Int?) {
        if (resultCode == 200) {
            viewModel.onWarningAccepted()
        }
    }

    /**
     * Only result code 201 leaves the screen through navigateAfterSave. Other declines keep the
     * user here.
     */
    override fun onDecline(resultCode: Int, from: Any?, value: Int?) {
        if (resultCode == 201) {
            navigateAfterSave()
        }
    }

    /**
     * Reloads the last stored range. It does nothing if no range was ever loaded.
     */
    fun onRetry() {
        loadSleepRange(startDate, endDate)
    }

    private fun observeFlag() {
        viewModel.accountSessionId.observe(viewLifecycleOwner) { flag ->
            onFlagChanged(flag)
        }
    }

    private fun onFlagChanged(flag: Boolean?) {

    }

    /**
     * The request code 200 and the date text go to AlertFragment, and this fragment receives the
     * answer in onConfirm or onDecline.
     */
    private fun showWarningDialog(date: String) {
        AlertFragment.show(
            childFragmentManager,
            200,
            0,
            date,
            "warning.dialog",
            getString(R.string.warning_title),
            getString(R.string.warning_positive_button),
            getString(R.string.warning_negative_button),
            this
        )
    }


    /**
     * I/O and forbidden errors only change the view state. Other failures also show a toast with
     * the server message, or the generic text when that message is null or empty.
     */
    private fun handleSleepError(it: DataResult<*>) {
        if (it.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
            viewModel.viewState.postValue(3)
        } else if (it.httpStatus == HttpStatusCode.FORBIDDEN.code) {
            viewModel.viewState.postValue(8)
        } else if (it.errorMessage?.message.isNullOrEmpty()) {
            viewModel.viewState.postValue(4)
            showToast(R.string.generic_error_message)
        } else {
            viewModel.viewState.postValue(4)
            showToast(it.errorMessage?.message!!)
        }
    }

    /**
     * On success the record is treated as stored, so edit mode turns on, and a result dialog is
     * chosen from the flags and hours.
     */
    private fun observeSaveResult() {
        viewModel.saveSleepDataResultLiveData.observe(viewLifecycleOwner) { result ->
            when (result?.status) {
                DataResult.SUCCESS -> {
                    viewModel.editMode.value = true
                    viewModel.viewState.setValue(7)

                    // The rested flag always gives the good dialog. If none of the five
                    // problem flags is set, the result depends on the hours being above 2.
                    // Otherwise the poor dialog is shown. The !! throws if any of these flags is
                    // null.
                    if (viewModel.rested.value != null && viewModel.rested.value!!) {
                        showSaveResultDialog(true)
                    } else if (!viewModel.difficultyFallingAsleep.value!! && !viewModel.sleepyDuringDay.value!! && !viewModel.tiredOnWaking.value!! && !viewModel.interrupted.value!! && !viewModel.difficultyWakingUp.value!!) {
                        val duration = viewModel.sleepHours.value!!
                        showSaveResultDialog(duration > 2f)
                    } else {
                        showSaveResultDialog(false)
                    }

                    // Clearing the result keeps a re-attached observer from handling the same
                    // success again. Both calls use postValue, so the change lands on a later
                    // main-thread pass.
                    viewModel.saveSleepDataResultLiveData.postValue(null)
                    viewModel.selectedTags.postValue(ArrayList())

                    // The returned data is read as a date. Only when it parses and falls on today
                    // is the sleep card flag cleared and an update broadcast sent to the widget
                    // with the SLEEP key.
                    result?.data?.let {
                        val isSavedToday = it.toDate()?.let { savedDate -> savedDate.isToday() }
                        if (isSavedToday != null) {
                            if (isSavedToday) {
                                PatientAppSession.setSleepCard(false)
                                val intent = Intent("com.solreren.mywidget.UPDATE_ACTION")
                                intent.putExtra("UPDATE_KEY", "SLEEP")
                                AppContextProvider.getInstance().getAppContext()?.sendBroadcast(intent)

                            }
                        }
                    }

                    // Analytics for widget entries only, read from the navigation arguments.
                    if (SleepTrackingFragmentArgs.fromBundle(requireArguments()).isFromWidget) {
                        logWidgetActivity()
                    }
                }

                DataResult.FAILURE -> {
                    // Set directly, unlike the posted values in observeSleepData, so the failure
                    // state shows before the toast.
                    viewModel.viewState.value = 4

                    if (result?.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                        showToast(R.string.sleep_save_error)
                    } else if (result?.errorMessage?.message.isNullOrEmpty()) {
                        showToast(R.string.generic_error_message)
                    } else {
                        showToast(result?.errorMessage?.message!!)
                    }
                }
            }
        }
    }


    /**
     * Sends the user id, the formatted current time, a Widget input method and a Sleep activity
     * type.
     */
    private fun logWidgetActivity() {
        val properties = HashMap<String, String>()
        properties["user_id"] = AccountSession.getUserId().toString()
        val calendar = Calendar.getInstance()
        properties["time_logged"] = calendar.toFormattedString()
        properties["input_method"] = "Widget"
        properties["activity_type"] = "Sleep"
        val analyticUtil = AnalyticUtil()
        analyticUtil.trackEvent("activity_widget_logged", properties)
    }

    /**
     * The parameter chooses the good or the poor dialog. Loading is cleared in both cases.
     */
    private fun showSaveResultDialog(duration: Boolean) {
        viewModel.loading.value = false
        if (duration) {
            showResultDialog(R.drawable.ic_sleep_good, getString(R.string.sleep_good_title), getString(R.string.sleep_good_message))
        } else {
            showResultDialog(R.drawable.ic_sleep_poor, getString(R.string.sleep_poor_title), getString(R.string.sleep_poor_message))
        }
    }


    /**
     * Tapping the sheet calls navigateAfterSave with true, which also marks the daily intake as
     * dirty. The !! on activity throws if the fragment is detached.
     */
    private fun showResultDialog(image: Int, title: String, message: String) {
        val bottomSheetDialogFragment = ZenDialogFragmentSleep(
            ZenDialogModel(
                image, title, message,
                R.color.sleep_dialog_accent, R.color.sleep_dialog_accent
            ),
            object : ZenDialogFragmentSleep.FileBottomSheetClickEventListener {
                override fun onSheetClick() {
                    navigateAfterSave(true)
                }
            }
        )
        bottomSheetDialogFragment.show(activity?.supportFragmentManager!!, "ActionBottomDialog")
        // Close the dialog automatically after three seconds
        if (!requireActivity().isFinishing) {
            // The dismiss is skipped if the sheet has already left the fragment manager.
            // dismissAllowingStateLoss lets it run after state has been saved.
            pendingRunnable = Runnable {
                if (bottomSheetDialogFragment.isAdded) bottomSheetDialogFragment.dismissAllowingStateLoss()
            }
            handler?.postDelayed(pendingRunnable!!, 3000)
        }
    }


    /**
     * Clears the event and resets the shared view model before leaving. If the arguments ask to go
     * back home, it goes back with the flag as the result. Otherwise it returns a journal bundle
     * with the selected date text, the flag and SLEEP under the key JournalHomeFragment.bundle.
     */
    private fun navigateAfterSave(isFavourite: Boolean? = false) {
        viewModel.clearNavigationEvent()
        viewModel.resetState()
        if (isFavourite == true) AppSession.setDailyIntakeDirty(true)
        val bundle = requireArguments()
        if (WeCareNavigation.isBackToHome(bundle)) {
            navigateBack(result = isFavourite)
        } else {

            returnResult(
                "JournalHomeFragment.bundle", JournalHomeFragment.newArgs(
                    viewModel.selectedDateText.value, false, isFavourite, "SLEEP"
                )
            )
        }
    }

    companion object {
        /**
         * Returns a single space, not null, when sleepHrs is missing, so callers always get a
         * string.
         */
        fun getSleepHours(bundle: Bundle): String {
            return bundle.getString("sleepHrs", " ")
        }
    }


    private fun logScreen() {
        logInfo(this, "onCreate")
    }

    private fun navigateUp() {
        findNavController().navigateUp()
    }


}
