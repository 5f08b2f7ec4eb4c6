/*
 * Streams the health vault count for a patient as LiveData, emitting LOADING first and then either
 * FAILURE or the result built from the web-service response, with one DataResult instance handed
 * through each step.
 */
package com.solreren.repository.provider

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.solreren.base.session.AccountSession
import com.solreren.repository.core.BaseRepository
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.provider.model.HealthVaultCount

class HealthVaultRepository: BaseRepository() {

    // Health Vault
    fun getHealthVaultReadCount(patientId: Long?): LiveData<DataResult<HealthVaultCount>> = liveData {
        val dataResult = DataResult<HealthVaultCount>(DataResult.LOADING)
        emit(dataResult)
        try {
            // Patient sessions end here with FAILURE, before getVersion or the service call runs,
            // and return@liveData stops further emissions.
            if (AccountSession.isPatient) {
                dataResult.status = DataResult.FAILURE
                emit(dataResult)
                return@liveData
            }
            val version = getVersion()
            emit(DataResult.from(providerWSInterface.getHealthVaultCount(version, patientId), dataResult))
        } catch (e: Exception) {
            emit(DataResult.from(e, dataResult))
        }
    }
}
