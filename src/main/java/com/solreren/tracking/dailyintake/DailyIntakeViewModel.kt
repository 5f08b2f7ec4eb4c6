/*
 * Holds the screen state for one daily intake question. A model chosen by the question string is
 * copied into observable binding fields. A current date string is kept in LiveData and moved one
 * day at a time. Plan results from the repository are relayed through resultLiveData. The init
 * block runs in a fixed order: post and observe the model, resolve the date, derive year/month/day
 * from it, then attach the plan source; the view drives toggles, the timer and clearing
 * afterwards.
 */
package com.solreren.tracking.dailyintake

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solreren.base.util.DateUtil
import com.solreren.base.util.parseIsoDate
import com.solreren.base.util.toAnalyticsDate
import com.solreren.base.util.toCalendarLocal
import com.solreren.base.util.toCalendarUtc
import com.solreren.base.util.toDateString
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.PlansRepository
import com.solreren.tracking.DailyIntakeHelper
import com.solreren.tracking.analytics.DailyIntakeAnalytics
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DailyIntakeViewModel(
    val question: String,
    val isEditable: Boolean,
    initialDate: String?
) : ViewModel() {

    private val analytics = DailyIntakeAnalytics()

    //  BINDING FIELDS
    private val intakeLive = MutableLiveData<DailyIntakeModel?>()
    /**
     * Set only by intakeObserver from DailyIntakeModel; a null model sets each of them to null.
     */
    val medicationName = ObservableField<String?>()
    val medicationNote = ObservableField<String?>()
    val quantity = ObservableField<Int?>()
    val remaining = ObservableField<Int?>()
    val frequency = ObservableField<Int?>()
    private val timesTaken = ObservableField<Int?>()
    private val total = ObservableField<Int?>()
    val completed = ObservableField<Boolean?>()
    private val skipped = ObservableField<Boolean?>()

    // DATE & CALENDAR STATE
    val date = MutableLiveData<String?>()
    val expanded = ObservableField<Boolean?>()
    val detailVisible = ObservableField<Boolean?>()

    // Calendar
    val hintText = ObservableField<String?>()
    val prevDate = ObservableField<String?>()
    val nextDate = ObservableField<String?>()
    val dayOfWeek = ObservableField<String?>()
    val year = ObservableField<Int?>()
    val month = ObservableField<Int?>()
    val day = ObservableField<Int?>()
    /**
     * These four start dimmed (0.5f alpha) and disabled.
     */
    val previousAlpha = ObservableField<Float>(0.5f)
    val isPreviousEnabled = ObservableField<Boolean>(false)
    val nextAlpha = ObservableField<Float>(0.5f)
    val isNextEnabled = ObservableField<Boolean>(false)
    val status = ObservableField<Boolean?>()

    // TIMER & FLOW CONTROL
    val timerDone = MutableLiveData<Boolean?>()
    /**
     * Both start at 2; clearResult resets errorValue to null.
     */
    val tabIndex = MutableLiveData<Int?>(2)
    val errorValue = MutableLiveData<Int?>(2)

    // EVENTS
    val saveEvent = MutableLiveData<String?>()
    val dismissEvent = MutableLiveData<String?>()
    val toastEvent = MutableLiveData<String?>()


    // REPOSITORIES
    private val plansRepository = PlansRepository()

    // LIVE DATA
    val resultLiveData = CustomLiveData<DataResult<*>>()

    //  MODEL → OBSERVABLE BINDING
    private val intakeObserver = Observer<DailyIntakeModel?> { model ->
        medicationName.set(model?.titleText)
        medicationNote.set(model?.planText)
        quantity.set(model?.titleImage)
        remaining.set(model?.backgroundImage)
        frequency.set(model?.textColor)
        timesTaken.set(model?.backgroundColor)
        total.set(model?.selectionColor)
        completed.set(model?.isShowQuestionLayout)
        skipped.set(model?.isShowTriviaLayout)
        // The calendar row flags also come from the model; the toggle methods change them
        // afterwards.
        expanded.set(model?.isCalendarVisible)
        detailVisible.set(model?.isCalendarExpanded)
    }

    //  INIT BLOCK
    init {
        // Load model from helper
        intakeLive.postValue(DailyIntakeHelper.getModelForType(question))
        // observeForever has no lifecycle owner, so the observer stays registered until onCleared
        // removes it; the value posted above reaches it on the main thread.
        intakeLive.observeForever(intakeObserver)

        // Load initial date
        val isoDate = initialDate

        var finalDate: Date? = Calendar.getInstance().time
        // Null, empty or "-1" all fall back to the current time, so initialDate "-1" gives today's
        // date string.
        if (isoDate != null && isoDate.isNotEmpty() && isoDate != "-1") {
            finalDate = isoDate.toCalendarUtc()?.time
        }

        // Set with value rather than postValue, so the block below can read the date at once.
        date.value = finalDate!!.toDateString()

        // Save year/month/day
        date.value?.let { iso ->
            if (iso.isNotEmpty()) {
                // Each field parses the same string again; if it does not parse, that field stays
                // null.
                year.set(iso.parseIsoDate()?.let { with(DateUtil) { it.getYearNumber() } })
                month.set(iso.parseIsoDate()?.let { with(DateUtil) { it.getMonthNumber() } })
                day.set(iso.parseIsoDate()?.let { with(DateUtil) { it.getDayOfMonth() } })
            }
        }

        // Observe medication plans
        observeMedicationPlan()
    }

    //  EXPAND / COLLAPSE CALENDAR ROW
    private fun toggleExpandedState() {
        // Null counts as collapsed; collapsing also hides the detail, while expanding leaves
        // detailVisible as it was.
        if (expanded.get() == true) {
            expanded.set(false)
            detailVisible.set(false)
        } else {
            expanded.set(true)
        }
    }

    //  TOGGLE DETAIL MODE
    private fun toggleDetailState() {
        if (detailVisible.get()!!) {
            detailVisible.set(false)
        } else {
            detailVisible.set(true)
        }
    }

    //  OBSERVE NOTE MEDICATION PLAN
    private fun observeMedicationPlan() {
        // Each result from the repository source is re-posted unchanged, so observers only need
        // resultLiveData.
        val src = plansRepository.getNoteMedicationPlan()
        resultLiveData.addSource(src) {
            resultLiveData.postValue(it)
        }
    }

    //  DATE NAVIGATION
    private fun setDateToToday() {
        val today = Calendar.getInstance().time.toDateString()
        date.postValue(today)
    }

    /**
     * Shift calendar date by 1 day (forward / backward)
     */
    private fun shiftDate(forward: Boolean) {
        // A missing or unparsable date falls back to now. Calendar.add rolls over month and year,
        // so 31 Dec moved forward gives 1 Jan of the next year.
        val currentDate = date.value?.parseIsoDate()

        val calendar = Calendar.getInstance()
        currentDate?.let { calendar.time = it }

        if (forward) {
            calendar.add(Calendar.DATE, 1)
        } else {
            calendar.add(Calendar.DATE, -1)
        }

        // Save new date
        val newDate = calendar.time.toDateString()
        // setValue must run on the main thread, unlike setDateToToday, which posts.
        date.value = newDate

        // Analytics
        analytics.trackDateChanged(
            question,
            newDate.toCalendarLocal()?.time.toAnalyticsDate()
        )

        analytics.trackDateChangedDifference(
            question,
            newDate.toCalendarLocal()?.time.toAnalyticsDate()
        )
    }

    fun nextDay() = shiftDate(forward = true)
    fun previousDay() = shiftDate(forward = false)

    //  SYSTEM FUNCTIONS
    @Suppress("unused")
    fun clearResult() {
        // Posts an empty DataResult so observers see the result cleared.
        resultLiveData.postValue(DataResult<Any>())
        errorValue.postValue(null)
    }

    @Suppress("unused")
    fun resetToToday() {
        setDateToToday()
    }

    @Suppress("unused")
    fun startTimerExit() {
        // In viewModelScope the wait is cancelled if the ViewModel is cleared; after 3000 ms it
        // posts true unless timerDone is already true.
        viewModelScope.launch {
            delay(3000)
            if (timerDone.value != true) timerDone.postValue(true)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Needed because the observer was added with observeForever.
        intakeLive.removeObserver(intakeObserver)
    }

    fun toggleExpanded() {
        toggleExpandedState()
    }

    fun toggleDetail() {
        toggleDetailState()
    }


}
