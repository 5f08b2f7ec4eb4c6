/*
 * Wraps the vitals web service calls and turns each reply or failure into a DataResult. Seven of
 * the eight functions return LiveData from a liveData builder. That builder first emits a LOADING
 * DataResult, then emits what DataResult.from builds from either the API response or the caught
 * exception, given that same loading instance. The read calls and getVitalsPaginated choose
 * between the provider and patient interfaces from patientId and the account session. The save,
 * update and delete calls go only to the patient interface, and getVitalSummary goes only to the
 * provider interface.
 */
package com.solreren.repository.patient

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solreren.base.session.AccountSession
import com.solreren.repository.core.BaseRepository
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.Vital
import com.solreren.repository.patient.model.VitalDeleteModel
import com.solreren.repository.patient.model.VitalInsightResult
import com.solreren.repository.patient.model.VitalUpdateModel
import com.solreren.repository.patient.model.Vitals

class VitalRepository : BaseRepository() {
    /**
     * The model is passed to the patient delete call unchanged. Observers see LOADING first, then
     * one value built from either the response or the exception.
     */
    fun deleteVitals(vitalUpdateModel: VitalDeleteModel): LiveData<DataResult<Unit>> = liveData {
        val result = DataResult<Unit>(DataResult.LOADING)
        emit(result)
        try {
            //call api and emit response
            emit(DataResult.from(patientWSInterface.deleteVitals(version, vitalUpdateModel), result))
        } catch (exception: Exception) {
            //network or local issue + see all other exception
            emit(DataResult.from(exception, result))
        }
    }

    fun getLatestVitals(patientId: Long?): LiveData<DataResult<List<Vital>>> = liveData {
        val result = DataResult<List<Vital>>(DataResult.LOADING)
        emit(result)
        try {
            //call api and emit response
            if (patientId != null && patientId > 0 && AccountSession.isPatient().not()) {
                emit(DataResult.from(providerWSInterface.getLatestVitals(version, patientId), result))
            } else emit(DataResult.from(patientWSInterface.getLatestVitals(version), result))
        } catch (exception: Exception) {
            //network or local issue + see all other exception
            emit(DataResult.from(exception, result))
        }
    }

    /**
     * The vital, from and to strings are forwarded as given, with no parsing or range check in
     * this function.
     */
    fun getVitalDateWise(vital: String, from: String, to: String, patientId: Long?): LiveData<DataResult<VitalInsightResult>> = liveData {
        val result = DataResult<VitalInsightResult>(DataResult.LOADING)
        emit(result)
        try {
            //call api and emit response
            if (patientId != null && patientId > 0 && AccountSession.isPatient().not()) {
                emit(DataResult.from(providerWSInterface.getVitals(version, patientId, vital, from, to), result))
            } else emit(DataResult.from(patientWSInterface.getVitals(version, vital, from, to), result))
        } catch (exception: Exception) {
            //network or local issue + see all other exception
            emit(DataResult.from(exception, result))
        }
    }

    /**
     * Both ids are non-null and go straight to the provider call, with no session or positivity
     * check.
     */
    fun getVitalSummary(patientId: Long, vitalId: Long): LiveData<DataResult<Vitals>> = liveData {
        val result = DataResult<Vitals>(DataResult.LOADING)
        emit(result)
        try {
            //call api and emit response
            emit(DataResult.from(providerWSInterface.getVitalSummary(version, patientId, vitalId), result))
        } catch (exception: Exception) {
            //network or local issue + see all other exception
            emit(DataResult.from(exception, result))
        }
    }

    /**
     * The limit and offSet values are forwarded unchanged. The same provider-or-patient rule as
     * getLatestVitals decides which interface serves the page.
     */
    fun getVitals(vital: String, limit: Int, offSet: Int, patientId: Long?): LiveData<DataResult<VitalInsightResult>> = liveData {
        val result = DataResult<VitalInsightResult>(DataResult.LOADING)
        emit(result)
        try {
            //call api and emit response
            if (patientId != null && patientId > 0 && AccountSession.isPatient().not())
                emit(DataResult.from(providerWSInterface.getVitals(version, patientId, vital, limit, offSet), result))
            else emit(DataResult.from(patientWSInterface.getVitals(version, vital, limit, offSet), result))
        } catch (exception: Exception) {
            //network or local issue + see all other exception
            emit(DataResult.from(exception, result))
        }
    }

    /**
     * This suspend function returns a single DataResult instead of LiveData, so callers never
     * observe the LOADING state. The vital and offSet values may be null and are passed through to
     * either interface as they are.
     */
    suspend fun getVitalsPaginated(vital: String?, limit: Int, offSet: Int?, patientId: Long?): DataResult<VitalInsightResult> {
        val result = DataResult<VitalInsightResult>(DataResult.LOADING)
        return try {
            if (patientId != null && patientId > 0 && AccountSession.isPatient().not()) {
                DataResult.from(providerWSInterface.getVitals(version, patientId, vital, limit, offSet), result)
            } else {
                DataResult.from(patientWSInterface.getVitals(version, vital, limit, offSet), result)
            }
        } catch (exception: Exception) {
            // Exceptions are converted into a DataResult rather than rethrown, so the caller
            // always gets a return value from this catch.
            DataResult.from(exception, result)
        }
    }


    /**
     * The fully qualified types name the same model package as the imports. The reply holds
     * Warnings from the save call instead of the saved vitals.
     */
    fun saveVital(vitals: com.solreren.repository.patient.model.Vitals): LiveData<DataResult<com.solreren.repository.patient.model.Warnings>> = liveData {
        val result = DataResult<com.solreren.repository.patient.model.Warnings>(DataResult.LOADING)
        emit(result)
        try {
            //call api and emit response
            emit(DataResult.from(patientWSInterface.saveVitals(version, vitals), result))
        } catch (exception: Exception) {
            //network or local issue + see all other exception
            emit(DataResult.from(exception, result))
        }
    }

    /**
     * The update model goes only to the patient interface, so this function takes no patient id
     * and makes no session check.
     */
    fun updateVitals(vitalUpdateModel: VitalUpdateModel): LiveData<DataResult<Unit>> = liveData {
        val result = DataResult<Unit>(DataResult.LOADING)
        emit(result)
        try {
            //call api and emit response
            emit(DataResult.from(patientWSInterface.updateVitals(version, vitalUpdateModel), result))
        } catch (exception: Exception) {
            //network or local issue + see all other exception
            emit(DataResult.from(exception, result))
        }
    }
}
