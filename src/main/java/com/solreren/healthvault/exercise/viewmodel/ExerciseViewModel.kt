/*
 * Backs an exercise-logging screen: it holds the user's picks as list indexes and LiveData values,
 * builds activity records from them and hands those records to DailyInTakeRepository. Picks made
 * with indexes go through loadSavedData and saveExercise, while saveActivity reads the string
 * LiveData fields instead. Save and load results come back as LiveData sources that are forwarded
 * into saveResult and dailyActivitiesResult. A success in saveActivity also logs an analytics
 * event and emits a one-off UiEvent. When the chosen date is today or later, either save path also
 * sends the widget update broadcast.
 */
package com.solreren.healthvault.exercise.viewmodel

import android.content.Intent
import android.os.SystemClock
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.ui.event.UiEvent
import com.solreren.base.util.IdGenerator
import com.solreren.base.util.isTodayOrLater
import com.solreren.base.util.toCalendarUtc
import com.solreren.base.util.toDateString
import com.solreren.base.util.toDisplayString
import com.solreren.base.util.toEndOfDayString
import com.solreren.base.util.toStartOfDayString
import com.solreren.base.util.toSubtitleString
import com.solreren.healthvault.R
import com.solreren.healthvault.exercise.models.ChallengeListModel
import com.solreren.healthvault.exercise.models.DurationListModel
import com.solreren.healthvault.exercise.models.ExerciseCategoryModel
import com.solreren.healthvault.exercise.models.ExerciseQuestionModel
import com.solreren.healthvault.exercise.models.ExerciseSubCategoryModel
import com.solreren.healthvault.exercise.repository.ExerciseDataSource
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.DailyInTakeRepository
import com.solreren.repository.patient.model.UserActivity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import java.util.HashMap

class ExerciseViewModel : ViewModel() {
    /**
     * Set by saveExercise and cleared by loadSavedData, so validateComment reports a missing
     * comment only after a save has been attempted.
     */
    private var isSubmitting = false
    /**
     * Holds the elapsedRealtime of the last accepted save click, in milliseconds; clicks that are
     * ignored leave it unchanged.
     */
    private var lastClickTime = 0L
    /**
     * Assigned only in the non-empty branch of loadSavedData, so any read before that branch has
     * run throws UninitializedPropertyAccessException.
     */
    private lateinit var exerciseDataModel: UserActivity
    /**
     * Each title is read from the application context when the ViewModel is built, and becomes an
     * empty string when that context is null.
     */
    private val defaultQuestion =
        ExerciseQuestionModel(
            activityTitle = AppContextProvider.instance.appContext?.getString(R.string.o).orEmpty(),
            timeCoveredTitle = AppContextProvider.instance.appContext?.getString(R.string.j7).orEmpty(),
            challengeTitle = AppContextProvider.instance.appContext?.getString(R.string.A0).orEmpty(),
            noReasonTitle = AppContextProvider.instance.appContext?.getString(R.string.W4).orEmpty(),
            noReasonHint = AppContextProvider.instance.appContext?.getString(R.string.V4).orEmpty(),
            doneText = AppContextProvider.instance.appContext?.getString(R.string.hv_exercise_done).orEmpty(),
        )
    private val questionData = MutableLiveData<ExerciseQuestionModel>()
    private val commentData = MutableLiveData<String?>()

    /**
     * Each save task is added to it as a source, and that source's results are forwarded
     * unchanged.
     */
    val saveResult = CustomLiveData<DataResult<*>>()
    val dailyActivitiesResult = CustomLiveData<DataResult<*>>()
    private val repository = DailyInTakeRepository()
    val titleField = ObservableField<String>()
    val subtitleField = ObservableField<String>()
    val iconField = ObservableField<String>()
    val descriptionField = ObservableField<String>()
    val tipField = ObservableField<String>()
    private val captionField = ObservableField<String>()
    val errorField = ObservableField<String?>()
    val dateField = ObservableField<String>()
    /**
     * Returns the same instance as captionField, so a binding that writes here changes the caption
     * the observer sets.
     */
    val partField: ObservableField<String>
        get() = captionField

    /**
     * Index 1 stands for the whole subcategory group: when it is selected, saveExercise reads the
     * activity from subCategoryList and not from categoryList.
     */
    val categoryIndex = ObservableField<Int>()
    val subCategoryIndex = ObservableField<Int>()
    val durationIndex = ObservableField<Int>()

    val challengeIndex = ObservableField<Int>()

    private val isSavedLiveData = MutableLiveData<Boolean>()
    val savedLiveData: MutableLiveData<Boolean>
        get() = isSavedLiveData

