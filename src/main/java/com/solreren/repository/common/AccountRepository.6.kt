package com.solreren.repository.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solreren.base.model.LogMedication
import com.solreren.base.model.TrackedActivities
import com.solreren.base.model.UserProfile
import com.solreren.repository.common.model.Notifications
import com.solreren.repository.core.BaseRepository
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.ErrorMessage

/**
 * Class is responsible for account "management" functions.
 */
class AccountRepository : BaseRepository() {

    companion object {
        private val CLASS_NAME = AccountRepository::class.simpleName
    }

    /**
     * Gets notifications
     * @param fromId: Lower bound of the range
     * @param toId: Upper bound of the range
     */
    suspend fun getNotifications(fromId: Long?, toId: Long?): DataResult<Notifications> {
        // Either bound may be null and is passed on as given. Any exception from the call comes
        // back as a DataResult instead of being thrown.
        val result = DataResult<Notifications>(102)
        return try {
            DataResult.from(
                commonAPIInterface.getNotifications(version, fromId, toId, true), result
            )
        } catch (ex: Exception) {
            DataResult.from(ex, result)
        }
    }

    /**
     * Gets user profile.
     */
    fun getProfileData(): LiveData<DataResult<UserProfile>> = liveData {
        // Observers first get this 102-status result before the request runs, so a loading state
        // can show. The same object is emitted again after the call.
        val result = DataResult<UserProfile>(102)
        emit(result)
        // liveData runs this block only while observed and may restart it, so the request can
        // repeat.
        try {
            DataResult.from(commonAPIInterface.fetchUserDetails(version), result)
            emit(result)
        } catch (ex: Exception) {
            emit(DataResult.from(ex, result))
        }
    }

    fun getTrackedActivities(): LiveData<DataResult<List<TrackedActivities>>> = liveData {
        val result = DataResult<List<TrackedActivities>>(102)
        emit(result)
        try {
            DataResult.from(patientWSInterface.getTrackedActivities(version), result)
            emit(result)
        } catch (ex: Exception) {
            emit(DataResult.from(ex, result))
        }
    }

    /**
     * Results use the TrackedActivities type, the same as getTrackedActivities, though they come
     * from getUserGoals.
     */
    fun getUserGoalIds(): LiveData<DataResult<List<TrackedActivities>>> = liveData {
        val result = DataResult<List<TrackedActivities>>(102)
        emit(result)
        try {
            DataResult.from(patientWSInterface.getUserGoals(version), result)
            emit(result)
        } catch (ex: Exception) {
            emit(DataResult.from(ex, result))
        }
    }

    fun linkDoctorWithPatient(key: String): LiveData<DataResult<ErrorMessage>> = liveData {
        val result = DataResult<ErrorMessage>(102)
        emit(result)
        try {
            DataResult.from(patientWSInterface.linkDoctorWithPatient(version, key), result)
            emit(result)
        } catch (ex: Exception) {
            emit(DataResult.from(ex, result))
        }
    }

    fun logMedication(logArray: ArrayList<LogMedication>): LiveData<DataResult<ErrorMessage>> = liveData {
        val result = DataResult<ErrorMessage>(102)
        emit(result)
        try {
            // The whole list goes in one request. An empty list is still sent.
            DataResult.from(patientWSInterface.markMedication(version, logArray), result)
            emit(result)
        } catch (ex: Exception) {
            emit(DataResult.from(ex, result))
        }
    }

}
