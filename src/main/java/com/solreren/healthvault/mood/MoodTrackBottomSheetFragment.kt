/*
 * Shows a calendar bottom sheet where the user picks a day and sees or enters a mood for it, all
 * held in MoodTrackViewModel through data binding. Month changes and day taps turn into a date
 * range that storeDateRange keeps and passes to loadMoods. The loaded list becomes
 * feelingsHistory, and refreshMoodForSelectedDate matches it against the year, month and day that
 * the dateText observer splits out. A saved mood shows a feedback dialog that closes itself after
 * three seconds or on tap, reloads the kept range and tells the listener. The first range is
 * stored in onCreateView, before any save can read it.
 */
package com.solreren.healthvault.mood

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener
import com.solreren.base.R as BaseR
import com.solreren.base.bottomsheet.zendialog.ZenDialogFragmentSleep
import com.solreren.base.bottomsheet.zendialog.ZenDialogModel
import com.solreren.base.session.AppSession
import com.solreren.base.session.PatientAppSession
import com.solreren.base.ui.AlertFragment
import com.solreren.base.ui.FullBottomSheetDialogFragment
import com.solreren.base.util.DateUtil
import com.solreren.base.util.isSameDay
import com.solreren.base.util.log
import com.solreren.base.util.parseIsoDate
import com.solreren.base.util.parseSpacedDate
import com.solreren.base.util.toCalendar
import com.solreren.base.util.toCalendarUtc
import com.solreren.healthvault.R
import com.solreren.healthvault.databinding.FragmentMoodTrackingBottomSheetBinding
import com.solreren.healthvault.mood.viewmodel.MoodTrackViewModel
import com.solreren.healthvault.mood.viewmodel.MoodTrackViewModelFactory
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.MoodData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The flow value goes only to the view model factory, and the listener is told only after a
 * successful save. As the AlertListener, this fragment receives the answer to the earlier-date
 * warning dialog.
 */
