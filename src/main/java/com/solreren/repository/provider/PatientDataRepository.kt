/*
 * Wraps the provider web-service calls for patients and turns each reply or caught exception into
 * a DataResult built from a base result in the LOADING state. The paged list is a suspend call
 * that returns a single final result. Patient detail and category change run inside liveData
 * builders, which emit LOADING first and then the outcome. A separate call wipes the local
 * activity database on its write executor.
 */
package com.solreren.repository.provider

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.provider.Patient
import com.solreren.base.util.verbose
import com.solreren.repository.core.BaseRepository
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.ExtraData
import com.solreren.repository.db.ActivityDatabase
import com.solreren.repository.provider.model.PatientList

class PatientDataRepository : BaseRepository() {

    suspend fun getListOfPatients(
        pageNumber: Long? = null,
        pageSize: Long? = null,
        search: String? = null,
        sortBy: String? = null,
        sortOrder: String? = null,
        filter:String? = null,
        coachId: Long? = null): DataResult<PatientList> {

        // This LOADING result is never returned as is; it only serves as the base that
        // DataResult.from fills from the response or the exception.
        val result = DataResult<PatientList>(DataResult.LOADING)

        try {
            getProviderWSInterface()
                .getPatientList(
                    version = version,
                    offset = pageNumber,
                    limit = pageSize,
                    query = search,
                    sort = sortBy,
                    order = sortOrder,
                    filter = filter,
                    doctorId = coachId

                ).run {
                    // The return inside run leaves getListOfPatients directly with the result
                    // built from the response.
                    return DataResult.from(this, result)
                }

        } catch(e : Exception) {
            return DataResult.from(e, result)
        }

    }


    fun getPatientDetail(patientId: Long): LiveData<DataResult<Patient>?> = liveData {

        val result = DataResult<Patient>(DataResult.LOADING)
        // Observers get LOADING before the network call starts.
        emit(result)
        try {
            getProviderWSInterface()
                .getPatientDetails(
                    version = version,
                    patientId = patientId
                ).run {
                    emit(DataResult.from(this, result))
                }
        } catch(e : Exception) {
            emit(DataResult.from(e, result))
        }
    }


    fun changeCategory(
        requestId: Long,
        patientId: Long,
        isSpecial: Boolean,
        coachId: Long = -1
    ): LiveData<DataResult<Unit>?> = liveData {

        val result = DataResult<Unit>(DataResult.LOADING)
        // Attaches requestId and the call's inputs to the LOADING result, so the first emission
        // records which patient and flag it concerns.
        result.extraData = ExtraData(requestId)
        result.extraData!!.hashMap.put("patientId", patientId)
        result.extraData!!.hashMap.put("isSpecial", isSpecial)
        result.extraData!!.hashMap.put("coachId", coachId)
        emit(result)
        try {

            val params = HashMap<String, Any>()
            // The body key is "isSpecialCategory", while the extraData key is "isSpecial".
            params["isSpecialCategory"] = isSpecial
            params["coachId"] = coachId

            getProviderWSInterface()
                .markSpecial(
                    version = version,
                    id = patientId,
                    body = params

                ).run {
                    emit(DataResult.from(this, result))
                }
        } catch(e : Exception) {
            emit(DataResult.from(e, result))
        }
    }


    fun clearTables() {
        verbose(this@PatientDataRepository, "clearTables ActivityTrackers")
        // The wipe runs as a task on the database write executor, so clearTables can return before
        // the tables are empty.
        ActivityDatabase.getDatabaseWriteExecutor().execute {
            // If the app context is null, !! throws inside the executor task, not in the caller.
            ActivityDatabase.getDatabase(AppContextProvider.getInstance().getAppContext()!!)
                .clearAllTables()
        }
    }
}
