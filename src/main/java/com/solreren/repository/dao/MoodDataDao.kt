/*
 * Room DAO for mood entries in mood_data, following the same pattern as the other activity DAOs,
 * plus a query for unsynced entries on a single calendar day.
 */
package com.solreren.repository.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solreren.repository.patient.model.MoodData

@Dao
interface MoodDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMoodData(moodData: MoodData): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllMoodData(moodData: List<MoodData>): List<Long>

    @Query("SELECT * FROM mood_data WHERE start_date BETWEEN :startDate AND :endDate ORDER BY start_date DESC LIMIT 100 OFFSET :offset")
    suspend fun getMoodDataWithinRange(startDate: String, endDate: String, offset: Int): List<MoodData>

    /**
     * Unlike the delete methods in the other DAOs, id is non-null here.
     */
    @Query("DELETE FROM mood_data WHERE unique_id = :id")
    fun deleteMoodEntry(id: String)

    @Query("SELECT * FROM mood_data WHERE is_synced = :isSynced")
    fun getMoodDataWithSyncFalse(isSynced: Boolean = false): List<MoodData>

    /**
     * strftime reduces both start_date and the argument to year-month-day, so any time of day on
     * that date matches. A value SQLite cannot parse as a date yields NULL and matches nothing.
     * Because date follows a defaulted parameter, callers must pass it by name or also supply
     * isSynced.
     */
    @Query("Select * from mood_data where is_synced = :isSynced AND (strftime('%Y-%m-%d', start_date) = strftime('%Y-%m-%d', :date));")
    fun getUnSyncedMoodDataForToday(isSynced: Boolean = false, date: String): List<MoodData>

    @Query("DELETE FROM mood_data")
    fun deleteAllData()

    @Query("DELETE FROM mood_data where is_synced = 1")
    fun deleteAllSyncedData()

    @Query("UPDATE mood_data SET is_synced = :isSynced WHERE unique_id = :id")
    fun updateSyncStatus(id: Long?, isSynced: String?)

    @Query("SELECT * FROM mood_data ORDER BY start_date DESC")
    fun getAllData(): List<MoodData>

    // Paging 3 — reactive, invalidates automatically on any write to mood_data
    @Query("SELECT * FROM mood_data ORDER BY start_date DESC")
    fun getMoodDataPaged(): PagingSource<Int, MoodData>
}
