/*
 * Holds the state of a sleep-entry screen: a picked date, an hours range and a set of
 * sleep-pattern tags, which are turned into a SleepModel and a SleepData row and saved. Each
 * pattern has a Boolean flag paired with a string in selectedTags, and the toggle methods keep the
 * two in step. Saving writes the row through SleepRepository first and then forwards the results
 * of the remote save. Reading a date range goes to the network when online, adding unsynced local
 * rows, or to ActivityDatabase when offline. resetState runs in init; it creates
 * saveSleepDataResultLiveData and clears the flags that the toggles later dereference.
 */
package com.solreren.healthvault.sleep

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.session.AccountSession
import com.solreren.base.util.DateUtil
import com.solreren.base.util.IdGenerator
import com.solreren.base.util.NetworkStatusUtils
import com.solreren.base.util.formatDisplayDate
import com.solreren.base.util.logDebug
import com.solreren.base.util.parseIsoDate
import com.solreren.base.util.toDateString
import com.solreren.base.util.toEndOfDayString
import com.solreren.base.util.toStartOfDayString
import com.solreren.healthvault.uicompose.utils.formatHours
import com.solreren.insulin.utils.ArrayUtils
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.db.ActivityDatabase
import com.solreren.repository.patient.SleepRepository
import com.solreren.repository.patient.model.SleepData
import com.solreren.repository.patient.model.SleepModel
import com.solreren.repository.patient.model.SleepPattern
import com.solreren.repository.patient.model.SleepResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

class SleepTrackingViewModel : ViewModel() {

    val sleepStatus = MutableLiveData<Any?>(null)
    val pendingSleepData = MutableLiveData<Any?>(null)
    val sleepDuration = MutableLiveData<Float>()
    val dataStatus = MutableLiveData<Any?>()
    val viewState = MutableLiveData<Int>()

    private val readyState = MutableLiveData<Any?>()
    private val sleepRepository = SleepRepository()

    private val _navigationEvent = MutableLiveData<Int?>()
    val navigationEvent: LiveData<Int?>
        get() = _navigationEvent
    /**
     * Created in resetState, not at declaration. Each reset swaps in a new instance, so observers
     * of the old one get no further save results and must attach again.
     */
    lateinit var saveSleepDataResultLiveData: CustomLiveData<DataResult<String>?>
    val sleepDataEvent = MutableLiveData<Any?>()


    val isExpanded = MutableLiveData<Boolean>()

    val bedtimeSet = MutableLiveData<Boolean>()
    val dayValue = MutableLiveData<Int>()
    val monthValue = MutableLiveData<Int>()
    val yearValue = MutableLiveData<Int>()
    val selectedDateText = MutableLiveData<String>()
    val sleepHours = MutableLiveData<Float>()
    val sleepQuality = MutableLiveData<Any?>()
    val accountSessionId = MutableLiveData<Boolean>()

    /**
     * Only the toggle methods change this list, in place, so this LiveData is not set again and
     * its observers are not told of the change.
     */
    val selectedTags = MutableLiveData<ArrayList<String>>()
    /**
     * One digit per pattern: RESTED 0, TIRED_ON_WAKING 1, SLEEPY_DURING_DAY 2,
     * DIFFICULTY_FALLING_ASLEEP 3, INTERRUPTED 4, DIFFICULTY_IN_WAKING_UP 5. resetSelectedTagCodes
     * therefore sets all six.
     */
    val selectedTagCodes = MutableLiveData<String>()

    val sleepPatterns = MutableLiveData<List<SleepPattern>>()

    val hasSelectedPatterns = MutableLiveData<Boolean>()

    val rested = MutableLiveData<Boolean>()
    val sleepyDuringDay = MutableLiveData<Boolean>()
    val interrupted = MutableLiveData<Boolean>()
    val difficultyFallingAsleep = MutableLiveData<Boolean>()
    val tiredOnWaking = MutableLiveData<Boolean>()
    val difficultyWakingUp = MutableLiveData<Boolean>()

    /**
     * Receives range results from populateSleepData on both paths, online and offline, and null
     * from resetState.
     */
    val sleepDataResult = CustomLiveData<DataResult<SleepResponse>?>()
    val editMode = MutableLiveData<Boolean>()

