/*
 * Holds the state of a mood entry screen: one primary mood, a set of feelings, the entry date, and
 * the results of loading and saving moods. The primary mood comes from a constructor string or a
 * select call. It sets a key and a SAD or HAPPY category, and the category decides which six
 * feeling text fields count as the selection. Feelings are toggled as text values (a lookup key,
 * or an empty string for off) unless an already saved entry has locked them. saveMood builds a
 * request from the key, the date fields and the current selection, then stores and sends it.
 * Repository results come back through the companion handlers, which forward them into LiveData
 * and a one-off event flow.
 */
package com.solreren.healthvault.mood.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.solreren.base.session.AccountSession
import com.solreren.base.ui.event.UiEvent
import com.solreren.base.util.IdGenerator
import com.solreren.base.util.log
import com.solreren.base.util.toApiDate
import com.solreren.base.util.toDateString
import com.solreren.healthvault.mood.data.MoodJournalRepository
import com.solreren.insulin.utils.ArrayUtils
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.MoodRepository
import com.solreren.repository.patient.model.Feeling
import com.solreren.repository.patient.model.Mood
import com.solreren.repository.patient.model.MoodData
import com.solreren.repository.patient.model.MoodInputData
import com.solreren.repository.patient.model.MoodResponse

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The constructor argument is both mapped to a mood by updateMoodIcon and stored in dateSelected,
 * which clearDraft then checks.
 */
class MoodTrackViewModel(moodIcon: String?) : ViewModel() {
    private var moodIcon: String? = null
    /**
     * Written only by onMoodsLoaded: 1 while a load is running, 5 for success or any other status.
     */
    private val statusLiveData = MutableLiveData<Int>()
    private val moodRepository = MoodRepository()

    /**
     * Updated alongside moodCategory by setMoodCategory, updateMoodIcon and clearDraft, but not by
     * applyMood.
     */
    val moodCategoryLabel = MutableLiveData<String?>()
    private val selectedMoodId = MutableLiveData<Long?>(null)
    private val pendingMood = MutableLiveData<Any?>(null)
    private val accountLiveData = MutableLiveData<Boolean>()

    // Primary mood selection
    val moodIconKey = MutableLiveData<String?>()

    // Feeling selections
    val anxiousText = MutableLiveData<String?>()
    val angryText = MutableLiveData<String?>()
    val lowText = MutableLiveData<String?>()
    val calmText = MutableLiveData<String?>()
    val tiredText = MutableLiveData<String?>()
    val irritableText = MutableLiveData<String?>()
    val upsAndDownsText = MutableLiveData<String?>()

    val excitedText = MutableLiveData<String?>()
    val energisedText = MutableLiveData<String?>()
    val motivatedText = MutableLiveData<String?>()
    val joyfulText = MutableLiveData<String?>()
    val lovedText = MutableLiveData<String?>()

    /**
     * Flipped by toggleExpandedPanel and reset to false whenever the current date is reloaded.
     */
    val expandedFlag = MutableLiveData<Boolean>()
    val loadingFlag = MutableLiveData<Boolean>()
    val addNoteText = MutableLiveData<String?>()

    /**
     * Day, month and year of the entry date as plain numbers, with a 1-based month;
     * doneButtonAction reads all three with !! and relies on loadCurrentDate having run in init.
     */
    val dayValue = MutableLiveData<Int>()
    val monthValue = MutableLiveData<Int>()
    val yearValue = MutableLiveData<Int>()
    val dateText = MutableLiveData<String?>()
    val dateSelected = MutableLiveData<String?>()

    val resultLiveData = MutableLiveData<Any?>()
    val saveResult = CustomLiveData<DataResult<*>?>()
    val moodsResult = CustomLiveData<DataResult<MoodResponse>>()
    val feelingsHistory = MutableLiveData<List<MoodData>?>()

    // True while an already saved entry is shown; feelings cannot be toggled then
    val feelingsLocked = MutableLiveData<Boolean>(false)
    val savedFlag = MutableLiveData<Boolean>()

    val defaultState = MutableLiveData<Boolean>()
    val moodSelected = MutableLiveData<Boolean>()
    val feelingsSelected = MutableLiveData<Boolean>()

