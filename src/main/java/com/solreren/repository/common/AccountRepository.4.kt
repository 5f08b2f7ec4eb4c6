package com.solreren.repository.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solreren.base.model.Country
import com.solreren.base.model.LinkRequestResponse
import com.solreren.repository.core.BaseRepository
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.FeatureFlagModel
import com.solreren.repository.patient.model.GlucometerFlag
import com.solreren.repository.patient.model.HealthDevices

// Exposes the glucometer flag, health device data, linked request, list of countries and
// list of enabled features as live data, fetched through the common and patient web service interfaces.
class AccountRepository : BaseRepository() {




    /**
     * Emits a loading result first, so observers have a state before the request returns. The
     * block runs when the LiveData gets an active observer, and one result is built from either
     * the response or the thrown exception.
     */
    fun getGlucometerFlag(): LiveData<DataResult<GlucometerFlag?>> {
        return liveData {
            val loading = DataResult<GlucometerFlag?>(102)
            emit(loading)

            try {
                val response = commonAPIInterface.getGlucometerFlag(version,"GLUCOMETER")
                emit(DataResult.from(response,loading))
            }
            catch (e: Exception) {
                // Any exception, not only network failures, becomes a result derived from the
                // loading value. Observers therefore receive a final value instead of the error
                // propagating.
                emit(DataResult.from(e,loading))
            }
        }

    }

    /**
     * Follows the same loading-then-result sequence as getGlucometerFlag, with a list payload.
     */
    fun getHealthDeviceData(): LiveData<DataResult<List<HealthDevices?>>> {
        return liveData {
            val loading = DataResult<List<HealthDevices?>>(102)
            emit(loading)

            try {
                val response = commonAPIInterface.getHealthDeviceData(version)
                emit(DataResult.from(response,loading))
            }
            catch (e: Exception) {
                emit(DataResult.from(e,loading))
            }
        }
    }

    fun getLinkedRequest(): LiveData<DataResult<LinkRequestResponse>?> {
        return liveData {
            val loading = DataResult<LinkRequestResponse>(102)
            emit(loading)

            try {
                val response = patientWSInterface.getLinkedRequest(version)

                DataResult.from(response,loading)
                emit(loading)
            }
            catch (e: Exception) {
                emit(DataResult.from(e,loading))
            }
        }

    }


    fun getListOfCountries(): LiveData<DataResult<List<Country>>?> {
        return liveData {
            val loading = DataResult<List<Country>>(102)
            emit(loading)

            try {
                val response = commonAPIInterface.getListOfCountries(version)

                DataResult.from(response,loading)
                emit(loading)
            }
            catch (e: Exception) {
                emit(DataResult.from(e,loading))
            }
        }
    }

    fun getListOfEnabledFeatures(): LiveData<DataResult<FeatureFlagModel?>> {
        return liveData {
            val loading = DataResult<FeatureFlagModel?>(102)
            emit(loading)

            try {
                val response =  patientWSInterface.getFeature(version)
                DataResult.from(response,loading)
                emit(loading)
            }
            catch (e: Exception) {
                emit(DataResult.from(e,loading))
            }
        }
    }

    companion object
}
