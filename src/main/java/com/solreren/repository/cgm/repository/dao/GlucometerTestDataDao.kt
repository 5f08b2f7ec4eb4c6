/*
 * Declares Room queries over glucometer test records: lookups by id, device or sync flag, deletes,
 * inserts and updates. Room generates the implementation. List reads and the paged source sort by
 * time ascending. Both inserts replace a row that conflicts on a key. The update methods return
 * the number of rows they changed.
 */
package com.solreren.repository.cgm.repository.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Ignore
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.solreren.repository.cgm.repository.model.GlucometerTestData

@Dao
interface GlucometerTestDataDao {
    @Ignore
    @Query("SELECT id FROM GlucometerTestData where dataSyncStatus = :synced AND timeStamp = :value")
    fun getTestDataWithSyncFalse(synced:Boolean = false, value: String?): Long

    @Ignore
    @Query("SELECT * FROM TestData where id = :id")
    fun getTestDataWithId(id:Long) : List<GlucometerTestData>

    @Ignore
    @Query("SELECT * FROM TestData where deviceId = :deviceId")
    fun getTestDataWithDeviceId(deviceId:Long) : List<GlucometerTestData>

    @Ignore
    @Query("SELECT * FROM TestData where active = :synced order by time ASC")
    fun getUnSyncedData(synced:Boolean = false) : List<GlucometerTestData>

    @Ignore
    @Query("DELETE FROM TestData where id = :id")
    fun deleteGlucoseItem(id: Long)

    @Query("DELETE FROM TestData")
    fun deleteAllData()

    @Ignore
    @Query("DELETE FROM TestData where active = :synced")
    fun deleteAllSyncedData(synced:Boolean = true)

    @Query("SELECT * from TestData order by time ASC")
    fun getTestListPaged(): PagingSource<Int, GlucometerTestData>

    @Transaction
    @Query("SELECT * FROM TestData order by time ASC")
    fun getAllData(): List<GlucometerTestData>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGlucometerData(glucometerTestData: GlucometerTestData) : Long

    @Ignore
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllGlucometerData(glucometerTestData: List<GlucometerTestData>): List<Long>

    /**
     * Writes all listed columns in one statement. Returns the number of rows changed, which is 0
     * when no row has this sequence number and device id.
     */
    @Query("UPDATE GlucometerTestData SET id = :id, patientId = :patientId, createdAt = :createdDate, updatedAt = :updateDate, dataSyncStatus = :dataSyncStatus where sequenceNumber = :sequenceNumber AND patientHealthDeviceId = :deviceId")
    fun updateTestDataWithTimeAndDeviceId(id: Long, patientId: Long, sequenceNumber: Int, deviceId: Long, createdDate: String, updateDate: String, dataSyncStatus: Boolean): Int


    @Ignore
    @Query("UPDATE TestData SET mealContext = :mealContext where id = :id")
    fun updateTestDataMealContext(id: Long, mealContext: String): Int

    @Ignore
    @Query("SELECT * FROM TestData where id NOT IN (:ids)")
    fun getTestDataWithArrayOfIds(ids: List<Long>): List<GlucometerTestData>

    @Ignore
    @Transaction
    @Query("DELETE FROM GlucometerTestData where id NOT IN (:ids) AND dataSyncStatus = :synced")
    suspend fun deleteAllNonExistingData(ids: List<Long>, synced: Boolean = false)

}
