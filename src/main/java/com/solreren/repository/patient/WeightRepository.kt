/*
 * Wraps the weight and height web calls, mostly as LiveData that first emits a LOADING DataResult
 * and then emits the result of DataResult.from for either the response or the caught exception.
 * The two reads pick an endpoint: a positive patientId goes to the provider interface only when
 * the session is not a patient's. getWeights also records its filters in the result and copies the
 * reported height onto each weight, while getWeightsList is a suspend call that returns one paged
 * result. All four writes use the patient interface.
 */
package com.solreren.repository.patient

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solreren.base.session.AccountSession
import com.solreren.repository.core.BaseRepository
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.ExtraData
import com.solreren.repository.patient.model.Weight
import com.solreren.repository.patient.model.WeightResponse
import com.solreren.repository.patient.model.WeightUpdateModel

class WeightRepository : BaseRepository() {

    /**
     * Keys under which getWeights stores its request filters in the result's extraData hash map.
     */
    companion object {
        const val PARAM_FROM_DATE = "fromDate"
        const val PARAM_TO_DATE = "toDate"
        const val PARAM_PAGE = "Page"
    }

    fun deleteWeight(weight: WeightUpdateModel): LiveData<DataResult<Unit>> {
        return liveData {
            // This LOADING instance is passed to DataResult.from on both the success path and the
            // exception path.
            val result = DataResult<Unit>(DataResult.LOADING)
            emit(result)
            try {
                val response = patientWSInterface.deleteWeight(version, weight)
                emit(DataResult.from(response, result))
            } catch (ex: Exception) {
                emit(DataResult.from<Unit>(ex, result))
            }
        }
    }

    fun getWeights(
        page: Int?, fromDate: String?, toDate: String?,
        patientId: Long?
    ): LiveData<DataResult<WeightResponse>> {
        return liveData {
            var result = DataResult<WeightResponse>(DataResult.LOADING)
            // The filters are attached before the first emit, so the LOADING state already carries
            // them. Nulls are stored as "" for dates and 0 for the page, so a null page is
            // recorded as Page=0.
            result.extraData = ExtraData(0L)
            result.extraData!!.hashMap.put(PARAM_FROM_DATE, fromDate ?: "")
            result.extraData!!.hashMap.put(PARAM_TO_DATE, toDate ?: "")
            result.extraData!!.hashMap.put(PARAM_PAGE, page ?: 0)
            emit(result)
            try {
                // Example: patientId 42 in a non-patient session queries that patient through the
                // provider interface. A null or 0 id, or any patient session, falls back to the
                // patient interface.
                val response = if ((patientId != null && patientId > 0) && !AccountSession.isPatient) {
                    providerWSInterface.getWeight(version, patientId, fromDate, toDate)
                } else {
                    patientWSInterface.getWeight(version, fromDate, toDate)
                }
                // Reassigned so that the height copy and the emit below both work on the converted
                // result.
                result = DataResult.from(response, result)
                // Copy the reported height onto each weight entry
                if (!result.data?.results?.weights.isNullOrEmpty()) {
                    result.data?.results?.height?.let {
                        result.data?.results?.weights?.forEach {
                            it?.height = result.data?.results?.height
                        }
                    }
                }
                emit(result)
            } catch (ex: Exception) {
                emit(DataResult.from(ex, result))
            }
        }
    }

    /**
     * Unlike the LiveData methods, this emits no LOADING state. Any exception is returned as a
     * DataResult and is not rethrown.
     */
    suspend fun getWeightsList(
        fromDate: String? = null,
        toDate: String? = null,
        offset: Long?,
        limit: Long?,
        patientId: Long?
    ): DataResult<WeightResponse> {
        val result = DataResult<WeightResponse>(DataResult.LOADING)
        return try {
            val response = if ((patientId != null && patientId > 0) && !AccountSession.isPatient) {
                // Both interfaces take limit before offset, the reverse of this method's parameter
                // order.
                providerWSInterface.getWeight(version, patientId, fromDate, toDate, limit, offset)
            } else {
                patientWSInterface.getWeight(version, fromDate, toDate, limit, offset)
            }
            DataResult.from(response, result)
        } catch (ex: Exception) {
            DataResult.from<WeightResponse>(ex, result)
        }
    }

    fun updateWeight(weight: WeightUpdateModel): LiveData<DataResult<Unit>> {
        return liveData {
            val result = DataResult<Unit>(DataResult.LOADING)
            emit(result)
            try {
                val response = patientWSInterface.updateWeight(version, weight)
                emit(DataResult.from(response, result))
            } catch (ex: Exception) {
                emit(DataResult.from<Unit>(ex, result))
            }
        }
    }

    fun saveWeight(weight: Weight): LiveData<DataResult<Unit>> {
        return liveData {
            val result = DataResult<Unit>(DataResult.LOADING)
            emit(result)
            try {
                val response = patientWSInterface.addWeight(version, weight)
                emit(DataResult.from(response, result))
            } catch (ex: Exception) {
                emit(DataResult.from<Unit>(ex, result))
            }
        }
    }

    fun saveHeight(height: Double): LiveData<DataResult<Unit>> {
        return liveData {
            val result = DataResult<Unit>(DataResult.LOADING)
            emit(result)
            try {
                // The profile update sends a map whose only key is "height".
                val response = patientWSInterface.updateProfileData(version, hashMapOf<String, Any>().apply {
                    put("height", height)
                })
                emit(DataResult.from(response, result))
            } catch (ex: Exception) {
                emit(DataResult.from<Unit>(ex, result))
            }
        }
    }
}
