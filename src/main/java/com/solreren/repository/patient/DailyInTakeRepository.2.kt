package com.solreren.repository.patient

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.ActivityJournal
import com.solreren.base.util.NetworkStatusUtils
import com.solreren.repository.core.BaseRepository
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.db.ActivityDatabase
import com.solreren.repository.patient.model.ActivityJournalOfflineList
import com.solreren.repository.patient.model.UserActivity
import com.solreren.repository.patient.model.UserDiet
import com.solreren.repository.patient.model.UserFluid
import com.solreren.repository.patient.model.UserMedication
import com.solreren.repository.remote_mediator.DietRemoteMediator
import com.solreren.repository.remote_mediator.ExerciseRemoteMediator
import com.solreren.repository.remote_mediator.FluidRemoteMediator

import retrofit2.Response

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class DailyInTakeRepository : BaseRepository() {


    /**
     * Get Diet data  user intake filter provide by
     * patient service interface
     *
     * @return LiveData that contains DataResult with a list of UserDiet objects
     */
    fun getUserDailyDiet(
        fromDate: String?,
        toDate: String?
    ): LiveData<DataResult<List<UserDiet>>> {
        return liveData {
            // The first emission carries status 102 before any I/O starts. The same result object
            // is later passed to DataResult.from as the base for the final value.
            val result = DataResult<List<UserDiet>>(102)
            emit(result)
            try {
                val isNetworkAvailable =
                    NetworkStatusUtils.isNetworkAvailable(AppContextProvider.getInstance().appContext)
                val response = if (isNetworkAvailable) {
                    patientWSInterface.getDailyDiet(version, fromDate, toDate)
                } else {
                    // The offline path reads only from the local table and needs both dates. A
                    // null bound skips the query entirely.
                    if (fromDate != null && toDate != null) {
                        val dietDataDao = ActivityDatabase.getDatabase(
                            AppContextProvider.getInstance().appContext!!
                        ).dietDataDao()

                        // Use database query with date filtering
                        val dietData = dietDataDao.getDietDataWithinRange(fromDate, toDate, 100) // Limit to 100 records

                        // The local list is wrapped as a successful Response, so DataResult.from
                        // treats it the same way as a server reply.
                        Response.success(dietData)
                    } else {
                        // This returns with no further emission, so observers keep the initial
                        // status-102 result as the last value.
                        return@liveData
                    }
                }
                // The response here is either the server reply or the wrapped local rows,
                // depending on connectivity at the moment of the check.
                emit(DataResult.from(response, result))
            } catch (ex: Exception) {
                emit(DataResult.from(ex, result))
            }
        }
    }

    /**
     * Get fluid data  user intake filter provide by
     * patient service interface
     *
     * @return LiveData that contains DataResult with a list of UserFluid objects
     */
    fun getUserDailyFluidInTake(
        fromDate: String?,
        toDate: String?
    ): LiveData<DataResult<List<UserFluid>>> {
        return liveData {
            val result = DataResult<List<UserFluid>>(102)
            emit(result)
            try {
                val isNetworkAvailable =
                    NetworkStatusUtils.isNetworkAvailable(AppContextProvider.getInstance().appContext)
                val response = if (isNetworkAvailable) {
                    patientWSInterface.getDailyFluid(version, fromDate, toDate)
                } else {
                    // Both dates must be non-null to query the local table. The query returns at
                    // most 100 rows.
                    if (fromDate != null && toDate != null) {
                        val fluidDataDao = ActivityDatabase.getDatabase(
                            AppContextProvider.getInstance().appContext!!
                        ).fluidDataDao()

                        // Use database query with date filtering
                        val fluidData = fluidDataDao.getFluidDataWithinRange(fromDate, toDate, 100) // Limit to 100 records

                        Response.success(fluidData)
                    } else {
                        // With a missing date bound, the initial result is re-emitted with status
                        // 101 before returning, so observers are not left on 102.
                        result.status = 101
                        emit(result)
                        return@liveData
                    }
                }
                emit(DataResult.from(response, result))
            } catch (ex: Exception) {
                emit(DataResult.from(ex, result))
            }
        }
    }

    /**
     * Get Exercise data  user intake filter provide by
     * patient service interface
     *
     * @return LiveData that contains DataResult with a list of UserActivity objects
     */
    fun getUserDailyActivities(
        fromDate: String?,
        toDate: String?
    ): LiveData<DataResult<List<UserActivity>>> {
        return liveData {
            val result = DataResult<List<UserActivity>>(102)
            emit(result)
            try {
                val isNetworkAvailable =
                    NetworkStatusUtils.isNetworkAvailable(AppContextProvider.getInstance().appContext)
                val response = if (isNetworkAvailable) {
                    patientWSInterface.getDailyActivity(
                        version, fromDate, toDate
                    )
                } else {
                    // Offline reads need both dates. A null bound returns with only the initial
                    // 102 emission sent.
                    if (fromDate != null && toDate != null) {
                        val exerciseDataDao = ActivityDatabase.getDatabase(
                            AppContextProvider.getInstance().appContext!!
                        ).exerciseDao()

                        // Use database query with date filtering
                        val exerciseData = exerciseDataDao.getExerciseDataWithinRange(fromDate, toDate, 100) // Limit to 100 records

                        Response.success(exerciseData)
                    } else {
                        return@liveData
                    }
                }
                emit(DataResult.from(response, result))
            } catch (ex: Exception) {
                emit(DataResult.from(ex, result))
            }
        }
    }

    /**
     * Retrieves daily medication data from the patient web service.
     *
     * @param fromDate The start date for the medication data range
     * @param toDate The end date for the medication data range
     * @return LiveData that contains DataResult with a list of UserMedication objects
     */
    fun getUserDailyMedication(
        fromDate: String?,
        toDate: String?
    ): LiveData<DataResult<List<UserMedication>>> {
        return liveData {
            val result = DataResult<List<UserMedication>>(102)
            emit(result)
            try {
                // There is no local fallback here. When the call throws, for example with no
                // connectivity, the catch turns the exception into the emitted result.
                val response = patientWSInterface.getDailyMedication(
                    version, fromDate, toDate
                )
                emit(DataResult.from(response, result))
            } catch (ex: Exception) {
                emit(DataResult.from(ex, result))
            }
        }
    }

    /**
     * Adds daily diet data for a patient.
     *
     * @param userDiet UserDiet object containing the diet data
     * @return LiveData that contains DataResult with Unit
     */
    fun addDailyDiet(userDiet: UserDiet): LiveData<DataResult<Unit>> {
        return liveData {
            val result = DataResult<Unit>(102)
            emit(result)
            try {
                // When offline, the server is not called and status 100 is emitted. Nothing is
                // written locally by this method; local saving goes through addDailyIntakeData.
                if (!NetworkStatusUtils.isNetworkAvailable(AppContextProvider.getInstance().appContext)) {
                    emit(DataResult<Unit>(100))
                    return@liveData
                }

                val response = patientWSInterface.addDailyDiet(version, userDiet)
                val outcome = DataResult.from(response, result)
                // Only a status-100 outcome triggers the local id update and passes the server
                // outcome through. Any other status is replaced by a fresh DataResult with status
                // 100.
                when (outcome.status) {
                    100 -> {
                        updateDietDataAfterSave(userDiet)
                        emit(outcome)
                    }
                    else -> {
                        emit(DataResult<Unit>(100))
                    }
                }
            } catch (ex: java.lang.Exception) {
                emit(DataResult.from(ex, result))
            }
        }
    }

    /**
     * Adds fluid intake data for a patient.
     *
     * @param userFluid UserFluid object containing the fluid intake data
     * @return LiveData that contains DataResult with Unit
     */
    fun addDailyFluidInTake(userFluid: UserFluid): LiveData<DataResult<Unit>> {
        return liveData {
            val result = DataResult<Unit>(102)
            emit(result)
            try {
                // When offline, the server is skipped and status 100 is emitted. Local storage is
                // handled separately by addFluidIntakeData.
                if (!NetworkStatusUtils.isNetworkAvailable(AppContextProvider.getInstance().appContext)) {
                    emit(DataResult<Unit>(100))
                    return@liveData
                }

                val response = patientWSInterface.addDailyFluid(version, userFluid)
                val outcome = DataResult.from(response, result)
                // The local row is updated only after a status-100 outcome. Every other status is
                // emitted as a new DataResult with status 100.
                when (outcome.status) {
                    100 -> {
                        updateMoodDataAfterSave(userFluid)
                        emit(outcome)
                    }
                    else -> {
                        emit(DataResult<Unit>(100))
                    }
                }
            } catch (ex: java.lang.Exception) {
                emit(DataResult.from(ex, result))
            }
        }
    }

    /**
     * Adds user activity data for a patient.
     *
     * @param activity UserActivity object containing the activity data
     * @return LiveData that contains DataResult with Unit
     */
    fun addUserActivity(activity: UserActivity?): LiveData<DataResult<Unit>> {
        return liveData {
            val result = DataResult<Unit>(102)
            emit(result)
            try {
                // When offline, status 100 is emitted without a server call. A null activity is
                // still sent to the server when online.
                if (!NetworkStatusUtils.isNetworkAvailable(AppContextProvider.getInstance().appContext)) {
                    emit(DataResult<Unit>(100))
                    return@liveData
                }

                val response = patientWSInterface.addDailyActivity(version, activity)
                val outcome = DataResult.from(response, result)
                // Status 100 triggers the local update with the same activity that was sent. Other
                // statuses become a fresh DataResult with status 100.
                when (outcome.status) {
                    100 -> {
                        updateActivityAfterSave(activity)
                        emit(outcome)
                    }
                    else -> {
                        emit(DataResult<Unit>(100))
                    }
                }
            } catch (ex: java.lang.Exception) {
                emit(DataResult.from(ex, result))
            }
        }
    }

    /**
     * Saves daily intake data to the local database.
     * @param userDiet UserDiet object containing daily data from the intake activity
     */
    fun addDailyIntakeData(userDiet: UserDiet) {
        // Each call starts its own fire-and-forget coroutine on IO, so the caller cannot wait for
        // or cancel the insert. A null application context skips the insert silently, and failures
        // are only logged.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val context = AppContextProvider.getInstance().appContext ?: return@launch
                val dietDataDao = ActivityDatabase.getDatabase(context).dietDataDao()
                dietDataDao.insert(userDiet)
            } catch (ex: Exception) {
                Log.e("DailyInTakeRepository", "Error saving daily intake data", ex)
                // Don't crash the app, just log the error
            }
        }
    }

    /**
     * Saves daily exercise data to the local database.
     * @param activity UserActivity object containing daily exercise data from the exercise activity
     */
    fun addDailyExerciseData(activity: UserActivity?) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A null activity is dropped without logging. The insert requires a non-null row.
                if (activity == null) return@launch
                val context = AppContextProvider.getInstance().appContext ?: return@launch
                val exerciseDao = ActivityDatabase.getDatabase(context).exerciseDao()
                exerciseDao.insert(activity)
            } catch (ex: Exception) {
                Log.e("DailyInTakeRepository", "Error saving daily exercise data", ex)
                // Don't crash the app, just log the error
            }
        }
    }

    /**
     * Saves fluid intake data to the local database.
     * @param userFluid UserFluid object containing daily data from the intake activity
     */
    fun addFluidIntakeData(userFluid: UserFluid) {
        // This follows the same rules as the diet insert: a detached IO coroutine, a silent skip
        // without context, and log-only failure handling.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val context = AppContextProvider.getInstance().appContext ?: return@launch
                val fluidDataDao = ActivityDatabase.getDatabase(context).fluidDataDao()
                fluidDataDao.insert(userFluid)
            } catch (ex: Exception) {
                Log.e("DailyInTakeRepository", "Error saving fluid intake data", ex)
                // Don't crash the app, just log the error
            }
        }
    }

    /**
     * Get diet data with Paging3 support.
     * Local database is the PagingSource, the RemoteMediator loads data from the server.
     * 
     * @param database ActivityDatabase instance for local caching
     * @param patId Patient ID for data filtering
     * @param programId Program ID for data filtering
     * @param offset Initial page offset
     * @return Flow<PagingData<UserDiet>> containing paginated diet data
     */
    fun getDailyDiet(
        database: ActivityDatabase,
        patId: String?,
        programId: String?,
        offset: Long,
        screenOffset: Long? = null,
    ): Flow<PagingData<UserDiet>> {
        // The PagingSource comes from the local table, and the mediator fills that table from the
        // server. The factory lambda must return a new source on each call, because Paging asks
        // for a fresh one after every invalidation.
        return Pager(
            config = PagingConfig(
                pageSize = 20
            ),
            pagingSourceFactory = { 
                // Local database serves as the PagingSource
                database.dietDataDao().getDietDataPaged()
            },
            remoteMediator = DietRemoteMediator(
                patientWSInterface = patientWSInterface,
                providerWSInterface = providerWSInterface,
                database = database,
                patId = patId,
                programId = programId,
                offset = offset,
                screenOffset = screenOffset
            )
        ).flow
    }

    /**
     * Get fluid data with Paging3 support.
     * Local database is the PagingSource, the RemoteMediator loads data from the server.
     * 
     * @param database ActivityDatabase instance for local caching
     * @param patId Patient ID for data filtering
     * @param programId Program ID for data filtering
     * @param offset Initial page offset
     * @return Flow<PagingData<UserFluid>> containing paginated fluid data
     */
    fun getDailyIntake(
        database: ActivityDatabase,
        patId: String?,
        programId: String?,
        offset: Long,
        screenOffset: Long? = null,
    ): Flow<PagingData<UserFluid>> {
        // Same layout as getDailyDiet, with pages of 20 read from the fluid table and filled by
        // FluidRemoteMediator.
        return Pager(
            config = PagingConfig(
                pageSize = 20
            ),
            pagingSourceFactory = { 
                // Local database serves as the PagingSource
                database.fluidDataDao().getFluidDataPaged()
            },
            remoteMediator = FluidRemoteMediator(
                patientWSInterface = patientWSInterface,
                providerWSInterface = providerWSInterface,
                database = database,
                patId = patId,
                programId = programId,
                offset = offset,
                screenOffset = screenOffset
            )
        ).flow
    }

    /**
     * Get exercise data with Paging3 support.
     * Local database is the PagingSource, the RemoteMediator loads data from the server.
     * 
     * @param database ActivityDatabase instance for local caching
     * @param patId Patient ID for data filtering
     * @param programId Program ID for data filtering
     * @param offset Initial page offset
     * @param screenOffset Current screen offset position
     * @return Flow<PagingData<UserActivity>> containing paginated exercise data
     */
    fun getDailyExercise(
        database: ActivityDatabase,
        patId: String?,
        programId: String?,
        offset: Long,
        screenOffset: Long? = null
    ): Flow<PagingData<UserActivity>> {
        // Same layout as getDailyDiet, with pages of 20 read from the exercise table and filled by
        // ExerciseRemoteMediator.
        return Pager(
            config = PagingConfig(
                pageSize = 20
            ),
            pagingSourceFactory = { 
                // Local database serves as the PagingSource
                database.exerciseDao().getExerciseDataPaged()
            },
            remoteMediator = ExerciseRemoteMediator(
                patientWSInterface = patientWSInterface,
                providerWSInterface = providerWSInterface,
                database = database,
                patId = patId,
                programId = programId,
                offset = offset,
                screenOffset = screenOffset
            )
        ).flow
    }

    /**
     * Get latest journal entry from the local database.
     * @return LiveData that contains DataResult with ActivityJournal object
     */
    fun getLatestJournalData(): LiveData<DataResult<ActivityJournal>> {
        return liveData {
            val result = DataResult<ActivityJournal>(102)
            emit(result)
            try {
                // A null context throws here and is turned into the emitted result by the catch
                // below.
                val context = AppContextProvider.getInstance().appContext!!
                val latestJournal = ActivityDatabase.getDatabase(context).journalDao().getLatestJournal()
                // The latest journal may be absent. It is wrapped as a successful Response either
                // way.
                emit(DataResult.from(Response.success(latestJournal), result))
            } catch (ex: java.lang.Exception) {
                emit(DataResult.from(ex, result))
            }
        }
    }

    /**
     * Updates the locally stored entry with the id from the server after it was saved
     * @param activity Current UserActivity data from UI
     */
    private fun updateActivityAfterSave(activity: UserActivity?) {
        // Only perform DB update when we have a valid client id
        if (activity?.clientId != null) {
            // The update runs only for entries with a client id, since that id is the key used to
            // find the stored row.
            GlobalScope.launch(Dispatchers.IO) {

                val context = AppContextProvider.getInstance().appContext ?: return@launch
                val activityDao = ActivityDatabase.getDatabase(context).exerciseDao()
                // get from db
                activityDao.getExerciseDataById(activity.clientId)
                    .observeForever { observeResult ->
                    if (observeResult != null) {
                        // Validate critical fields before upserting
                        val safeTimestamp = activity.timeStamp.ifBlank {
                            // The timestamp is chosen in order: the UI value, then the stored
                            // row's value, then the entry date, then an empty string. For example,
                            // a blank UI timestamp with a stored value of "T1" gives "T1".
                            if (observeResult.timeStamp.isNotBlank()) observeResult.timeStamp else activity.date ?: ""
                        }
                        // If every source is blank, only this callback invocation returns. No row
                        // is written.
                        if (safeTimestamp.isBlank()) {
                            Log.e("ActivityRepository", "Skipping upsert for clientId=${activity.clientId}: blank timeStamp after coercion")
                            return@observeForever
                        }
                        // A blank activityId is only logged. The upsert still goes ahead.
                        if (activity.activityId.isNullOrBlank()) {
                            Log.e("ActivityRepository", "Upserting with blank activityId for clientId=${activity.clientId}")
                        }

                        // The write is moved onto IO instead of running inside the observer
                        // callback. The copy takes id from the stored row, so the upsert replaces
                        // that row instead of adding a second one.
                        CoroutineScope(Dispatchers.IO).launch {
                            // upsert to update with id from server
                            activityDao.upsert(
                                activity.copy(
                                    id = observeResult.id,
                                    clientId = activity.clientId,
                                    timeStamp = safeTimestamp
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates the locally stored entry with the id from the server after it was saved
     * @param diet Current UserDiet data from UI
     */
    private fun updateDietDataAfterSave(diet: UserDiet) {
        // Only perform DB update when we have a valid client id
        if (diet.clientId != null) {
            // This runs only when the diet entry has a client id to look up the stored row.
            GlobalScope.launch(Dispatchers.IO) {

                val context = AppContextProvider.getInstance().appContext ?: return@launch
                val dietDao = ActivityDatabase.getDatabase(context).dietDataDao()
                // get from db
                dietDao.getDietDataById(diet.clientId).observeForever { observeResult ->
                    if (observeResult != null) {
                        // Validate critical fields before upserting
                        val safeTimestamp = diet.timeStamp.ifBlank {
                            // The fallback order is the UI timestamp, then the stored row's
                            // timestamp, then the diet date, then an empty string.
                            if (observeResult.timeStamp.isNotBlank()) observeResult.timeStamp else diet.date ?: ""
                        }
                        // An empty result from every source means this callback writes nothing.
                        if (safeTimestamp.isBlank()) {
                            Log.e("DailyInTakeRepository", "Skipping diet upsert for clientId=${diet.clientId}: blank timeStamp after coercion")
                            return@observeForever
                        }

                        // The stored row's id is kept, so the upsert overwrites the existing local
                        // entry with the saved data.
                        CoroutineScope(Dispatchers.IO).launch {
                            // upsert to update with id from server
                            dietDao.upsert(diet.copy(id = observeResult.id, clientId = diet.clientId, timeStamp = safeTimestamp))
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates the locally stored entry with the id from the server after it was saved
     * @param fluid Current UserFluid data from UI
     */
    private fun updateMoodDataAfterSave(fluid: UserFluid) {
        // Only perform DB update when we have a valid client id
        if (fluid.clientId != null) {
            // A client id is required, because the stored row is looked up by it.
            GlobalScope.launch(Dispatchers.IO) {

                val context = AppContextProvider.getInstance().appContext ?: return@launch
                val fluidDao = ActivityDatabase.getDatabase(context).fluidDataDao()
                // get from db
                fluidDao.getFluidDataById(fluid.clientId).observeForever { observeResult ->
                    if (observeResult != null) {
                        // Validate critical fields before upserting
                        val safeTimestamp = fluid.timeStamp.ifBlank {
                            // The fallback order is the UI timestamp, then the stored timestamp,
                            // then the fluid date, then an empty string.
                            if (observeResult.timeStamp.isNotBlank()) observeResult.timeStamp else fluid.date ?: ""
                        }
                        // When every timestamp source is blank, this callback returns without
                        // writing.
                        if (safeTimestamp.isBlank()) {
                            Log.e("DailyInTakeRepository", "Skipping fluid upsert for clientId=${fluid.clientId}: blank timeStamp after coercion")
                            return@observeForever
                        }
                        // The volume is the UI value, then the stored value, then "0". For
                        // example, a blank UI volume and a stored "250" give "250"; if both are
                        // blank, the result is "0".
                        val safeDuration = if (fluid.fluidIntakeVolumeML.isNullOrBlank()) {
                            if (!observeResult.fluidIntakeVolumeML.isNullOrBlank()) observeResult.fluidIntakeVolumeML else "0"
                        } else fluid.fluidIntakeVolumeML

                        // The upsert keeps the stored row's id together with the resolved
                        // timestamp and volume.
                        CoroutineScope(Dispatchers.IO).launch {
                            // upsert to update with id from server
                            fluidDao.upsert(
                                fluid.copy(
                                    id = observeResult.id,
                                    clientId = fluid.clientId,
                                    timeStamp = safeTimestamp,
                                    fluidIntakeVolumeML = safeDuration
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Retrieves journal data for user with filter by date range
     *
     * @param fromDate Optional start date (ISO format)
     * @param toDate Optional end date (ISO format)
     * @param userId Optional user ID
     * @return LiveData that contains DataResult with a list of ActivityJournal objects
     */
    fun getActivityJournal(
        fromDate: String?,
        toDate: String?,
        userId: String?,
        clientId: Long? = null
    ): LiveData<DataResult<List<ActivityJournal>>> {
        return liveData {
            val result = DataResult<List<ActivityJournal>>(102)
            emit(result)
            try {
                // The context is read once here and reused for the offline branch. A null context
                // leads to the run block below.
                val context: Context? = AppContextProvider.getInstance().appContext
                val isNetworkAvailable =
                    NetworkStatusUtils.isNetworkAvailable(AppContextProvider.getInstance().appContext)
                val response = if (isNetworkAvailable) {
                    patientWSInterface.getActivityJournal(version, fromDate, toDate, userId, clientId)
                } else {
                    if (fromDate != null && toDate != null) {
                        // Pass the date range to the journal data access object
                        context?.let { ctx ->
                            val activityJournalDao =
                                ActivityDatabase.getDatabase(ctx).journalDao()
                            
                            // Use database query with date filtering
                            val activityJournal = activityJournalDao.getJournalDataWithinRange(fromDate, toDate, 1000) // Limit to 1000 records
                            // Up to 1000 local rows are read. An empty local result then tries the
                            // server, even though the earlier check reported no network.
                            if (activityJournal.isNotEmpty()) {
                                Response.success(activityJournal)
                            } else {
                                // If no data found in local DB, try fetching from network
                                try {
                                    val remoteResponse = patientWSInterface.getActivityJournal(version, fromDate, toDate, userId, clientId)
                                    // Server rows are stored locally only on a successful reply
                                    // with a non-null body. Unsuccessful replies are still
                                    // returned as they are.
                                    if (remoteResponse.isSuccessful) {
                                        // Save to local DB for offline access
                                        remoteResponse.body()?.let { list ->
                                            activityJournalDao.insertList(list)
                                        }
                                    }
                                    remoteResponse
                                } catch (e: Exception) {
                                    // If both local and remote fail, show message
                                    result.message = "No journal data available for the selected date range"
                                    // A failed server call is turned into an empty successful list
                                    // with a message, so the outer catch never sees it.
                                    Response.success(emptyList<ActivityJournal>())
                                }
                            }
                        } ?: run {
                            // This branch is reached only when the application context is null.
                            result.message = "No journal data available"
                            Response.success(emptyList<ActivityJournal>())
                        }
                    } else {
                        // Handle null date cases
                        result.message = "Invalid date range"
                        // A missing date bound yields an empty successful list with a message, not
                        // an error.
                        Response.success(emptyList<ActivityJournal>())
                    }
                }
                emit(DataResult.from(response, result))
            } catch (ex: Exception) {
                emit(DataResult.from(ex, result))
            }
        }
    }

    /**
     * Retrieves all locally stored journal activity data for the given date range
     *
     * @param fromDate Optional start date (ISO format)
     * @param toDate Optional end date (ISO format)
     * @return LiveData that contains DataResult with the offline journal activity lists
     */
    fun getAllJournalActivityData(
        fromDate: String?,
        toDate: String?
    ): LiveData<DataResult<ActivityJournalOfflineList>> {
        return liveData {
            val result = DataResult<ActivityJournalOfflineList>(102)
            emit(result)
            try {
                // A null context throws and is reported through the catch. Null dates are passed
                // straight to the DAO.
                val context = AppContextProvider.getInstance().appContext!!
                val offlineList = ActivityDatabase.getDatabase(context).journalDao()
                    .getAllJournalActivityData(fromDate, toDate)
                emit(DataResult.from(Response.success(offlineList), result))
            } catch (ex: Exception) {
                emit(DataResult.from(ex, result))
            }
        }
    }
}