class MoodTrackBottomSheetFragment
(
    flow: String? = null,
    private val listener: MoodBottomSheetInterface? = null
) : FullBottomSheetDialogFragment(6), AlertFragment.AlertListener {

    private lateinit var binding: FragmentMoodTrackingBottomSheetBinding

    // The factory receives the constructor's flow, so each view model this fragment creates is
    // built for that flow.
    private val viewModel: MoodTrackViewModel by viewModels {
        MoodTrackViewModelFactory(flow)
    }

    // Bound to the looper of the thread that constructs the fragment; the !! throws if that thread
    // has no looper.
    private var handler: Handler? = Handler(Looper.myLooper()!!)
    // Kept so that onDestroy can cancel a feedback dialog dismiss that has not run yet.
    private var pendingDismissRunnable: Runnable? = null
    private var selectionColorRes = 0
    // Both dates are lateinit and are set only in storeDateRange; a save success reads them to
    // reload the same range.
    private lateinit var currentStartDate: Date
    private lateinit var currentEndDate: Date

    companion object

    // ---------------------------------------------------------
    // HELPERS
    // ---------------------------------------------------------

    private fun buildCalendarDays(moods: List<MoodData>) {
        val calendarDays = ArrayList<CalendarDay>()
        // Each mood's date goes through toCalendarUtc into a CalendarDay; entries with no date, or
        // whose conversion gives null, are skipped.
        for (i in moods.indices) {
            val calendar = moods[i].date?.toCalendarUtc() ?: continue
            calendarDays.add(CalendarDay.from(calendar!!.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)))
        }
    }
    // Switches the sheet from its default state to the detail view, clears earlier flags and
    // selections, then applies the stored mood.
    private fun applyMoodData(data: MoodData) {
        viewModel.defaultState.value = false
        viewModel.showDetails.value = true

        viewModel.resetFeelingFlags()
        viewModel.resetSelections()

        viewModel.applyMood(data.mood)

        val feelings = data.feelings
        // A stored mood without feelings puts the feelings part back into its default, unsaved
        // state while the mood itself stays applied.
        if (!feelings.isNullOrEmpty()) {
            viewModel.applyFeelings(data.feelings)
        } else {
            viewModel.savedFlag.postValue(false)
            viewModel.defaultState.value = true
            viewModel.feelingsSelected.value = true
        }
    }
    // Every call first unlocks the feelings and clears the flags and selections, so a day with no
    // stored entry is left blank and editable.
    private fun refreshMoodForSelectedDate() {

        viewModel.feelingsLocked.value = false
        viewModel.resetFeelingFlags()
        viewModel.resetSelections()

        // When no history has loaded yet there is nothing to match, and the date fields are not
        // read.
        if (viewModel.feelingsHistory.value.isNullOrEmpty()) return

        val dateString = viewModel.dateText.value!!
        val dateFormat = SimpleDateFormat("yyyy MMM dd", Locale.US)
        val selectedDate = dateFormat.parse(dateString)

        // monthValue is 1-based, as the dateText observer stores it, so one is taken off to fit
        // CalendarDay.
        val selectedDay = CalendarDay.from(
            viewModel.yearValue.value!!,
            viewModel.monthValue.value!! - 1,
            viewModel.dayValue.value!!
        )

        val todayDay = CalendarDay.today()
        if (selectedDate != null) {
            viewModel.feelingsHistory.value?.let { moodList ->
                for (data in moodList) {
                    val moodDate = data.date?.parseIsoDate()

                    if (moodDate != null && moodDate.isSameDay(selectedDate)) {
                        // An entry for today ends the search without being applied or locked, so
                        // today's mood stays editable.
                        if (selectedDay == todayDay) {
                            break
                        }

                        // The loop goes on after a match, so when several entries fall on the same
                        // day the last one in the list is what is shown.
                        viewModel.feelingsLocked.value = true
                        applyMoodData(data)
                    }
                }
            }
        }
    }

    // The binding reads resultLiveData as the loading flag, so true and false here turn the
    // progress state on and off.
    private fun setLoading(loading: Boolean) {
        viewModel.resultLiveData.value = loading
    }

    // Request code 200 and this fragment as listener send the answer to onConfirm or onDecline.
    private fun showWarningDialog(message: String) {
        AlertFragment.show(
            childFragmentManager,
            200,
            0,
            message,
            "warning.dialog",
            getString(R.string.F),
            getString(R.string.S0),
            getString(R.string.w0),
            this
        )
    }

    private fun storeDateRange(startDate: Date, endDate: Date) {
        currentStartDate = startDate
        currentEndDate = endDate

        viewModel.loadMoods(startDate, endDate)
    }


    // An IllegalStateException thrown while storing or loading the range is logged, and the
    // calendar listener that called this carries on.
    private fun updateDateRange(startDate: Date, endDate: Date){
        try {
            storeDateRange(startDate, endDate)
        }catch (exception: IllegalStateException){
            log(exception.toString())
        }
    }

    // ---------------------------------------------------------
    // UI FEEDBACK
    // ---------------------------------------------------------

    private fun showMoodFeedbackDialog(isHappy: Boolean) {

        // Marks the session's daily intake as dirty after a mood has gone through the save path.
        AppSession.setDailyIntakeDirty(true)

        if (isHappy) {
            showZenDialog(
                BaseR.drawable.w0,
                getString(R.string.F4),
                getString(R.string.E4)
            )
        } else {
            showZenDialog(
                BaseR.drawable.x0,
                getString(R.string.X6),
                getString(R.string.G4)
            )
        }
    }

    // No dismiss is scheduled while the activity is finishing; otherwise the dialog closes itself
    // after 3000 ms.
    private fun scheduleDialogDismiss(dialog: ZenDialogFragmentSleep) {
        if (requireActivity().isFinishing) return

        val dismissRunnable = Runnable { dialog.dismissAllowingStateLoss() }
        pendingDismissRunnable = dismissRunnable
        handler?.postDelayed(dismissRunnable, 3000)
    }

    private fun showZenDialog(icon: Int, title: String, subtitle: String) {
        val dialog = ZenDialogFragmentSleep(
            ZenDialogModel(
                image = icon,
                title = title,
                description = subtitle,
                titleColor = R.color.k,
                descriptionColor = R.color.k
            ),
            object : ZenDialogFragmentSleep.FileBottomSheetClickEventListener {
                override fun onSheetClick() {
                    // Posting 1 makes observeDismissSignal close this bottom sheet as well as
                    // reacting to the dialog tap.
                    viewModel.refreshState.postValue(1)
                }
            }
        )

        // The dialog is shown on the activity's fragment manager, not this fragment's child
        // manager.
        dialog.show(activity?.supportFragmentManager!!, "ActionBottomDialog")
        scheduleDialogDismiss(dialog)
    }

    // ---------------------------------------------------------
    // OBSERVERS
    // ---------------------------------------------------------

    private fun observeViewModel() {

        // LOADING shows progress; SUCCESS stores the results as feelingsHistory; FAILURE picks a
        // toast from httpStatus or the message; any other status only hides progress.
        viewModel.moodsResult.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                DataResult.LOADING -> setLoading(true)

                DataResult.SUCCESS -> {
                    result.data?.let { response ->
                        val moods = response.results
                        if (moods != null) {
                            buildCalendarDays(moods)
                            viewModel.moodPagingFlow
                            viewModel.feelingsHistory.value = moods
                        }
                    }
                    // Runs even when the response has no data, and then matches against whatever
                    // history was stored before.
                    refreshMoodForSelectedDate()
                    setLoading(false)
                }

                DataResult.FAILURE -> {
                    setLoading(false)
                    when{
                        result.httpStatus == DataResult.ERROR_IO_EXCEPTION -> {
                            Toast.makeText(context, getString(R.string.U4),
                                Toast.LENGTH_SHORT).show()
                        }
                        result.httpStatus == DataResult.ERROR_UNKNOWN -> {
                            Toast.makeText(context, getString(R.string.F6),
                                Toast.LENGTH_SHORT).show()
                        }
                        else -> {
                            // A failure with a null or empty message and no known status code ends
                            // quietly, with no toast.
                            if (result.message == null || result.message == "") return@observe
                            Toast.makeText(context, result.message,
                                Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                else -> setLoading(false)
            }
        }

        viewModel.dateText.observe(viewLifecycleOwner) { dateText ->

            // Warn when the selected date lies before the earliest allowed date.
            val threeMonthsAgo = DateUtil.threeMonthsAgo()
            if (threeMonthsAgo != null &&
                (threeMonthsAgo.after(viewModel.dateText.value!!.parseSpacedDate()))
            ) {
                showWarningDialog(viewModel.dateText.value!!)
            }

            val standardDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val removeSpaceDate = SimpleDateFormat("yyyy MMM dd", Locale.ENGLISH)
            // Round-tripping through "yyyy-MM-dd" turns the month abbreviation into a 1-based
            // number: Mar becomes 03, stored as 3. CalendarDay.from in refreshMoodForSelectedDate
            // takes it less one, as CalendarDay months are 0-based.
            val actualDate = standardDateFormat.format(removeSpaceDate.parse(dateText)!!)

            // Parsing with !! throws if dateText does not follow the "yyyy MMM dd" pattern that
            // the date tap listener writes.
            val currentDate = removeSpaceDate.parse(dateText)!!
            val startCDate = dateText.toCalendar()
            startCDate?.time = currentDate

            // For text ending "Mar 05", actualDate ends "03-05", so the month becomes 3 and the
            // day becomes 5.
            val calendarList = actualDate.split("-")
            val year = calendarList[0]
            val month = calendarList[1]
            val day = calendarList[2]

            viewModel.yearValue.value = year.toInt()
            viewModel.monthValue.value = month.toInt()
            viewModel.dayValue.value = day.toInt()

            // Runs after the three values are set, because refreshMoodForSelectedDate builds its
            // CalendarDay from them.
            refreshMoodForSelectedDate()
        }
    }
    private fun observeMoodResult(){
        // A null response has no status and falls to the else branch, which only hides progress.
        viewModel.saveResult.observe(viewLifecycleOwner){ response->

            when(response?.status){
                DataResult.LOADING->{
                    setLoading(true)
                }
                DataResult.SUCCESS->{
                    if (viewModel.moodCategory.value!=null){
                        viewModel.dateSelected.value=null
                        showMoodFeedbackDialog(viewModel.moodCategory.value=="HAPPY")
                    }
                    // Resetting to null keeps LiveData, which hands its latest value to each new
                    // observer, from replaying this success when the view is recreated.
                    viewModel.saveResult.postValue(null)
                    // Reloads the range that was current when the save finished, so the calendar
                    // and history show the new entry.
                    storeDateRange(currentStartDate, currentEndDate)

                    setLoading(false)
                    PatientAppSession.setMoodCard(false)
                    listener?.onSubmitted()
                }
                DataResult.FAILURE->{
                    setLoading(false)
                    if (response.httpStatus==DataResult.ERROR_IO_EXCEPTION){
                       showToastRes(R.string.U4)
                    }else{
                        if (!response.errorMessage?.message.isNullOrEmpty()){
                               showToast(response.errorMessage?.message!!)
                                // A failure that carries a server message still shows the feedback
                                // dialog when a mood category was picked.
                                if (viewModel.moodCategory.value != null) {
                                    showMoodFeedbackDialog(viewModel.moodCategory.value == "HAPPY")
                                }
                        }else{
                            setLoading(false)
                            showToastRes(R.string.R7)
                        }
                    }
                }
                else ->{
                    setLoading(false)
                }
            }
        }
    }


    private fun observeDismissSignal() {
        // Every emission is cleared, so a later 1 counts as a new signal; only 1 dismisses the
        // sheet.
        viewModel.refreshState.observe(viewLifecycleOwner) { shouldDismiss ->
            viewModel.clearRefresh()
            if (shouldDismiss == 1) {
                viewModel.clearRefresh()
                dismiss()
            }
        }
    }

    // ---------------------------------------------------------
    // LIFECYCLE
    // ---------------------------------------------------------
    override fun onDestroy() {
        super.onDestroy()
        // Removes a dismiss still waiting on the handler, so it cannot run against a dialog after
        // this fragment is gone.
        val action = pendingDismissRunnable
        if (action != null) {
            handler?.removeCallbacks(action)
        }
    }

    override fun onResume() {
        super.onResume()
        // Asks the view model to reload its date on each resume; onConfirm does the same after the
        // warning dialog is accepted.
        viewModel.reloadDate()
    }

    override fun onDecline(requestCode: Int, data: Any?, userChoice: Int?) = Unit

    override fun onConfirm(requestCode: Int, data: Any?, userChoice: Int?) {
        viewModel.reloadDate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackEvent("mood_input_screen")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_mood_tracking_bottom_sheet,
            container,
            false
        )
        // The dismiss observer is in place before the draft is cleared and before any dialog can
        // post refreshState.
        binding.setViewModel(viewModel)
        observeDismissSignal()
        viewModel.clearDraft()

        selectionColorRes = R.color.i
        binding.calendarView.setWeekDayTextAppearance(R.style.d)
        binding.calendarView.setHeaderTextAppearance(R.style.c)
        binding.calendarView.setDateTextAppearance(R.style.e)
        // Caps the calendar at today, so no later day can be selected.
        binding.calendarView.state().edit()
            .setMaximumDate(CalendarDay.today())
            .commit()

        binding.calendarView.setSelectionColor(
            ContextCompat.getColor(requireContext(), selectionColorRes)
        )

        binding.lifecycleOwner = this
        observeMoodResult()
        binding.calendarView.setOnDateChangedListener { widget, date, selected ->

            val standardDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val removeSpaceDate = SimpleDateFormat("yyyy MMM dd", Locale.ENGLISH)
            // For month 2 and day 5 the text gives March 5, and format then renders it as "yyyy
            // MMM dd" ending "Mar 05".
            val actualDate = standardDateFormat.parse( "${date.year}-${date.month + 1}-${date.day}")!!
            val format = removeSpaceDate.format(actualDate)

            val cLast = Calendar.getInstance()
            // CalendarDay months are 0-based as Calendar.MONTH is. The
            // start is ten days before the tapped day, and the lenient Calendar rolls a negative
            // day back into the previous month: day 5 minus 10 gives day -5, which lands five days
            // before that month's day 0.
            cLast.set(date.year, date.month, date.day-10)
            val startDate = cLast.time

            // The end is the calendar maximum, today, plus one day; the lenient Calendar carries
            // day+1 into the next month at a month's end.
            cLast.set(Calendar.YEAR, binding.calendarView.maximumDate.year)
            cLast.set(Calendar.MONTH, binding.calendarView.maximumDate.month)
            cLast.set(Calendar.DAY_OF_MONTH, binding.calendarView.maximumDate.day+1)
            val endDate = cLast.time

            // Setting dateText also triggers its observer, which updates the year, month and day
            // and may warn about an early date.
            viewModel.dateText.value = format
            viewModel.dateSelected.value = null
            viewModel.expandedFlag.value = false
            viewModel.toggleLoading()
            viewModel.clearDraft()
            viewModel.resetSelections()
            viewModel.clearFeelings()

            // The range is stored before the load, so a later save reloads this tapped-day range.
            updateDateRange(startDate, endDate)

            refreshMoodForSelectedDate()
        }

        val onMonthChanged = OnMonthChangedListener { widget, date ->
            val cLast = Calendar.getInstance()
            // The start is Calendar month date.month-1 on the given day, with the current time of
            // day kept.
            cLast.set(date.year, date.month-1, date.day)
            val startDate = cLast.time

            cLast.add(Calendar.MONTH, 2)
            // For a month value of 5 the start falls in Calendar month 4; adding two months gives
            // Calendar month 6, and the end is that month's last day.
            val actualMaximum = cLast.getActualMaximum(Calendar.DAY_OF_MONTH)
            cLast.set(Calendar.DAY_OF_MONTH, actualMaximum)
            val endDate = cLast.time

            updateDateRange(startDate, endDate)
        }
        binding.calendarView.setOnMonthChangedListener(onMonthChanged)
        // The month shown on opening loads its range as a month change does; a save reloads that range.
        onMonthChanged.onMonthChanged(binding.calendarView, binding.calendarView.currentDate)
        // Registered after the first load request; LiveData then hands over the latest moodsResult
        // once the view is active.
        observeViewModel()
        return binding.root
    }
}
