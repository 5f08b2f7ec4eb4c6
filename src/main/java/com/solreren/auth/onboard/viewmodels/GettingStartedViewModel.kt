/*
 * Backs the getting-started and sign-in screen: it holds observable state for the screen and
 * starts AccountRepository calls for the profile, app config, countries, OAuth and Google login,
 * and credential checks. Each request method adds the repository LiveData as a source of a
 * CustomLiveData field and re-posts every emission there, so the screen observes these fields.
 * Construction marks the screen as loading, publishes the auth types and enqueues LanguageWorker.
 * The loading flag is cleared when the country list arrives.
 */
package com.solreren.auth.onboard.viewmodels

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solreren.base.data.AuthTypes
import com.solreren.base.data.CountryCodes
import com.solreren.base.enum_.ProviderType
import com.solreren.base.session.AccountSession
import com.solreren.base.session.AppSession
import com.solreren.repository.common.AccountRepository
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.common.model.OAuthLoginModel
import com.solreren.repository.common.model.OAuthLoginRequest
import com.solreren.repository.core.model.DataResult
import com.solreren.base.model.Country
import com.solreren.base.model.UserProfile
import com.solreren.base.ui.dd.model.DropDown
import com.solreren.repository.patient.model.ConfigData
import com.solreren.repository.patient.model.SocialLoginTokenResponse
import com.solreren.repository.patient.model.TokenResponse
import com.solreren.repository.patient.model.VerifyUser
import com.solreren.repository.worker.LanguageWorker

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GettingStartedViewModel : ViewModel() {

    /**
     * Set true in init; in this class only the loadCountries callback sets it back to false.
     */
    val loadingState = ObservableField<Boolean>()

    private val accountRepository = AccountRepository()

    val countriesResult = CustomLiveData<DataResult<List<Country>>?>()
    val userDetailsLiveData = MutableLiveData<Boolean>()
    val verifyResultLiveData = MutableLiveData<DataResult<*>>()
    val googleLoginLiveData = MutableLiveData<DataResult<*>>()

    val signInStateLiveData: MutableLiveData<Any> = MutableLiveData()
    val countryDataLiveData: MutableLiveData<Any?> = MutableLiveData()
    val appConfigLiveDataExtra: MutableLiveData<Any?> = MutableLiveData()
    val isGoogleLoading = MutableLiveData<Boolean>()
    val isVerifyingLiveData = MutableLiveData<Boolean>()
    val showLoaderLiveData = MutableLiveData<Boolean>(false)

    // Shows the profile setup sheet: set when routeAfterOnboarding finds a signed-in patient
    // without a profile, never before sign-in.
    val isSignedInLiveData = MutableLiveData(false)
    val countryCodesLiveData = MutableLiveData<List<DropDown>>()
    val countriesListLiveData = MutableLiveData<List<Country>?>()
    val selectedCountryLiveData = MutableLiveData<String?>()
    private val appConfigLiveData: MutableLiveData<String?> = MutableLiveData()
    /**
     * Returns appConfigLiveData itself, so callers can read and write the private field through
     * this getter.
     */
    val isGoogleLoadingState: MutableLiveData<String?> get() = appConfigLiveData

    val authTypesLiveData = MutableLiveData(arrayListOf<String>())
    val showLoginSheetLiveData = MutableLiveData<Boolean>()
    val tokenResponseLiveData = MutableLiveData<TokenResponse?>()
    val networkAvailableLiveData = MutableLiveData<Boolean>()
    val inviteCodeLiveData = MutableLiveData<Boolean>()

    init {
        loadingState.set(true)
        loadAuthTypes()
        // This post arrives after the value set synchronously in loadAuthTypes, so whatever
        // AppSession returns replaces that list if they differ.
        AppSession.getSocialMediaOptions()?.let {
            authTypesLiveData.postValue(it)
        }
        isGoogleLoading.value = false
        isVerifyingLiveData.value = false

        // Runs each time this ViewModel is constructed.
        LanguageWorker.enqueue()
    }

    /**
     * Uses setValue, so the ViewModel must be created on the main thread.
     */
    private fun loadAuthTypes() {
        val authTypeList = AuthTypes.instance.getAuthTypes()
        authTypesLiveData.value = authTypeList
        AppSession.setSocialMediaOptions(authTypeList)
    }

    val profileResult = CustomLiveData<DataResult<UserProfile>>()

    fun loadProfile() {
        profileResult.addSource(accountRepository.getProfileData()) {
            profileResult.postValue(it)
        }
    }

    /**
     * countryCodesLiveData is set immediately, while the raw list is posted, so observers get the
     * dropdown items before the country list.
     */
    fun onCountriesLoaded(countries: List<Country>?) {
        val displayItems = CountryCodes.toDisplayItems(countries)

        CountryCodes.findMatchingDropDown(
            items = displayItems,
            query = AccountSession.countryCode
        )

        countryCodesLiveData.value = displayItems
        countriesListLiveData.postValue(countries)
    }

    val googleProvider = ProviderType.GOOGLE.code
    val appleProvider = ProviderType.APPLE.code
    val phoneProvider = ProviderType.PHONE.code
    val emailProvider = ProviderType.EMAIL.code
    var userIdentifier: String? = null



    val appConfigResult = CustomLiveData<DataResult<ConfigData>>()
    val oauthUserResult = CustomLiveData<DataResult<SocialLoginTokenResponse>>()
    val googleLoginResult = CustomLiveData<DataResult<*>>()

    /**
     * Builds an authorization-code grant with scope "openid email"; results are reported through
     * oauthUserResult, not googleLoginResult.
     */
    fun loginWithAuthCode(code: String) {
        val request = OAuthLoginModel(
            grantType = "authorization_code",
            code = code,
            clientId = "",
            scope = "openid email"
        )
        oauthUserResult.addSource(accountRepository.fetchUserDetails(request)) {
            oauthUserResult.postValue(it)
        }
    }

    /**
     * Sends the ID token tagged as Google; the results go to googleLoginResult.
     */
    fun loginWithGoogle(idToken: String) {
        val request = OAuthLoginRequest(idToken, "Google")
        googleLoginResult.addSource(accountRepository.fetchUserDetails(request)) {
            googleLoginResult.postValue(it)
        }
    }


    fun loadAppConfig() {
        appConfigResult.addSource(accountRepository.getAppConfigData()) {
            appConfigResult.postValue(it)
        }
    }

    /**
     * The loader hides 1200 ms after each call. The reset runs in viewModelScope, so clearing the
     * ViewModel cancels it. With overlapping calls the first reset wins: calls at 0 ms and 1000 ms
     * hide the loader at 1200 ms, not 2200 ms.
     */
    fun showLoader() {
        showLoaderLiveData.value = true
        viewModelScope.launch {
            delay(1200)
            showLoaderLiveData.value = false
        }
    }

    /**
     * Shares googleLoginResult with loginWithGoogle, so one observer handles both password and
     * Google sign-in results.
     */
    fun verifyUser(identifierType: String, identifier: String, password: String) {
        val verifyUser = VerifyUser(identifierType, identifier, password)
        googleLoginResult.addSource(accountRepository.verifyUser(verifyUser)) {
            googleLoginResult.postValue(it)
        }
    }

    /**
     * Every emission clears loadingState and mirrors the result's data into countryDataLiveData; a
     * null result stores null there.
     */
    fun loadCountries() {
        countriesResult.addSource(accountRepository.getListOfCountries()) {
            loadingState.set(false)
            countriesResult.postValue(it)
            countryDataLiveData.value = it?.data
        }
    }
}
