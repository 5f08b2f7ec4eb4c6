package com.solreren.repository.patient

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.ActivityJournal
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.db.ActivityDatabase
import com.solreren.repository.patient.model.UserActivity
import com.solreren.repository.patient.model.UserDiet
import com.solreren.repository.patient.model.UserFluid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response
import android.content.Context
import android.util.Log
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.solreren.base.util.NetworkStatusUtils
import com.solreren.repository.core.BaseRepository
import com.solreren.repository.patient.model.ActivityJournalOfflineList
import com.solreren.repository.patient.model.UserMedication
import com.solreren.repository.remote_mediator.DietRemoteMediator
import com.solreren.repository.remote_mediator.ExerciseRemoteMediator
import com.solreren.repository.remote_mediator.FluidRemoteMediator
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow

class DailyInTakeRepository : BaseRepository() {

    @WorkerThread
    //Retriving latest ActivityTable data from DB
    fun getLatestJournalData(): LiveData<DataResult<ActivityJournal>> = liveData {

        // Emitted first so observers get a pending state before the database read. The same value
        // is passed to DataResult.from for both success and failure.
        val loadingValue = DataResult<ActivityJournal>(DataResult.LOADING)
        emit(loadingValue)

        // Any exception, including one from the non-null assertion on the app context, is emitted
        // as a result instead of being thrown to the collector.
        try {
            val activityDb = ActivityDatabase.getDatabase(AppContextProvider.getInstance().getAppContext()!!)
            val activityDao = activityDb.activityJournalDao()
            val latestJournals = activityDao.getLatestActivityJournal()
            val dataResult = DataResult.from(Response.success<ActivityJournal>(latestJournals), loadingValue)
            emit(dataResult)
        } catch (e: Exception) {

            val dataResult = DataResult.from<ActivityJournal>(e, loadingValue)
            emit(dataResult)
        }
    }

    //Updating ActivityTable after Sync
    @WorkerThread
    fun updateActivityAfterSave(userActivity: UserActivity) {
        // This returns as soon as the coroutine is launched, so the row may not be rewritten yet
        // when the caller continues.
        CoroutineScope(Dispatchers.IO).launch {
            // The entry with this clientId is deleted first. The same object is then inserted with
            // dataSyncStatus set to true. The caller's object is changed too.
            ActivityDatabase.getDatabase(AppContextProvider.getInstance().getAppContext()!!).exerciseDao().deleteExerciseEntry(id = userActivity.clientId)
            userActivity.dataSyncStatus = true
            userActivity.let { ActivityDatabase.getDatabase(AppContextProvider.getInstance().getAppContext()!!).exerciseDao().insertExerciseData(exerciseData = it) }
        }
    }

    //Updating DietTable after Sync
    @WorkerThread
    fun updateDietDataAfterSave(userDiet: UserDiet) {
        CoroutineScope(Dispatchers.IO).launch {
            // Same delete-then-insert steps as for activities, on the diet table.
            ActivityDatabase.getDatabase(AppContextProvider.getInstance().getAppContext()!!).dietDataDao().deleteDietEntry(id = userDiet.clientId)

            userDiet.dataSyncStatus = true
            userDiet.let { ActivityDatabase.getDatabase(AppContextProvider.getInstance().getAppContext()!!).dietDataDao().insertDietData(data = it) }
        }
    }