    /**
     * Builds the feelings to send from the six text fields of the current category: SAD picks the
     * negative six, and anything else, null included, picks the positive six. For example, with
     * category SAD, lowText "LOW", tiredText "" and the rest null, the result is ["LOW"]. Entries
     * keep the listOf order, and null or empty values are dropped.
     */
    private val selectedFeelings: List<String?>
        get() {
            val feelings: List<String?>
            if ("SAD" == moodCategory.value) {
                feelings = listOf(
                    upsAndDownsText.value,
                    tiredText.value,
                    lowText.value,
                    angryText.value,
                    anxiousText.value,
                    irritableText.value
                )
            } else {
                feelings = listOf(
                    energisedText.value,
                    excitedText.value,
                    joyfulText.value,
                    calmText.value,
                    motivatedText.value,
                    lovedText.value
                )
            }

            val result: MutableList<String?> = ArrayList<String?>()
            for (feeling in feelings) {
                if (feeling != null && !feeling.isEmpty()) {
                    result.add(feeling)
                }
            }
            return result
        }

    private val isSelectionLocked: Boolean
        get() = feelingsLocked.value!!


    val showDetails = MutableLiveData<Boolean>()
    /**
     * Created with the default MutableSharedFlow settings, so with no replay an event emitted
     * while nothing collects sharedEvents is not delivered later.
     */
    private val eventFlow = MutableSharedFlow<UiEvent>()
    val sharedEvents = eventFlow.asSharedFlow()

    /**
     * Only "SAD" is tested anywhere in this class; every other value selects the positive
     * feelings.
     */
    val moodCategory = MutableLiveData<String?>() //MoodCategory

    private val refreshLiveData = MutableLiveData<Int?>() //RefreshState

    val goodMoodFlag = MutableLiveData<Boolean>()
    val greatFlag = MutableLiveData<Boolean>()
    val horribleFlag = MutableLiveData<Boolean>()
    val cantSayFlag = MutableLiveData<Boolean>()
    val betterFlag = MutableLiveData<Boolean>()
    val tiredFlag = MutableLiveData<Boolean>()
    val anxiousFlag = MutableLiveData<Boolean>()
    val irritableFlag = MutableLiveData<Boolean>()
    val lowFlag = MutableLiveData<Boolean>()
    val angryFlag = MutableLiveData<Boolean>()
    val upsAndDownsFlag = MutableLiveData<Boolean>()
    val excitedFlag = MutableLiveData<Boolean>()
    val calmFlag = MutableLiveData<Boolean>()
    val energisedFlag = MutableLiveData<Boolean>()
    val motivatedFlag = MutableLiveData<Boolean>()
    val joyfulFlag = MutableLiveData<Boolean>()
    val lovedFlag = MutableLiveData<Boolean>()

    /**
     * Order matters here. dateSelected is set before loadCurrentDate, whose clearDraft call only
     * clears the mood when that value is null or empty. updateMoodIcon then posts the mood for the
     * given icon after clearDraft's posts, so it wins on the main thread.
     */
    init {
        accountLiveData.postValue(AccountSession.isPatient)
        loadingFlag.postValue(false)
        dateSelected.setValue(moodIcon)

        this.moodIcon = moodIcon
        loadCurrentDate()
        resetFeelingFlags()
        resetSelections()
        updateMoodIcon(moodIcon)
    }

    /**
     * Each read builds a new repository and a new flow cached in viewModelScope, so a caller
     * should collect one instance rather than read the property repeatedly.
     */
    val moodPagingFlow: Flow<PagingData<MoodData>>
        get() {
            val repository = MoodJournalRepository()
            return repository.getMoodPagingFlow(moodRepository, selectedMoodId.value)
                .cachedIn(this.viewModelScope)
        }

    /**
     * Formats today as "yyyy MMM dd" for display, parses that text back and reformats it as
     * "yyyy-MM-dd". It then splits on "-", so the three parts become the year, the 1-based month
     * and the day.
     */
    private fun loadCurrentDate() {
        val currentDate = Date()
        dateText.setValue(SimpleDateFormat("yyyy MMM dd", Locale.ENGLISH).format(currentDate))
        val sourceFormat = SimpleDateFormat("yyyy MMM dd", Locale.ENGLISH)
        val targetFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        // The !! holds because dateText was set synchronously with setValue on the line above.
        val date = sourceFormat.parse(dateText.value!!)
        val formattedDate = targetFormat.format(date!!)

        val parts =
            formattedDate.split("-".toRegex()).toTypedArray()
        yearValue.setValue(parts[0].toInt())
        monthValue.setValue(parts[1].toInt())
        dayValue.setValue(parts[2].toInt())
        expandedFlag.setValue(false)
        loadingFlag.postValue(false)
        // Clears any earlier save result so observers do not react again to a stale save after the
        // date is reloaded.
        saveResult.postValue(null)
        savedFlag.postValue(true)
        clearDraft()
    }

