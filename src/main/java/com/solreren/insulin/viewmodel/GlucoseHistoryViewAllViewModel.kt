/*
 * Builds a paged list of one patient's glucose readings from the last five years, each item
 * already formatted for display, and keeps the glucose normal-range limits in
 * InsulinRbsNormalValueManger up to date. Construction first seeds the limits from the session's
 * cached lab-test data, then observes a lab-test source whose successful results overwrite them,
 * and only then builds the paging flow. Status icons read the shared limits when each item is
 * mapped, so items mapped after a lab-test update use the newer ranges.
 */
package com.solreren.insulin.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.GlucoseListData
import com.solreren.base.model.LabTestModel
import com.solreren.base.session.AccountSession
import com.solreren.base.util.formatDateOnly
import com.solreren.base.util.formatTime
import com.solreren.base.util.parseIsoDate
import com.solreren.base.util.toEndDateString
import com.solreren.base.util.toStartDateString
import com.solreren.insulin.uicompose.utils.getGlucoseStatusIcon
import com.solreren.insulin.uicompose.utils.getGlucoseValueText
import com.solreren.insulin.uicompose.utils.getInsulinDoseText
import com.solreren.insulin.uicompose.utils.getInsulinName
import com.solreren.insulin.uicompose.utils.getMealContextLabel
import com.solreren.insulin.uicompose.utils.getMealIconForData
import com.solreren.insulin.utils.InsulinRbsNormalValueManger
import com.solreren.repository.cgm.repository.GlucometerRepository
import com.solreren.repository.cgm.repository.db.GlucometerDatabase
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.LabTestsRepository
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GlucoseHistoryViewAllViewModel(private val patientId: Long?) : ViewModel() {
    private val liveData = MutableLiveData<Any>()
    private val glucometerRepository = GlucometerRepository()
    private val labTestsRepository = LabTestsRepository()

    private val glucoseLiveData = MutableLiveData<Any>()
    /**
     * Receives every lab-test result, whatever its status, so observers can react to non-success
     * states as well as data.
     */
    val resultLiveData = CustomLiveData<DataResult<*>>()
    /**
     * Assigned during init by getGlucoseGraphData, so it is ready as soon as the ViewModel is
     * constructed.
     */
    lateinit var glucoseTestData: Flow<PagingData<GlucoseListData>>
    var dataLoaded = false

    init {

        // Gives status icons usable limits before the observed lab-test result arrives; a null or
        // incomplete cache sets the missing limits to 0.
        updateNormalValues(AccountSession.labTestMasterData)
        observeLabTests()

        getGlucoseGraphData()
    }

    /**
     * The window runs from this moment minus five calendar years to now, for example 10 March of
     * year N-5 to 10 March of year N; the bounds are then formatted by toStartDateString and
     * toEndDateString.
     */
    private fun getGlucoseGraphData() {
        val calendar = Calendar.getInstance()
        val now = calendar.time
        calendar.add(Calendar.YEAR, -5)
        val fiveYearsAgo = calendar.time
        // Throws NullPointerException if the application context has not been set on
        // AppContextProvider yet.
        val context = AppContextProvider.instance.appContext!!
        val db = GlucometerDatabase.getDatabase(context)
        val startDate = fiveYearsAgo.toStartDateString()
        val endDate = now.toEndDateString()
        // cachedIn(viewModelScope) shares the mapped pages across collectors and keeps them while
        // the ViewModel lives, so a re-collecting screen does not reload from the repository.
        glucoseTestData = glucometerRepository.getGlucometerTestData(
            db,
            startDate,
            endDate,
            100L,
            patientId
        ).map { pagingData ->
            pagingData.map { historyData ->
                // compute UI logic here
                val dateOnly = historyData.dateTime.formatDateOnly()
                val mealIcon = getMealIconForData(historyData)
                val mealContext = getMealContextLabel(historyData)
                val glucoseValueText = getGlucoseValueText(historyData)
                val insulinDoseText = getInsulinDoseText(historyData)
                // Stays null when dateTime is null or parseIsoDate yields null.
                val timeOnly = historyData.dateTime?.parseIsoDate()?.formatTime()
                val insulinName = getInsulinName(historyData)
                // Argument order is fasting lower and upper, random lower and upper, then
                // post-meal lower and upper; each is widened from Int to Long.
                val statusIcon = getGlucoseStatusIcon(historyData,
                    InsulinRbsNormalValueManger.fastingLowerLimit.toLong(),
                    InsulinRbsNormalValueManger.fastingUpperLimit.toLong(),
                    InsulinRbsNormalValueManger.lowerRbsThreshold.toLong (),
                    InsulinRbsNormalValueManger.upperRbsThreshold.toLong(),
                    InsulinRbsNormalValueManger.postMealLowerLimit.toLong () ,
                    InsulinRbsNormalValueManger.postMealUpperLimit.toLong()
                )

                // Only the display fields are replaced. Some names do not match their content:
                // glucoseType receives the insulin name and glucoseUnits receives the insulin dose
                // text.
                historyData.copy(
                    formattedDate = dateOnly,
                    time = timeOnly,
                    minMaxImage = statusIcon,
                    dosageImage = mealIcon,
                    mealText = mealContext,
                    glucoseType = insulinName,
                    glucoseValue = glucoseValueText,
                    glucoseUnits = insulinDoseText,
                )
            }
        }.cachedIn(viewModelScope)
    }


    private fun observeLabTests() {
        val rawSource = labTestsRepository.getLabTestsMaterData()
        // Every emission from the repository source goes through handleLabTestResult.
        resultLiveData.addSource(rawSource) { result ->
            handleLabTestResult(result)
        }
    }

    /**
     * Posts the result before anything else, then updates the limits only when the status is
     * SUCCESS; the data is treated as a nullable list of LabTestModel.
     */
    private fun <T> handleLabTestResult(result: DataResult<T>) {
        resultLiveData.postValue(result)
        if (result.status == DataResult.SUCCESS ) {
            @Suppress("UNCHECKED_CAST")
            val data = result.data as List<LabTestModel>?
            updateNormalValues(data)
        }
    }

    /**
     * Takes the first category named GLUCOSE, then the first test keyed FBS, RBS and PPBS, and
     * reads each one's general min and max. A missing level anywhere gives 0, so if no RBS test
     * exists, both RBS thresholds become 0 while the FBS and PPBS limits still apply.
     */
    private fun updateNormalValues(data: List<LabTestModel>?) {
        val labTest = data?.firstOrNull { labTestData ->
            labTestData.category == "GLUCOSE"
        }?.tests

        // Find specific tests by key
        val fbsTest = labTest?.firstOrNull { test ->
            test.lookupKey == "FBS"
        }
        val rbsTest = labTest?.firstOrNull { test ->
            test.lookupKey == "RBS"
        }
        val ppbsTest = labTest?.firstOrNull { test ->
            test.lookupKey == "PPBS"
        }

        // Apply values to InsulinRbsNormalValueManger
        InsulinRbsNormalValueManger.fastingUpperLimit = fbsTest?.attributes?.range?.general?.max?.toInt() ?: 0
        // All six limits are always overwritten, so a successful result without a GLUCOSE category
        // resets values seeded from the session to 0.
        InsulinRbsNormalValueManger.fastingLowerLimit = fbsTest?.attributes?.range?.general?.min?.toInt() ?: 0
        InsulinRbsNormalValueManger.upperRbsThreshold = rbsTest?.attributes?.range?.general?.max?.toInt() ?: 0
        InsulinRbsNormalValueManger.lowerRbsThreshold = rbsTest?.attributes?.range?.general?.min?.toInt() ?: 0
        InsulinRbsNormalValueManger.postMealUpperLimit = ppbsTest?.attributes?.range?.general?.max?.toInt() ?: 0
        InsulinRbsNormalValueManger.postMealLowerLimit = ppbsTest?.attributes?.range?.general?.min?.toInt() ?: 0
    }
}
