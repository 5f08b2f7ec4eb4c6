/*
 * Room DAO for diet entries in user_diet_activity. Inserts replace rows on key conflicts, and
 * reads come as ranged pages of 100, full lists or a Paging source. The is_synced column decides
 * which rows the unsynced query returns and which rows deleteAllSyncedData removes.
 */
package com.solreren.repository.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solreren.repository.patient.model.UserDiet

@Dao
interface DietDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDietData(data: UserDiet): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllDietData(data: List<UserDiet>): List<Long>

    /**
     * BETWEEN includes both ends and compares start_date as stored, so the bounds need the same
     * format. Offset 0 returns the 100 newest rows in range, and offset 100 returns the next 100.
     */
    @Query("SELECT * FROM user_diet_activity WHERE start_date BETWEEN :startDate AND :endDate ORDER BY start_date DESC LIMIT 100 OFFSET :offset")
    suspend fun getDietDataWithinRange(startDate: String, endDate: String, offset: Int): List<UserDiet>

    @Query("DELETE FROM user_diet_activity WHERE unique_id = :id")
    fun deleteDietEntry(id: String?)

    @Query("SELECT * FROM user_diet_activity WHERE is_synced = :isSynced")
    fun getDietDataWithSyncFalse(isSynced: Boolean = false): List<UserDiet>

    @Query("DELETE FROM user_diet_activity")
    fun deleteAllData()

    @Query("DELETE FROM user_diet_activity where is_synced = 1")
    fun deleteAllSyncedData()

    @Query("UPDATE user_diet_activity SET is_synced = :isSynced WHERE unique_id = :id")
    fun updateSyncStatus(id: Long?, isSynced: String?)

    // Paging 3 — reactive, invalidates automatically on any write to user_diet_activity
    @Query("SELECT * FROM user_diet_activity ORDER BY start_date DESC")
    fun getDietDataPaged(): PagingSource<Int, UserDiet>

    @Query("SELECT * FROM user_diet_activity ORDER BY start_date DESC")
    fun getAllData(): List<UserDiet>
}
