/*
 * Declares Room queries over GlucoseListData entries: paged and observable reads, a count,
 * inserts, deletes and two edit updates. A dataSyncStatus of 1 counts as synced. Both updates set
 * it back to 0, so an edited entry survives deleteAllSyncedData until it is synced again. The Flow
 * queries emit again whenever their tables change.
 */
package com.solreren.repository.cgm.repository.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Ignore
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.solreren.base.model.GlucoseListData
import kotlinx.coroutines.flow.Flow

@Dao
interface GlucoseDataDao {

    @Ignore
    @Query("DELETE FROM GlucoseListData where clientId = :id")
    fun deleteGlucoseEntry(id: String?)

    @Query("DELETE FROM GlucoseListData")
    fun deleteAllData()

    @Ignore
    @Query("DELETE FROM GlucoseListData where dataSyncStatus = 1")
    fun deleteAllSyncedData()

    @Query("SELECT * from GlucoseListData order by dateTime DESC")
    fun getTestListPaged(): PagingSource<Int, GlucoseListData>

    /**
     * Sorts by dataSyncStatus ascending, so status 0 entries come before status 1. Within each
     * group, recordId is sorted descending.
     */
    @Transaction
    @Query("SELECT * FROM GlucoseListData order by dataSyncStatus,recordId DESC")
    fun getAllData(): Flow<List<GlucoseListData>>

    @Transaction
    @Query("SELECT COUNT(*)  FROM GlucoseListData")
    suspend fun getCount(): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGlucoseData(glucometerTestData: GlucoseListData) : Long

    @Ignore
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllGlucoseData(glucoseTestData: List<GlucoseListData>): List<Long>

    @Ignore
    @Query("SELECT * FROM GlucoseListData where sync = :synced order by time ASC")
    fun getTestDataWithSyncFalse(synced:Boolean = false): List<GlucoseListData>

    /**
     * Matches on clientId. A null clientId matches no row, because SQL "= NULL" is never true.
     * Every listed column is overwritten, including with nulls.
     */
    @Query("UPDATE GlucoseListData SET dataSyncStatus = 0, insulinDose = :insulinDose, mealContext = :mealContext, " +
            "mealType = :mealType, value = :glucose, insulin = :insulinType, time = :time, remarks = :remarks where clientId = :clientId")
    fun updateGlucoseData(clientId: String?, mealType: String?, mealContext: String?, insulinDose: Long?, glucose: Long?, insulinType: String?, time: String?, remarks: String?)


    /**
     * Does the same as updateGlucoseData but matches on the primary key id. A null id likewise
     * changes nothing.
     */
    @Query("UPDATE GlucoseListData SET dataSyncStatus = 0, insulinDose = :insulinDose, mealContext = :mealContext, " +
            "mealType = :mealType, value = :glucose, insulin = :insulinDetails, time = :time, remarks = :remarks where id = :id")
    fun updateGlucoseDataWithId(id: Long?, mealType: String?, mealContext: String?, insulinDose: Long?, glucose: Long?, insulinDetails: String?, time: String?, remarks: String?)

    /**
     * Reads a single counter from row 1 of syncTable. It emits null while that row does not exist.
     */
    @Query("SELECT unSyncedCount FROM syncTable where id = 1")
    fun getUnSyncedCount(): Flow<Int?>

}