    val activityLiveData = MutableLiveData<String?>()
    private val durationLiveData = MutableLiveData<Int?>()
    val challengeLiveData = MutableLiveData<String?>()
    val dateLiveData = MutableLiveData<Int?>()
    val commentLiveData: MutableLiveData<String?>
        get() = commentData

    private val dataSource = ExerciseDataSource()

    /**
     * Each list is built once per ViewModel, and the indexes below refer to positions in these
     * lists.
     */
    val categoryList: ArrayList<ExerciseCategoryModel> = dataSource.createCategoryList(AppContextProvider.instance.appContext)
    val subCategoryList: ArrayList<ExerciseSubCategoryModel> = dataSource.createSubCategoryList(AppContextProvider.instance.appContext)
    val durationList: ArrayList<DurationListModel> = dataSource.createDurationList(AppContextProvider.instance.appContext)
    val challengeList: ArrayList<ChallengeListModel> = dataSource.createChallengeList(AppContextProvider.instance.appContext)

    val selectedCategoryLiveData = MutableLiveData<String?>()

    val customDurationLiveData = MutableLiveData<String?>()
    /**
     * Copies each field of the question model into its matching binding field. It is attached with
     * observeForever, which has no lifecycle owner, so onCleared has to remove it or the ViewModel
     * stays referenced.
     */
    private val questionObserver =
        Observer<ExerciseQuestionModel> { exercise ->
            // update binding fields or other UI logic
            titleField.set(exercise.activityTitle)
            subtitleField.set(exercise.timeCoveredTitle)
            iconField.set(exercise.challengeTitle)
            descriptionField.set(exercise.noReasonTitle)
            tipField.set(exercise.noReasonHint)
            captionField.set(exercise.doneText)
            errorField.set(exercise.errorMessage)
        }

    val selectedCommentLiveData = MutableLiveData<String?>()

    val selectedActivityLiveData = MutableLiveData<String?>()


    // DATE SELECTOR LOGIC
    var selectedDate: Calendar = Calendar.getInstance() // Default today
        private set // External class cannot change this directly
    private val dateSelectorLiveData = MutableLiveData(Calendar.getInstance())

    val dateDisplayLiveData = MutableLiveData<String?>()
    val dateSubtitleLiveData = MutableLiveData<String?>()

    /**
     * With replay 0, an event reaches only the collectors active when it is emitted, and a screen
     * that subscribes later never sees it.
     */
    private val saveEvents = MutableSharedFlow<UiEvent>(replay = 0)
    val saveEventsFlow = saveEvents.asSharedFlow()

    /**
     * The default question must be set before the observer is attached so the first delivery fills
     * the binding fields. dateField starts as today's date string.
     */
    init {
        questionData.value = defaultQuestion
        questionData.observeForever(questionObserver)
        dateField.set(Calendar.getInstance().toDateString())
        updateDateDisplays()
    }

    /**
     * Widens the range to the start of startDate's day and the end of endDate's day. Each call
     * adds a new repository LiveData as a source, whose results are forwarded into
     * dailyActivitiesResult.
     */
    fun loadDailyActivities(
        startDate: Date,
        endDate: Date,
    ) {
        val task =
            repository.getUserDailyActivities(
                toStartOfDayString(startDate),
                toEndOfDayString(endDate),
            )
        dailyActivitiesResult.addSource(task) { dailyActivities ->
            dailyActivitiesResult.value = dailyActivities
        }
    }

    /**
     * Builds the record from the selected* LiveData strings, not from the index fields that
     * saveExercise uses.
     */
    fun saveActivity() {
        val activity = selectedActivityLiveData.value

        // Minutes are turned into seconds. For example, a category value of "45" gives 2700. With
        // "CUSTOM", customDurationLiveData supplies the minutes, and toInt throws on text that is
        // not a number.
        val time =
            if (selectedCategoryLiveData.value == "CUSTOM") {
                val size = customDurationLiveData.value?.toInt()
                size?.times(60)
            } else {
                val size = selectedCategoryLiveData.value?.toInt()
                size?.times(60)
            }

        val comment = selectedCommentLiveData.value
        var date = dateField.get()

        val formattedString = selectedDate.toDateString()
        // The date string is parsed back as UTC so isTodayOrLater can decide whether the widget
        // needs refreshing.
        val parsedDate = formattedString.toCalendarUtc()?.time

        if (parsedDate?.isTodayOrLater() == true) {
            date = Calendar.getInstance().toDateString()

            val intent =
                Intent(
                    "com.solreren.mywidget.UPDATE_ACTION",
                )
            intent.putExtra("UPDATE_KEY", "EXERCISE")
            AppContextProvider.instance.appContext?.sendBroadcast(intent)
        }

        val idString: String = IdGenerator().generateLongIdString()

        // Both records are null when no activity has been selected, and they are passed to the
        // repository as null in that case.
        val userActivity =
            activity?.let {
                UserActivity(
                    null,
                    activityDate = formattedString,
                    activity = activity,
                    activityDuration = time,
                    challenge = comment,
                    clientId = idString,
                )
            }
        val userMonthActivity =
            activity?.let {
                UserActivity(
                    null,
                    activityDate = formattedString,
                    activity = activity,
                    activityDuration = time,
                    challenge = comment,
                    clientId = idString,
                )
            }

        repository.addDailyExerciseData(userActivity)
        val task = repository.addUserActivity(userMonthActivity)
        // Only a SUCCESS status triggers analytics and the one-off success event; other statuses
        // are just forwarded into saveResult.
        saveResult.addSource(task) { sleepModel ->
            saveResult.value = (sleepModel)
            if (sleepModel.status == DataResult.SUCCESS) {
                logExerciseAnalytics(userMonthActivity)
                viewModelScope.launch {
                    saveEvents.emit(UiEvent.Success(sleepModel))
                }
            }
        }
    }

