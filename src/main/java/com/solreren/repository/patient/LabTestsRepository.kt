/*
 * Fetches and saves lab test data through the web service interfaces supplied by BaseRepository,
 * and wraps every outcome in a DataResult. Most reads pick the provider interface when a positive
 * patientId is given and the session is not a patient, and the patient interface otherwise. Each
 * LiveData method emits a LOADING result first, then either the converted response or the caught
 * exception, both built from that same LOADING result. The paginated method is a suspend function
 * that returns a single result instead of emitting.
 */
package com.solreren.repository.patient

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solreren.base.model.LabTestModel
import com.solreren.base.session.AccountSession
import com.solreren.base.util.parseDateOnlyLocal
import com.solreren.base.util.endOfDayDateIsoUtc
import com.solreren.base.util.startOfDayDateIsoUtc
import com.solreren.repository.core.BaseRepository
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.LabTestInsightResponseModel
import com.solreren.repository.patient.model.LabTestPostModel
import com.solreren.repository.patient.model.LabTestsSummaryModel
import com.solreren.repository.patient.model.Warnings
import com.solreren.repository.provider.model.LabTest

class LabTestsRepository : BaseRepository() {

    /**
     * Calling lab report insights API for the given date range
     */
    fun getLabTestDateWise(
        patientId: Long?,
        lookupKey: String,
        from: String,
        to: String
    ): LiveData<DataResult<LabTestInsightResponseModel>> = liveData {
        val result = DataResult<LabTestInsightResponseModel>(DataResult.LOADING)
        emit(result)
        try {
            // Both bounds are converted before either interface is called, so a bad date string in
            // either one lands in the catch and emits an error without any request being made.
            val fromStr = from.parseDateOnlyLocal()
                .startOfDayDateIsoUtc()
            val toStr = to.parseDateOnlyLocal()
                .endOfDayDateIsoUtc()

            // A null, zero or negative patientId, or a patient session, falls through to the
            // patient interface, which is called without any patientId.
            if (patientId != null && patientId > 0 && !AccountSession.isPatient) {
                val response = getProviderWSInterface().getLabReportsInsights(
                    version = getVersion(),
                    patientId = patientId,
                    lookupKey = lookupKey,
                    from = fromStr,
                    to = toStr
                )
                // The LOADING result is passed in as the base that DataResult.from builds the
                // final success or error result from.
                emit(DataResult.from(response, result))
            } else {
                val response = getPatientWSInterface().getLabReportsInsights(
                    versionName = getVersion(),
                    lookupKey = lookupKey,
                    from = fromStr,
                    to = toStr
                )
                emit(DataResult.from(response, result))
            }
        } catch (ex: Exception) {
            // Exceptions from the date conversion and from either interface call all end up here.
            emit(DataResult.from(ex, result))
        }
    }

    /**
     * Unlike the LiveData methods, this function emits no LOADING state, so the caller sees only
     * the final result returned from one of the branches below.
     */
    suspend fun getLabTestDateWisePaginated(
        from: Long? = null,
        to: Long? = null,
        patientId: Long? = null,
        lookupKey: String?
    ): DataResult<LabTestInsightResponseModel> {
        // This LOADING value is never returned on its own and only serves as the base for
        // DataResult.from.
        val result = DataResult<LabTestInsightResponseModel>(DataResult.LOADING)
        try {
            if (patientId != null && patientId > 0 && !AccountSession.isPatient) {
                val response = getProviderWSInterface().getLabReportsInsights(
                    version = getVersion(),
                    patientId = patientId,
                    lookupKey = lookupKey,
                    limit = from,
                    offset = to
                )
                return DataResult.from(response, result)
            } else {
                val response = getPatientWSInterface().getLabReportsInsights(
                    versionName = getVersion(),
                    lookupKey = lookupKey,
                    limit = from,
                    offset = to
                )
                return DataResult.from(response, result)
            }
        } catch (ex: Exception) {
            return DataResult.from(ex, result)
        }
    }

    /**
     * Always uses the provider interface, whatever the session type, and passes patientId exactly
     * as given, including null.
     */
    fun getLabTestDetails(patientId: Long?, labTestId: Long): LiveData<DataResult<LabTest?>> = liveData {
        val result = DataResult<LabTest?>(DataResult.LOADING)
        emit(result)
        try {
            val response = getProviderWSInterface().getLabTestsDetails(getVersion(),patientId , labTestId)
            emit(DataResult.from(response, result))
        } catch (ex: Exception) {
            emit(DataResult.from(ex, result))
        }
    }

    /**
     * Calling Lab Tests Summary API to fetch Summary data
     */
    fun getLabTestSummaryData(patientId: Long? = null): LiveData<DataResult<List<LabTestsSummaryModel?>>> = liveData {
        val result = DataResult<List<LabTestsSummaryModel?>>(DataResult.LOADING)
        emit(result)
        try {
            // Uses the same branch rule as the insights calls, so a provider with no positive
            // patientId gets the patient-side summary.
            if (patientId != null && patientId > 0 && !AccountSession.isPatient) {
                val response = getProviderWSInterface().getLabTestsSummary(getVersion(),patientId)
                emit(DataResult.from(response, result))
            } else {
                val response = getPatientWSInterface().getLabTestsSummary(getVersion())
                emit(DataResult.from(response, result))
            }
        } catch (ex: Exception) {
            emit(DataResult.from(ex, result))
        }
    }

    /**
     * Always goes through the patient interface with only the version and no patient id, so every
     * session type reads the same list.
     */
    fun getLabTestsMaterData() : LiveData<DataResult<List<LabTestModel?>>> = liveData {
        val result = DataResult<List<LabTestModel?>>(DataResult.LOADING)
        emit(result)
        try {
            val response = getPatientWSInterface().getLabTests(getVersion())
            emit(DataResult.from(response, result))
        } catch (ex: Exception) {
            emit(DataResult.from(ex, result))
        }
    }

    /**
     * Posts through the patient interface only, and the successful response is carried as Warnings
     * instead of the saved report.
     */
    fun saveLabReport(labTestPostModel: LabTestPostModel) : LiveData<DataResult<Warnings>> = liveData {
        val result = DataResult<Warnings>(DataResult.LOADING)
        emit(result)
        try {
            val response = getPatientWSInterface().saveLabTests(getVersion(), labTestPostModel)
            emit(DataResult.from(response, result))
        } catch (ex: Exception) {
            emit(DataResult.from(ex, result))
        }
    }
}
