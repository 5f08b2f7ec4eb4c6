package com.solreren.cgm.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.cgm.repository.GlucometerRepository
import com.solreren.repository.patient.model.HealthDeviceModels
import com.solreren.repository.patient.model.HealthDevices
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * ViewModel class responsible for exchanging data with user guide screen.
 * This view model class provides health device details from the repository to the UI screens.
 */
class UserGuideViewModel : ViewModel() {

  /**
   * Repository used to fetch health device details
   */
  private val repository = GlucometerRepository()

  /**
   * Live data object used to represent live device details from repository while viewing the screen
   */
  val deviceLiveData = CustomLiveData<DataResult<List<HealthDevices>>>()

  /**
   * Live data object exposed to the UI for state updates
   */
  val stateLiveData = MutableLiveData<List<HealthDeviceModels>?>()

  /**
   * One-shot UI events only.
   *
   * SharedFlow without replay does not replay old events to new observers.
   * Do NOT store UI or data here, use [CustomLiveData] for this.
   */
  private val mutableEvents = MutableSharedFlow<UiEvent>()
  val events: SharedFlow<UiEvent> = mutableEvents.asSharedFlow()

  // -----------------------------
  // Init
  // -----------------------------
  init {
    observeHealthDevice()
  }

  /**
   * Method used to observe device connected details from repository.
   */
  private fun observeHealthDevice() {
    deviceLiveData.addSource(repository.getHealthDeviceData()) {
      postDeviceDetails(it)
    }
  }

  // -----------------------------
  // Private Helpers
  // -----------------------------
  /**
   * Method used to post device details to the ui.
   */
  private fun postDeviceDetails(result: DataResult<List<HealthDevices>>) {
    // postValue can be called off the main thread. Several posts before the main thread runs
    // deliver only the last one, while every result is still emitted as a separate event below.
    deviceLiveData.postValue(result)
    // Launched in viewModelScope because emit suspends until every current collector takes the
    // event. With no collectors it returns at once and the event is lost. The coroutine is
    // cancelled when the ViewModel is cleared.
    viewModelScope.launch { mutableEvents.emit(UiEvent.Success(result)) }
  }
}