    /**
     * The repository's LiveData is added as a source of moodsResult, and every emission goes
     * through onMoodsLoaded. Only SUCCESS results are copied into moodsResult; the other statuses
     * only update statusLiveData.
     */
    fun loadMoods(startDate: Date, endDate: Date) {
        val result =
            moodRepository.getMoods(toApiDate(startDate), toApiDate(endDate))
        moodsResult.addSource(result) { dataResult ->
            onMoodsLoaded(this, dataResult)
        }
    }

    private fun setMoodKey(key: String?) {
        moodIconKey.setValue(key)
    }

    /**
     * Uses postValue, so the category and label reach observers later on the main thread rather
     * than at once.
     */
    private fun setMoodCategory(category: String?) {
        moodCategory.postValue(category)
        moodCategoryLabel.postValue(category)
    }

    /**
     * Maps an icon key to its category: BAD, HORRIBLE and CANT_SAY give SAD, while GREAT and
     * BETTER give HAPPY. Any other value, null included, posts null to all three fields.
     */
    private fun updateMoodIcon(icon: String?) {
        log("Mood Icon: "+icon)
        when (icon) {
            "BAD" -> {
                moodIconKey.postValue("BAD")
                moodCategory.postValue("SAD")
                moodCategoryLabel.postValue("SAD")
            }

            "GREAT" -> {
                moodIconKey.postValue("GREAT")
                moodCategory.postValue("HAPPY")
                moodCategoryLabel.postValue("HAPPY")
            }

            "HORRIBLE" -> {
                moodIconKey.postValue("HORRIBLE")
                moodCategory.postValue("SAD")
                moodCategoryLabel.postValue("SAD")
            }

            "CANT_SAY" -> {
                moodIconKey.postValue("CANT_SAY")
                moodCategory.postValue("SAD")
                moodCategoryLabel.postValue("SAD")
            }

            "BETTER" -> {
                moodIconKey.postValue("BETTER")
                moodCategory.postValue("HAPPY")
                moodCategoryLabel.postValue("HAPPY")
            }

            else -> {
                moodIconKey.postValue(null)
                moodCategory.postValue(null)
                moodCategoryLabel.postValue(null)
            }
        }
    }

    /**
     * Acts only when dateSelected is null or empty; otherwise the mood chosen at construction is
     * kept.
     */
    fun clearDraft() {
        if (dateSelected.value.isNullOrEmpty()) {
            moodIconKey.postValue(null)
            moodCategory.postValue(null)
            moodCategoryLabel.postValue(null)
            showDetails.setValue(false)
        }
    }

    /**
     * Reads the current value with !!, so loadingFlag must already hold a value when this runs.
     */
    private fun toggleLoadingFlag() {
        loadingFlag.postValue(!loadingFlag.value!!)
    }

    fun toggleLoading() {
        toggleLoadingFlag()
    }


    val refreshState: MutableLiveData<Int?>
        get() = refreshLiveData

    /**
     * Observers see 1 as a refresh request; clearRefresh posts null to consume it.
     */
    private fun requestRefresh() {
        refreshLiveData.postValue(1)
    }

    fun clearRefresh() {
        refreshLiveData.postValue(null)
    }

