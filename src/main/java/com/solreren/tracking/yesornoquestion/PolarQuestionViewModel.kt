/*
 * Drives a yes/no daily question screen for diet or medication tracking, chosen by questionType.
 * Construction picks a fixed question model and a default answer dated today, and
 * forever-observers copy each model into the data-binding fields. loadDailyData fetches a date
 * range of entries into dietResult or medicationResult, and refreshStatus takes a list of entries
 * and switches the icon and text to the answered or unanswered state. submit checks the note, may
 * broadcast a widget update for past dates, writes through the repository and relays the outcome
 * to submitResult. isSubmitting is set by a submit attempt and cleared by refreshStatus, and it
 * gates the live note check.
 */
package com.solreren.tracking.yesornoquestion

import android.content.Intent
import android.os.SystemClock
import android.util.Log
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.util.IdGenerator
import com.solreren.base.util.formatDate
import com.solreren.base.util.formatEndDate
import com.solreren.base.util.formatStartDate
import com.solreren.base.util.isPastDate
import com.solreren.base.util.isSameDay
import com.solreren.base.util.toCalendarUtc
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.DailyInTakeRepository
import com.solreren.repository.patient.model.UserDiet
import com.solreren.repository.patient.model.UserMedication
import com.solreren.tracking.R
import java.util.Calendar
import java.util.Date

/**
 * questionType is compared only with "DIET" and "MEDICATION". Any other value leaves
 * questionLiveData empty, so the question fields stay unset and loadDailyData does nothing.
 */
class PolarQuestionViewModel(val questionType: String) : ViewModel() {
    private val repository = DailyInTakeRepository()
    /**
     * True from the first submit attempt until updateStatus resets it. While it is true, each edit
     * to noteText re-runs the empty-note check.
     */
    var isSubmitting = false
        private set
    /**
     * Elapsed-realtime milliseconds of the last submit that passed the one-second throttle in
     * submitAnswer.
     */
    private var lastSubmitTime: Long = 0L
    /**
     * Holds the question text set chosen in init. updateStatus reads it back to pick the answered
     * or unanswered image and text.
     */
    private val questionLiveData = MutableLiveData<PolarQuestionModel>()
    private val dataLiveData = MutableLiveData<PolarQuestionDataModel>()

    val submitResult: CustomLiveData<DataResult<*>> = CustomLiveData()
    val dietResult: CustomLiveData<DataResult<List<UserDiet>>> = CustomLiveData()
    val medicationResult: CustomLiveData<DataResult<List<UserMedication>>> = CustomLiveData()
    val statusLiveData: MutableLiveData<Int> = MutableLiveData<Int>()

    val iconRes: ObservableField<Int?> = ObservableField()
    val description: ObservableField<String?> = ObservableField()
    val subtitle: ObservableField<String?> = ObservableField()
    val hintText: ObservableField<String?> = ObservableField()
    val tintRes: ObservableField<String?> = ObservableField()
    val commentInput: ObservableField<String?> = ObservableField()
    val titleText: ObservableField<String?> = ObservableField()
    val secondaryText: ObservableField<String?> = ObservableField()

    val hasEntries: ObservableField<Boolean?> = ObservableField()
    val errorMessage: ObservableField<String?> = ObservableField()
    val yesNoAnswer: ObservableField<Boolean?> = ObservableField()
    val noteText: ObservableField<String?> = ObservableField()
    val dateText: ObservableField<String?> = ObservableField()


    /**
     * Both observers are registered with observeForever and have no lifecycle owner, so onCleared
     * must remove them.
     */
    private val questionObserver: Observer<PolarQuestionModel> = Observer { yesOrNo ->
        applyQuestion(yesOrNo)
    }
    private val dataObserver: Observer<PolarQuestionDataModel> = Observer { yesOrNo ->
        applyData(yesOrNo)
    }

