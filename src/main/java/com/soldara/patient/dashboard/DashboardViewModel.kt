package com.soldara.patient.dashboard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.GlucoseListData
import com.solreren.base.model.Medications
import com.solreren.base.model.TrackedActivities
import com.solreren.base.model.UserProfile
import com.solreren.base.session.AccountSession
import com.solreren.base.session.ContentDataSession
import com.solreren.base.ui.event.UiEvent
import com.solreren.base.util.toApiEndDate
import com.solreren.base.util.toApiStartDate
import com.solreren.insulin.utils.ArrayUtils
import com.solreren.repository.cgm.repository.GlucometerRepository
import com.solreren.repository.cgm.repository.db.GlucometerDatabase
import com.solreren.repository.cgm.repository.model.DeviceDetails
import com.solreren.repository.cgm.repository.model.DeviceReading
import com.solreren.repository.cgm.repository.model.GlucometerTestData
import com.solreren.repository.cgm.repository.model.GlucoseReading
import com.solreren.repository.common.AccountRepository
import com.solreren.repository.contents.MediaContent
import com.solreren.repository.contents.MediaContentData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.ClinicalDocumentRepository
import com.solreren.repository.patient.InsulinRbsRepository
import com.solreren.repository.patient.ProfileRepository
import com.solreren.repository.patient.model.ClinicalDocument
import com.solreren.repository.patient.model.DashBoardDetails
import com.solreren.repository.patient.model.FeatureFlagModel
import com.solreren.repository.patient.model.StoriesModel
import com.solreren.repository.patient.model.StoryModel
import com.solreren.repository.patient.model.insulin.GlucoseListResponse
import com.solreren.repository.patient.model.insulin.GlucoseSummary
import com.solreren.story.repository.StoriesRepository
import com.google.gson.Gson
import com.google.gson.JsonParseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

/**
 * State of the patient dashboard: the user, the dashboard cards, stories, feature flags, link
 * requests, today's medications, clinical documents and the glucometer's device and reading data
 * (Room through GlucometerRepository). Results the screen reacts to once go out on the event flows.
 */
class DashboardViewModel : ViewModel() {

    private val accountRepository = AccountRepository()
    private val profileRepository = ProfileRepository()
    private val storiesRepository = StoriesRepository()

    /** Room access for glucometer devices and readings. */
    val graphLiveData = GlucometerRepository()

    // Event flows the dashboard's collectors read (see the *Emit.kt extensions).
    val medicationFlowLiveData = MutableSharedFlow<UiEvent>(replay = 1)
    val userGoalsLiveData = MutableSharedFlow<UiEvent>(replay = 1)
    val medicationLogLiveData = MutableSharedFlow<UiEvent>(replay = 1)
    val syncedLiveData = MutableSharedFlow<UiEvent>(replay = 1)
    val deviceReadingLiveData = MutableSharedFlow<UiEvent>(replay = 1)

    val deviceDataWithAddressLiveData = MutableLiveData<List<DeviceDetails>>()
    val testDataLiveData = MutableLiveData<List<GlucometerTestData>?>()
    val deviceDataLiveData = MutableLiveData<List<DeviceDetails>>()
    val glucoseDataInserted = MutableLiveData<Pair<Long?, String?>>()

    /** All stored readings; an empty list means the glucose card shows its empty state. */
    val emptyStateFlow: Flow<List<GlucoseListData>>? = graphLiveData.getAllGlucoseData()

    val openPage = MutableLiveData<String?>()
    val currentScreen = MutableLiveData<String?>()
    val moodTrackingRequested = MutableLiveData(false)

    private val glucoseList = mutableStateOf<GlucoseListResponse?>(null)
    private val debugMode = mutableStateOf(false)
    private val sortedStoriesLiveData = MutableLiveData<List<StoryModel>>()

    val userDetails: LiveData<DataResult<UserProfile>> = accountRepository.fetchUserDetails()
    var dashboardDetails: LiveData<DataResult<DashBoardDetails>> = profileRepository.getDashBoardDetails()
        private set
    var stories: LiveData<DataResult<StoriesModel>> = storiesRepository.getStoriesList()
        private set
    val features: LiveData<DataResult<FeatureFlagModel?>> = accountRepository.getListOfEnabledFeatures()
    var glucoseSummary: LiveData<DataResult<GlucoseSummary>> = InsulinRbsRepository().getGlucoseSummary(null)
        private set
    /** Today's medication plans, which the medication reminder compares with today's log. */
    var medications: LiveData<DataResult<Medications>> = todayMedications()
        private set
    /** The patient's documents counted by type, shown as the clinical-documents chips. */
    var clinicalDocuments: LiveData<DataResult<List<ClinicalDocument>>> = ClinicalDocumentRepository().getDocumentsCount()
        private set
    val refreshCount = MutableLiveData(0)