    /**
     * Nothing happens until a mood key is chosen. The date string is chosen in order: a non-empty
     * argument is used as given; else, if the stored day is today, the current time is used; else
     * a Calendar is set to the stored year, month minus one (Calendar months are 0-based) and day.
     */
    private fun doneButtonAction(notes: String?) {
        if (moodIconKey.value != null) {
            val selectedDate = CalendarDay.from(
                yearValue.value!!, monthValue.value!! - 1, dayValue.value!!
            )

            val today = CalendarDay.today()
            var dateString: String?
            if (notes != null && !notes.isEmpty()) {
                dateString = notes
            } else {
                if (today == selectedDate) {
                    val dateTempCurr = Calendar.getInstance()
                    dateString = dateTempCurr.toDateString()
                } else {
                    val dateTempCurr = Calendar.getInstance()
                    // Calendar.set with three arguments leaves the hour, minute and second of the
                    // current time unchanged.
                    dateTempCurr.set(
                        yearValue.value!!,
                        monthValue.value!! - 1,
                        dayValue.value!!
                    )
                    dateString = dateTempCurr.toDateString()
                }
            }

            val request = MoodInputData(
                dateString,
                moodIconKey.value,
                selectedFeelings.filterNotNull()
            )

            // Fresh ids are generated on every save, so saving twice creates two separate records.
            val moodId = IdGenerator().generateLongIdString()
            val shortId = IdGenerator().generateShortId()
            val moodInputString = moodIconKey.value
            val mood = Mood(lookupKey = moodIconKey.value)
            val feelingsVal = toFeelings(ArrayUtils.toArrayList(request.feelings))

            // The same dateString fills both date positions of the local record.
            val moodData = MoodData(
                shortId, dateString, null, null, null,
                null, moodInputString, mood, dateString, feelingsVal, null,
                null, false, moodId
            )

            // The record is inserted locally before the network save is started, so it exists
            // locally whatever the save result.
            moodRepository.insertMoodData(moodData);

            // Each save attaches a new source to saveResult, and its emissions go to onSaveResult.
            saveResult.addSource(moodRepository.saveMood(request, moodData)) { dataResult ->
                onSaveResult(this, dataResult)

            }
        }
    }

    /**
     * A null list gives an empty list; each string, null included, becomes a Feeling with that
     * lookup key.
     */
    private fun toFeelings(feelings: ArrayList<String?>?): List<Feeling> {
        return if (feelings != null) {
            feelings.map { feeling ->
                    Feeling(lookupKey = feeling)
            }
        } else
            emptyList()
    }

    fun setMoodIcon(moodIcon: String?) {
        this.moodIcon = moodIcon
    }

    /**
     * Clears the five primary mood flags plus the moodSelected and feelingsSelected markers;
     * applyMood only ever sets flags to true, so this is what resets them.
     */
    fun resetFeelingFlags() {
        goodMoodFlag.setValue(false)
        greatFlag.setValue(false)
        horribleFlag.setValue(false)
        cantSayFlag.setValue(false)
        betterFlag.setValue(false)

        moodSelected.setValue(false)
        feelingsSelected.setValue(false)
    }

    /**
     * moodSelected is set even when the key is null or unknown; in that case no key, category or
     * flag changes. Unlike the select methods, it writes moodCategory only and does not clear the
     * feeling texts.
     */
    fun applyMood(mood: Mood?) {
        moodSelected.setValue(true)
        when (mood?.lookupKey) {
            "GREAT" -> {
                moodIconKey.setValue("GREAT")
                moodCategory.setValue("HAPPY")
                goodMoodFlag.setValue(true)
                greatFlag.setValue(true)

                horribleFlag.setValue(true)
                cantSayFlag.setValue(true)
            }

            "BAD" -> {
                moodIconKey.setValue("BAD")
                moodCategory.setValue("SAD")
                goodMoodFlag.setValue(true)
                horribleFlag.setValue(true)
                cantSayFlag.setValue(true)
                betterFlag.setValue(true)
            }

            "HORRIBLE" -> {
                moodIconKey.setValue("HORRIBLE")
                moodCategory.setValue("SAD")

                greatFlag.setValue(true)
                horribleFlag.setValue(true)
                cantSayFlag.setValue(true)
                betterFlag.setValue(true)
            }

            "CANT_SAY" -> {
                moodIconKey.setValue("CANT_SAY")
                moodCategory.setValue("SAD")
                goodMoodFlag.setValue(true)
                greatFlag.setValue(true)
                cantSayFlag.setValue(true)
                betterFlag.setValue(true)
            }

            "BETTER" -> {
                moodIconKey.setValue("BETTER")
                moodCategory.setValue("HAPPY")
                goodMoodFlag.setValue(true)
                greatFlag.setValue(true)
                horribleFlag.setValue(true)
                betterFlag.setValue(true)
            }
        }
    }

