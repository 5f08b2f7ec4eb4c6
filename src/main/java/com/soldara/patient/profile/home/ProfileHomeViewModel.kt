/*
 * Holds the profile home screen's state as LiveData fields, mostly filled from AccountSession and
 * AppContextProvider, plus results relayed from AccountRepository. Construction runs
 * loadAccountData, posts the glucometer flag, builds the gender, disease and diabetic option
 * lists, and starts observing the linked request. Most writes use postValue, so observers see them
 * on a later main-thread pass rather than when the call returns. updateProfileImage relies on
 * pendingImagePath being set first, and a successful upload updates AccountSession and the profile
 * completion value.
 */
package com.soldara.patient.profile.home

import com.solreren.repository.core.model.ErrorMessage
import com.solreren.base.model.LinkRequestResponse
import com.solreren.base.model.UserProfile
import com.soldara.patient.R
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.ListItem
import com.solreren.base.session.AccountSession
import com.solreren.base.ui.event.UiEvent
import com.solreren.base.util.logDebug
import com.solreren.healthvault.uicompose.vitals.summary.getStringOrNull
import com.solreren.repository.common.AccountRepository
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.worker.DeleteFileWorker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ProfileHomeViewModel : ViewModel() {

    val user = MutableLiveData<UserProfile?>()
    val isLoading = MutableLiveData<Int>()
    private val accountRepository = AccountRepository()
    /**
     * Each repository call below adds its returned LiveData as a source and reposts every value
     * here, so UI observers watch these fields rather than the repository.
     */
    val userDetailsResult = CustomLiveData<DataResult<UserProfile>?>()
    val profileImageResult = CustomLiveData<DataResult<ErrorMessage>?>()
    /**
     * Holds AccountSession.profileImageFile as posted by loadAccountData.
     */
    val accountDetails = MutableLiveData<String?>()
    val sessionInfo = MutableLiveData<Any?>()
    /**
     * Must hold the new image path before updateProfileImage succeeds; if it is null or empty, a
     * successful upload leaves AccountSession and profile completion unchanged.
     */
    val pendingImagePath = MutableLiveData<String?>()
    val emailVerified = MutableLiveData(true)
    val phoneVerified = MutableLiveData(true)
    val primaryAppSetting = MutableLiveData(true)
    val secondaryAppSetting = MutableLiveData(true)
    val providerProfile = MutableLiveData<Any?>()
    private val profileData = MutableLiveData<Any?>()
    val pendingResult = CustomLiveData<DataResult<*>?>()
    /**
     * Holds AccountSession.email.
     */
    val accountSettings = MutableLiveData<String?>()
    val isProcessing = MutableLiveData(false)
    val isAccountActive = MutableLiveData(false)
    val isOptedIn = MutableLiveData(false)
    val isTermsAccepted = MutableLiveData(false)
    val validationError = MutableLiveData<Any?>()
    val saveResult = MutableLiveData<Any?>()
    val genderOptions = MutableLiveData<ArrayList<ListItem>>()
    val diabeticOptions = MutableLiveData<ArrayList<ListItem>>()
    val diseaseOptions = MutableLiveData<ArrayList<ListItem>>()
    val linkedRequestResult = CustomLiveData<DataResult<LinkRequestResponse>?>()

    // One-time UI events
    private val _uiEvents = MutableSharedFlow<UiEvent>()
    /**
     * MutableSharedFlow's defaults give no replay and no buffer, so an event emitted while nothing
     * is collecting is never delivered later.
     */
    val uiEventsFlow = _uiEvents.asSharedFlow() // Read-only access for collectors
    val isLinked = MutableLiveData<Any?>()
    val isLinkEnabled = MutableLiveData(false)
    val isDoctorLinkDisabled = MutableLiveData(false)
    val refreshEvent = MutableLiveData<Boolean>()

    init {
        pendingImagePath.value = null

        loadAccountData()
        isAccountActive.postValue(AccountSession.isPatientGlucometerEnabled)

        loadGenderOptions()
        loadDiseaseOptions()
        loadDiabeticOptions()
        observeLinkedRequest()
    }

    private fun loadGenderOptions() {

        val diseaseList = ArrayList<ListItem>()

        // The stored keys are lowercase; "female" is the value that loadDiabeticOptions compares
        // its gender argument against.
        diseaseList.add(ListItem(getStringOrNull(R.string.male), "male"))
        diseaseList.add(ListItem(getStringOrNull(R.string.female), "female"))
        diseaseList.add(ListItem(getStringOrNull(R.string.others), "others"))

        genderOptions.postValue(diseaseList)
    }

    private fun loadDiseaseOptions() {

        val diseaseList = ArrayList<ListItem>()

        // The label and the stored value both come from the same string resource, so the stored
        // value follows the device language and is null when appContext is null.
        diseaseList.add(
            ListItem(
                getStringOrNull(R.string.prediabetic),
                AppContextProvider.instance.appContext?.getString(R.string.prediabetic)
            )
        )

        diseaseList.add(
            ListItem(
                getStringOrNull(R.string.diabetes),
                AppContextProvider.instance.appContext?.getString(R.string.diabetes)
            )
        )

        diseaseOptions.postValue(diseaseList)
    }

    fun loadDiabeticOptions(gender: String? = null) {

        val diabeticList = ArrayList<ListItem>()

        diabeticList.add(
            ListItem(
                getStringOrNull(R.string.s_type_1_diabetes),
                "S_TYPE1_DIABETES"
            )
        )

        diabeticList.add(
            ListItem(
                getStringOrNull(R.string.s_type_2_diabetes),
                "S_TYPE2_DIABETES"
            )
        )

        // Gestational diabetes is offered when the session user is female or the caller passes
        // "female", such as a gender just picked. Otherwise the list has four entries instead of
        // five, in the same order without that item.
        if (AccountSession.isFemale || gender == "female") {
            diabeticList.add(
                ListItem(
                    getStringOrNull(R.string.s_gestational_diabetes),
                    "S_GESTATIONAL_DIABETES"
                )
            )
        }

        diabeticList.add(
            ListItem(
                getStringOrNull(R.string.no_im_not),
                "NO_IM_NOT"
            )
        )

        diabeticList.add(
            ListItem(
                getStringOrNull(R.string.im_not_sure),
                "IM_NOT_SURE"
            )
        )

        diabeticOptions.postValue(diabeticList)
    }

    /**
     * Function is used to load account data from the session
     */
    fun loadAccountData() {

        //Profile picture
        accountDetails.postValue(AccountSession.profileImageFile)

        //User profile
        user.postValue(AccountSession.userProfile)

        //Provider details
        val provider = AccountSession.getDoctor()
        // Posts null when there is no doctor, because of the safe call.
        providerProfile.postValue(provider?.profile)

        //Checking profile completion status
        profileData.postValue(AccountSession.profileCompletion)

        //Email
        accountSettings.postValue(AccountSession.email)

        //Email verified or not
        if (AccountSession.userProfile.isEmailVerified == false)
            // Only an explicit false marks the email unverified; null keeps it true. The phone
            // check below follows the same rule.
            emailVerified.postValue(false)
        else
            emailVerified.postValue(true)

        //Phone verified or not
        if (AccountSession.userProfile.isPhoneVerified == false) phoneVerified.postValue(
            false
        )
        else phoneVerified.postValue(true)

        //App settings
        primaryAppSetting.postValue(AppContextProvider.instance.startupDone)
        // The two app-setting flags copy AppContextProvider's startupDone and syncDone.
        secondaryAppSetting.postValue(AppContextProvider.instance.syncDone)

        //Login type
        sessionInfo.value = AccountSession.signUpType
    }

    /**
     * Function is used to update profile image
     */
    fun updateProfileImage(profile: String, imagePath: String?) {
        logDebug("updateProfileImage")
        val imageResult = accountRepository.updateProfileImage(profile, imagePath)

        // Every result from this upload, failures included, is reposted to profileImageResult
        // before the success check.
        profileImageResult.addSource(imageResult) { result ->
            profileImageResult.postValue(result)

            //If profile details are saved then update local
            if ((result?.status == DataResult.SUCCESS)) {

                // On SUCCESS with a pending path, schedules DeleteFileWorker, saves the path as
                // the session's profile image file, and reposts the session's profile completion
                // value.
                if (!pendingImagePath.value.isNullOrEmpty()) {

                    //Image updated then clean up files
                    DeleteFileWorker.schedule()

                    AccountSession.profileImageFile = pendingImagePath.value!!
                    profileData.postValue(AccountSession.profileCompletion)
                }
            }
        }
    }

    /**
     * Function is used to fetch user details of logged-in user
     */
    fun fetchUserDetails() {
        val userResult = accountRepository.fetchUserDetails()
        userDetailsResult.addSource(userResult) {
            userDetailsResult.postValue(it)
        }
    }

    /**
     * Function is used to get linked request
     */
    fun observeLinkedRequest() {
        val linkedRequest = accountRepository.getLinkedRequest()

        linkedRequestResult.addSource(linkedRequest) { result ->
            linkedRequestResult.postValue(result)
            // Every linked-request result, whatever its status, is also emitted as
            // UiEvent.Success. emit is a suspend call, so it runs in viewModelScope and is
            // cancelled when the ViewModel is cleared.
            viewModelScope.launch {
                _uiEvents.emit(UiEvent.Success(result))
            }
        }
    }
}