    /**
     * postValue makes this callable from any thread, but observers see the new values only after
     * the main thread runs them.
     */
    fun updateDateDisplays() {
        dateSelectorLiveData.postValue(selectedDate)
        dateDisplayLiveData.postValue(toDisplayString(selectedDate.time))
        dateSubtitleLiveData.postValue(toSubtitleString(selectedDate.time))
    }

    /**
     * Clears the selections and date labels through postValue, so observers get them later;
     * selectedDate itself changes right away, and dateSelectorLiveData is not updated here.
     */
    fun resetToToday() {
        val today = Calendar.getInstance()

        selectedCategoryLiveData.postValue(null)
        selectedCommentLiveData.postValue(null)
        selectedActivityLiveData.postValue(null)

        dateDisplayLiveData.postValue(toDisplayString(today.time))
        dateSubtitleLiveData.postValue(toSubtitleString(today.time))

        selectedDate = today
    }

    override fun onCleared() {
        super.onCleared()
        questionData.removeObserver(questionObserver)
    }

    fun loadActivity(loggedData: UserActivity) {
        loadSavedData(loggedData)
    }

    fun checkComment() {
        validateComment()
    }

    fun onSaveClicked() {
        saveExercise()
    }

    /**
     * Only sets the error and never clears it; clearCommentError is what clears it.
     */
    private fun validateComment() {
        if (!isSubmitting) return
        val comment = commentData.value
        if (comment.isNullOrEmpty()) {
            errorField.set(AppContextProvider.instance.appContext?.getString(R.string.K0))
        }
    }

    private fun clearCommentError() {
        commentData.value = null
        errorField.set(null)
    }

    /**
     * Sets isSubmitting to false first, so no stale comment error shows up while a saved entry is
     * loading.
     */
    private fun loadSavedData(loggedData: UserActivity) {
        isSubmitting = false
        clearCommentError()
        val shortId = IdGenerator().generateShortId()
        // An empty activity string means there is nothing to restore, and all selections go back
        // to their defaults.
        if (loggedData.activity != "") {
            activityLiveData.postValue(loggedData.activity)

            challengeLiveData.postValue(loggedData.challenge)
            exerciseDataModel =
                UserActivity(
                    shortId,
                    activityDate = loggedData.activityDate,
                    activity = loggedData.activity,
                    timeCovered = loggedData.timeCovered,
                    challenge = loggedData.challenge,
                    comment = loggedData.comment,
                )
            subCategoryIndex.set(0)
            durationIndex.set(0)
            challengeIndex.set(0)
            commentData.value = null
            // Each list is scanned for the first param equal to the stored value. When nothing
            // matches, the defaults set just above stay in place, except categoryIndex, which
            // keeps whatever it held before.
            for (i in categoryList.indices) {
                if (exerciseDataModel.activity == categoryList[i].param) {
                    categoryIndex.set(i)
                    break
                }
            }
            // Runs after the category scan, so a subcategory match overrides it and points
            // categoryIndex at 1, the subcategory group.
            for (i in subCategoryList.indices) {
                if (exerciseDataModel.activity == subCategoryList[i].param) {
                    categoryIndex.set(1)
                    subCategoryIndex.set(i)
                    break
                }
            }
            for (i in durationList.indices) {
                if (exerciseDataModel.timeCovered == durationList[i].param) {
                    durationIndex.set(i)
                    break
                }
            }
            for (i in challengeList.indices) {
                if (exerciseDataModel.challenge == challengeList[i].param) {
                    challengeIndex.set(i)
                    break
                }
            }
            // Posted, so it arrives after the synchronous null set just above and ends up as the
            // comment that observers see.
            commentData.postValue(exerciseDataModel.comment)
        } else {
            clearAll()
        }
    }