    /**
     * Marks the screen as showing a saved entry: toggles are locked from here on. Each known
     * lookup key sets its matching flag, and unknown keys are ignored; a null list changes only
     * the three state values.
     */
    fun applyFeelings(feelings: List<Feeling>?) {
        feelingsLocked.setValue(true)
        defaultState.setValue(false)
        feelingsSelected.setValue(true)

        feelings?.forEach { feeling ->
            when (feeling.lookupKey) {
                "UPS_AND_DOWNS" -> {
                    upsAndDownsFlag.setValue(true)
                }
                "TIRED" -> {
                    tiredFlag.setValue(true)
                }
                "LOW" -> {
                    lowFlag.setValue(true)
                }
                "ANGRY" -> {
                    angryFlag.setValue(true)
                }
                "ANXIOUS" -> {
                    anxiousFlag.setValue(true)
                }
                "IRRITABLE" -> {
                    irritableFlag.setValue(true)
                }
                "MOTIVATED" -> {
                    motivatedFlag.setValue(true)
                }
                "ENERGISED" -> {
                    energisedFlag.setValue(true)
                }
                "LOVED" -> {
                    lovedFlag.setValue(true)
                }
                "EXCITED" -> {
                    excitedFlag.setValue(true)
                }
                "JOYFUL" -> {
                    joyfulFlag.setValue(true)
                }
                "CALM" -> {
                    calmFlag.setValue(true)
                }
            }
        }
    }

    /**
     * All five select methods follow one pattern: show the details panel, set the category and
     * key, then clear every feeling text, so feelings never carry over from a different mood.
     */
    fun selectGreatMood() {
        showDetails.setValue(true)
        setMoodCategory("HAPPY")
        setMoodKey("GREAT")
        clearFeelings()
    }

    fun selectBadMood() {
        showDetails.setValue(true)
        setMoodCategory("SAD")
        setMoodKey("BAD")
        clearFeelings()
    }

    fun selectHorribleMood() {
        showDetails.setValue(true)
        setMoodCategory("SAD")
        setMoodKey("HORRIBLE")
        clearFeelings()
    }

    fun selectCantSayMood() {
        showDetails.setValue(true)
        setMoodCategory("SAD")
        setMoodKey("CANT_SAY")
        clearFeelings()
    }

    fun selectBetterMood() {
        showDetails.setValue(true)
        setMoodCategory("HAPPY")
        setMoodKey("BETTER")
        clearFeelings()
    }

    /**
     * Posts an empty string to all twelve feeling fields, so the clearing reaches observers on a
     * later main-thread pass.
     */
    fun clearFeelings() {
        defaultState.setValue(false)
        upsAndDownsText.postValue("")
        irritableText.postValue("")
        angryText.postValue("")
        lowText.postValue("")

        anxiousText.postValue("")
        tiredText.postValue("")
        excitedText.postValue("")
        calmText.postValue("")
        energisedText.postValue("")
        motivatedText.postValue("")
        joyfulText.postValue("")
        lovedText.postValue("")
    }

    /**
     * Every toggle works the same way: a locked screen ignores it, a non-empty value is cleared to
     * "", and an empty or null value is set to the matching lookup key.
     */
    fun toggleUpsAndDowns() {
        if (isSelectionLocked) return
        if (!upsAndDownsText.value.isNullOrEmpty()) {
            upsAndDownsText.setValue("")
        } else {
            upsAndDownsText.setValue(UPS_AND_DOWNS)
        }
    }

    fun toggleIrritable() {
        if (isSelectionLocked) return
        if (!irritableText.value.isNullOrEmpty()) {
            irritableText.setValue("")
        } else {
            irritableText.setValue(IRRITABLE)
        }
    }

    fun toggleAngry() {
        if (isSelectionLocked) return
        if (!angryText.value.isNullOrEmpty()) {
            angryText.setValue("")
        } else {
            angryText.setValue(ANGRY)
        }
    }

    fun toggleLow() {
        if (isSelectionLocked) return
        if (!lowText.value.isNullOrEmpty()) {
            lowText.setValue("")
        } else {
            lowText.setValue(LOW)
        }
    }

    fun toggleTired() {
        if (isSelectionLocked) return
        if (!tiredText.value.isNullOrEmpty()) {
            tiredText.setValue("")
        } else {
            tiredText.setValue(TIRED)
        }
    }

    fun toggleAnxious() {
        if (isSelectionLocked) return
        if (!anxiousText.value.isNullOrEmpty()) {
            anxiousText.setValue("")
        } else {
            anxiousText.setValue(ANXIOUS)
        }
    }

