/*
 * Room DAO for user_exercise_activity, following the same pattern as the other activity DAOs:
 * replacing inserts that return row ids, date-range reads in pages of 100, lookups and bulk
 * deletes by the is_synced flag, a Paging source and a full newest-first list.
 */
package com.solreren.repository.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solreren.repository.patient.model.UserActivity

@Dao
interface ExerciseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExerciseData(exerciseData: UserActivity): Long

    /**
     * Returns one row id per element, in the order given; REPLACE lets a batch overwrite rows that
     * clash on a key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllExerciseData(exerciseData: List<UserActivity>): List<Long>

    @Query("SELECT * FROM user_exercise_activity WHERE start_date BETWEEN :startDate AND :endDate ORDER BY start_date DESC LIMIT 100 OFFSET :offset")
    suspend fun getExerciseDataWithinRange(startDate: String, endDate: String, offset: Int): List<UserActivity>

    @Query("DELETE FROM user_exercise_activity WHERE unique_id = :id")
    fun deleteExerciseEntry(id: String?)

    /**
     * With the default false, this returns only rows still marked unsynced.
     */
    @Query("SELECT * FROM user_exercise_activity WHERE is_synced = :isSynced")
    fun getExerciseDataWithSyncFalse(isSynced: Boolean = false): List<UserActivity>

    @Query("DELETE FROM user_exercise_activity")
    fun deleteAllData()

    /**
     * Removes every row flagged 1; rows flagged 0 remain.
     */
    @Query("DELETE FROM user_exercise_activity where is_synced = 1")
    fun deleteAllSyncedData()

    @Query("UPDATE user_exercise_activity SET is_synced = :isSynced WHERE unique_id = :id")
    fun updateSyncStatus(id: Long?, isSynced: String?)

    // Paging 3 — reactive, invalidates automatically on any write to user_exercise_activity
    @Query("SELECT * FROM user_exercise_activity ORDER BY start_date DESC")
    fun getExerciseDataPaged(): PagingSource<Int, UserActivity>

    @Query("SELECT * FROM user_exercise_activity ORDER BY start_date DESC")
    fun getAllData(): List<UserActivity>
}
