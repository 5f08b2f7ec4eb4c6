/*
 * Reads and saves mood entries through the patient and provider web-service interfaces and the
 * local ActivityDatabase, wrapping outcomes in DataResult. The one-shot suspend read and the
 * LiveData builders share one pattern: they create a LOADING result and pass it to DataResult.from
 * with either the response or the caught exception. The paged list joins a database paging source
 * with a MoodRemoteMediator that loads from the server into that database. Saving posts to the
 * server, then on success marks the entry as synced and removes its local copy by clientId on a
 * background coroutine.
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
import com.solreren.base.util.calendarEnd
import com.solreren.base.util.calendarStart
import com.solreren.base.util.formatDate
import com.solreren.base.util.toCalendar
import com.solreren.repository.core.BaseRepository
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.db.ActivityDatabase
import com.solreren.repository.patient.model.MoodData
import com.solreren.repository.patient.model.MoodInputData
import com.solreren.repository.patient.model.MoodResponse
import com.solreren.repository.remote_mediator.MoodRemoteMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Repository for mood operations
 * 
 * @see BaseRepository
 */
class MoodRepository : BaseRepository() {
    
    /**
     * Get list of mood data (one-time fetch) for the day of [date].
     * Uses the provider endpoint when [tenant] is set and the user is not a patient.
     * 
     * @param providerId Provider ID
     * @param clientId Client ID
     * @param tenant Tenant ID
     * @param date Date string
     * @return DataResult containing MoodResponse (one-time snapshot)
     */
    @Suppress("DEPRECATION")
    suspend fun getListOfMoodsSuspended(
        providerId: Long? = null,
        clientId: Long? = null,
        tenant: Long? = null,
        date: String? = null
    ): DataResult<MoodResponse> {
        // This LOADING object is handed to DataResult.from on every path, so the returned result
        // is built from it whichever branch runs.
        val result = DataResult<MoodResponse>(DataResult.LOADING)
        val cal = date.toCalendar()
        // Both bounds come from the one calendar made from date, giving the start and end of that
        // day; the safe calls leave a bound null if calendarStart or calendarEnd returns null.
        val fDate = cal.calendarStart()?.formatDate()
        val tDate = cal.calendarEnd()?.formatDate()
        return try {
            // The provider endpoint needs all three conditions; tenant null, 0 or negative, or a
            // patient session, sends the request to the patient endpoint, so tenant = 0 behaves
            // like no tenant.
            if ((tenant != null) && (tenant > 0) && !AccountSession.isPatient()) {
                // Mood data for client for Provider
                DataResult.from(
                    providerWSInterface.getListOfMood(
                        version,
                        tenant,
                        providerId,
                        clientId,
                        tDate,
                        fDate
                    ),
                    result
                )
            } else {
                DataResult.from(
                    patientWSInterface.listMood(
                        version,
                        providerId,
                        clientId,
                        tDate,
                        fDate
                    ),
                    result
                )
            }
        } catch (e: Exception) {
            // Exceptions from either endpoint come back as a result instead of propagating to the
            // caller.
            DataResult.from(e, result)
        }
    }

    /**
     * Pages of 20 are read from the local mood table, while the mediator is given the same page
     * size, the date range and userId to load remote data into that database.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun getMoodListData(
        database: ActivityDatabase,
        fDate: String?,
        tDate: String?,
        userId: Long,
        tenant: Long? = null,
    ): Flow<PagingData<MoodData>> {
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = { database.moodDataDao().getMoodDataPaged() },
            remoteMediator = MoodRemoteMediator(
                patientWSInterface,
                providerWSInterface,
                database,
                fDate,
                tDate,
                20,
                userId
            )
        ).flow
    }

    @Suppress("DEPRECATION")
    fun getMoods(fromDate: String?, toDate: String?): LiveData<DataResult<MoodResponse>> = liveData {
        val result = DataResult<MoodResponse>(DataResult.LOADING)
        // LOADING is emitted before the request so observers can show progress while the call is
        // in flight.
        emit(result)

        try {
            emit(
                DataResult.from(
                    patientWSInterface.getMood(version, from = fromDate, to = toDate),
                    result,
                )
            )
        } catch (e: Exception) {
            // A thrown call still ends the stream with a result built from the same LOADING
            // object.
            emit(DataResult.from(e, result))
        }
    }

    @Suppress("DEPRECATION")
    fun insertMoodData (moodData: MoodData) {
        // The insert runs on the IO dispatcher and this function returns before it finishes; the
        // non-null assertion on appContext throws inside that coroutine if no context is set.
        GlobalScope.launch(Dispatchers.IO) {
            val db = ActivityDatabase.getDatabase(AppContextProvider.getInstance().appContext!!)
            db.moodDataDao().insertMoodData(moodData)
        }
    }

    @Suppress("DEPRECATION")
    fun saveMood(mood: MoodInputData, moodData: MoodData) : LiveData<DataResult<Unit>> =
        liveData {
            val result = DataResult<Unit>(DataResult.LOADING)
            emit(result)

            try {
                // When offline, a SUCCESS result is emitted and no request is sent, so moodData is
                // neither marked synced nor removed.
                if (!NetworkStatusUtils.isOnline(AppContextProvider.getInstance().appContext)) {
                    emit(DataResult<Unit>(DataResult.SUCCESS))
                    return@liveData
                }

                val res = DataResult.from(
                    patientWSInterface.addMood(
                        version,
                        mood
                    ),
                    result
                )
                // Only a successful save changes local state; any other status is emitted without
                // touching moodData.
                if(res.status ==  DataResult.SUCCESS) {
                    // The flag is set on the caller's moodData object before the cleanup is
                    // queued.
                    moodData.dataSyncStatus = true
                    updateMoodDataAfterSave(moodData)
                }
                emit(res)
            } catch (e: Exception) {
                emit(DataResult.from(e, result))
            }
        }

    @Suppress("DEPRECATION")
    private fun updateMoodDataAfterSave(data: MoodData) {
        // An entry with no clientId has no key to delete by, so nothing is removed.
        if (data.clientId != null) {
            GlobalScope.launch(Dispatchers.IO) {
                val db = ActivityDatabase.getDatabase(AppContextProvider.getInstance().appContext!!)
                db.moodDataDao().deleteMoodEntry(data.clientId)
            }
        }
    }
}
