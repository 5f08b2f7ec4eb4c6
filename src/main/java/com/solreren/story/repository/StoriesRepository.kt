/*
 * Wraps the stories call on BaseRepository's patientWSInterface in a liveData block that reports a
 * LOADING state before the outcome.
 */
package com.solreren.story.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solreren.repository.core.BaseRepository
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.StoriesModel

class StoriesRepository : BaseRepository() {

    /**
     * Emits an initial result, then the result of loading the stories list.
     */
    fun getStoriesList(): LiveData<DataResult<StoriesModel>> {
        return liveData {
            val initialDataResult = DataResult<StoriesModel>(DataResult.LOADING)
            emit(initialDataResult)
            // An exception from the call becomes an emitted result built from the LOADING one, so
            // a failure reaches observers as data instead of escaping the builder.
            try {
                emit(DataResult.from(patientWSInterface.getStoriesList(version), initialDataResult))
            } catch (e: Exception) {
                emit(DataResult.from(e, initialDataResult))
            }
        }
    }

}