    /** The first banner item the content library stored, shown as the featured card. */
    val featuredContent: MediaContent? = try {
        Gson().fromJson<ArrayList<MediaContentData>>(ContentDataSession.getBanner(), DashboardViewModelBannerTypeToken().type)
            ?.firstOrNull()?.data
    } catch (e: JsonParseException) {
        null
    }

    init {
        load()
    }

    fun glucoseListState(): MutableState<GlucoseListResponse?> = glucoseList

    fun debugModeState(): MutableState<Boolean> = debugMode

    fun sortedStories(): MutableLiveData<List<StoryModel>> = sortedStoriesLiveData

    private fun todayMedications() = Calendar.getInstance().time.let {
        accountRepository.getMedications(it.toApiStartDate(), it.toApiEndDate(), null, null, null)
    }

    /** The settled answer of a repository call (the first after its 102 "loading"). */
    private suspend fun <T> LiveData<out DataResult<T>?>.answer(): DataResult<T> = asFlow().first { it != null && it.status != DataResult.LOADING }!!

    /**
     * Puts the answers the screen reacts to on the event flows: the glucose summary, the feature
     * flags (approval linking) and today's medication log once the plans are in; sends the meter
     * readings stored unsynced and keeps the activity widget's trackers current.
     */
    private fun load() {
        viewModelScope.launch {
            val summary = glucoseSummary.answer()
            if (summary.status == DataResult.SUCCESS) emitGlucoseSummaryResult(summary) else emitGlucoseSummaryError()
        }
        viewModelScope.launch { emitFeaturesListResult(features.answer()) }
        viewModelScope.launch {
            medications.answer()
            val today = Calendar.getInstance().time
            emitMedicationLogResult(accountRepository.getMedicationLogData(today.toApiStartDate(), today.toApiEndDate(), null, null).answer())
        }
        viewModelScope.launch {
            val trackers = accountRepository.getTrackedActivities().answer()
            if (trackers.status == DataResult.SUCCESS) {
                val sorted = ArrayUtils.toArrayList(trackers.data.orEmpty().sortedWith(JournalActivityIdComparator()))
                AccountSession.setTracker(sorted)
                updateWidgets(sorted)
            }
        }
        syncUnSyncedTestData()
    }

    /**
     * Sends the meter readings Room holds unsynced, one request per meter. Each reading the server
     * stored is marked synced with its server id; the answer goes out on syncedLiveData.
     */
    private fun syncUnSyncedTestData() {
        val context = AppContextProvider.getInstance().getAppContext() ?: return
        viewModelScope.launch {
            val unSynced = withContext(Dispatchers.IO) {
                GlucometerDatabase.getDatabase(context).testDataDao().getUnSyncedData(false)
            }
            unSynced.groupBy { it.patientHealthDeviceId }.forEach { (deviceId, readings) ->
                val reading = DeviceReading(deviceId, readings.map {
                    GlucoseReading(it.sequenceNumber, it.timeStamp, it.glucoseConcentration, it.glucoseConcentrationUnits,
                        it.bloodType, it.sampleLocation, it.mealContext, it.timeOffsetInSec)
                })
                val result = graphLiveData.syncDeviceData(reading).answer()
                if (result.status == DataResult.SUCCESS) withContext(Dispatchers.IO) {
                    result.data?.forEach { UpdateUnSyncedTestDataTask(it)() }
                }
                emitTodayMedicationResult(result)
            }
        }
    }

    /** Reloads the dashboard's sources; the fragment re-observes them. */
    fun refreshDashboard() {
        dashboardDetails = profileRepository.getDashBoardDetails()
        stories = storiesRepository.getStoriesList()
        glucoseSummary = InsulinRbsRepository().getGlucoseSummary(null)
        medications = todayMedications()
        clinicalDocuments = ClinicalDocumentRepository().getDocumentsCount()
        load()
        refreshCount.postValue((refreshCount.value ?: 0) + 1)
    }

    /** The approval-linking feature is on: the pending link requests go out on userGoalsLiveData. */
    fun checkApprovalLinking() {
        viewModelScope.launch { emitLinkedRequestResult(accountRepository.getLinkedRequest().answer()) }
    }

    /** Reads the paired glucometers from Room (called from DeviceDataTask's timer thread). */
    fun fetchDeviceData() {
        viewModelScope.launch(Dispatchers.IO) {
            deviceDataLiveData.postValue(graphLiveData.getDeviceData())
        }
    }

    /** New readings were stored for a device: reload its test data and device record. */
    fun onGlucoseDataInserted(newDeviceId: Long?, newDeviceAddress: String?) {
        glucoseDataInserted.postValue(Pair(newDeviceId, newDeviceAddress))
        viewModelScope.launch(Dispatchers.IO) {
            fetchTestDataWithDeviceId(newDeviceId)
            fetchDeviceDataWithAddress(newDeviceAddress)
        }
    }
}
