/*
 * Loads and publishes a patient's glucose, insulin-prescription and lab-test data for one screen,
 * and sets the normal glucose ranges used elsewhere. On construction it starts the lab-test,
 * current-prescription and glucose-summary loads. When there is no patient id it also loads the
 * user's own prescriptions and health digest. Each loader registers a repository result with a
 * CustomLiveData through addSource and reposts every value it receives. Some loaders also emit
 * one-off UiEvents through shared flows. refresh reruns the summary, prescription and digest loads
 * while raising refreshingFlow for a fixed second.
 */
package com.solreren.insulin.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.GlucoseListData
import com.solreren.base.model.LabTestModel
import com.solreren.base.model.provider.Patient
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.ui.event.UiEvent
import com.solreren.insulin.R
import com.solreren.insulin.utils.InsulinRbsNormalValueManger
import com.solreren.repository.cgm.repository.GlucometerRepository
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.patient.InsulinRbsRepository
import com.solreren.repository.patient.LabTestsRepository
import com.solreren.repository.patient.model.insulin.InsulinPrescriptionModel
import com.solreren.repository.patient.model.insulin.GlucoseSummary
import com.solreren.repository.patient.model.insulin.HealthDigestResponse
import com.solreren.repository.core.model.DataResult
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * A patientId of null or 0 selects the user's own data: the constructor and refresh then also load
 * the health digest.
 */
class InsulinRbsHistoryViewModel(val patientId: Long?, val patient: Patient?) : ViewModel() {
    private val repository: InsulinRbsRepository = InsulinRbsRepository()
    private val labTestsRepository: LabTestsRepository = LabTestsRepository()
    private val glucometerRepository: GlucometerRepository = GlucometerRepository()
    private val dataLiveData: MutableLiveData<Any> =
        MutableLiveData()
    private val monthCalendar: Calendar = Calendar.getInstance()
    private val weekCalendar: Calendar = Calendar.getInstance()
    /**
     * When true, loadCurrentPrescription does nothing.
     */
    val isGuest: Boolean = AccountSession.isPatient()
    val loading = MutableLiveData(false)
    private val glucoseDataLiveData: MutableLiveData<Any> =
        MutableLiveData()
    val headerTextLiveData = MutableLiveData(
        AppContextProvider.getInstance()
            .appContext?.getString(R.string.header_text)
    )
    val glucoseSummary = CustomLiveData<DataResult<GlucoseSummary>>()
    val healthDigest = CustomLiveData<DataResult<HealthDigestResponse>>()
    val prescriptionDetails = MutableLiveData<Any?>()
    val saveResult = CustomLiveData<DataResult<Unit>>()
    val currentPrescription = CustomLiveData<DataResult<InsulinPrescriptionModel>>()
    val labTestsResult = CustomLiveData<DataResult<*>?>()
    val prescriptions: CustomLiveData<DataResult<InsulinPrescriptionModel>> = CustomLiveData()
    val prescriptionList: MutableLiveData<Any?> = MutableLiveData()

    /**
     * These shared flows have no replay, so an event emitted while nothing is collecting is
     * dropped rather than delivered later.
     */
    private val _prescriptionEvents = MutableSharedFlow<UiEvent>()
    val prescriptionEvents = _prescriptionEvents.asSharedFlow()
    private val _uiEvents = MutableSharedFlow<UiEvent>()
    val uiEvents = _uiEvents.asSharedFlow()
    /**
     * Taken from the repository once, when the ViewModel is built; collectors get the repository's
     * stream directly.
     */
    val allGlucoseData: Flow<List<GlucoseListData>> = glucometerRepository.getAllGlucoseData()

    val unSyncedGlucoseCount: Flow<Int?> =
        glucometerRepository.getUnSyncedGlucoseCount()

    val glucoseListLiveData =
        MutableLiveData<Any?>()

    val medicationLiveData =
        MutableLiveData<Any?>()
    val summaryLiveData = MutableLiveData<List<GlucoseListData>?>()
    val labTestsLiveData = MutableLiveData<List<LabTestModel?>?>()
    val uploading: MutableLiveData<Boolean?> = MutableLiveData(false)

    val syncing: MutableLiveData<Boolean> = MutableLiveData(false)
    val loadingSummary: MutableLiveData<Boolean> = MutableLiveData(false)
    val readStatus = CustomLiveData<DataResult<Unit>>()
    /**
     * Written only by refresh and exposed read-only as refreshingFlow.
     */
    private val refreshingState = MutableStateFlow(false)
    val refreshingFlow: StateFlow<Boolean> = refreshingState.asStateFlow()

    private val endDate: Date
    private val currentDate: Date
    private val monthStartDate: Date
    private val weekStartDate: Date
    val refreshing = MutableLiveData(false)

    init {
        // Runs before the date fields are set; it uses none of them.
        observeLabTests()
        endDate = monthCalendar.time
        currentDate = monthCalendar.time
        // Moves the shared calendar back two months, so monthStartDate is two months before
        // endDate. For example, 15 May gives 15 March.
        monthCalendar.add(Calendar.MONTH, -2)
        monthStartDate = monthCalendar.time
        // Going back 6 days makes the week include today, seven days in total. For example, 10
        // June gives a start of 4 June.
        weekCalendar.add(Calendar.DAY_OF_MONTH, -6)
        weekStartDate = weekCalendar.time
        loadCurrentPrescription()
        loadGlucoseSummary()
        // True when patientId is null or 0.
        if (!(patientId != 0L && patientId != null)) {
            getPrescriptionData()
            loadHealthDigest()
        }
    }