    /**
     * Selects category 1 and the first entry of each other list. The comment and saved flag are
     * posted, so they change on the main thread later.
     */
    private fun clearAll() {
        categoryIndex.set(1)
        subCategoryIndex.set(0)
        durationIndex.set(0)
        challengeIndex.set(0)
        commentData.postValue(null)
        isSavedLiveData.postValue(false)
    }

    /**
     * Clicks less than 1000 ms apart are dropped. For example, a click at 5000 ms is accepted and
     * one at 5600 ms returns early.
     */
    private fun saveExercise() {
        // prevent rapid double clicks
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        isSubmitting = true
        // Throws NullPointerException when the needed index was never set, as the !! operators
        // require.
        val activity: String =
            if (categoryIndex.get() == 1) {
                subCategoryList[subCategoryIndex.get()!!].param
            } else {
                categoryList[categoryIndex.get()!!].param
            }
        activityLiveData.postValue(activity)
        // Subcategory index 5 takes the comment path: a non-blank comment is required, and
        // duration and challenge are left null.
        val comment: String?
        val duration: Int?
        val selectedChallenge: String?
        if (subCategoryIndex.get() != 5) {
            clearCommentError()
            comment = null
            // A fixed param is minutes multiplied into seconds, so "30" gives 1800. For "CUSTOM",
            // text that is not a number gives a null duration.
            duration =
                if (durationList[durationIndex.get()!!].param != "CUSTOM") {
                    (durationList[durationIndex.get()!!].param).toInt() * 60
                } else {
                    customDurationLiveData.value?.toIntOrNull()?.times(60)
                }
            selectedChallenge = challengeList[challengeIndex.get()!!].param
        } else {
            // Trimmed before the check, so a comment made only of spaces counts as empty and stops
            // the save with an error.
            comment = commentData.value?.trim()
            if (comment.isNullOrEmpty()) {
                errorField.set(AppContextProvider.instance.appContext?.getString(R.string.K0))
                return
            } else {
                duration = null
                selectedChallenge = null
            }
        }
        // Set synchronously here, while the challenge below is posted.
        durationLiveData.value = duration
        challengeLiveData.postValue(selectedChallenge)
        var date: String? = dateField.get()
        val st = dateField.get()

        // Today or a future date is stored as today's date string, and the widget is told to
        // refresh its exercise data.
        if (st?.toCalendarUtc()?.time?.isTodayOrLater() == true) {
            date = Calendar.getInstance().toDateString()
            val intent =
                Intent(
                    "com.solreren.mywidget.UPDATE_ACTION",
                )
            intent.putExtra("UPDATE_KEY", "EXERCISE")
            AppContextProvider.instance.appContext?.sendBroadcast(intent)
        }
        val idString: String = IdGenerator().generateLongIdString()
        // Both records share one id. Both are null when dateField holds no date.
        val userActivity =
            date?.let {
                UserActivity(
                    null,
                    activityDate = it,
                    activity = activity,
                    activityDuration = duration,
                    challenge = selectedChallenge,
                    comment = commentData.value?.trim(),
                    clientId = idString,
                )
            }
        val userMonthActivity =
            date?.let {
                UserActivity(
                    null,
                    activityDate = it,
                    activity = activity,
                    activityDuration = duration,
                    challenge = selectedChallenge,
                    comment = commentData.value?.trim(),
                    clientId = idString,
                )
            }
        // The daily call's return value is not used; only the addUserActivity task is followed
        // through saveResult.
        repository.addDailyExerciseData(userActivity)
        val task = repository.addUserActivity(userMonthActivity)
        // Unlike saveActivity, this path neither logs analytics nor emits a success event; it only
        // forwards the result.
        saveResult.addSource(task) { sleepModel ->
            saveResult.value = (sleepModel)
        }
    }

    /**
     * Called only from saveActivity after a successful save. Each missing piece becomes an empty
     * string so both params are always present.
     */
    private fun logExerciseAnalytics(activity: UserActivity?) {
        val params = HashMap<String, String>()

        // Stored seconds are turned back into minutes with integer division, so 1800 becomes "30
        // mins" and 90 becomes "1 mins".
        val timeCoveredMinutes = activity?.activityDuration?.toLong()?.div(60)
        val activityType = activity?.activity?.let { AnalyticUtil.getActivityCategory(it) } ?: ""
        val timeCoveredStr = timeCoveredMinutes?.let { "$it mins" } ?: ""

        params["activity_type"] = activityType
        params["time_covered"] = timeCoveredStr

        val analyticUtil = AnalyticUtil()
        analyticUtil.trackEvent("activity_exercise_tracker", params)
    }

    companion object
}
