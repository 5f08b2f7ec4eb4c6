/*
 * Declares insert and read calls for the mood, exercise, diet, fluid and sleep tables, and builds
 * journal-level operations on them as default methods. Two reads collect rows: one gathers every
 * table into one offline list, the other wraps the newest diet, exercise and sleep rows in one
 * journal entry. The save path walks the server's journal entries and sends each section that is
 * present to its table's insert.
 */
package com.solreren.repository.dao

import com.solreren.base.model.ActivityJournal
import com.solreren.repository.patient.model.ActivityJournalOfflineList
import com.solreren.repository.patient.model.MoodData
import com.solreren.repository.patient.model.SleepData
import com.solreren.repository.patient.model.UserActivity
import com.solreren.repository.patient.model.UserDiet
import com.solreren.repository.patient.model.UserFluid
import com.solreren.repository.patient.model.UserMedication

/**
 * Journal reads and writes over the five activity tables; the queries are those of ActivityJournalDao_Impl.
 */
interface ActivityJournalDao {

    suspend fun insertAllMoodData(moodData: List<MoodData>): List<Long>

    suspend fun insertAllExerciseData(exercise: List<UserActivity>): List<Long>

    suspend fun insertAllDietData(diet: List<UserDiet>): List<Long>

    suspend fun insertAllFluidData(fluid: List<UserFluid>): List<Long>

    suspend fun insertAllSleepData(sleepData: List<SleepData>): List<Long>

    suspend fun getAllMoodData(): List<MoodData>

    suspend fun getAllExerciseData(): List<UserActivity>

    suspend fun getAllDietData(): List<UserDiet>

    suspend fun getAllFluidData(): List<UserFluid>

    suspend fun getAllSleepData(): List<SleepData>

    suspend fun getLatestDietData(): UserDiet?

    suspend fun getLatestExerciseData(): UserActivity?

    suspend fun getLatestSleepData(): SleepData?

    /** Every stored row; medication has no table, so it is an empty entry. */
    suspend fun getAllActivityData(): ActivityJournalOfflineList =
        ActivityJournalOfflineList(
            exercise = getAllExerciseData(),
            medication = UserMedication(intakeDate = "", isFollowing = false),
            diet = getAllDietData(),
            fluid = getAllFluidData(),
            mood = getAllMoodData(),
            sleep = getAllSleepData()
        )

    /** The newest diet, exercise and sleep rows as one journal entry. */
    suspend fun getLatestActivityJournal(): ActivityJournal? =
        ActivityJournal(
            exercise = getLatestExerciseData()?.let { listOf(it) },
            diet = getLatestDietData(),
            sleep = getLatestSleepData()
        )

    /** Stores each section of the server's journal in its table. */
    suspend fun saveJournalDataToDB(data: List<ActivityJournal>?) {
        // A null list writes nothing, and a null section is skipped; diet, fluid and sleep are
        // single objects wrapped in one-element lists, while exercise and moods are passed whole.
        data?.forEach { journal ->
            journal.exercise?.let { insertAllExerciseData(it) }
            journal.diet?.let { insertAllDietData(listOf(it)) }
            journal.fluid?.let { insertAllFluidData(listOf(it)) }
            journal.moods?.let { insertAllMoodData(it) }
            journal.sleep?.let { insertAllSleepData(listOf(it)) }
        }
    }
}
