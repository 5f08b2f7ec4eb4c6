/*
 * Holds the state of a lab test insight screen for one patient's test: the selected period, a date
 * range, a load state and the graph points. updateDateRange sets a range ending today, publishes
 * its readable text and, if the form model has a subCategory, requests date-wise results. Each
 * result emission updates loadState, graphData and stateLive. getPagedData builds a separate paged
 * list for the same test. Test names related to glucose enable the fasting toggle.
 */
package com.solreren.healthvault.lab.insight

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.solreren.base.session.AccountSession
import com.solreren.base.util.DateUtil
import com.solreren.base.util.parseIsoDate
import com.solreren.healthvault.lab.data.BasicFormModel
import com.solreren.healthvault.lab.insight.data.LabTestRepository
import com.solreren.healthvault.util.GraphUtil
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.LabTestsRepository
import com.solreren.repository.patient.model.LabTestInsightModel
import com.solreren.repository.patient.model.LabTestInsightResponseModel
import com.solreren.healthvault.vitals.insight.model.InsightXAxis
import kotlinx.coroutines.flow.Flow

class LabTestInsightViewModel(
    private var testName: String,
    private var patientId: Long?,
    private var basicFormModel: BasicFormModel,
    private var viewMode: Int
) : ViewModel() {

    private var repository: LabTestsRepository = LabTestsRepository()
    val periodLive = MutableLiveData<Int>()
    private val toDate = MutableLiveData<String>()
    private val fromDate = MutableLiveData<String>()
    val rangeLive = MutableLiveData<String>()
    private val stateLive = MutableLiveData<Int>()
    val loadState = MutableLiveData<Int>()

    /**
     * Built once in init from GraphUtil.buildXAxisValues(1). Nothing in this class rebuilds it
     * when the period changes.
     */
    var graphConfig: HashMap<Float, InsightXAxis> = HashMap<Float, InsightXAxis>()

    val responseDataLiveData = CustomLiveData<DataResult<LabTestInsightResponseModel>>()

    val graphData = MutableLiveData<List<LabTestInsightModel>?>()
    private var pendingRequestState = MutableLiveData<Any?>()
    private val account = MutableLiveData<Boolean>()
    /**
     * Starts with the patient id from the constructor and is handed to the paging source.
     */
    private val patientIdLive = MutableLiveData<Long>(patientId)

    val fastingEnable = MutableLiveData<Boolean>(true)
    private val isGlucoseTest = MutableLiveData<Boolean>(false)

    init {
        account.postValue(AccountSession.isPatient)
        // postValue delivers in order, so the later true posted for a glucose test wins over this
        // false.
        fastingEnable.postValue(false)
        repository = LabTestsRepository();
        loadState.postValue(0);
        periodLive.postValue(viewMode)
        graphConfig = GraphUtil.buildXAxisValues(1)
        // The matching is case-sensitive and by substring. "GRBS" also contains "RBS", but a name
        // like "HbA1c" matches nothing.
        if (basicFormModel.name?.contains("FBS") == true ||
            basicFormModel.name?.contains("GRBS") == true ||
            basicFormModel.name?.contains("HBA1C") == true ||
            basicFormModel.name?.contains("RBS") == true
        ) {
            isGlucoseTest.postValue(true)
            fastingEnable.postValue(true)
        }
    }

    @SuppressLint("NullSafeMutableLiveData")
    private fun loadDateWiseData(category: String) {
        // The upper bound sent is the day after toDate. Before updateDateRange has run, both dates
        // are null and empty strings are sent for both bounds.
        var lastDate = this.toDate.value
        if (toDate.value != null) {
            lastDate = DateUtil.getNextDay(toDate.value!!)
        }
        repository!!.getLabTestDateWise(
            patientId,
            category,
            fromDate.value ?: "",
            lastDate ?: ""
        ).let { newlySearchedData ->
            responseDataLiveData.addSource(newlySearchedData) {
                // 101: error, 102: loading
                if (it.status == DataResult.FAILURE) {
                    // loadState codes: 0 means not loaded, 1 means loading and 2 means failure. A
                    // successful emission leaves the code unchanged.
                    loadState.postValue(2)
                } else if (it.status == DataResult.LOADING) {
                    loadState.postValue(1)
                }
                setGraphData(it)
            }
        }
    }

    private fun setPeriod(period: Int) {
        periodLive.postValue(period)
    }

    /**
     * LOADING emissions match no branch here, so graphData and stateLive keep their previous
     * values.
     */
    private fun setGraphData(responseData: DataResult<LabTestInsightResponseModel>) {
        when (responseData.status) {
            DataResult.SUCCESS -> {
                //success
                if (responseData.data?.results.isNullOrEmpty()) {
                    // An empty or missing result list clears the graph and sets state 6, the same
                    // state a failure sets.
                    graphData.postValue(null)
                    // no data
                    stateLive.setValue(6)
                } else {
                    // Points are sorted newest first by their parsed ISO date.
                    graphData.postValue(
                        responseData.data?.results?.sortedByDescending {
                            it.date?.parseIsoDate()
                        }
                    )
                    // graph data available
                    stateLive.setValue(7)
                }
            }

            DataResult.FAILURE -> {
                //error
                //get error msg
                if (responseData.httpStatus != DataResult.ERROR_IO_EXCEPTION) {
                    val message = responseData.errorMessage?.message
                    if ((message?.length ?: 0) > 0) {
                    }
                }
                stateLive.setValue(6)
            }
        }
    }

    private var data = MutableLiveData<Any?>()

    /**
     * Each call builds a new Flow. cachedIn keeps the loaded pages for as long as the ViewModel
     * lives, so collectors that attach again to the same returned Flow share those pages.
     */
    fun getPagedData(): Flow<PagingData<LabTestInsightModel>> {
        // Get the new Flow object using the repository method.
        val newResult: Flow<PagingData<LabTestInsightModel>> =
            LabTestRepository().pagedLabTests(
                patientIdLive,
                repository,
                testName,
                basicFormModel
            )

        return newResult.cachedIn(viewModelScope)
    }


    /**
     * These setters only publish periodLive. They do not change the date range or reload data.
     */
    fun selectPeriodOne() = setPeriod(1)
    fun selectPeriodTwo() = setPeriod(2)
    fun selectPeriodThree() = setPeriod(3)

    fun updateDateRange(lastDate: Boolean, endDate: Int) {
        // setValue is used here, not postValue, because the lines below read toDate.value and
        // fromDate.value right away. It must therefore be called on the main thread.
        toDate.setValue(DateUtil.getTodayString())
        fromDate.setValue(GraphUtil.formatAxisLabel(endDate))
        rangeLive.postValue(
            DateUtil.formatDateStringRange(
                fromDate.value,
                toDate.value,
                lastDate
            )
        )
        // If the form model has no subCategory, only the range text is updated and no data is
        // loaded.
        basicFormModel.subCategory?.let { loadDateWiseData(it) }
    }

    companion object
}
