/*
 * Removes a paired health device: removeHealthDevice asks the repository to delete it and relays
 * each emitted result into removeResult. removeDeviceFromDB deletes the matching row from the
 * device details table on an IO coroutine. Callers decide whether to run one or both.
 */
package com.solreren.cgm.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solreren.base.helper.AppContextProvider
import com.solreren.repository.cgm.repository.GlucometerRepository
import com.solreren.repository.cgm.repository.db.GlucometerDatabase
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemoveDeviceViewModel: ViewModel() {

    val removeResult = CustomLiveData<DataResult<*>>()

    private val repository = GlucometerRepository()

    fun removeHealthDevice(recordId: Long) {
        val source = repository.removeHealthDevice(recordId)
        removeResult.addSource(source) { result ->
            removeResult.postValue(result)
        }
    }

    // Removes the device from the local database only
    fun removeDeviceFromDB(recordId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // The !! throws if no application context is available, and the delete then never
            // runs.
            val context = AppContextProvider.getInstance().appContext!!
            val dao = GlucometerDatabase.getDatabase(context).deviceDetailsDao()
            dao.deleteDeviceWithId(recordId)
        }
    }
}
