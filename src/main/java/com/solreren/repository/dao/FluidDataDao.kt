/*
 * Room DAO for fluid intake entries in user_fluid_activity. Besides replacing inserts, ranged
 * pages of 100, sync-flag lookups and deletes, and a Paging source, it offers an in-place edit of
 * one entry's amount, goal, notes and sync flag that leaves the row's other columns untouched.
 */
package com.solreren.repository.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solreren.repository.patient.model.UserFluid

@Dao
interface FluidDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFluidData(data: UserFluid): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllFluidData(data: List<UserFluid>): List<Long>

    @Query("SELECT * FROM user_fluid_activity WHERE start_date BETWEEN :startDate AND :endDate ORDER BY start_date DESC LIMIT 100 OFFSET :offset")
    suspend fun getFluidDataWithinRange(startDate: String, endDate: String, offset: Int): List<UserFluid>

    @Query("DELETE FROM user_fluid_activity WHERE unique_id = :id")
    fun deleteFluidEntry(id: String?)

    @Query("SELECT * FROM user_fluid_activity WHERE is_synced = :isSynced")
    fun getFluidDataWithSyncFalse(isSynced: Boolean = false): List<UserFluid>

    @Query("DELETE FROM user_fluid_activity")
    fun deleteAllData()

    @Query("DELETE FROM user_fluid_activity where is_synced = 1")
    fun deleteAllSyncedData()

    /**
     * Targets the userFluid table, setting dataSyncStatus to 1 and writing id on the row whose
     * clientId matches.
     */
    @Query("UPDATE userFluid SET dataSyncStatus = 1, id = :id WHERE clientId = :clientId")
    fun updateSyncStatus(id: Long?, clientId: String?)

    /**
     * Matches on unique_id; when no row has that id, nothing changes and no row is created, unlike
     * the REPLACE inserts.
     */
    @Query("UPDATE user_fluid_activity SET amount = :amount, daily_goal = :dailyGoal, notes = :notes, is_synced = :isSynced WHERE unique_id = :id")
    fun updateFluidData(
        id: String,
        amount: Int,
        dailyGoal: Int,
        notes: String?,
        isSynced: Boolean
    )

    // Paging 3 — reactive, invalidates automatically on any write to user_fluid_activity
    @Query("SELECT * FROM user_fluid_activity ORDER BY start_date DESC")
    fun getFluidDataPaged(): PagingSource<Int, UserFluid>

    @Query("SELECT * FROM user_fluid_activity ORDER BY start_date DESC")
    fun getAllData(): List<UserFluid>
}
