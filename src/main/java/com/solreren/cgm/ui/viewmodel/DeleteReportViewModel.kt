/*
 * Bridges a report screen to deleting and editing glucose readings: removeTestReport and
 * updateMealContext start repository calls and relay each result they emit into deleteResult or
 * updateResult, while deleteRecordWithId erases the row from the local database on an IO
 * coroutine. The repository and local calls are independent, so a caller needing both must invoke
 * each.
 */
package com.solreren.cgm.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solreren.base.helper.AppContextProvider
import com.solreren.repository.cgm.repository.GlucometerRepository
import com.solreren.repository.cgm.repository.db.GlucometerDatabase
import com.solreren.repository.cgm.repository.model.GlucoseReading
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteReportViewModel: ViewModel() {

    val deleteResult = CustomLiveData<DataResult<*>>()
    val updateResult = CustomLiveData<DataResult<*>>()
    val statusData = MutableLiveData<Any>()

    private val repository = GlucometerRepository()

    fun removeTestReport(recordId: Long) {
        val source = repository.removeTestReport(recordId)
        deleteResult.addSource(source) { result ->
            deleteResult.postValue(result)
        }
    }

    // Removes the reading from the local database only
    fun deleteRecordWithId(recordId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // The !! throws if no application context has been set, so the delete never reaches
            // the database.
            val context = AppContextProvider.getInstance().appContext!!
            val dao = GlucometerDatabase.getDatabase(context).testDataDao()
            dao.deleteGlucoseItem(recordId)
        }
    }

    /**
     * Follows the same relay pattern as removeTestReport, but the outcome lands in updateResult so
     * observers can tell an edit from a delete.
     */
    fun updateMealContext(recordId: Long, glucoseReading: GlucoseReading) {
        val source = repository.updateMealContext(recordId, glucoseReading)
        updateResult.addSource(source) { result ->
            updateResult.postValue(result)
        }
    }
}
