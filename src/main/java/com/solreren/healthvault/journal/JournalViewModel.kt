/*
 * Holds the journal screen's state as LiveData and turns activity-journal records into the daily
 * and weekly cards the screen binds to. A date range goes through applyDateRange to
 * getJournalList. That method asks the network repository for all six categories and copies each
 * result into _journalResult and the local database; with no network it reads the offline
 * repository and expands the result into one record per day. Records passed to updateJournalData
 * are stored in _journalData, and refreshWeekSummary then rebuilds the selected day's six cards,
 * six per-type rows for today's week and, when asked, the selected type's week with completed and
 * pending counts. _selectedDate and _selectedType are the shared inputs to those builders, so they
 * must hold their values before a refresh reads them. The getUnSynced methods separately load rows
 * that the local DAOs return for a sync flag of false.
 */
package com.solreren.healthvault.journal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.solreren.base.model.provider.Patient
import com.solreren.base.util.toStartOfDay
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.ActivityJournal
import com.solreren.base.res.ResourceUtil
import com.solreren.base.session.AccountSession
import com.solreren.base.session.AppSession
import com.solreren.base.util.DateUtil
import com.solreren.base.util.NetworkStatusUtils
import com.solreren.base.util.isSameDay
import com.solreren.base.util.logError
import com.solreren.base.util.logMessage
import com.solreren.base.util.parseDate
import com.solreren.base.util.parseDateOnly
import com.solreren.base.util.parseDateOnlyLocal
import com.solreren.base.util.toApiDateTime
import com.solreren.base.util.toApiEndDate
import com.solreren.base.util.toApiStartDate
import com.solreren.base.util.toCalendarUtc
import com.solreren.base.util.toDateKey
import com.solreren.base.util.toDateOnlyString
import com.solreren.base.util.toDateString
import com.solreren.base.util.toDisplayLabel
import com.solreren.healthvault.journal.model.IntakeListModel
import com.solreren.healthvault.journal.model.IntakeWeekModel
import com.solreren.repository.common.ChatRepository
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.db.ActivityDatabase
import com.solreren.repository.patient.DailyInTakeRepository
import com.solreren.repository.patient.model.ActivityJournalOfflineList
import com.solreren.repository.patient.model.MoodData
import com.solreren.repository.patient.model.SleepData
import com.solreren.repository.patient.model.UserActivity
import com.solreren.repository.patient.model.UserDiet
import com.solreren.repository.patient.model.UserFluid
import com.solreren.repository.patient.model.UserMedication
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class JournalViewModel : ViewModel() {

    /**
     * emitDefaultNavigation posts 1 here, and toggleExpanded posts 19 when collapsing closes an
     * open calendar dialog.
     */
    private val _actionEvent = MutableLiveData<Int>()
    /**
     * actionEvent and actionEventLive are two views of the same backing object, so a value set
     * through the mutable one reaches observers of both.
     */
    val actionEvent: MutableLiveData<Int> get() = _actionEvent
    val actionEventLive: LiveData<Int> get() = _actionEvent

    /**
     * setSelectedType fills this from ResourceUtil.getColorMap() using the type string as the key,
     * so it becomes null for a type the map has no entry for.
     */
    private val _typeResources = MutableLiveData<Int?>()
    val typeResources: LiveData<Int?> get() = _typeResources

    private val _intakeList = MutableLiveData<List<IntakeListModel>>()
    val intakeList: LiveData<List<IntakeListModel>> get() = _intakeList

    private val _intakeWeekModel = MutableLiveData<IntakeWeekModel>()
    val intakeWeekModel: LiveData<IntakeWeekModel> get() = _intakeWeekModel

    private val _selectedType = MutableLiveData<String?>()
    val selectedType: LiveData<String?> get() = _selectedType

    /**
     * buildWeekIntakes sets this to the number of days in the selected type's week whose card
     * carries journal data; summaryText exposes it as text.
     */
    private val _weekCount = MutableLiveData<Int?>()

    private val _weekLabel = MutableLiveData<String?>()
    val weekLabel: LiveData<String?> get() = _weekLabel

    /**
     * buildWeekIntakes fills this and _pendingCount. For most types they count days, but for FLUID
     * they hold summed glass counts instead.
     */
    private val _completedCount = MutableLiveData<String?>()
    val completedCount: LiveData<String?> get() = _completedCount

    private val _pendingCount = MutableLiveData<String?>()
    val pendingCount: LiveData<String?> get() = _pendingCount

    //Api
    private var dailyIntake: DailyInTakeRepository? = DailyInTakeRepository()
    private var chatRepository: ChatRepository? = ChatRepository()

    private val _saveState = MutableLiveData<Int>()
    val saveState: LiveData<Int> get() = _saveState
    /**
     * buildWeekIntakes posts 7 when it collected at least one list item and 5 when it collected
     * none. refreshWeekSummary also posts 5 when it has no journal data and keepSelection is true.
     */
    val statusCode = MutableLiveData<Int?>()

    val isLoading = MutableLiveData<Boolean?>(true)

    private val _journalItems = MutableLiveData<List<IntakeListModel>?>()
    val journalItems get() = _journalItems

    private val _weekItems = MutableLiveData<List<IntakeWeekModel>?>()
    val weekItems get() = _weekItems

    private val _syncStatus = MutableLiveData<Boolean?>()
    val syncStatus get() = _syncStatus

    /**
     * Passed as the user id to getActivityJournal; it stays null until something outside this
     * class sets it.
     */
    val userIdData: MutableLiveData<Long?> = MutableLiveData()

    private val _errorMessage = MutableLiveData<String?>()
    val errorMessage get() = _errorMessage

    /**
     * Read once when the ViewModel is built, so it is null only if chatRepository is null at that
     * moment.
     */
    private val _unReadCount: LiveData<Long>? = chatRepository?.totalUnReadCountLiveData
    val unReadCount get() = _unReadCount

    private val _selectedDate = MutableLiveData<String?>()
    val selectedDate: LiveData<String?> get() = _selectedDate

    /**
     * Starts from AccountSession.isCoachOrSpecialPatient, and initializeScreen posts the same flag
     * again on each run that passes its guard.
     */
    private val _signedIn = MutableLiveData<Boolean?>(AccountSession.isCoachOrSpecialPatient)
    val signedIn: LiveData<Boolean?> get() = _signedIn

    private val _expanded = MutableLiveData<Boolean>()
    val expanded: MutableLiveData<Boolean> get() = _expanded

    private val _dialogVisible = MutableLiveData<Boolean>()
    val dialogVisible: MutableLiveData<Boolean> get() = _dialogVisible

    private val _dayValue = MutableLiveData<Int?>(null)
    val dayValue: MutableLiveData<Int?> get() = _dayValue

    private val _monthValue = MutableLiveData<Int?>(null)
    val monthValue: MutableLiveData<Int?> get() = _monthValue

    private val _yearValue = MutableLiveData<Int?>(null)
    val yearValue: MutableLiveData<Int?> get() = _yearValue

    private val _selectedDateLabel = MutableLiveData<String?>()
    val selectedDateLabel: LiveData<String?> get() = _selectedDateLabel

    private val _dataLoaded = MutableLiveData<Boolean?>()
    val dataLoaded: MutableLiveData<Boolean?> get() = _dataLoaded

    private val _refreshing = MutableLiveData<Boolean?>(true)
    val refreshing: LiveData<Boolean?> get() = _refreshing

    private val _startDate = MutableLiveData<Date?>()
    val startDate: LiveData<Date?> get() = _startDate

    private val _endDate = MutableLiveData<Date?>()
    val endDate: LiveData<Date?> get() = _endDate

    private val _journalData = MutableLiveData<List<ActivityJournal>?>()
    val journalData: LiveData<List<ActivityJournal>?> get() = _journalData

    /**
     * getJournalList attaches each repository request as a source and forwards its results here.
     * The status of the current value, together with journalRange, decides whether a repeated
     * request is skipped.
     */
    private val _journalResult = CustomLiveData<DataResult<List<ActivityJournal>>>()
    val journalResult: LiveData<DataResult<List<ActivityJournal>>> get() = _journalResult
    /**
     * The start and end of the last range sent to the network. It is compared by value with a new
     * range, so an equal pair of dates counts as the same request.
     */
    private var journalRange: Pair<Date, Date>? = null

    /**
     * Filled only by saveOfflineJournal, with one record per day for the last 45 days plus today.
     */
    private val _dayJournalList = MutableLiveData<List<ActivityJournal>?>()
    val dayJournalList: LiveData<List<ActivityJournal>?> get() = _dayJournalList

    private val _dietResult = CustomLiveData<DataResult<Any?>>()
    val dietResult: LiveData<DataResult<Any?>> get() = _dietResult

    private val _sleepResult = CustomLiveData<DataResult<Any?>>()
    val sleepResult: LiveData<DataResult<Any?>> get() = _sleepResult

    private val _moodResult = CustomLiveData<DataResult<Any?>>()
    val moodResult: LiveData<DataResult<Any?>> get() = _moodResult

    private val _medicationResult = CustomLiveData<DataResult<Any?>>()
    val medicationResult: LiveData<DataResult<Any?>> get() = _medicationResult

    private val _allActivityResult = CustomLiveData<DataResult<ActivityJournalOfflineList>>()
    val allActivityResult: LiveData<DataResult<ActivityJournalOfflineList>> get() = _allActivityResult

    /**
     * The tab, step and index start at 1, and the three labels start at "0".
     */
    private val _activeTab = MutableLiveData<Int>(1)
    val activeTab: LiveData<Int> get() = _activeTab

    private val _completedLabel = MutableLiveData<String?>("0")
    val completedLabel: LiveData<String?> get() = _completedLabel

    private val _activeStep = MutableLiveData<Int?>(1)
    val activeStep: LiveData<Int?> get() = _activeStep

    private val _pendingLabel = MutableLiveData<String?>("0")
    val pendingLabel: LiveData<String?> get() = _pendingLabel

    private val _selectedIndex = MutableLiveData<Int?>(1)
    val selectedIndex: LiveData<Int?> get() = _selectedIndex

    private val _totalLabel = MutableLiveData<String?>("0")
    val totalLabel: LiveData<String?> get() = _totalLabel

    val medicationData = MutableLiveData<List<UserMedication>?>()
    val moodData = MutableLiveData<List<MoodData>?>()
    val fluidData = MutableLiveData<List<UserFluid>?>()
    val exerciseData = MutableLiveData<List<UserActivity>?>()

    /**
     * These lists receive the DAO results posted by the getUnSynced methods. postValue is used
     * because those methods set them from an IO thread.
     */
    private val sleepData = MutableLiveData<List<SleepData>>()
    private val moodDataList = MutableLiveData<List<MoodData>?>()
    private val fluidDataList = MutableLiveData<List<UserFluid>?>()
    private val dietDataList = MutableLiveData<List<UserDiet>?>()
    private val exerciseDataList = MutableLiveData<List<UserActivity>>()

    // Offline
    private val repositoryAllData: DailyInTakeRepository = DailyInTakeRepository()
    private val _medicationResultList = CustomLiveData<DataResult<Any?>>()
    val medicationResultList: LiveData<DataResult<Any?>> get() = _medicationResultList

    private val _exerciseResult = CustomLiveData<DataResult<Any?>>()
    val exerciseResult: LiveData<DataResult<Any?>> get() = _exerciseResult

    private val _fluidResult = CustomLiveData<DataResult<Any?>>()
    val fluidResult: LiveData<DataResult<Any?>> get() = _fluidResult

    private val _activityResult = CustomLiveData<DataResult<Any?>>()
    val activityResult: LiveData<DataResult<Any?>> get() = _activityResult

    private val _syncResult = CustomLiveData<DataResult<Any?>>()
    val journalSyncResult: LiveData<DataResult<Any?>> get() = _syncResult

    // The names the week view's bindings (fragment_journal_details, layout_week_journal_header) read.
    val status: LiveData<Int?> get() = statusCode
    /**
     * These getters return the same backing objects under the names the layouts read, so a write
     * to _dayValue, _expanded or _typeResources shows up under both names.
     */
    val day: LiveData<Int?> get() = _dayValue
    val month: LiveData<Int?> get() = _monthValue
    val year: LiveData<Int?> get() = _yearValue
    val isExpanded: LiveData<Boolean> get() = _expanded
    val isShowCalendarPicker: LiveData<Boolean> get() = _dialogVisible
    val colorRes: LiveData<Int?> get() = _typeResources
    val patient = MutableLiveData<Patient?>()
    val journalType: LiveData<String?> get() = _selectedType
    val intakeWeek: LiveData<IntakeWeekModel> get() = _intakeWeekModel
    val completedReadingText: LiveData<String?> get() = _completedCount
    val pendingReadingText: LiveData<String?> get() = _pendingCount
    /**
     * A map transformation of _weekCount: it follows each new count and gives null while the count
     * is null.
     */
    val summaryText: LiveData<String?> = _weekCount.map { it?.toString() }

    fun onBackClick() = emitHomeNavigation()

    fun onActionClick() = onExpandClicked()

    /**
     * Steps back one week. moveWeek keeps the weekday, so a Wednesday selection becomes the
     * previous Wednesday.
     */
    fun onPreviousClick() = moveWeek(-7)

    fun onNextClick() = moveWeek(7)

    /** Moves the selected date by [days] and loads the whole week it falls in. */
    private fun moveWeek(days: Int) {
        // The step starts from the selected date parsed as a UTC calendar. It falls back to now
        // when nothing is selected or the stored text does not parse.
        val cal = _selectedDate.value?.toCalendarUtc() ?: Calendar.getInstance()
        cal.add(Calendar.DAY_OF_YEAR, days)
        // The selection moves before the range is requested. When the records later come back
        // through updateJournalData, refreshWeekSummary then looks up the new day rather than the
        // old one.
        setSelectedDate(toStartOfDay(cal.time))
        // The request covers the whole week around the moved day. For example, moving from a
        // Wednesday by +7 loads the next week, from its start day through its end day.
        applyDateRange(DateUtil.startOfWeek(cal.time), DateUtil.endOfWeek(cal.time))
    }

    /**
     * Does work only while _dataLoaded is not true. It shows six empty cards with focus enabled
     * and empty week rows before any records arrive, then sets the date pickers to today.
     */
    fun initializeScreen() {
        if (_dataLoaded.value != true) {
            isLoading.postValue(true)
            if (AccountSession.isCoachOrSpecialPatient) {
                _signedIn.postValue(true)
            } else {
                _signedIn.postValue(false)
            }
            _refreshing.postValue(true)

            // These builders run before resetDatePickers sets today's date. The cards therefore
            // carry the date text "null" (null.toString()), and the week rows carry whatever
            // _selectedDate held before.
            rebuildDayIntakes(null, null, true)
            buildWeekSummaries(true)

            resetDatePickers()

            _dataLoaded.value = false
        }
    }

    /**
     * Loads from the start of the week up to the given date itself, not to the end of that week. A
     * null, empty or unparseable string means today.
     */
    fun loadJournalForDate(dateString: String? = null) {
        val dateCal = Calendar.getInstance()

        dateString?.takeIf { it.isNotEmpty() }
            ?.parseDate()
            ?.let { dateCal.time = it }

        val startOfWeek = DateUtil.startOfWeek(dateCal.time)
        val endOfWeek = dateCal.time

        dateCal.add(Calendar.DAY_OF_YEAR, -8)

        loadJournalSafely(startOfWeek, endOfWeek)
    }

    fun resetToDefaultDate() = loadJournalForDate()

    /**
     * Only IllegalStateException is caught and logged, so the range load is dropped in that case.
     * LiveData.setValue in applyDateRange throws that exception when it is called off the main
     * thread. Any other exception still propagates.
     */
    private fun loadJournalSafely(startDate: Date, endDate: Date) {
        try {
            applyDateRange(startDate, endDate)
        } catch (nse: IllegalStateException) {
            logMessage(nse.toString())
        }
    }

    /**
     * Uses setValue, so it must run on the main thread. The range is stored before the request, so
     * observers of startDate and endDate see the new range even when getJournalList skips a
     * duplicate request.
     */
    fun applyDateRange(startDate: Date, endDate: Date) {
        _startDate.value = startDate
        _endDate.value = endDate

        getJournalList(startDate, endDate)
    }

    /**
     * The list is stored with setValue before refreshWeekSummary runs, because every builder reads
     * _journalData.value rather than taking the list as an argument.
     */
    fun updateJournalData(data: List<ActivityJournal>, showEmpty: Boolean) {
        _journalData.value = data
        refreshWeekSummary(showEmpty)

        _journalResult.postValue(DataResult())
        AppSession.setDailyIntakeDirty(false)
    }

    fun onExpandClicked() {
        toggleExpanded()
    }

    /**
     * Does nothing while _saveState is 3. Otherwise _expanded and _dialogVisible must already hold
     * values, which resetDatePickers posts; before that, the !! checks throw.
     */
    private fun toggleExpanded() {
        if (_saveState.value != 3) {
            val current = _expanded.value!!

            _expanded.value = !current

            // Closing the panel while the calendar dialog is open also closes the dialog, so the
            // dialog never stays open under a collapsed panel.
            if (!_expanded.value!! && _dialogVisible.value!!) {
                toggleDialog()
                _actionEvent.postValue(19)
            }
        }
    }

    /**
     * The result, the expanded flag and the dialog flag are posted and apply later on the main
     * thread. The selected date and the day, month and year fields are set at once, so this must
     * run on the main thread.
     */
    private fun resetDatePickers() {
        // reset datePickers
        _journalResult.postValue(null)
        _expanded.postValue(false)
        _dialogVisible.postValue(false)

        val date = Calendar.getInstance().time
        _selectedDate.value = Calendar.getInstance().time.toDateString()
        val year = with(DateUtil) { date.getYearNumber() }
        val month = with(DateUtil) { date.getMonthNumber() }
        val day = with(DateUtil) { date.getDayOfMonth() }

        _yearValue.value = year
        _monthValue.value = month
        _dayValue.value = day
    }

    fun emitHomeNavigation() {
        emitDefaultNavigation()
    }

    fun getJournalList(startDate: Date, endDate: Date) {
        // While the current result has status 102 no new request is made for the range being
        // loaded; another range replaces that request. updateJournalData and resetDatePickers both
        // post a replacement result, which this check then sees.
        _journalResult.value?.let { result ->
            if (result.status == DataResult.LOADING && journalRange == (startDate to endDate)) return
        }

        // Without a network the request goes to the offline path. journalRange stays unchanged,
        // and results reach _allActivityResult instead of _journalResult.
        val context = AppContextProvider.instance.appContext
        if (!NetworkStatusUtils.isNetworkAvailable(context)) {
            loadOfflineJournal(startDate, endDate)
            return
        }

        // Asks for all six categories in one call. A date that converts to null is sent as an
        // empty string.
        val liveData = dailyIntake?.getActivityJournal(
            startDate.toApiStartDate() ?: "",
            endDate.toApiEndDate() ?: "",
            "fluid,diet,medication,activity,mood,sleep", userIdData.value
        )

        // Recorded before the source is attached, so a second call for the same range, made while
        // this request is still loading, returns early at the guard above.
        journalRange = startDate to endDate
        // Every result emitted by the source is forwarded, whatever its status, and each one's
        // data is also passed to saveJournalDataToDB on an IO coroutine in GlobalScope.
        _journalResult.addSource(liveData!!) { result ->
            _journalResult.postValue(result)
            GlobalScope.launch(Dispatchers.IO) {
                val dao = ActivityDatabase.getDatabase(AppContextProvider.instance.appContext!!)
                    .activityJournalDao()
                dao.saveJournalDataToDB(result.data)
            }
        }
    }

    /**
     * The value is set with setValue inside the observer. Only a SUCCESS result is expanded into
     * per-day records; loading and error results are only forwarded.
     */
    private fun loadOfflineJournal(start: Date, end: Date) {
        _allActivityResult.addSource(
            repositoryAllData.getAllJournalActivityData(
                start.toApiStartDate(), end.toApiEndDate()
            )
        ) { result ->
            _allActivityResult.value = result

            if (result.status == DataResult.SUCCESS) {
                saveOfflineJournal(result.data)
            }
        }
    }

    /**
     * Walks day by day from 45 days ago up to now inclusive. Each step adds one day to the same
     * calendar, so the last step equals now and the list holds 46 records.
     */
    private fun saveOfflineJournal(list: ActivityJournalOfflineList?) {
        val calendar = Calendar.getInstance()
        val now = calendar.time
        calendar.add(Calendar.DAY_OF_YEAR, (-45))
        val pastDate = calendar.time

        val offDataList = ArrayList<ActivityJournal>()

        var currentDay = pastDate
        while (now >= currentDay) {
            // date label for key
            val key = currentDay.toDateKey()

            // Exercise and moods keep every item whose date-only string equals the day's key.
            // Diet, fluid and sleep keep only the first such item, and medication is never filled
            // on this path.
            val saveData = ActivityJournal(
                exercise = list?.exercise?.filter { it.activityDate.toDateOnlyString() == key }
                    ?.let { ArrayList(it) },
                diet = list?.diet?.firstOrNull { it.intakeDate.toDateOnlyString() == key },
                medication = null,
                fluid = list?.fluid?.firstOrNull { it.intakeDate.toDateOnlyString() == key },
                moods = list?.mood?.filter { it.date?.toDateOnlyString() == key }?.let { ArrayList(it) },
                sleep = list?.sleep?.firstOrNull { it.date?.toDateOnlyString() == key },
                date = currentDay.toApiDateTime()
            )

            offDataList.add(saveData)
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            currentDay = calendar.time
        }

        if (offDataList.isNotEmpty()) _dayJournalList.value = offDataList
    }

    /**
     * A null value counts as closed, so the first toggle opens the dialog.
     */
    private fun toggleDialog() {
        _dialogVisible.value = _dialogVisible.value != true
    }

    fun toggleDialogVisibility() {
        toggleDialog()
    }

    private fun resetSelectedDate() {
        _selectedDate.value = Calendar.getInstance().time.toDateString()
    }

    fun setSelectedDateLabel(date: Date?) {
        _selectedDateLabel.value = date?.toDisplayLabel()
    }

    /**
     * With an entry it builds one card per category in a fixed order: exercise, diet, sleep,
     * medication, fluid, moods. Without one it builds placeholders in that same order. The list is
     * posted, so this can run off the main thread.
     */
    private fun rebuildDayIntakes(
        entry: ActivityJournal?,
        dateValue: String?,
        showEmpty: Boolean
    ) {
        val result = ArrayList<IntakeListModel>()

        if (entry != null) {
            result.add(buildExerciseIntake(entry, dateValue))
            result.add(buildDietIntake(entry, dateValue))
            result.add(buildSleepIntake(entry, dateValue))
            result.add(buildMedicationIntake(entry, dateValue))
            result.add(buildFluidBalanceIntake(entry, dateValue))
            result.add(buildMoodIntake(entry, dateValue))
        } else {
            result.addAll(buildDefaultIntakes(dateValue, showEmpty))
        }

        _journalItems.postValue(result)
    }

    /**
     * Placeholders carry no journal. focusEnabled follows showEmpty, which is true only on the
     * initializeScreen path.
     */
    private fun buildDefaultIntakes(
        dateValue: String?,
        showEmpty: Boolean
    ): ArrayList<IntakeListModel> {

        val list = arrayListOf(
            IntakeListModel(type = "EXERCISE", date = dateValue.toString(), activityJournal = null, focusEnabled = showEmpty),
            IntakeListModel(type = "DIET", date = dateValue.toString(), activityJournal = null, focusEnabled = showEmpty),
            IntakeListModel(type = "SLEEP", date = dateValue.toString(), activityJournal = null, focusEnabled = showEmpty),
            IntakeListModel(
                type = "MEDICATION",
                date = dateValue.toString(),
                activityJournal = null,
                focusEnabled = showEmpty
            ),
            IntakeListModel(type = "FLUID", date = dateValue.toString(), activityJournal = null, focusEnabled = showEmpty),
            IntakeListModel(type = "MOODS", date = dateValue.toString(), activityJournal = null, focusEnabled = showEmpty)
        )

        return list
    }

    private fun buildExerciseIntake(
        entry: ActivityJournal,
        dateValue: String?
    ): IntakeListModel {
        // Counts as completed only when the exercise list is non-empty. The card's date then comes
        // from the first exercise rather than from dateValue.
        return if (!entry.exercise.isNullOrEmpty()) {
            IntakeListModel(
                true,
                "EXERCISE",
                entry.exercise?.firstOrNull()?.activityDate,
                entry,
                focusEnabled = false
            )
        } else {
            IntakeListModel(false, "EXERCISE", dateValue.toString(), null, false)
        }
    }

    private fun buildDietIntake(
        entry: ActivityJournal,
        dateValue: String?
    ): IntakeListModel {
        // Completion follows the diet's isFollowing value, and the card takes the diet's
        // intakeDate as its date.
        return if (entry.diet != null) {
            IntakeListModel(
                entry.diet?.isFollowing,
                "DIET",
                entry.diet?.intakeDate,
                entry,
                focusEnabled = false
            )
        } else {
            IntakeListModel(false, "DIET", dateValue.toString(), null, false)
        }
    }

    private fun buildSleepIntake(
        entry: ActivityJournal,
        dateValue: String?
    ) = if (entry.sleep != null) {
        // Completed when any sleep pattern has the lookup key RESTED. A sleep record with no
        // patterns gives false.
        IntakeListModel(
            entry.sleep?.patterns?.any { it.lookupKey == "RESTED" } == true,
            "SLEEP",
            entry.sleep?.date,
            entry,
            focusEnabled = false
        )
    } else {
        IntakeListModel(false, "SLEEP", dateValue.toString(), null, false)
    }

    private fun buildMedicationIntake(
        entry: ActivityJournal,
        dateValue: String?
    ) = if (entry.medication != null) {
        IntakeListModel(
            entry.medication?.isFollowing,
            "MEDICATION",
            entry.medication?.intakeDate,
            entry,
            focusEnabled = false
        )
    } else {
        IntakeListModel(
            false,
            "MEDICATION",
            dateValue.toString(),
            null,
            false
        )
    }

    /**
     * Completion is judged by the last mood in the list, but the date comes from the first. For
     * example, moods ending in GREAT count as completed even if earlier ones do not, and a list
     * ending in any key other than BETTER or GREAT is pending.
     */
    private fun buildMoodIntake(entry: ActivityJournal, dateValue: String?) = if (!entry.moods.isNullOrEmpty()) {
        IntakeListModel(
            entry.moods?.lastOrNull()?.mood?.lookupKey
                ?.let { it == "BETTER" || it == "GREAT" }
                ?: false,
            "MOODS",
            entry.moods?.firstOrNull()?.date,
            entry,
            focusEnabled = false
        )
    } else {
        IntakeListModel(false, "MOODS", dateValue.toString(), null, false)
    }

    // One mood = one IntakeListModel from ActivityJournal
    private fun buildMoodIntakes(entry: ActivityJournal): List<IntakeListModel> {

        // Entries whose mood is null are skipped, so the result can be shorter than the moods
        // list, or empty.
        val result = mutableListOf<IntakeListModel>()

        entry.moods?.forEach { moodData ->

            if (moodData.mood != null) {

                val moodKey = moodData.mood?.lookupKey

                // Completed ONLY for BETTER or GREAT
                val isCompleted = moodKey == "BETTER" || moodKey == "GREAT"

                // Create a single-item ActivityJournal for THIS mood
                val singleMoodJournal = ActivityJournal(
                    moods = arrayListOf(moodData),
                    date = moodData.date
                )

                // Each card wraps a journal that holds only its own mood. buildWeekIntakes can
                // then list moods one by one, while buildMoodIntake summarises the whole day.
                result.add(
                    IntakeListModel(
                        isCompleted = isCompleted,
                        type = "MOODS",
                        date = moodData.date,
                        activityJournal = singleMoodJournal,
                        focusEnabled = false
                    )
                )
            }
        }

        return result.toList()
    }


    /**
     * Gives null when there is no fluid record or waterGlasses is 0 or less. Otherwise the card is
     * never marked completed, and buildWeekIntakes reads the glass count from its journal.
     */
    private fun buildWaterIntake(entry: ActivityJournal) = entry.fluid
        ?.let { it.waterGlasses > 0 }
        ?.let { show ->
            if (show) IntakeListModel(
                false,
                "FLUID_WATER", entry.fluid?.intakeDate,
                entry,
                focusEnabled = false
            )
            else null
        }

    /**
     * Gives null when there is no fluid record or fluidGlasses is 0 or less. Otherwise
     * buildWeekIntakes adds its glass count to the pending total.
     */
    private fun buildFluidGlassIntake(entry: ActivityJournal) = entry.fluid
        ?.let { it.fluidGlasses > 0 }
        ?.let { show ->
            if (show) IntakeListModel(
                false,
                "FLUID_FLUID", entry.fluid?.intakeDate,
                entry,
                focusEnabled = false
            )
            else null
        }

    private fun buildFluidSummaryIntake(
        entry: ActivityJournal,
        date: String
    ) = if (entry.fluid != null) {
        // Pending only when both counts are exactly 0. For example, water 0 and fluid 2 is
        // completed. buildFluidSummaryIntake is used by buildWeekSummaries.
        IntakeListModel(
            isCompleted = !(entry.fluid?.waterGlasses == 0 && entry.fluid?.fluidGlasses == 0),
            type = "FLUID", date = entry.fluid?.intakeDate,
            activityJournal = entry,
            focusEnabled = false
        )
    } else {
        IntakeListModel(
            false,
            "FLUID",
            date.toString(),
            null,
            focusEnabled = false
        )
    }

    private fun buildFluidBalanceIntake(
        entry: ActivityJournal,
        date: String?
    ) = if (entry.fluid != null) {
        // Pending when both counts are 0 or less, so water 0 and fluid 2 is completed and water 0
        // with fluid 0 is pending. buildFluidBalanceIntake is used for the day cards and for
        // buildWeekIntakes.
        IntakeListModel(
            isCompleted = !((entry.fluid?.waterGlasses ?: 0) <= 0 && (entry.fluid?.fluidGlasses ?: 0) <= 0),
            type = "FLUID",
            date = entry.fluid?.intakeDate, activityJournal = entry, focusEnabled = false
        )
    } else {
        IntakeListModel(false, "FLUID", date.toString(), null, focusEnabled = false)
    }

    /**
     * Both values are posted, so _selectedType.value changes only after the main thread runs the
     * post. A buildWeekIntakes call in the same main-thread pass still sees the previous type.
     */
    fun setSelectedType(type: String) {
        _selectedType.postValue(type)

        val mapColor = ResourceUtil.getColorMap()[type]
        _typeResources.postValue(mapColor)
    }

    /**
     * Does nothing but post status 5, and only when keepSelection is true, until _journalData has
     * a list. With a list it rebuilds the day cards and today's week rows, and it rebuilds the
     * selected type's week only when keepSelection is true.
     */
    fun refreshWeekSummary(keepSelection: Boolean) {
        _journalData.value?.let { journalEntries ->
            val targetDate = _selectedDate.value?.run { toCalendarUtc()?.time }

            // Finds the first record whose date, read as a UTC calendar, falls on the same day as
            // the selected date. Any exception during that search is logged and treated as no
            // record, which gives placeholder cards.
            val entry = try {
                journalEntries.firstOrNull { entry ->
                    entry.date
                        ?.let { raw ->
                            raw.toCalendarUtc()?.time?.isSameDay(targetDate)
                        } ?: false
                }
            } catch (e: Exception) {
                logError("saveChanges", throwable = e)
                null
            }

            if (entry != null) rebuildDayIntakes(entry, _selectedDate.value, false)
            else rebuildDayIntakes(null, _selectedDate.value, false)

            buildWeekSummaries(showEmpty = false)

            if (keepSelection) {
                buildWeekIntakes(_selectedDate.value, showEmpty = false)
            }

            // _saveState is posted as 7 after every refresh that found a list, whether or not the
            // day had a record.
            _saveState.postValue(7)
            return
        }

        if (keepSelection) {
            statusCode.postValue(5)
            return
        }
    }

    /**
     * Always covers the week containing today, not the selected date. Entries are matched by their
     * date-only key (parseDateOnlyLocal), as in buildWeekIntakes.
     */
    private fun buildWeekSummaries(showEmpty: Boolean) {

        val today = Calendar.getInstance().time
        val endOfWeek = DateUtil.endOfWeek(today)
        // startOfWeek walks forward one day per pass, from the day's key through getNextDay and
        // parseDateOnly. If a key is empty or the next day does not parse, the remaining passes
        // add nothing, so a row can hold fewer than seven days.
        var startOfWeek: Date? = DateUtil.startOfWeek(today)
        val startDate = startOfWeek.toDateKey()

        // Insertion-ordered maps keep each row running from the week's start day forward. Keying
        // by date means a repeated key replaces the earlier card in place.
        val exerciseMap = linkedMapOf<String, IntakeListModel>()
        val dietMap = linkedMapOf<String, IntakeListModel>()
        val medicationMap = linkedMapOf<String, IntakeListModel>()
        val fluidMap = linkedMapOf<String, IntakeListModel>()
        val moodsMap = linkedMapOf<String, IntakeListModel>()
        val sleepMap = linkedMapOf<String, IntakeListModel>()

        repeat(7) {

            if (startOfWeek != null) {
                // Takes the first record whose date, parsed as a local date only, falls on the
                // current day. Later records for the same day are ignored.
                val targetEntry = journalData.value?.firstOrNull { entry ->
                    entry.date
                        ?.let { raw ->
                            raw.parseDateOnlyLocal()?.isSameDay(startOfWeek)
                        } ?: false
                }

                val key = startOfWeek.toDateKey()

                if (!key.isNullOrEmpty()) {

                    // A day with a record gets all six cards, with fluid judged by
                    // buildFluidSummaryIntake. A day without one gets six placeholders whose focus
                    // follows showEmpty.
                    if (targetEntry != null) {

                        exerciseMap[key] = buildExerciseIntake(targetEntry, key)
                        dietMap[key] = buildDietIntake(targetEntry, key)
                        medicationMap[key] = buildMedicationIntake(targetEntry, key)
                        fluidMap[key] = buildFluidSummaryIntake(targetEntry, key)
                        moodsMap[key] = buildMoodIntake(targetEntry, key)
                        sleepMap[key] = buildSleepIntake(targetEntry, key)

                    } else {
                        exerciseMap[key.toString()] =
                            buildPlaceholderIntake("EXERCISE", key.toString(), showEmpty)
                        dietMap[key.toString()] =
                            buildPlaceholderIntake("DIET", key.toString(), showEmpty)
                        medicationMap[key.toString()] =
                            buildPlaceholderIntake("MEDICATION", key.toString(), showEmpty)
                        fluidMap[key.toString()] =
                            buildPlaceholderIntake("FLUID", key.toString(), showEmpty)
                        moodsMap[key.toString()] = buildPlaceholderIntake("MOODS", key.toString(), showEmpty)
                        sleepMap[key.toString()] = buildPlaceholderIntake("SLEEP", key.toString(), showEmpty)
                    }

                    startOfWeek = DateUtil.getNextDay(key)?.parseDateOnly()
                }
            }
        }

        // Six rows, in the same order as the day cards, all sharing one start key, one end key and
        // the selected date as it stood when this ran.
        val allWeeks = arrayListOf(
            IntakeWeekModel(
                "EXERCISE",
                selectedDate = _selectedDate.value,
                startDate = startDate,
                endDate = endOfWeek.toDateKey(),
                dailyIntakeItems = exerciseMap.values.toList()
            ),
            IntakeWeekModel(
                "DIET",
                selectedDate = _selectedDate.value,
                startDate = startDate,
                endDate = endOfWeek.toDateKey(),
                dailyIntakeItems = dietMap.values.toList()
            ),
            IntakeWeekModel(
                "SLEEP",
                selectedDate = _selectedDate.value,
                startDate = startDate,
                endDate = endOfWeek.toDateKey(),
                dailyIntakeItems = sleepMap.values.toList()
            ),
            IntakeWeekModel(
                "MEDICATION",
                selectedDate = _selectedDate.value,
                startDate = startDate,
                endDate = endOfWeek.toDateKey(),
                dailyIntakeItems = medicationMap.values.toList()
            ),
            IntakeWeekModel(
                "FLUID", selectedDate = _selectedDate.value,
                startDate = startDate,
                endDate = endOfWeek.toDateKey(),
                dailyIntakeItems = fluidMap.values.toList()
            ),
            IntakeWeekModel(
                "MOODS",
                selectedDate = _selectedDate.value,
                startDate = startDate,
                endDate = endOfWeek.toDateKey(),
                dailyIntakeItems = moodsMap.values.toList()
            )
        )

        _weekItems.postValue(allWeeks)
    }

    /**
     * Builds the week around the selected date. weekMap holds one card per day for the week row,
     * while intakeModelList holds only the entries that carry data, and these can number more than
     * seven for moods or fluid.
     */
    private fun buildWeekIntakes(dateValue: String?, showEmpty: Boolean) {
        val selectedDay = dateValue?.parseDateOnly()
        val endOfWeek = DateUtil.endOfWeek(selectedDay)
        var startOfWeek: Date? = DateUtil.startOfWeek(selectedDay)
        val startDate = startOfWeek.toDateKey()

        val weekMap = linkedMapOf<String, IntakeListModel>()

        val intakeModelList = ArrayList<IntakeListModel>()

        var tempCompletedCount = 0
        var tempPendingCount = 0

        repeat(7) {

            if (startOfWeek != null) {
                val targetEntry = journalData.value?.firstOrNull { entry ->
                    entry.date
                        ?.let { raw ->
                            raw.parseDateOnlyLocal()?.isSameDay(startOfWeek)
                        } ?: false
                }

                val key = startOfWeek.toDateKey()
                if (!key.isNullOrEmpty()) {

                    if (targetEntry != null) {
                        // With no type selected, no branch matches. The day gets no card, although
                        // the walk still moves on to the next day.
                        when (_selectedType.value) {

                            "MEDICATION" -> {
                                val model = buildMedicationIntake(targetEntry, key)
                                weekMap[key] = model
                                // A day counts only when the built card carries the journal, which
                                // happens only when that category has data. Such a day adds one to
                                // completed or pending and one item to the list.
                                if (model.activityJournal?.medication != null) {
                                    if (model.isCompleted == true) tempCompletedCount++ else tempPendingCount++
                                    intakeModelList.add(model)
                                }

                            }

                            "EXERCISE" -> {
                                val model = buildExerciseIntake(targetEntry, key)
                                weekMap[key] = model
                                if (model.activityJournal?.exercise != null) {
                                    if (model.isCompleted == true) tempCompletedCount++ else tempPendingCount++
                                    intakeModelList.add(model)
                                }

                            }

                            "DIET" -> {
                                val model = buildDietIntake(targetEntry, key)
                                weekMap[key] = model
                                if (model.activityJournal?.diet != null) {
                                    if (model.isCompleted == true) tempCompletedCount++ else tempPendingCount++
                                    intakeModelList.add(model)
                                }

                            }

                            "FLUID" -> {

                                // Water and fluid glasses each give their own list item when their
                                // count is above 0. The day card uses buildFluidBalanceIntake.
                                val modelWater = buildWaterIntake(targetEntry)
                                val modelFluid = buildFluidGlassIntake(targetEntry)

                                weekMap[key] = buildFluidBalanceIntake(targetEntry, key)

                                modelWater?.let { intakeModelList.add(it) }
                                modelFluid?.let { intakeModelList.add(it) }

                                // For fluid the totals are sums of glasses, not days. For example,
                                // Monday with water 3 and fluid 1 plus Tuesday with water 2 and
                                // fluid 0 gives completed 5 and pending 1.
                                val waterGlasses = modelWater?.activityJournal?.fluid?.waterGlasses ?: 0
                                tempCompletedCount += waterGlasses

                                val fluidGlasses = modelFluid?.activityJournal?.fluid?.fluidGlasses ?: 0
                                tempPendingCount += fluidGlasses
                            }

                            "MOODS" -> {

                                // Getting array list for all moods
                                val moodList = buildMoodIntakes(targetEntry)

                                // The day card summarises all moods by the last one. Every
                                // non-null mood is also added to the list as its own item.
                                weekMap[key] = buildMoodIntake(targetEntry, key)

                                if (moodList.isNotEmpty()) { // Adding mood list in list for using in week adapter list
                                    moodList.toList().let { intakeModelList.addAll(it) }
                                }

                                // Counts each day once, from the day card. For example, a day with
                                // three moods adds three list items but only one to the completed
                                // or pending count.
                                if (!weekMap[key]?.activityJournal?.moods.isNullOrEmpty()) {
                                    if (weekMap[key]?.isCompleted == true) tempCompletedCount++ else tempPendingCount++
                                }

                            }

                            "SLEEP" -> {
                                val model = buildSleepIntake(targetEntry, key)
                                weekMap[key] = model
                                if (model.activityJournal?.sleep != null) {
                                    if (model.isCompleted == true) tempCompletedCount++ else tempPendingCount++
                                    intakeModelList.add(model)
                                }

                            }
                        }

                    } else {
                        // Days without a record get a placeholder of the current type, or of the
                        // empty type when none is selected.
                        weekMap[key] = buildTypedPlaceholder(key, showEmpty)
                    }

                    startOfWeek = DateUtil.getNextDay(key)?.parseDateOnly()
                }
            }
        }

        // The row's type is the empty string when no type is selected.
        val allWeek =
            IntakeWeekModel(
                _selectedType.value.orEmpty(),
                selectedDate = _selectedDate.value,
                startDate = startDate,
                endDate = endOfWeek.toDateKey(),
                dailyIntakeItems = weekMap.values.toList()
            )

        _completedCount.postValue(tempCompletedCount.toString())
        _pendingCount.postValue(tempPendingCount.toString())

        _intakeWeekModel.postValue(allWeek)

        _weekLabel.postValue(
            DateUtil.formatDateStringRange(
                startDate,
                allWeek.endDate,
                false,
                true
            )
        )

        _intakeList.postValue(intakeModelList)

        // Placeholders and days without data of the selected type carry no journal, so the count
        // is the number of days with data of that type. For example, three medication days out of
        // seven give "3" in summaryText.
        _weekCount.postValue(allWeek.dailyIntakeItems?.count { item ->
            val e = item.activityJournal ?: return@count false
            e.fluid != null || e.medication != null || e.sleep != null ||
                    !e.moods.isNullOrEmpty() || e.exercise != null || e.diet != null
        })

        // A fluid day whose water and fluid counts are both 0 or less adds no list item, so a week
        // of only such days posts 5.
        if (intakeModelList.size > 0)
            statusCode.postValue(7)
        else
            statusCode.postValue(5)
    }

    /**
     * Reads _selectedType at call time, so the placeholder carries whatever type is current, or
     * the empty type.
     */
    private fun buildTypedPlaceholder(
        date: String,
        showEmpty: Boolean
    ): IntakeListModel {
        return IntakeListModel(
            type = _selectedType.value.orEmpty(),
            date = date,
            activityJournal = null,
            focusEnabled = showEmpty
        )
    }

    private fun buildPlaceholderIntake(
        type: String,
        date: String,
        showEmpty: Boolean
    ): IntakeListModel {
        return IntakeListModel(
            type = type,
            date = date,
            activityJournal = null,
            focusEnabled = showEmpty
        )
    }

    /**
     * Changes only the selected date and loads nothing; a caller must call applyDateRange or
     * refreshWeekSummary to rebuild the cards.
     */
    fun resetToToday() = resetSelectedDate()

    private fun emitDefaultNavigation() {
        _actionEvent.postValue(1)
    }

    fun setSelectedDate(date: Date?) {
        // Stored in the ISO form its readers parse (toCalendarUtc, parseIsoDate).
        _selectedDate.value = date?.toDateString()
    }

    /**
     * Each of these five methods runs its DAO query on an IO coroutine in GlobalScope, which is
     * not tied to the ViewModel, so clearing the ViewModel does not cancel it. The application
     * context must already be set for the !! check to pass.
     */
    fun getUnSyncedExerciseDataFromDB() {
        GlobalScope.launch(Dispatchers.IO) {
            exerciseDataList.postValue(
                ActivityDatabase.getDatabase(AppContextProvider.instance.appContext!!).exerciseDao().getExerciseDataWithSyncFalse()
            )
        }
    }

    fun getUnSyncedFluidDataFromDB() {
        GlobalScope.launch(Dispatchers.IO) {
            fluidDataList.postValue(
                ActivityDatabase.getDatabase(AppContextProvider.instance.appContext!!).fluidDataDao().getFluidDataWithSyncFalse()
            )
        }
    }

    fun getUnSyncedDietDataFromDB() {
        GlobalScope.launch(Dispatchers.IO) {
            dietDataList.postValue(
                ActivityDatabase.getDatabase(AppContextProvider.instance.appContext!!).dietDataDao().getDietDataWithSyncFalse()
            )
        }
    }

    fun getUnSyncedMoodDataFromDB() {
        GlobalScope.launch(Dispatchers.IO) {
            moodDataList.postValue(
                ActivityDatabase.getDatabase(AppContextProvider.instance.appContext!!).moodDataDao().getMoodDataWithSyncFalse()
            )
        }
    }

    fun getUnSyncedSleepDataFromDB() {
        GlobalScope.launch(Dispatchers.IO) {
            sleepData.postValue(
                ActivityDatabase.getDatabase(AppContextProvider.instance.appContext!!).sleepDataDao().getSleepDataWithSyncFalse()
            )
        }
    }

}
