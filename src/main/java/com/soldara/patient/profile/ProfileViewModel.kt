/*
 * Backs a profile editing screen: it fills editable LiveData fields from the session's stored
 * profile, checks the user's edits and sends them to the account repository. Loading runs from
 * init, which also starts the country list fetch whose result picks the phone-code drop-down
 * matching the session country. On submit, validateInput stops at the first failing field and
 * posts one error key; if every check passes, a partial UserProfile is sent, its result is routed
 * through updateProfileResult and a success is merged into the session profile. Name, age and
 * save-button state are also mirrored into StateFlows.
 */
package com.soldara.patient.profile

import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldara.patient.R
import com.solreren.base.data.CountryCodes
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.Country
import com.solreren.base.model.UserProfile
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.lang.Language
import com.solreren.base.tools.lang.LanguageManager
import com.solreren.base.ui.dd.model.DropDown
import com.solreren.base.ui.event.UiEvent
import com.solreren.base.util.isUnder13
import com.solreren.base.util.toCalendar
import com.solreren.base.util.toDateString
import com.solreren.repository.common.AccountRepository
import com.solreren.repository.common.ConfigurationRepository
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import java.util.Calendar
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ProfileViewModel : ViewModel() {

    /**
     * Filled only in submitPersonalProfileData just before the request goes out; onProfileUpdated
     * reads it, so no update response can be handled before a submit.
     */
    private lateinit var updateUser: UserProfile
    /**
     * The date of birth that gets sent: it starts as the stored dob, or empty when there is none,
     * and is replaced by a derived date when the age changes.
     */
    private var dateOfBirth: String? = null
    private val genderSelection = MutableLiveData<Int>()
    val emailResult = CustomLiveData<DataResult<Any?>>()
    private val accountRepository = AccountRepository()
    val userDetailsResult = CustomLiveData<DataResult<Any?>>()
    val updateProfileResult = CustomLiveData<DataResult<Any?>>()
    /**
     * The repository LiveData last attached to updateProfileResult, kept so the next submit can
     * detach it first.
     */
    private var profileUpdateSource: LiveData<*>? = null
    val countriesResult = CustomLiveData<DataResult<List<Country>?>>()
    private val configurationRepository = ConfigurationRepository()

    val loading = MutableLiveData<Boolean>()
    val username = MutableLiveData<String>()
    private val dob = MutableLiveData<String?>()
    val languageMessage = MutableLiveData<String?>()
    val phone = MutableLiveData<String?>()
    val email = MutableLiveData<String?>()
    val countries = MutableLiveData<Any?>()
    private val genderCode = MutableLiveData<Int?>()
    private val isAgeSelected = MutableLiveData<Boolean?>()
    private val ageSelectedFlag = MutableLiveData<Boolean?>()
    val emailVerified = MutableLiveData<Boolean?>(false)
    val screenType = MutableLiveData<String?>()
    val gender = MutableLiveData<String?>()
    val countryDropDown =
        MutableLiveData<DropDown?>()

    private val submitEvents = MutableSharedFlow<UiEvent>()

    private val uiEvents = MutableSharedFlow<UiEvent>()

    val countryCode = MutableLiveData<String?>()


    private val nameError = MutableLiveData<String?>()
    private val phoneError = MutableLiveData<String?>()
    val emailError = MutableLiveData<String?>()
    private val dobError = MutableLiveData<String?>()

    val age = MutableLiveData<String?>()
    private val ageError = MutableLiveData<String?>()

    /**
     * Baselines set by loadUserProfile; submit compares age against originalAge to decide whether
     * to derive a new date of birth.
     */
    private var originalAge: String? = ""
    private var originalDob: String? = ""
    var currentProfile: UserProfile = UserProfile()
        private set

    val message = MutableLiveData<Any?>()

    private val _nameFlow = MutableStateFlow("")
    val nameFlow: StateFlow<String> get() = _nameFlow
    private val _ageFlow = MutableStateFlow("")
    val ageFlow: StateFlow<String> get() = _ageFlow

    private val _saveEnabledFlow = MutableStateFlow(false)
    val saveEnabledFlow: StateFlow<Boolean> get() = _saveEnabledFlow


    /**
     * Maps the gender code to a three-state flag: 0 gives false, 1 gives true, and any other
     * value, null included, gives null.
     */
    private fun genderFlagFrom(code: Int?): Boolean? = when (code) {
        0 -> false
        1 -> true
        else -> null
    }

    /**
     * The order matters: the profile is loaded first so the fields hold session values, then the
     * error fields are cleared, then the country fetch is attached.
     */
    init {
        loading.postValue(false)
        loadUserProfile()
        clearErrors()
        observeCountries()
    }

    /**
     * A null or empty address counts as valid, so email stays optional; otherwise it must match
     * the platform's EMAIL_ADDRESS pattern.
     */
    private fun isValidEmail(target: String?): Boolean {
        if (TextUtils.isEmpty(target)) {
            return true
        }
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    /**
     * Checks name, email and phone, then either date of birth or age depending on isAgeSelected;
     * the first failure posts its error key and returns false, so later fields go unchecked.
     */
    private fun validateInput(): Boolean {
        nameError.postValue(null)
        phoneError.postValue(null)
        emailError.postValue(null)
        dobError.postValue(null)

        if (username.value == null || TextUtils.isEmpty(username.value?.trim())) {
            nameError.postValue("user.invalid.name")
            return false
        }

        if (email.value != null && email.value?.isNotEmpty() == true &&
            !isValidEmail(email.value.toString().trim())
        ) {
            emailError.postValue("user.invalid.email")
            return false
        }

        if (TextUtils.isEmpty(phone.value.toString())) {
            phoneError.postValue("user.invalid.phone")
            return false
        }

        if (isAgeSelected.value == false && TextUtils.isEmpty(dob.value.toString())) {
            dobError.postValue("user.invalid.dob")
            return false
        }

        if (isAgeSelected.value == false && dateOfBirth.isUnder13()) {
            dobError.postValue("user.invalid.dob.restriction")
            return false
        }

        if (isAgeSelected.value == true &&
            (age.value == null || TextUtils.isEmpty(age.value.toString()))
        ) {
            // ageError is set directly rather than posted, so this path must run on the main
            // thread.
            ageError.value = ("user.invalid.age")
            return false
        }

        if (isAgeSelected.value == true && age.value != null && !TextUtils.isEmpty(age.value.toString())) {
            // Example: an age of "12" fails here with the restriction key, while "13" passes.
            if ((age.value?.toInt() ?: 0) < 13) {
                ageError.value = ("user.invalid.dob.restriction")
                return false
            }
        }

        return true
    }


    private fun clearErrors() {
        nameError.postValue(null)
        phoneError.postValue(null)
        emailError.postValue(null)
        dobError.postValue(null)
        ageError.value = (null)
    }


    /**
     * Counts whole years: the year difference is added onto dob, and if that shifted birthday
     * still lies after today one year is taken off, so a December birthday checked in June with a
     * year difference of 34 gives 33. The Calendar passed in is moved by this.
     */
    private fun calculateAge(dob: Calendar): Int {
        val today = Calendar.getInstance()
        var age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR)
        // Adjust if birthday hasn't occurred yet this year
        dob.add(Calendar.YEAR, age)
        if (today < dob) {
            age -= 1
        }
        return age
    }


    /**
     * Picks the drop-down entry whose dial code matches the session country code and stores that
     * country's lookupKey in the session; with no match both the drop-down and the key become
     * null.
     */
    fun setCountries(countries: List<Country>?) {
        val dialCodes = CountryCodes.toDisplayItems(countries)

        val matchingDropDown = CountryCodes.findMatchingDropDown(dialCodes, AccountSession.countryCode)
        countryDropDown.postValue(matchingDropDown)
        val country: Country? = matchingDropDown?.data as Country?
        AccountSession.contentCountryCode = country?.lookupKey
        Log.d("phoneCode", matchingDropDown.toString() + "viewModel")
    }

    // load user profile
    fun loadUserProfile() {
        // The direct value assignments below need the main thread. Age is derived from the stored
        // dob, run through updateAge and kept as originalAge; when dob gives no calendar, age and
        // originalAge keep their previous values.
        currentProfile = AccountSession.userProfile
        username.postValue(currentProfile.username)
        currentProfile.username?.let { updateUserName(it) }

        email.postValue(currentProfile.email ?: "")
        dateOfBirth = currentProfile.dob ?: ""
        originalDob = dateOfBirth
        val calendar = currentProfile.dob.toCalendar()
        if (calendar != null) {
            age.value = calculateAge(calendar).toString()
            updateAge(age.value.toString())
            originalAge = age.value
        }
        // isAgeSelected decides which branch validation takes; both flags become true only when
        // the profile says true, and false for false or null.
        if (currentProfile.isAgeSelected == true) {
            isAgeSelected.postValue(true)
            ageSelectedFlag.postValue(true)
        } else {
            isAgeSelected.postValue(false)
            ageSelectedFlag.postValue(false)
        }

        phone.value = currentProfile.phone
        gender.postValue(AccountSession.gender ?: "male")
        Log.d("gender", "AccountSession.getGender() => " + AccountSession.gender)
        countryCode.value = currentProfile.countryCode
        // The surrogate flag must be non-null here or the !! throws; it is stored as genderCode 1
        // or 0, which submit turns back into a Boolean through genderFlagFrom.
        if (AccountSession.surrogate!!) genderCode.postValue(1) else genderCode.postValue(
            0
        )
        emailVerified.postValue(currentProfile.isEmailVerified)
    }

    fun observeCountries() {
        // Each call attaches one more country source to countriesResult.
        countriesResult.addSource(configurationRepository.getListOfCountries()) { response ->
            onCountriesFetched(response)
        }
    }

    private fun onCountriesFetched(response: DataResult<List<Country>>) {
        Log.d("phoneCode", "status")

        @Suppress("UNCHECKED_CAST")
        countriesResult.postValue(response as DataResult<List<Country>?>)
        // On success the drop-down and country list are filled, then an empty DataResult is posted
        // after the real response.
        if (response.status == DataResult.SUCCESS) {
            setCountries(response.data)
            // When a success carries no data, countries keeps its previous value.
            if (response.data != null) countries.value = response.data
            countriesResult.postValue(DataResult())

        }
    }

    fun resetGender() {
        genderSelection.postValue(-1)
    }

    fun resetSave() {
        viewModelScope.launch {
            _saveEnabledFlow.emit(false)
        }
    }


    fun updateLanguageMessage(languageManager: LanguageManager) {
        // Any language other than English gets the second message; a null app context posts null.
        val isInEnglish = languageManager.getAppLanguage().code == Language.ENGLISH.code
        if (isInEnglish) languageMessage.postValue(
            AppContextProvider.instance.appContext?.getString(R.string.language_update_message_english)
        ) else languageMessage.postValue(
            AppContextProvider.instance.appContext?.getString(
                R.string.language_update_message_sweden
            )
        )
    }

    fun submitPersonalProfileData() {
        if (validateInput()) {
            clearErrors()
            loading.postValue(true)
            // A changed age takes the place of the stored dob: the new date is today minus that
            // many years, so "30" gives the date thirty years back. An unchanged age sends the
            // stored dob as it is.
            if (originalAge != age.value) {
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.YEAR, (age.value ?: "0").toInt() * -1)
                dateOfBirth = calendar.time.toDateString()
            }

            // This local shadows the gender LiveData, so this.gender below is the text field while
            // gender is the flag.
            val gender = genderFlagFrom(genderCode.value)

            // The constructor is positional: only name, email (empty when null), dob, the gender
            // text, the gender flag and isAgeSelected are filled, and every other slot is null.
            updateUser = UserProfile(

                null, null, null, null,
                username.value?.trim(), email.value
                    ?: "", null, null,
                dateOfBirth?.trim(), this.gender.value, gender,
                null, null, null, null, null,
                null, null, null, null, null,
                null, null, null, null, null,
                null, null, null, null, null,
                null, null, null, null, null,
                null, null, null, null, null,
                null, isAgeSelected.value, null, null, null,
                null, null, null, null, null,
                null, null, null, null, null,
                null
            )


            val apiLiveData = accountRepository.updateProfile(updateUser, null, null)
            // Detaching the earlier request first means only the latest submit's responses reach
            // updateProfileResult.
            profileUpdateSource?.let { updateProfileResult.removeSource(it) }
            profileUpdateSource = apiLiveData
            updateProfileResult.addSource(apiLiveData) { response ->
                @Suppress("UNCHECKED_CAST")
            onProfileUpdated(response as DataResult<Any?>)
            }
        }
    }

    private fun onProfileUpdated(response: DataResult<Any?>) {
        // The session profile takes the sent fields only on status 100, keeping the rest of what it
        // holds, but the result and the submit event go out for every response, failures included.
        if (response.status == DataResult.SUCCESS) {
            Log.d("profileFragment", "in Observer")
            Log.d("female", " profile " + updateUser.gender)
            AccountSession.saveUserProfile(AccountSession.userProfile.copy(username = updateUser.username, email = updateUser.email,
                dob = updateUser.dob, gender = updateUser.gender, isSurrogate = updateUser.isSurrogate, isAgeSelected = updateUser.isAgeSelected))
        }
        updateProfileResult.postValue(response)
        viewModelScope.launch {
            submitEvents.emit(UiEvent.Success(response))
        }
    }

    fun updateAge(value: String) {
        // Keeps digits only and accepts results shorter than four characters, so "4a2" becomes
        // "42", while "1200" is ignored and age keeps its old value.
        val sanitized = value.replace("[^0-9]".toRegex(), "")
        if (sanitized.length < 4) {
            age.value = sanitized
            viewModelScope.launch {
                _ageFlow.emit(sanitized)
            }
        }
    }

    /**
     * Only the two section keys shown emit: an empty or null field for that section disables save,
     * and any other key leaves the flag as it is.
     */
    fun updateIsSaveEnabled(updateSection: String?) {
        if (updateSection == "NAME_TYPE") {
            viewModelScope.launch {
                _saveEnabledFlow.emit(!(username.value == null || username.value?.isEmpty() == true))
            }

        } else if (updateSection == "AGE_TYPE") {
            viewModelScope.launch {
                _saveEnabledFlow.emit(!(age.value == null || age.value?.isEmpty() == true))
            }

        }

    }

    /**
     * Sets the LiveData directly, so callers must be on the main thread; the flow copy follows in
     * a coroutine.
     */
    fun updateUserName(value: String) {
        username.value = value
        viewModelScope.launch {
            _nameFlow.emit(value)
        }

    }

    fun changeEmail() {
        // Each call adds a source without removing earlier ones, so responses from every call made
        // so far are forwarded to emailResult.
        val apiLiveData = accountRepository.changeEmail(email.value.toString().trim())
        emailResult.addSource(apiLiveData) { response ->
            @Suppress("UNCHECKED_CAST")
            onEmailChanged(response as DataResult<Any?>)
        }
    }

    private fun onEmailChanged(response: DataResult<Any?>) {
        emailResult.postValue(response)
    }

    fun fetchUserDetails() {
        // Like changeEmail, each call adds another source, and every response is both posted and
        // emitted as an event.
        val apiLiveData = accountRepository.fetchUserDetails()
        userDetailsResult.addSource(apiLiveData) { response ->
            @Suppress("UNCHECKED_CAST")
            onUserDetailsFetched(response as DataResult<Any?>)
        }
    }

    private fun onUserDetailsFetched(response: DataResult<Any?>) {
        userDetailsResult.postValue(response)
        // uiEvents has no replay, so an event emitted while nothing collects it is lost.
        viewModelScope.launch {
            uiEvents.emit(UiEvent.Success(response))
        }
    }
}
