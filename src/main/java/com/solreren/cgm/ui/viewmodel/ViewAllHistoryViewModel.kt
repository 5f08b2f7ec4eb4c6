package com.solreren.cgm.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.solreren.base.helper.AppContextProvider
import com.solreren.cgm.data.GlucometerTestRepository
import com.solreren.repository.cgm.repository.GlucometerRepository
import com.solreren.repository.cgm.repository.db.GlucometerDatabase
import com.solreren.repository.cgm.repository.model.DeviceDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel class responsible for exchanging glucose test history data with the UI screens.
 * This view model class provides device details and test data from the repository to the UI screens.
 */
class ViewAllHistoryViewModel : ViewModel() {

  /**
   * Repository used to fetch glucose test data
   */
  private val repository = GlucometerRepository()

  /**
   * Live data object used to represent device details loaded from the local database
   */
  val deviceDataLiveData = MutableLiveData<List<DeviceDetails>>()

  /**
   * StateFlow holding the refreshing state
   */
  private val refreshingState = MutableStateFlow(false)

  /** Expose the refreshing state as an immutable StateFlow */
  val refreshing = refreshingState.asStateFlow()

  // -----------------------------
  // Init
  // -----------------------------
  init {
    loadDeviceDataFromLocal()
  }

  // -----------------------------
  // Private Helpers
  // -----------------------------
  /**
   * Method to fetch device data from local database
   */
  private fun loadDeviceDataFromLocal() {
    // Runs once, at construction, on the IO dispatcher because it reads the database, so postValue
    // is needed off the main thread. Later database changes never reach deviceDataLiveData from
    // this ViewModel.
    viewModelScope.launch(Dispatchers.IO) {
      val deviceDetails = repository.getDeviceData()
      deviceDataLiveData.postValue(deviceDetails)
    }
  }

  // -----------------------------
  // Public API
  // -----------------------------
  /**
   * Method used to update test data in local database
   */
  fun updateMealContext(itemId: Long, mealContext: String) {
    viewModelScope.launch(Dispatchers.IO) {
      // The application context must be set before this runs. A null context makes !! throw inside
      // this coroutine, before the database is opened.
      GlucometerDatabase.getDatabase(AppContextProvider.getInstance().getAppContext()!!)
        .testDataDao()
        .updateTestDataMealContext(itemId, mealContext)
    }
  }

  /**
   * Method used to delete test data from local database
   */
  fun deleteRecord(currentItemId: Long) {
    viewModelScope.launch(Dispatchers.IO) {
      // Same context precondition as updateMealContext.
      GlucometerDatabase.getDatabase(AppContextProvider.getInstance().getAppContext()!!)
        .testDataDao()
        .deleteGlucoseItem(currentItemId)
    }
  }

  /**
   * Method used to fetch Paging data
   */
  fun getPagedTestData() =
    GlucometerTestRepository().pagedTestData(repository).cachedIn(viewModelScope)

  /**
   * Method used to set the refreshing state for one second
   */
  fun refresh() = viewModelScope.launch {
    refreshingState.update { true }
    // Overlapping calls do not extend the state: calls at 0 ms and 500 ms turn it off at 1000 ms,
    // then set false again at 1500 ms.
    delay(1000L)
    refreshingState.update { false }
  }
}
