package com.soldara.patient.dashboard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solreren.base.model.GlucoseListData
import com.solreren.base.model.LinkRequestResponse
import com.solreren.base.model.UserProfile
import com.solreren.base.session.ContentDataSession
import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.cgm.repository.GlucometerRepository
import com.solreren.repository.cgm.repository.model.DeviceDetails
import com.solreren.repository.cgm.repository.model.GlucometerTestData
import com.solreren.repository.common.AccountRepository
import com.solreren.repository.contents.MediaContent
import com.solreren.repository.contents.MediaContentData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.InsulinRbsRepository
import com.solreren.repository.patient.ProfileRepository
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
import kotlinx.coroutines.launch

/**
 * State of the patient dashboard: the user, the dashboard cards, stories, feature flags, link
 * requests and the glucometer's device and reading data (Room through GlucometerRepository).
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
    val approvalLinkingRequested = MutableLiveData(false)

    private val glucoseList = mutableStateOf<GlucoseListResponse?>(null)
    private val debugMode = mutableStateOf(false)
    private val sortedStoriesLiveData = MutableLiveData<List<StoryModel>>()

    private val userDetailsTrigger = MutableLiveData(Unit)
    val userDetails: LiveData<DataResult<UserProfile>> = accountRepository.fetchUserDetails()
    var dashboardDetails: LiveData<DataResult<DashBoardDetails>> = profileRepository.getDashBoardDetails()
        private set
    var stories: LiveData<DataResult<StoriesModel>> = storiesRepository.getStoriesList()
        private set
    val features: LiveData<DataResult<FeatureFlagModel?>> = accountRepository.getListOfEnabledFeatures()
    var linkedRequests: LiveData<DataResult<LinkRequestResponse>?> = accountRepository.getLinkedRequest()
        private set
    var glucoseSummary: LiveData<DataResult<GlucoseSummary>> = InsulinRbsRepository().getGlucoseSummary(null)
        private set
    val refreshCount = MutableLiveData(0)

    /** The first banner item the content library stored, shown as the featured card. */
    val featuredContent: MediaContent? = try {
        Gson().fromJson<ArrayList<MediaContentData>>(ContentDataSession.getBanner(), DashboardViewModelBannerTypeToken().type)
            ?.firstOrNull()?.data
    } catch (e: JsonParseException) {
        null
    }

    fun glucoseListState(): MutableState<GlucoseListResponse?> = glucoseList

    fun debugModeState(): MutableState<Boolean> = debugMode

    fun sortedStories(): MutableLiveData<List<StoryModel>> = sortedStoriesLiveData

    /** Reloads the dashboard cards, stories and link requests; the fragment re-observes them. */
    fun refreshDashboard() {
        dashboardDetails = profileRepository.getDashBoardDetails()
        stories = storiesRepository.getStoriesList()
        linkedRequests = accountRepository.getLinkedRequest()
        glucoseSummary = InsulinRbsRepository().getGlucoseSummary(null)
        refreshCount.postValue((refreshCount.value ?: 0) + 1)
    }

    /** The approval-linking feature is on: the fragment checks the pending link requests. */
    fun checkApprovalLinking() {
        approvalLinkingRequested.postValue(true)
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