    val loading = MutableLiveData(false)


    val sleepTrackingActive = MutableLiveData<Boolean>()


    val sleepSummary = MutableLiveData<List<SleepData>>()

    val startDateValue = MutableLiveData<Date>()
    val endDateValue = MutableLiveData<Date>()


    /**
     * sleepTrackingActive is set directly before anything else because updateSleepData
     * dereferences it with !!. The date fields start out as today.
     */
    init {
        sleepTrackingActive.value = true
        hasSelectedPatterns.postValue(true)
        accountSessionId.postValue(AccountSession.isPatient)
        resetState()
        setSelectedDate()
    }


    /**
     * This is the inverse of convertRangeToHours, so a label survives the round trip: "5-7"
     * becomes 6f, which maps back to "5-7". A value outside the five keys, including the 0f set by
     * resetState, gives an empty label.
     */
    private fun getHoursLabel(): String {
        return when (sleepHours.value) {
            2f -> "<2"
            4f -> "2-4"
            6f -> "5-7"
            8f -> "8-10"
            10f -> "10+"
            else -> ""
        }
    }


    /**
     * Runs on the IO dispatcher. It appends locally stored unsynced rows from the range to the
     * server result's list and then posts the merged result. If the result has no data or no
     * results list, nothing is added, but the result is still posted.
     */
    private fun getUnSyncedData(startDate: String?, endDate: String?, it: DataResult<SleepResponse>) {
        CoroutineScope(Dispatchers.IO).launch {
            val database = ActivityDatabase
                .getDatabase(AppContextProvider.instance.appContext!!)
            val result = database.sleepDataDao().getSleepUnSyncedDataWithinRange(startDate ?: "", endDate ?: "", 10)
            it.data?.results?.addAll(result)
            sleepDataResult.postValue(it)
        }
    }


    /**
     * Each flag tracks whether its tag is in selectedTags, so the add and remove calls stay paired
     * only while both start out cleared together, as resetState leaves them.
     */
    private fun applyInterrupted() {
        if (canEdit()) {

            if (interrupted.value == true)
                selectedTags.value?.remove("INTERRUPTED")
            else
                selectedTags.value?.add("INTERRUPTED")

            interrupted.value = !interrupted.value!!
        } else {
            // When editing is not allowed, the current value is posted again unchanged (false if
            // unset), so observers can redraw the control without its state moving.
            interrupted.postValue(interrupted.value ?: false)
        }
    }

    /**
     * Uses !! on editMode, so it throws if editMode holds no value yet. Toggles take effect only
     * while editMode is false.
     */
    private fun canEdit() = editMode.value!!.not()

    /**
     * Posts navigation event 1. The screen observes it and clears it with clearNavigationEvent.
     */
    private fun setReady() {
        sleepTrackingActive.value = true
        _navigationEvent.postValue(1)
    }

    private fun applyDifficultyFallingAsleep() {
        if (canEdit()) {

            if (difficultyFallingAsleep.value!!)
                selectedTags.value?.remove("DIFFICULTY_FALLING_ASLEEP")
            else
                selectedTags.value?.add("DIFFICULTY_FALLING_ASLEEP")

            difficultyFallingAsleep.value = !difficultyFallingAsleep.value!!
        } else {
            difficultyFallingAsleep.postValue(difficultyFallingAsleep.value ?: false)
        }
    }

    private fun applyDifficultyWakingUp() {
        if (canEdit()) {
            if (difficultyWakingUp.value!!)
                selectedTags.value?.remove("DIFFICULTY_IN_WAKING_UP")
            else
                selectedTags.value?.add("DIFFICULTY_IN_WAKING_UP")

            difficultyWakingUp.value = !difficultyWakingUp.value!!

        } else {
            difficultyWakingUp.postValue(difficultyWakingUp.value ?: false)
        }
    }

    /**
     * Only emits navigation event 10, and only if hours are positive and editing is allowed. A
     * value of 0f, as after resetState, does nothing.
     */
    private fun applySleepHours() {
        val hours = sleepHours.value
        if (canEdit() && hours != null) {
            if (hours > 0) {
                _navigationEvent.postValue(10)
            }
        }
    }

