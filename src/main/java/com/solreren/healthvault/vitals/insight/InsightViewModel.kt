/*
 * Holds the state of the insight screen for one vital type and an optional vital id. It keeps
 * observable range, date and display fields, plus the results of the repository loads.
 * Construction posts the defaults and starts the list load. The date-wise load reads startDate and
 * endDate, so set them before calling it. Update and delete build a request from a Vitals group
 * and, on success, rerun both loads. Date-wise results are also emitted as UiEvent.Success, which
 * graphVitals maps back into reading lists.
 */
package com.solreren.healthvault.vitals.insight

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solreren.base.model.provider.Patient
import com.solreren.base.session.AccountSession
import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.VitalRepository
import com.solreren.repository.patient.model.Vital
import com.solreren.repository.patient.model.VitalDeleteModel
import com.solreren.repository.patient.model.VitalInsightResult
import com.solreren.repository.patient.model.VitalUpdateModel
import com.solreren.repository.patient.model.Vitals
import com.solreren.healthvault.vitals.insight.model.InsightXAxis
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class InsightViewModel (
    val vitalType: String,
    private val vitalId:Long?,
    val patient: Patient?,
) : ViewModel() {
    val vitalsResult = CustomLiveData<DataResult<*>>()
    val dateWiseResult = CustomLiveData<DataResult<*>>()
    private val _refreshTrigger = MutableLiveData<Int>()
    val refreshTrigger: LiveData<Int>
        get() = _refreshTrigger
    private val _vitalType = MutableLiveData<String>()
    val dateFilter = MutableLiveData<String>()
    val startDate = MutableLiveData<String>()
    val endDate = MutableLiveData<String>()
    val rangeType = MutableLiveData<Int>()
    val timeRange = MutableLiveData<Int>()
    val selectedTab = MutableLiveData<Int>()
    val loading = MutableLiveData<Boolean>()
    val refreshing = MutableLiveData(false)
    private val accountSettings = MutableLiveData<Boolean>()
    val selectedVital = MutableLiveData<Vital?>()
    val vitalList = MutableLiveData<List<Vitals>>(emptyList())
    val isPatient = MutableLiveData<Boolean>()
    val showEmpty = MutableLiveData(false)
    val errorMessage = MutableLiveData<String>()
    var dataMap: HashMap<Float, InsightXAxis> = HashMap()
    val showDateRangePicker = MutableLiveData(false)
    val customRangeDays = MutableLiveData<Long>()
    val updateResult = CustomLiveData<DataResult<*>>()
    val deleteResult = CustomLiveData<DataResult<*>>()
    /**
     * This flow has no replay, so an event emitted while nothing is collecting is lost;
     * graphVitals only sees loads that finish after collection starts.
     */
    val _uiEvents = MutableSharedFlow<UiEvent>()
    val uiEventFlow = _uiEvents.asSharedFlow()
    // The readings of the chosen range, as each date-wise load reports them.
    @Suppress("UNCHECKED_CAST")
    val graphVitals: Flow<List<Vitals>?> = uiEventFlow.filterIsInstance<UiEvent.Success>().map { it.params as List<Vitals>? }

    private var vitalRepository:VitalRepository? = null
    init {
        // postValue applies these defaults later on the main thread, so code reading them right
        // after construction can still see null.
        isPatient.postValue(AccountSession.isPatient())
        accountSettings.postValue(AccountSession.isPatient())
        rangeType.postValue(2)
        timeRange.postValue(1)

        vitalRepository = VitalRepository()

        _vitalType.postValue(vitalType)
        selectedVital.postValue(null)
        loadVitals()
    }

    /**
     * Each read returns a new lambda, and calling it sets timeRange to 6 with setValue, so it must
     * run on the main thread.
     */
    val rangeSixAction: () -> Unit
        get() = { timeRange.value = 6 }

    fun selectRangeOne() {
        selectRange(1)
    }

    fun selectRangeTwo() {
        selectRange(2)
    }

    fun selectRangeThree() {
        selectRange(3)
    }

    fun selectRangeFive() {
        selectRange(5)
    }

    fun onCustomSelected() {
        showDateRangePicker.value = true
    }

    /**
     * Uses setValue, so callers must be on the main thread; observers get the new range at once.
     */
    private fun selectRange(range: Int) {
        timeRange.value = range
    }

    fun loadVitals() {
        // Each call gets a new LiveData from the repository and adds it as another source of
        // vitalsResult. Every reload therefore feeds the same output, and loading is true only
        // while the status is LOADING.
        val vitals  = vitalRepository!!.getVitals(vitalType, 5, 0, vitalId)
        vitalsResult.addSource(vitals) { result ->
            loading.postValue(result.status == DataResult.LOADING)
            vitalsResult.postValue(result)
        }
    }

    fun loadDateWiseVitals() {
        // Reads startDate and endDate at call time, so a later date change needs another call.
        val vitals  = vitalRepository?.getVitalDateWise(vitalType, startDate.value ?: "", endDate.value ?: "", vitalId)!!
        dateWiseResult.addSource(vitals) { result ->
            if(result.status == DataResult.FAILURE) {
                rangeType.postValue(5)
            }else if(result.status == DataResult.LOADING) {
                rangeType.postValue(2)
            }
            viewModelScope.launch {
                // This is emitted for every status, so graphVitals also gets null while the result
                // has no data.
                _uiEvents.emit(UiEvent.Success((result.data as VitalInsightResult?)?.vitals))
            }
            dateWiseResult.postValue(result)
        }
    }

    private fun triggerRefresh() {
        _refreshTrigger.postValue(1)
    }

    fun refresh() {
        triggerRefresh()
    }

    fun updateVitals(vitals: Vitals) {
        // A null or empty group does nothing. Otherwise each reading is copied into a Vital with
        // its id, key, value and unit, and the report id comes from the first reading; for
        // example, two readings give one request with two Vitals.
        vitals.vitals?.let { list ->
            if (list.isNotEmpty()) {
                val vitalRequests = list.map {
                    Vital(
                        reportedVitalSignsId = it.reportedVitalSignsId,
                        lookupKey = it.lookupKey,
                        value = it.value,
                        unitType = it.unitType
                    )
                }

                val request = VitalUpdateModel(
                    vitalReportId = list[0].vitalReportId,
                    vitals = vitalRequests
                )
                if (vitalRepository != null) {
                    val vitalData = vitalRepository!!.updateVitals(request)
                    updateResult.addSource(vitalData) { result ->
                        updateResult.postValue(result)
                        // Only a success reloads both the list and the date-wise readings, so the
                        // date range must still be set.
                        if(result.status == DataResult.SUCCESS) {
                            loadVitals()
                            loadDateWiseVitals()
                        }
                    }
                }
            }
        }
    }


    fun deleteVitals(vitals: Vitals) {
        vitals.vitals?.let { list ->
            if (list.isNotEmpty()) {
                // Collects every reading id in the group; all of them are sent with the first
                // reading's report id.
                val vitalIds = ArrayList(list.map {
                    it.reportedVitalSignsId
                })

                val request = VitalDeleteModel(
                    reportedVitalSignsIds = vitalIds,
                    vitalReportId = list[0].vitalReportId
                )
                if (vitalRepository != null) {
                    val vitalData = vitalRepository!!.deleteVitals(request)
                    deleteResult.addSource(vitalData) { result ->
                        deleteResult.postValue(result)
                        // As with update, only a success triggers both reloads.
                        if(result.status == DataResult.SUCCESS) {
                            loadVitals()
                            loadDateWiseVitals()
                        }
                    }
                }
            }
        }
    }
}