    fun toggleExcited() {
        if (isSelectionLocked) return
        if (!excitedText.value.isNullOrEmpty()) {
            excitedText.setValue("")
        } else {
            excitedText.setValue(EXCITED)
        }
    }

    fun toggleCalm() {
        if (isSelectionLocked) return
        if (!calmText.value.isNullOrEmpty()) {
            calmText.setValue("")
        } else {
            calmText.setValue(CALM)
        }
    }

    fun toggleEnergised() {
        if (isSelectionLocked) return
        if (!energisedText.value.isNullOrEmpty()) {
            energisedText.setValue("")
        } else {
            energisedText.setValue(ENERGISED)
        }
    }


    fun toggleMotivated() {
        if (isSelectionLocked) return
        if (!motivatedText.value.isNullOrEmpty()) {
            motivatedText.setValue("")
        } else {
            motivatedText.setValue(MOTIVATED)
        }
    }

    fun toggleJoyful() {
        if (isSelectionLocked) return
        if (!joyfulText.value.isNullOrEmpty()) {
            joyfulText.setValue("")
        } else {
            joyfulText.setValue(JOYFUL)
        }
    }

    fun toggleLoved() {
        if (isSelectionLocked) return
        if (!lovedText.value.isNullOrEmpty()) {
            lovedText.setValue("")
        } else {
            lovedText.setValue(LOVED)
        }
    }

    /**
     * Sets defaultState and clears the twelve feeling flags set by applyFeelings; the feeling text
     * fields are left alone.
     */
    fun resetSelections() {
        defaultState.setValue(true)
        tiredFlag.setValue(false)
        anxiousFlag.setValue(false)
        irritableFlag.setValue(false)
        lowFlag.setValue(false)
        angryFlag.setValue(false)
        upsAndDownsFlag.setValue(false)
        excitedFlag.setValue(false)
        calmFlag.setValue(false)
        energisedFlag.setValue(false)
        motivatedFlag.setValue(false)
        joyfulFlag.setValue(false)
        lovedFlag.setValue(false)
    }

    fun reloadDate() {
        loadCurrentDate()
    }

    /**
     * Public entry point for saving; the argument goes through the date string choice in
     * doneButtonAction.
     */
    fun saveMood(notes: String?) {
        doneButtonAction(notes)
    }

    fun refresh() {
        requestRefresh()
    }

    private fun toggleExpanded() {
        // A null value counts as false, so the first toggle always opens the panel.
        expandedFlag.setValue(!(expandedFlag.value == true))
    }

    fun toggleExpandedPanel() {
        toggleExpanded()
    }

    companion object {
        /**
         * Lookup keys written into the feeling text fields by the toggles; they match the keys
         * applyFeelings recognises.
         */
        private const val UPS_AND_DOWNS = "UPS_AND_DOWNS"
        private const val TIRED = "TIRED"
        private const val ANXIOUS = "ANXIOUS"
        private const val IRRITABLE = "IRRITABLE"
        private const val LOW = "LOW"
        private const val ANGRY = "ANGRY"

        private const val EXCITED = "EXCITED"
        private const val CALM = "CALM"
        private const val ENERGISED = "ENERGISED"
        private const val MOTIVATED = "MOTIVATED"
        private const val JOYFUL = "JOYFUL"
        private const val LOVED = "LOVED"

        /**
         * Kept in the companion and given the view model as an argument, so the source lambdas in
         * loadMoods and doneButtonAction call it with this.
         */
        private fun onMoodsLoaded(
            viewModel: MoodTrackViewModel,
            dataResult: DataResult<MoodResponse>
        ) {
            when (dataResult.status) {
                DataResult.SUCCESS -> {
                    viewModel.statusLiveData.postValue(5)
                    viewModel.moodsResult.setValue(dataResult)
                }

                DataResult.LOADING -> viewModel.statusLiveData.postValue(1)

                else -> viewModel.statusLiveData.postValue(5)
            }
        }

        /**
         * Posts every status, loading and failure included, to saveResult, then emits the same
         * result as a Success event from a coroutine, because emit is a suspending call.
         */
        private fun onSaveResult(
            viewModel: MoodTrackViewModel,
            dataResult: DataResult<*>
        ) {
            viewModel.saveResult.postValue(dataResult)
            viewModel.viewModelScope.launch {
                viewModel.eventFlow.emit(UiEvent.Success(dataResult))
            }
        }


    }
}