    private fun applyRested() {
        if (canEdit()) {
            if (rested.value == true)
                selectedTags.value?.remove("RESTED")
            else
                selectedTags.value?.add("RESTED")

            rested.value = !rested.value!!
        } else {
            rested.postValue(rested.value ?: false)
        }
    }

    /**
     * Null or false becomes true; true becomes false.
     */
    private fun applyBedtimeSet() {

        bedtimeSet.value = bedtimeSet.value != true
    }

    private fun setCurrentDate() {
        val date = Calendar.getInstance().time
        setSelectedDate(date)

        isExpanded.postValue(false)
    }

    /**
     * Each call builds a new flow from the repository. cachedIn keeps loaded pages in
     * viewModelScope so that collecting the flow again does not reload them.
     */
    fun getSleepDataList(sleepMode: Long?): Flow<PagingData<SleepData>> {
        val database = ActivityDatabase
            .getDatabase(AppContextProvider.instance.appContext!!)

        return sleepRepository.getSleepListData(database, null, null, 20, sleepMode).map { pagingData ->

            pagingData.map { sleepData ->
                val date = sleepData.date?.parseIsoDate()
                // Rows whose date does not parse pass through unchanged, without formattedDate,
                // weekDay or formattedHours.
                if (date != null) {
                    val time = date.formatDisplayDate()

                    sleepData.copy(
                        formattedDate = DateUtil.getDateLabelWithRange(sleepData.date, sleepData.createdAt),
                        weekDay = time,
                        formattedHours = formatHours(sleepData.hours)
                    )
                } else {
                    sleepData
                }


            }
        }.cachedIn(viewModelScope)
    }

    /**
     * Wraps each tag string in a SleepPattern, keeping the order. A null list gives an empty list.
     */
    private fun toSleepPatterns(selectedTags: ArrayList<String>?): List<SleepPattern> {
        return selectedTags
            ?.map { SleepPattern(it) }
            ?: emptyList()
    }

    /**
     * Does nothing while isExpanded has no value.
     */
    private fun toggleExpanded() {
        val current = isExpanded.value ?: return

        isExpanded.postValue(!current)

    }


    private fun applySleepyDuringDay() {
        if (canEdit()) {
            if (sleepyDuringDay.value!!) {

                selectedTags.value?.remove("SLEEPY_DURING_DAY")
            } else {
                selectedTags.value?.add("SLEEPY_DURING_DAY")

            }
            sleepyDuringDay.value = !sleepyDuringDay.value!!
        } else {
            sleepyDuringDay.postValue(sleepyDuringDay.value ?: false)
        }
    }

    private fun applyTiredOnWaking() {
        if (canEdit()) {
            if (tiredOnWaking.value!!)
                selectedTags.value?.remove("TIRED_ON_WAKING")
            else
                selectedTags.value?.add("TIRED_ON_WAKING")

            tiredOnWaking.value = !tiredOnWaking.value!!
        } else {
            tiredOnWaking.postValue(tiredOnWaking.value ?: false)
        }
    }

    /**
     * Unknown labels, including the empty string, give 0. updateSleepData then posts 0f, which
     * saveSleepData refuses.
     */
    fun convertRangeToHours(timeRange: String): Int {
        return when (timeRange) {
            "<2" -> 2
            "2-4" -> 4
            "5-7" -> 6
            "8-10" -> 8
            "10+" -> 10
            else -> 0
        }
    }

    /**
     * With no argument, the current moment is used. The three number fields change only if the
     * formatted text can be split back into parts.
     */
    fun setSelectedDate(initialSetDate: Date? = null) {
        val date = initialSetDate ?: Date()

        selectedDateText.value = date.toDateString()
        /* Split the formatted date into year, month and day; skipped when it cannot be parsed. */
        val (day, month, year) = selectedDateText.value?.let { DateUtil.parseDateParts(it) } ?: return

        yearValue.value = year
        monthValue.value = month
        dayValue.value = day
    }


