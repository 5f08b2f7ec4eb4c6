/*
 * Supplies the UI with a dashboard loaded for the current date, a paged stream of patient updates
 * and a loading flag. Creating the view model starts the dashboard request at once. The paged
 * stream is rebuilt from PatientUpdateListRepository each time refresh() increments a counter
 * flow. refresh() raises the loading flag, bumps that counter, and lowers the flag after a fixed
 * one-second wait.
 */
package com.solreren.insulin.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.solreren.base.util.toDateString
import com.solreren.insulin.fragments.patientupdatelist.PatientUpdateListRepository
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.pagination.PageResult
import com.solreren.repository.patient.InsulinRbsRepository
import com.solreren.repository.provider.ProviderRepository
import java.util.Calendar
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class InsulinPatientListViewModel : ViewModel() {

    private val rbsRepository = InsulinRbsRepository()
    private val summaryLiveData = MutableLiveData<Any?>()
    private val messageLiveData = MutableLiveData<Any?>()
    private val eventLiveData = MutableLiveData<Any?>()
    private var patientsLiveData = MutableLiveData<PageResult<*>>()
    private val dashboardLiveData = CustomLiveData<DataResult<*>>()
    private val providerRepository = ProviderRepository()
    private val loadingState = MutableStateFlow(false)
    /**
     * Its starting value 0 makes the first collection of getPatientUpdates load data. Because a
     * StateFlow drops equal values, each refresh must store a new number to force a reload.
     */
    private val refreshTrigger = MutableStateFlow(0)

    init {
        loadDashboard()
    }

    private fun loadDashboard() {
        val calendar = Calendar.getInstance()
        val strDate = calendar.time.toDateString()
        // If the date string is null, no request is made and dashboardLiveData never gets a value.
        strDate?.let {
            val dashboardData = providerRepository.getDashboardData(strDate)
            // Each value emitted by the repository source is posted on to observers. init is the
            // only caller, so the source is added just once.
            dashboardLiveData.addSource(dashboardData) {
                dashboardLiveData.postValue(it)
            }
        }
    }

    fun getDashboardLiveData() = dashboardLiveData

    /**
     * flatMapLatest cancels the previous pager whenever the trigger changes. Each call to this
     * method builds a separate pipeline cached in viewModelScope.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun getPatientUpdates() =
        refreshTrigger.flatMapLatest {
            PatientUpdateListRepository().pagedPatientUpdates(rbsRepository)
        }.cachedIn(viewModelScope)

    fun getPatientsLiveData() = patientsLiveData

    fun getSummaryLiveData() = summaryLiveData

    private val loadingStateFlow: StateFlow<Boolean> =
        loadingState.asStateFlow()

    fun getLoadingStateFlow(): StateFlow<Boolean> = loadingStateFlow

    fun refresh() = viewModelScope.launch {
        loadingState.value = true
        refreshTrigger.value = refreshTrigger.value + 1

        // The flag is cleared after 1000 ms whether or not the new pages have loaded.
        delay(1000)
        loadingState.value = false
    }
}
