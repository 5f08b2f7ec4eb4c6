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

class DailyInTakeRepository {

    @WorkerThread
    //Retriving latest ActivityTable data from DB
    fun getLatestJournalData(): LiveData<DataResult<ActivityJournal>> = liveData {

        // Emitted first so observers get a pending state before the database read. The same value
        // is passed to DataResult.from for both success and failure.
        val loadingValue = DataResult<ActivityJournal>(102)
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
            ActivityDatabase.getDatabase(AppContextProvider.getInstance().getAppContext()!!).exerciseDao().deleteExerciseEntry(exerciseEntry = userActivity.clientId)
            userActivity.dataSyncStatus = true
            userActivity.let { ActivityDatabase.getDatabase(AppContextProvider.getInstance().getAppContext()!!).exerciseDao().insertExerciseData(exerciseData = it) }
        }
    }

    //Updating DietTable after Sync
    @WorkerThread
    fun updateDietDataAfterSave(userDiet: UserDiet) {
        CoroutineScope(Dispatchers.IO).launch {
            // Same delete-then-insert steps as for activities, on the diet table.
            ActivityDatabase.getDatabase(AppContextProvider.getInstance().getAppContext()!!).dietDataDao().deleteDietEntry(dietEntry = userDiet.clientId)

            userDiet.dataSyncStatus = true
            userDiet.let { ActivityDatabase.getDatabase(AppContextProvider.getInstance().getAppContext()!!).dietDataDao().insertDietData(dietData = it) }
        }
    }

    //Updating FluidTable after Sync
    @WorkerThread
    fun updateMoodDataAfterSave(userFluid: UserFluid) {
        CoroutineScope(Dispatchers.IO).launch {

            // Same delete-then-insert steps, on the fluid table.
            ActivityDatabase.getDatabase(AppContextProvider.getInstance().getAppContext()!!).fluidDataDao().deleteFluidEntry(fluidEntry = userFluid.clientId)

            userFluid.dataSyncStatus = true

            userFluid.let { ActivityDatabase.getDatabase(AppContextProvider.getInstance().getAppContext()!!).fluidDataDao().insertFluidData(fluidData = it) }
        }
    }
}
