/*
 * Holds the activity-history screen state: selected date, patient id, lookup key, status code and
 * journal results. loadJournal asks the repository for the day set by selectedDate and reposts
 * each emission into journalResult. The fragment hands non-empty data to onJournalsLoaded, which
 * flattens the first journal into date-sorted JournalItems. The init block sets selectedDate to
 * midnight of the current day, so a date exists before the first load.
 */
package com.solreren.healthvault.journal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solreren.base.model.ActivityJournal
import com.solreren.base.model.JournalItem
import com.solreren.base.util.toEndDateString
import com.solreren.base.util.toStartDateString
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.DailyInTakeRepository
import java.util.Calendar
import java.util.Date

class ActivityHistoryViewModel : ViewModel() {
    private var repository: DailyInTakeRepository? = DailyInTakeRepository()


    val patientIdLiveData = MutableLiveData<Long>()
    /**
     * Holds the time of construction until init truncates it to the start of that day.
     */
    val calendar: Calendar = Calendar.getInstance()

    val journalResult = CustomLiveData<DataResult<List<ActivityJournal>>>()

    val latestJournal = MutableLiveData<ActivityJournal>()

    val journalItems = MutableLiveData<List<JournalItem>>()

    val selectedDate = MutableLiveData<Date>()
    val status = MutableLiveData<Int>()

    val formattedDate = MutableLiveData<String>()
    val lookUpKeyLiveData = MutableLiveData<String>()

    init {
        resetTimeToStartOfDay()
    }

    /**
     * postValue lets emissions from any thread reach journalResult, and the model passed in is
     * always this view model.
     */
    private fun postResult(
        model: ActivityHistoryViewModel,
        result: DataResult<List<ActivityJournal>>
    ) {
        model.journalResult.postValue(result)
    }

    private fun buildJournalItems(journal: ActivityJournal): List<JournalItem> {
        val exercise = journal.exercise
        val diet = journal.diet
        val medication = journal.medication
        val fluid = journal.fluid
        val moods = journal.moods
        val sleep = journal.sleep

        // Null lists become empty, so missing categories add no items.
        val sortedExercises = exercise?.sortedByDescending { it.activityDate } ?: emptyList()
        val sortedMoods = moods?.sortedByDescending { it.date } ?: emptyList()

        val exerciseList = sortedExercises.map {
            JournalItem(type = "EXERCISE", date = it.activityDate, data = it)
        }
        val moodList = sortedMoods.map {
            JournalItem(type = "MOODS", date = it.date, data = it)
        }

        // listOfNotNull drops absent categories, so this adds between zero and four items.
        val singleItems = listOfNotNull(
            diet?.let { JournalItem(type = "DIET", date = it.intakeDate, data = it) },
            medication?.let { JournalItem(type = "MEDICATION", date = it.intakeDate, data = it) },
            fluid?.let { JournalItem(type = "FLUID", date = it.intakeDate, data = it) },
            sleep?.let { JournalItem(type = "SLEEP", date = it.date, data = it) }
        )

        // Combine all and sort by date descending
        return (exerciseList + moodList + singleItems).sortedByDescending { it.date }
    }

    /**
     * For example, 15:42:10.500 becomes 00:00:00.000 on the same date, and that Date is published
     * as selectedDate.
     */
    private fun resetTimeToStartOfDay() {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        selectedDate.value = calendar.time
    }

    fun loadJournal() {
        // The day's start and end strings come from selectedDate, with null results replaced by
        // empty strings, and the field list names six categories.
        val response = repository?.getActivityJournal(
            selectedDate.value.toStartDateString() ?: "",
            selectedDate.value.toEndDateString() ?: "",
            "fluid,diet,medication,activity,mood,sleep",
            patientIdLiveData.value
        )

        // Each emission from the repository's LiveData is reposted into journalResult, which the
        // fragment observes.
        journalResult.addSource(response!!) {
            postResult(this@ActivityHistoryViewModel, it)
        }
    }

    /**
     * Only the first journal in the list is used, and null or empty input leaves both outputs
     * unchanged.
     */
    fun onJournalsLoaded(data: List<ActivityJournal>?) {
        if (!data.isNullOrEmpty()) {
            val journal = data[0]
            latestJournal.value = journal
            journalItems.value = buildJournalItems(journal)
        }
    }
}