    /**
     * Each string lookup falls back to "" when there is no app context, so the model is always
     * built. The arguments are positional and must follow the PolarQuestionModel constructor
     * order.
     */
    private val dietQuestion: PolarQuestionModel = PolarQuestionModel(
        R.drawable.j,
        AppContextProvider.instance.appContext?.getString(R.string.E) ?: "",
        AppContextProvider.instance.appContext?.getString(R.string.R) ?: "",
        "",
        AppContextProvider.instance.appContext?.getString(R.string.y) ?: "",
        "",
        AppContextProvider.instance.appContext?.getString(R.string.A) ?: "",
        AppContextProvider.instance.appContext?.getString(R.string.z) ?: "",
        AppContextProvider.instance.appContext?.getString(R.string.f) ?: "",
        R.drawable.g,
        R.drawable.i,
        AppContextProvider.instance.appContext?.getString(R.string.v) ?: "",
        AppContextProvider.instance.appContext?.getString(R.string.C) ?: "",
        AppContextProvider.instance.appContext?.getString(R.string.P) ?: "",
        AppContextProvider.instance.appContext?.getString(R.string.B) ?: "",
        false,
    )
    /**
     * Differs from dietQuestion only in its three image resources and two of its strings.
     */
    private val medicationQuestion: PolarQuestionModel = PolarQuestionModel(
        R.drawable.D,
        AppContextProvider.instance.appContext?.getString(R.string.F) ?: "",
        AppContextProvider.instance.appContext?.getString(R.string.R) ?: "",
        "",
        AppContextProvider.instance.appContext?.getString(R.string.y) ?: "",
        "",
        AppContextProvider.instance.appContext?.getString(R.string.A) ?: "",
        AppContextProvider.instance.appContext?.getString(R.string.z) ?: "",
        AppContextProvider.instance.appContext?.getString(R.string.f) ?: "",
        R.drawable.A,
        R.drawable.C,
        AppContextProvider.instance.appContext?.getString(R.string.v) ?: "",
        AppContextProvider.instance.appContext?.getString(R.string.C) ?: "",
        AppContextProvider.instance.appContext?.getString(R.string.Q) ?: "",
        AppContextProvider.instance.appContext?.getString(R.string.B) ?: "",
        false,
    )
    /**
     * Assigned in init before anything reads it.
     */
    private lateinit var currentData: PolarQuestionDataModel

    init {
        // Observers are attached before the values are set, so each assignment below runs
        // applyQuestion or applyData at once. The question is applied before the default answer.
        questionLiveData.observeForever(questionObserver)
        dataLiveData.observeForever(dataObserver)

        if (questionType == "DIET") {
            questionLiveData.value = dietQuestion
        } else if (questionType == "MEDICATION") {
            questionLiveData.value = medicationQuestion
        }

        // Registered before the default data arrives. Because isSubmitting is still false, the
        // noteText write from applyData raises no error.
        watchInputError()

        val calendar = Calendar.getInstance()
        val currentDate = calendar.time
        val dateString = currentDate.formatDate()
        // The default model is built from today's formatted date and true. applyData then copies
        // its comment, answer and date into noteText, yesNoAnswer and dateText.
        currentData = PolarQuestionDataModel(dateString, true)
        dataLiveData.value = currentData
    }

    /**
     * The dates are formatted as range start and range end strings. Each call adds another
     * repository source to the matching result, and its updates are forwarded through the handle
     * method.
     */
    fun loadDailyData(startDate: Date, endDate: Date) {
        if (questionType == "DIET") {
            val startDateString = startDate.formatStartDate()
            val endDateString = endDate.formatEndDate()

            val dietData = repository.getUserDailyDiet(startDateString, endDateString)
            dietResult.addSource(dietData) { result ->
                handleDietResult(result)
            }
        } else if (questionType == "MEDICATION") {
            val startDateString = startDate.formatStartDate()
            val endDateString = endDate.formatEndDate()

            val medicationData = repository.getUserDailyMedication(startDateString, endDateString)
            medicationResult.addSource(medicationData) { result ->
                handleMedicationResult(result)
            }
        }
    }