    /**
     * Results with a status other than SUCCESS or FAILURE, such as loading, are only reposted to
     * labTestsResult. They leave the thresholds and labTestsLiveData unchanged.
     */
    private fun observeLabTests() {
        labTestsResult.addSource(
            labTestsRepository.getLabTestsMaterData()
        ) { data ->
            labTestsResult.postValue(data)
            if (data.status == DataResult.SUCCESS) {
                // The success payload is cast to a list of LabTestModel. The same list sets the
                // thresholds and then goes to observers.
                updateNormalValues(data.data as MutableList<LabTestModel?>?)
                labTestsLiveData.postValue(data.data as MutableList<LabTestModel?>?)
            } else if (data.status == DataResult.FAILURE) {
                // Fall back to the lab test master data kept in the session
                val localData = AccountSession.getLabTestMasterData()
                updateNormalValues(localData)
                labTestsLiveData.postValue(localData)
            }
        }
    }


    private fun loadHealthDigest() {
        healthDigest.addSource(
            repository.getHealthDigest()
        ) { data ->
            healthDigest.postValue(data)
        }
    }

    private fun getPrescriptionData() {
        prescriptions.addSource(
            repository.getMyPrescriptions()
        ) { data ->
            prescriptions.postValue(data)
            // Fires a Success event for every emission, whatever its status, including loading or
            // failure results.
            viewModelScope.launch {
                _prescriptionEvents.emit(UiEvent.Success(data))
            }
        }
    }

    /**
     * Writes to the shared InsulinRbsNormalValueManger object, so the new limits apply beyond this
     * ViewModel. If the GLUCOSE category, the FBS or RBS test, or any part of the range path is
     * missing, that limit becomes 0.
     */
    private fun updateNormalValues(labTestModels: List<LabTestModel?>?) {
        val glucoseModel =
            labTestModels?.firstOrNull { it?.category == "GLUCOSE" }
        // The fasting limits are taken from the test whose lookupKey is "FBS".
        val fastingModel =
            glucoseModel?.tests?.firstOrNull { it?.lookupKey == "FBS" }
        // The random-glucose thresholds come from the test whose lookupKey is "RBS" within the
        // same GLUCOSE category.
        val rbsModel =
            glucoseModel?.tests?.firstOrNull { it?.lookupKey == "RBS" }
        InsulinRbsNormalValueManger.fastingUpperLimit =
            fastingModel?.attributes?.range?.general?.max?.toInt() ?: 0
        InsulinRbsNormalValueManger.fastingLowerLimit =
            fastingModel?.attributes?.range?.general?.min?.toInt() ?: 0
        InsulinRbsNormalValueManger.upperRbsThreshold =
            rbsModel?.attributes?.range?.general?.max?.toInt() ?: 0
        InsulinRbsNormalValueManger.lowerRbsThreshold =
            rbsModel?.attributes?.range?.general?.min?.toInt() ?: 0
    }

    /**
     * A null patientId is passed on to the repository unchanged.
     */
    fun loadGlucoseSummary() {
        glucoseSummary.addSource(
            repository.getGlucoseSummary(patientId)
        ) { data ->
            glucoseSummary.postValue(data)
        }
    }

    fun loadCurrentPrescription() {
        if (!isGuest) {
            // A null patientId passes this check, so a null id still requests the current
            // prescription. Only 0 skips it.
            if (patientId != 0L) {
                currentPrescription.addSource(
                    repository.getPatientCurrentPrescription(patientId)
                ) { data ->
                    currentPrescription.postValue(data)
                }
            }
        }
    }

    fun markReadStatus() {
        readStatus.addSource(
            repository.saveInsulinPrescriptionReadStatus()
        ) { data ->
            readStatus.postValue(data)
        }
    }

    /**
     * The loads are only started, not awaited. The flag drops after 1000 ms whether or not the
     * data has arrived. Lab tests and the prescription list are not reloaded.
     */
    fun refresh() = viewModelScope.launch {
        refreshingState.value = true

        loadGlucoseSummary()

        loadCurrentPrescription()
        if (!(patientId != 0L && patientId != null)) {
            loadHealthDigest()
        }
        delay(1000)
        refreshingState.value = false
    }

    fun deleteUserPrescription() {
        // Deleting is done by saving a prescription for this patient with false and an empty list.
        val model = InsulinPrescriptionModel(patientId, false, ArrayList())
        saveResult.addSource(
            repository.saveInsulinPrescription(model)
        ) { data ->
            saveResult.postValue(data)
            // FAILURE has no branch here: it is only reposted to saveResult, and no UiEvent is
            // emitted for it.
            when (data.status) {
                DataResult.LOADING -> {
                    viewModelScope.launch {
                        _uiEvents.emit(UiEvent.Loading(data))
                    }
                }

                DataResult.SUCCESS -> {
                    viewModelScope.launch {
                        _uiEvents.emit(UiEvent.Success(data))
                    }
                    // The analytics event is recorded once for each SUCCESS value the save source
                    // produces.
                    val analyticUtil = AnalyticUtil()
                    analyticUtil.trackEvent("delete_insulin_prescription")
                }
            }
        }
    }


}