    //Updating FluidTable after Sync
    @WorkerThread
    fun updateMoodDataAfterSave(userFluid: UserFluid) {
        CoroutineScope(Dispatchers.IO).launch {

            // Same delete-then-insert steps, on the fluid table.
            ActivityDatabase.getDatabase(AppContextProvider.getInstance().getAppContext()!!).fluidDataDao().deleteFluidEntry(id = userFluid.clientId)

            userFluid.dataSyncStatus = true

            userFluid.let { ActivityDatabase.getDatabase(AppContextProvider.getInstance().getAppContext()!!).fluidDataDao().insertFluidData(data = it) }
        }
    }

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
            val result = DataResult<List<UserDiet>>(DataResult.LOADING)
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
                        // With a missing date bound, the initial result is re-emitted with status
                        // 101 before returning, so observers are not left on 102.
                        result.status = DataResult.FAILURE
                        emit(result)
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
            val result = DataResult<List<UserFluid>>(DataResult.LOADING)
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
                        result.status = DataResult.FAILURE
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
            val result = DataResult<List<UserActivity>>(DataResult.LOADING)
            emit(result)
            try {
                val isNetworkAvailable =
                    NetworkStatusUtils.isNetworkAvailable(AppContextProvider.getInstance().appContext)
                val response = if (isNetworkAvailable) {
                    patientWSInterface.getDailyActivity(
                        version, fromDate, toDate
                    )
                } else {
                    // Offline reads need both dates. A null bound re-emits the initial result
                    // with status 101 before returning.
                    if (fromDate != null && toDate != null) {
                        val exerciseDataDao = ActivityDatabase.getDatabase(
                            AppContextProvider.getInstance().appContext!!
                        ).exerciseDao()

                        // Use database query with date filtering
                        val exerciseData = exerciseDataDao.getExerciseDataWithinRange(fromDate, toDate, 100) // Limit to 100 records

                        Response.success(exerciseData)
                    } else {
                        result.status = DataResult.FAILURE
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
            val result = DataResult<List<UserMedication>>(DataResult.LOADING)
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
            val result = DataResult<Unit>(DataResult.LOADING)
            emit(result)
            try {
                // When offline, the server is not called and status 100 is emitted. Nothing is
                // written locally by this method; local saving goes through addDailyIntakeData.
                if (!NetworkStatusUtils.isNetworkAvailable(AppContextProvider.getInstance().appContext)) {
                    emit(DataResult<Unit>(DataResult.SUCCESS))
                    return@liveData
                }

                val response = patientWSInterface.addDailyDiet(version, userDiet)
                val outcome = DataResult.from(response, result)
                // Only a status-100 outcome triggers the local id update and passes the server
                // outcome through. Any other status is replaced by a fresh DataResult with status
                // 100.
                when (outcome.status) {
                    DataResult.SUCCESS -> {
                        updateDietDataAfterSave(userDiet)
                        emit(outcome)
                    }
                    else -> {
                        emit(DataResult<Unit>(DataResult.SUCCESS))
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
            val result = DataResult<Unit>(DataResult.LOADING)
            emit(result)
            try {
                // When offline, the server is skipped and status 100 is emitted. Local storage is
                // handled separately by addFluidIntakeData.
                if (!NetworkStatusUtils.isNetworkAvailable(AppContextProvider.getInstance().appContext)) {
                    emit(DataResult<Unit>(DataResult.SUCCESS))
                    return@liveData
                }

                val response = patientWSInterface.addDailyFluid(version, userFluid)
                val outcome = DataResult.from(response, result)
                // The local row is updated only after a status-100 outcome. Every other status is
                // emitted as a new DataResult with status 100.
                when (outcome.status) {
                    DataResult.SUCCESS -> {
                        updateMoodDataAfterSave(userFluid)
                        emit(outcome)
                    }
                    else -> {
                        emit(DataResult<Unit>(DataResult.SUCCESS))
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
            val result = DataResult<Unit>(DataResult.LOADING)
            emit(result)
            try {
                // When offline, status 100 is emitted without a server call. A null activity is
                // still sent to the server when online.
                if (!NetworkStatusUtils.isNetworkAvailable(AppContextProvider.getInstance().appContext)) {
                    emit(DataResult<Unit>(DataResult.SUCCESS))
                    return@liveData
                }

                val response = patientWSInterface.addDailyActivity(version, activity)
                val outcome = DataResult.from(response, result)
                // Status 100 triggers the local update with the same activity that was sent. Other
                // statuses become a fresh DataResult with status 100.
                when (outcome.status) {
                    DataResult.SUCCESS -> {
                        activity?.let { updateActivityAfterSave(it) }
                        emit(outcome)
                    }
                    else -> {
                        emit(DataResult<Unit>(DataResult.SUCCESS))
                    }
                }
            } catch (ex: java.lang.Exception) {
                emit(DataResult.from(ex, result))
            }
        }
    }

    /**
     * Adds daily medication intake for a patient.
     *
     * @param userMedication UserMedication object containing the medication intake
     * @return LiveData that contains DataResult with Unit
     */
    fun addDailyMedication(userMedication: UserMedication): LiveData<DataResult<Unit>> {
        return liveData {
            val result = DataResult<Unit>(DataResult.LOADING)
            emit(result)
            try {
                val response = patientWSInterface.addDailyMedication(version, userMedication)
                emit(DataResult.from(response, result))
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
                dietDataDao.insertDietData(userDiet)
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
                exerciseDao.insertExerciseData(activity)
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
                AppContextProvider.getInstance().appContext ?: return@launch
                // The same-day entry is updated instead of adding a second one.
                com.solreren.repository.patient.addFluidIntakeData(userFluid)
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
    @OptIn(ExperimentalPagingApi::class)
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
                service = patientWSInterface,
                providerService = providerWSInterface,
                database = database,
                patientId = patId,
                date = programId,
                pageSize = offset,
                syncToken = screenOffset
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
    @OptIn(ExperimentalPagingApi::class)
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
                service = patientWSInterface,
                providerService = providerWSInterface,
                database = database,
                patientId = patId,
                date = programId,
                pageSize = offset,
                syncToken = screenOffset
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
    @OptIn(ExperimentalPagingApi::class)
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
                service = patientWSInterface,
                providerService = providerWSInterface,
                database = database,
                patientId = patId,
                date = programId,
                pageSize = offset,
                syncToken = screenOffset
            )
        ).flow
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
        // The filter goes in userId and the patient id in clientId, as the callers pass them.
        return liveData {
            getActivityJournal(this, clientId, fromDate, toDate, userId)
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
            getAllJournalActivityData(this, fromDate, toDate)
        }
    }
}
