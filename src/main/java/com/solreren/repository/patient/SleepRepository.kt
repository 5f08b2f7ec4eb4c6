/*
 * Fetches sleep records from the patient or provider web services and keeps a local database table
 * of sleep entries in step with the server. Network reads are wrapped in DataResult objects that
 * start as LOADING and end as the result built from the response or the thrown exception. Those
 * results reach callers through LiveData or a suspend call. The paged list pairs a remote mediator
 * that loads server pages with a paging source that reads the same table. Saving posts to the
 * server when online and, on success, rewrites the local row by client id with its sync flag set.
 * Database writes are launched on IO in GlobalScope, so callers never wait for them.
 */
package com.solreren.repository.patient

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.session.AccountSession
import com.solreren.base.util.NetworkStatusUtils
import com.solreren.repository.core.BaseRepository
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.db.ActivityDatabase
import com.solreren.repository.patient.model.SleepData
import com.solreren.repository.patient.model.SleepModel
import com.solreren.repository.patient.model.SleepResponse
import com.solreren.repository.remote_mediator.SleepRemoteMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

class SleepRepository : BaseRepository() {

    /**
     * Emits LOADING first, then exactly one final result built from the response or the exception,
     * with that same LOADING object passed as the previous state.
     */
    fun getSleepDataDataRange(
        limit: Long? = null,
        offset: Long? = null,
        fromDate: String? = null,
        toDate: String? = null
    ): LiveData<DataResult<SleepResponse>> {
        return liveData {
            val previousState = DataResult<SleepResponse>(DataResult.LOADING)
            emit(previousState)
            try {
                val response = getPatientWSInterface().getSleepData(version, limit, offset, fromDate, toDate)
                emit(DataResult.from(response, previousState))
            } catch (indie: Exception) {
                emit(DataResult.from(indie, previousState))
            }
        }
    }

    fun getSleepListData(
        database: ActivityDatabase,
        fromDate: String?,
        toDate: String?,
        limit: Long,
        offset: Long? = null
    ): Flow<PagingData<SleepData>> {
        // Only the mediator receives the date range and limit; the paging source reads the whole
        // paged table, so rows from earlier loads appear too. Pages hold 20 rows whatever limit is
        // passed.
        @OptIn(ExperimentalPagingApi::class)
        return Pager(
                PagingConfig(pageSize = 20),
                remoteMediator = SleepRemoteMediator(
                        getPatientWSInterface(),
                        getProviderWSInterface(),
                        database,
                        fromDate,
                        toDate,
                        limit,
                        offset
                ),
                pagingSourceFactory = { database.sleepDataDao().getSleepDataPaged() }
        ).flow
    }

    /**
     * Returns one result instead of emitting. The provider endpoint is used only when userId is
     * positive and the session is not a patient's. For example, a null or 0 userId, or any patient
     * session, falls back to the signed-in patient's own data.
     */
    suspend fun getSleepsSuspended(
            limit: Long? = null,
            offset: Long? = null,
            fromDate: String? = null,
            toDate: String? = null,
            userId: Long? = null
    ): DataResult<SleepResponse> {
        val previousState = DataResult<SleepResponse>(DataResult.LOADING)
        return try {
            // Get Sleep Data
            val response = if (userId != null && userId > 0 && !AccountSession.isPatient()) {
                getProviderWSInterface().getSleepData(version, userId, limit, offset, fromDate, toDate) // By UserId
            } else {
                getPatientWSInterface().getSleepData(version, limit, offset, fromDate, toDate)
            }
            DataResult.from(response, previousState)
        } catch (indie: Exception) {
            DataResult.from(indie, previousState)
        }
    }


    /**
     * This returns before the insert runs, and a null app context makes the !! throw inside the
     * coroutine rather than here.
     */
    fun insertSleepData(sleepData: SleepData) {
        GlobalScope.launch(Dispatchers.IO) {
            ActivityDatabase.getDatabase(AppContextProvider.instance.appContext!!)
                .sleepDataDao().insertSleepData(sleepData)
        }
    }

    /**
     * Method to delete corrupted data
     */
    fun isCorruptedDbData(
            sleepData: SleepData,
            startDate: String?,
            endDate: String?
    ) {
        // If either bound is null, nothing is checked or deleted.
        if (startDate != null && endDate != null) {
            GlobalScope.launch(Dispatchers.IO) {
                val sleepList =
                        ActivityDatabase.getDatabase(AppContextProvider.instance.appContext!!).sleepDataDao()
                                .getSleepSyncedDataWithinRange(startDate, endDate, offset = 10)
                // When the range query returns any rows, only the given entry is removed, matched
                // by its clientId; other rows stay.
                if (sleepList.isNotEmpty()) {
                    ActivityDatabase.getDatabase(AppContextProvider.instance.appContext!!)
                            .sleepDataDao().deleteSleepEntry(sleepData.clientId)
                }
            }
        }
    }

    // To Save Sleep Data
    fun saveSleep(
        sleepModel: SleepModel,
        sleepData: SleepData
    ): LiveData<DataResult<String>> {
        return liveData {
            val previousState = DataResult<String>(DataResult.LOADING)
            emit(previousState)

            try {
                // Offline, the call reports SUCCESS with the model's date. Nothing is stored
                // locally here and the sync flag stays false.
                if (!NetworkStatusUtils.isNetworkAvailable(AppContextProvider.instance.appContext)) {
                    // No network, report the date without syncing with server.
                    val result = DataResult<String>(DataResult.SUCCESS).also {
                        it.data = sleepModel.date
                    }
                    emit(result)
                    return@liveData
                }

                // Network connected, sync with server.
                val response = getPatientWSInterface().addSleep(version, sleepModel)
                // INIT is passed as the previous state, so the parsed result does not depend on
                // the LOADING object that is emitted later.
                val result = DataResult.from(response, DataResult(DataResult.INIT))
                if (result.status == DataResult.SUCCESS) {
                    // The sync flag is set before the local rewrite, so the reinserted row is
                    // stored as synced.
                    sleepData.dataSyncStatus = true
                    updateSleepDataAfterSave(sleepData)
                }
                // The outcome is copied into the LOADING object that was already emitted, and that
                // object is emitted again. Its data is the model's date, not the response body.
                previousState.status = result.status
                previousState.httpStatus = result.httpStatus
                previousState.errorMessage = result.errorMessage
                previousState.message = result.message
                previousState.extraData = result.extraData
                previousState.data = sleepModel.date
                emit(previousState)
            } catch (indie: Exception) {
                emit(DataResult.from(indie, previousState))
            }
        }
    }

    /**
     * Method to update sleep data after sync to server
     */
    fun updateSleepDataAfterSave(sleepData: SleepData) {
        // Without a clientId, no local row is replaced.
        if (sleepData.clientId != null) {
            GlobalScope.launch(Dispatchers.IO) {
                val dao = ActivityDatabase.getDatabase(AppContextProvider.instance.appContext!!).sleepDataDao()
                // Delete and insert run in order within one coroutine, so the old row with the
                // same clientId is removed before the synced copy is written.
                dao.deleteSleepEntry(id = sleepData.clientId)

                // This sets the flag again, so direct callers also store the row as synced.
                sleepData.dataSyncStatus = true
                ActivityDatabase.getDatabase(AppContextProvider.instance.appContext!!).sleepDataDao().insertSleepData(sleepData)
            }
        }
    }
}