    /**
     * Once a submit has been tried, the note is re-checked as it changes. For a no answer, an
     * empty or whitespace-only note shows the required error and typing text clears it. A yes
     * answer skips the check.
     */
    private fun watchInputError() {
        noteText.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {

                if (isSubmitting) {
                    if (yesNoAnswer.get() != true) {
                        val text = noteText.get()?.trim() ?: ""
                        if (text.isEmpty()) {
                            errorMessage.set(
                                AppContextProvider.instance.appContext?.getString(
                                    R.string.c
                                )
                            )
                        } else {
                            errorMessage.set(null)
                        }
                    }

                }
            }
        })
    }

    /**
     * Without these removals the forever observers would stay registered.
     */
    override fun onCleared() {
        super.onCleared()
        questionLiveData.removeObserver(questionObserver)
        dataLiveData.removeObserver(dataObserver)
    }

    /**
     * Choosing yes clears the note, because a note is checked only for a no answer.
     */
    fun setYesNoAnswer(answer: Boolean) {
        yesNoAnswer.set(answer)
        if (answer) {
            noteText.set(null)
        }
    }

    fun submit() {
        submitAnswer()
    }

    fun refreshStatus(data: List<PolarQuestionDataModel>) {
        updateStatus(data)
    }

    private fun handleDietResult(result: DataResult<List<UserDiet>>) {
        // The cast is used only to log the entry count. The result is forwarded unchanged.
        val dietData = result.data as List<*>?
        Log.d("dietData", dietData?.size.toString())
        dietResult.value = result
    }

    private fun handleMedicationResult(result: DataResult<List<UserMedication>>) {
        medicationResult.value = result
    }

    /**
     * Resets the submit state first. A non-empty list selects yes and shows the current question's
     * yes or no response, based on the first entry only. For example, one entry with isFollowing
     * false gives the no-response image, title and content. An empty list restores the question
     * image and text and sets hasEntries to false.
     */
    private fun updateStatus(list: List<PolarQuestionDataModel>) {
        isSubmitting = false
        noteText.set(null)
        errorMessage.set(null)

        if (list.isNotEmpty()) {
            Log.d(TAG, "Question status: NotEmpty")
            yesNoAnswer.set(true)
            hasEntries.set(true)

            if ( list[0].isFollowing) {
                Log.d(TAG, "Question status: Following")
                iconRes.set(questionLiveData.value?.yesResponseImage)
                secondaryText.set(questionLiveData.value?.yesResponseTitle ?: "")
                description.set(questionLiveData.value?.yesResponseContent ?: "")
            } else if ( !list[0].isFollowing) {
                Log.d(TAG, "Question status: Not Following")
                iconRes.set(questionLiveData.value?.noResponseImage)
                secondaryText.set(questionLiveData.value?.noResponseTitle ?: "")
                description.set(questionLiveData.value?.noResponseContent ?: "")
            }
        } else {
            Log.d(TAG, "Question status: Empty")
            iconRes.set(questionLiveData.value?.questionImage)
            description.set(questionLiveData.value?.question ?: "")
            yesNoAnswer.set(true)
            hasEntries.set(false)
        }
    }

    private fun submitAnswer() {
        Log.d(TAG, "YesNoViewModel " + yesNoAnswer.get())
        Log.d(TAG, "YesNoViewModel " + noteText.get())
        Log.d(TAG, "YesNoViewModel " + dateText)
        // A call within 1000 ms of the last accepted one returns early. For example, if a call is
        // accepted at 5000, a call at 5600 is ignored and one at 6000 is accepted. The window
        // starts even when validation below then fails.
        val now = SystemClock.elapsedRealtime()
        if (now - lastSubmitTime < 1000L) {
            // Ignore rapid or repeated clicks
            return
        }
        lastSubmitTime = SystemClock.elapsedRealtime()

        // Set before validation, so a failed attempt still turns on the live note check in
        // watchInputError.
        isSubmitting = true

        val isYes = yesNoAnswer.get() == true
        if (isYes) {
            noteText.set(null)
            errorMessage.set(null)
        } else {
            // A note of only spaces trims to "", which shows the error and returns without writing
            // anything.
            val text = noteText.get()?.trim() ?: ""
            if (text.isEmpty()) {

                errorMessage.set(AppContextProvider.instance.appContext?.getString(R.string.c))
                return
            }
        }

        // Null when dateText is null or toCalendarUtc yields null.
        val targetDateUtc = dateText.get()?.let { ts ->
            ts.toCalendarUtc()?.time
        }

        var intakeDate = dateText.get()

        // For today, the selected date string is replaced by the current time. Other dates keep
        // the selected string.
        if (targetDateUtc != null && targetDateUtc.isSameDay(Calendar.getInstance().time)) {
            // For today, set current time
            intakeDate = Calendar.getInstance().formatDate()
        }

        val calendar = dateText.get()?.toCalendarUtc()
        val selectedDate = calendar?.time

        // Past dates send a broadcast whose UPDATE_KEY names the question type, before the write.
        // Today or an unparsable date sends none. Any type other than "DIET" is sent as
        // "MEDICATION".
        if (selectedDate != null && selectedDate.isPastDate()) {
            val intent = Intent("com.solreren.mywidget.UPDATE_ACTION")
            if ( questionType == "DIET" ) {
                intent.putExtra("UPDATE_KEY", "DIET")
            } else {
                intent.putExtra("UPDATE_KEY", "MEDICATION")
            }

            AppContextProvider.instance.appContext?.sendBroadcast(intent)
        }

        if (questionType == "DIET") {

            // One generated id links the intake record and the diet record. The two differ only in
            // dataSyncStatus, false versus null.
            val dietId = IdGenerator().generateLongIdString()
            val userDiet = UserDiet(
                id = null,
                intakeDate = intakeDate ?: "",
                isFollowing = yesNoAnswer.get() == true,
                comment = noteText.get()?.trim(),
                dataSyncStatus = false,
                clientId = dietId
            )
            val userDailyDiet = UserDiet(
                id = null,
                intakeDate = intakeDate ?: "",
                isFollowing = yesNoAnswer.get() == true,
                comment = noteText.get()?.trim(),
                dataSyncStatus = null,
                clientId = dietId
            )

            // Add user daily intake
            repository.addDailyIntakeData(userDiet)
            // submitResult reports only the outcome of addDailyDiet.
            val liveData = repository.addDailyDiet(userDailyDiet)
            submitResult.addSource(liveData) { result ->
                postDietResult(result)
            }

        } else if (questionType == "MEDICATION") {

            // Medication writes a single record with no generated client id.
            val userDailyMedication = UserMedication(
                intakeDate = intakeDate ?: "",
                isFollowing = yesNoAnswer.get() == true,
                comment = noteText.get()?.trim(),
            )

            val liveData = repository.addDailyMedication(userDailyMedication)
            submitResult.addSource(liveData) { result ->
                postMedicationResult(result)
            }
        }
    }

    /**
     * Both post methods set submitResult the same way.
     */
    private fun postDietResult(result: DataResult<*>) {
        this@PolarQuestionViewModel.submitResult.value = result
    }

    private fun postMedicationResult(result: DataResult<*>) {
        this@PolarQuestionViewModel.submitResult.value = result
    }

    /**
     * Runs only through dataObserver, which the value set in init triggers.
     */
    private fun applyData( yesOrNo: PolarQuestionDataModel) {
        noteText.set(yesOrNo.comment)
        yesNoAnswer.set(yesOrNo.isFollowing)
        dateText.set(yesOrNo.intakeDate)
    }

    /**
     * Field names don't match: yesText goes to subtitle, noText to hintText, noReasonTitle to
     * tintRes, noReasonHint to commentInput and doneText to titleText. Anything reading these
     * fields must follow this mapping.
     */
    private fun applyQuestion( yesOrNo: PolarQuestionModel) {
        iconRes.set(yesOrNo.questionImage)
        description.set(yesOrNo.question)
        subtitle.set(yesOrNo.yesText)
        hintText.set(yesOrNo.noText)
        tintRes.set(yesOrNo.noReasonTitle)
        commentInput.set(yesOrNo.noReasonHint)
        titleText.set(yesOrNo.doneText)
        secondaryText.set(yesOrNo.yesResponseTitle)
        // Starts from questionAnswered, which is false in both fixed models.
        hasEntries.set(yesOrNo.questionAnswered)
        errorMessage.set(yesOrNo.errorMessage)
    }

    companion object {
        private const val TAG = "PolarQuestionViewModel"
    }
}