    /**
     * The flags are set synchronously, so the !! reads in the toggles find false at once. The
     * list, the hours and editMode arrive later through postValue. A fresh empty selectedTags list
     * is posted, so old tags are dropped together with the flags.
     */
    fun resetState() {
        saveSleepDataResultLiveData = CustomLiveData()
        sleepDataResult.postValue(null)
        saveSleepDataResultLiveData.postValue(null)
        val patterns = mutableListOf<SleepPattern>()
        sleepPatterns.postValue(patterns)

        val selectedTags = arrayListOf<String>()
        this.selectedTags.postValue(selectedTags)

        isExpanded.postValue(false)
        editMode.postValue(false)
        sleepHours.postValue(0f)
        viewState.postValue(2)
        rested.value = false
        sleepyDuringDay.value = false
        interrupted.value = false
        difficultyFallingAsleep.value = false
        tiredOnWaking.value = false
        difficultyWakingUp.value = false
        resetSelectedTagCodes()
    }

    fun toggleInterrupted() {
        applyInterrupted()
    }

    /**
     * Widens the range to whole days: the start of the first day and the end of the last.
     */
    fun populateSleepData(startData: Date, endDate: Date) {
        val startDate = startData.toStartOfDayString()
        val endDate = endDate.toEndOfDayString()

        if (NetworkStatusUtils.isOnline(AppContextProvider.instance.appContext)) {
            val data = sleepRepository.getSleepDataDataRange(
                10L,
                null,
                startDate,
                endDate
            )

            // Every emission of the repository LiveData passes through here. With both bounds
            // present, which is the usual case, it is merged with local unsynced rows before being
            // posted. Each call adds another source.
            sleepDataResult.addSource(data) {
                if (startDate != null && endDate != null) {
                    getUnSyncedData(startDate, endDate, it)
                } else {
                    sleepDataResult.postValue(it)
                }
            }
        } else {
            // Offline with no app context or no bounds, nothing is posted and sleepDataResult
            // keeps its previous value.
            if ((AppContextProvider.instance.appContext != null) && startDate != null && endDate != null) {
                CoroutineScope(Dispatchers.IO).launch {
                    val database = ActivityDatabase
                        .getDatabase(AppContextProvider.instance.appContext!!)

                    val dao = database.sleepDataDao()
                    val result = dao.getSleepDataWithinRange(startDate, endDate, 10)
                    // Local rows are wrapped as a SUCCESS result, so observers handle offline data
                    // the same way as server data.
                    val status = DataResult<SleepResponse>(DataResult.SUCCESS)

                    status.data = SleepResponse(
                        10L,
                        null,
                        10L,
                        10L,
                        ArrayUtils.toArrayList(result)
                    )
                    sleepDataResult.postValue(status)
                }
            }
        }
    }

    fun onReady() {
        setReady()
    }

    /** A day picked on the calendar closes the month view, as setCurrentDate does. */
    fun onDateSelected() {
        isExpanded.postValue(false)
    }

    /** Accepting the warning for a past day lets the sleep hours be taken again. */
    fun onWarningAccepted() {
        sleepTrackingActive.value = true
    }

    fun onToggleExpanded() {
        toggleExpanded()
    }

    /**
     * Nothing is saved unless an hours range was chosen: with hours of 0f or null the method
     * returns silently. The date fields are dereferenced with !!, which relies on setSelectedDate
     * having filled them.
     */
    fun saveSleepData() {

        val hours = sleepHours.value

        if (hours != null && hours > 0) {
            var formattedDate: String? = null

            // CalendarDay.from (material-calendarview 1.4) takes the month 0-based, as Calendar does.
            val selected = CalendarDay.from(
                yearValue.value!!,
                monthValue.value!! - 1,
                dayValue.value!!
            )

            // For today, the current Calendar is formatted directly. For another day, the
            // Calendar's date is set to the picked day and its time of day is kept.
            if (selected == CalendarDay.today()) {

                formattedDate = Calendar.getInstance().toDateString()
            } else {
                // monthValue is 1-based here, so 3 becomes Calendar month 2.
                val calendar = Calendar.getInstance().apply {
                    set(
                        yearValue.value!!,
                        monthValue.value!! - 1,
                        dayValue.value!!
                    )
                }

                formattedDate = calendar.toDateString()
            }

            val model = SleepModel(
                date = formattedDate,
                hours = getHoursLabel(),
                pattern = selectedTags.value
            )

            // The same tags go into the model as plain strings and into the row as SleepPattern
            // objects.
            val patterns: List<SleepPattern> = this.toSleepPatterns(selectedTags.value)
            val id = IdGenerator().generateLongIdString()
            val entity = SleepData(
                IdGenerator().generateShortId().toInt(),
                formattedDate,
                formattedDate,
                null,
                null,
                getHoursLabel(),
                patterns,
                null,
                false,
                id
            )

            // The row is written locally before the remote save starts, so it is stored even if
            // that save fails.
            sleepRepository.insertSleepData(entity)
            val data = sleepRepository.saveSleep(model,entity)

            // Each save status is forwarded as it is. A LOADING status also sets viewState to 2,
            // as resetState does.
            saveSleepDataResultLiveData.addSource(data) {
                if (it.status == DataResult.LOADING) {
                    viewState.value = 2
                }
                saveSleepDataResultLiveData.postValue(it)
            }
        }
    }


