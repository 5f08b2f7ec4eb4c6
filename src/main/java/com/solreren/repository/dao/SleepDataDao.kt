/*
 * Room DAO for sleep entries in sleep_data. It follows the shared pattern of replacing inserts,
 * sync-flag lookups and deletes, a Paging source and a full list. It also has three date-range
 * readers that differ only in whether they keep all rows, only synced rows or only unsynced ones.
 */
package com.solreren.repository.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solreren.repository.patient.model.SleepData

@Dao
interface SleepDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSleepData(sleepData: SleepData): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllSleepData(sleepData: List<SleepData>): List<Long>

    /**
     * Pages hold up to 100 rows, newest start_date first. To read the next page, raise offset by
     * 100; an empty list means the range is exhausted.
     */
    @Query("SELECT * FROM sleep_data WHERE start_date BETWEEN :startDate AND :endDate ORDER BY start_date DESC LIMIT 100 OFFSET :offset")
    suspend fun getSleepDataWithinRange(startDate: String, endDate: String, offset: Int): List<SleepData>

    /**
     * Adds is_synced = 1 to the same range and paging, so offsets count only synced rows.
     */
    @Query("SELECT * FROM sleep_data WHERE start_date BETWEEN :startDate AND :endDate AND is_synced = 1 ORDER BY start_date DESC LIMIT 100 OFFSET :offset")
    suspend fun getSleepSyncedDataWithinRange(startDate: String, endDate: String, offset: Int): List<SleepData>

    /**
     * Same as the previous query, but keeps only rows with is_synced = 0.
     */
    @Query("SELECT * FROM sleep_data WHERE start_date BETWEEN :startDate AND :endDate AND is_synced = 0 ORDER BY start_date DESC LIMIT 100 OFFSET :offset")
    suspend fun getSleepUnSyncedDataWithinRange(startDate: String, endDate: String, offset: Int): List<SleepData>

    @Query("DELETE FROM sleep_data WHERE unique_id = :id")
    fun deleteSleepEntry(id: String?)

    @Query("SELECT * FROM sleep_data WHERE is_synced = :isSynced")
    fun getSleepDataWithSyncFalse(isSynced: Boolean = false): List<SleepData>

    @Query("DELETE FROM sleep_data")
    fun deleteAllData()

    @Query("DELETE FROM sleep_data where is_synced = 1")
    fun deleteAllSyncedData()

    @Query("UPDATE sleep_data SET is_synced = :isSynced WHERE unique_id = :id")
    fun updateSyncStatus(id: Long?, isSynced: String?)

    // Paging 3 — reactive, invalidates automatically on any write to sleep_data
    @Query("SELECT * FROM sleep_data ORDER BY start_date DESC")
    fun getSleepDataPaged(): PagingSource<Int, SleepData>

    @Query("SELECT * FROM sleep_data ORDER BY start_date DESC")
    fun getAllData(): List<SleepData>
}