    fun clearNavigationEvent() {
        // The screens call this on every event, the cleared null included: posting null again
        // then would call them back without end.
        if (_navigationEvent.value != null) _navigationEvent.postValue(null)
    }

    /**
     * Clears only the six flags. selectedTags and selectedTagCodes are left as they are.
     */
    fun resetSleepFlags() {
        rested.value = false
        tiredOnWaking.value = false
        sleepyDuringDay.value = false
        interrupted.value = false
        difficultyFallingAsleep.value = false
        difficultyWakingUp.value = false

    }

    fun toggleDifficultyFallingAsleep() {
        applyDifficultyFallingAsleep()
    }

    fun toggleDifficultyWakingUp() {
        applyDifficultyWakingUp()
    }


    fun resetSelectedTagCodes() {
        selectedTagCodes.value = "012345"
    }

    fun toggleRested() {
        applyRested()
    }

    fun toggleSleepHours() {
        applySleepHours()
    }

    fun updateCurrentDate() {
        setCurrentDate()
    }

    fun toggleBedtimeSet() {
        applyBedtimeSet()
    }

    /**
     * The hours are posted only while sleepTrackingActive is true; it is dereferenced with !!.
     */
    fun updateSleepData(sleepData: String) {
        val hours = this.convertRangeToHours(sleepData)
        logDebug("Sleep data " + hours)
        if (sleepTrackingActive.value!!) {
            sleepHours.postValue(hours.toFloat())
        }
    }

    /**
     * Only sets flags to true; flags for patterns not listed keep their earlier values. Keys
     * outside the six add nothing.
     */
    fun updateSelectedPatterns(options: List<SleepPattern>?) {
        hasSelectedPatterns.postValue(!options.isNullOrEmpty())

        // One digit per selected pattern, in the order the patterns arrive
        var selectedCodes = ""

        // For example, INTERRUPTED followed by RESTED sets both flags and builds "40". A null or
        // empty list gives "" and makes hasSelectedPatterns false.
        options?.forEach { pattern ->
            when (pattern.lookupKey) {
                "RESTED" -> {
                    rested.value = true
                    selectedCodes += "0"
                }

                "DIFFICULTY_FALLING_ASLEEP" -> {
                    difficultyFallingAsleep.value = true
                    selectedCodes += "3"
                }

                "SLEEPY_DURING_DAY" -> {
                    sleepyDuringDay.value = true
                    selectedCodes += "2"
                }

                "INTERRUPTED" -> {
                    interrupted.value = true
                    selectedCodes += "4"
                }

                "DIFFICULTY_IN_WAKING_UP" -> {
                    difficultyWakingUp.value = true
                    selectedCodes += "5"
                }

                "TIRED_ON_WAKING" -> {
                    tiredOnWaking.value = true
                    selectedCodes += "1"
                }
            }
        }

        selectedTagCodes.value = selectedCodes
    }

    /**
     * Same add-or-remove and flip as the other toggles, for SLEEPY_DURING_DAY.
     */
    fun toggleSleepyDuringDay() {
        applySleepyDuringDay()
    }

    /**
     * Same add-or-remove and flip as the other toggles, for TIRED_ON_WAKING.
     */
    fun toggleTiredOnWaking() {
        applyTiredOnWaking()
    }
}
