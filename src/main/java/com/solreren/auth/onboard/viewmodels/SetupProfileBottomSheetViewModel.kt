/*
 * Backs a profile-setup bottom sheet. It prefills form LiveData from the session's profile, loads
 * the country list, validates input and submits a NewUser through AccountRepository. The init
 * block runs populateFields, which starts loadCountries. Each field can be checked on its own
 * through a validate* method, which sets the same error keys that validateForm sets.
 * submitPersonalProfileData runs validateForm first and, if it passes, creates the profile.
 * onProfileCreated then saves the user to AccountSession on success, posts the result to
 * submitResult and emits a UiEvent.
 */
package com.solreren.auth.onboard.viewmodels

import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solreren.base.model.Country
import com.solreren.base.model.NewUser
import com.solreren.base.model.UserProfile
import com.solreren.base.session.AccountSession
import com.solreren.base.ui.dd.model.DropDown
import com.solreren.base.ui.event.UiEvent
import com.solreren.base.util.formatDateOnly
import com.solreren.base.util.isUnder13
import com.solreren.base.util.isValidEmail
import com.solreren.repository.common.AccountRepository
import com.solreren.repository.common.ConfigurationRepository
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import java.util.Calendar
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class SetupProfileBottomSheetViewModel : ViewModel() {

    val username = MutableLiveData<String?>()
    val email = MutableLiveData<String?>()
    val age = MutableLiveData<String?>()
    /**
     * Switches the form between entering an age (true) and a date of birth (false); init sets it
     * to true.
     */
    val usesAge = MutableLiveData<Boolean?>()
    val profile = MutableLiveData<String?>()
    val dateOfBirthField = MutableLiveData<String?>()
    val statusMessage = MutableLiveData<String>()
    val gender = MutableLiveData<String?>()
    /**
     * The three validity flags start true; populateFields resets them to whether the stored
     * profile has a non-empty value, not whether the value is well formed.
     */
    val usernameValid = MutableLiveData<Boolean?>(true)
    val emailValid = MutableLiveData<Boolean?>(true)
    val phoneValid = MutableLiveData<Boolean?>(true)
    val ageError = MutableLiveData<String?>()

    private val pendingState = MutableLiveData<Any?>()
    /**
     * Read from AccountSession only once, when the ViewModel is built; later changes to the
     * session are not picked up.
     */
    private var userProfile: UserProfile? = AccountSession.userProfile
    private val configurationRepository = ConfigurationRepository()
    /**
     * The date string actually submitted. It is filled from the profile, from setDateOfBirth, or
     * from the age at submit time, whereas dateOfBirthField is only the shown text.
     */
    private var dateOfBirth: String? = null
    val nameError = MutableLiveData<String?>()
    private val generalError = ObservableField<String>()
    val dateOfBirthError = MutableLiveData<String?>()
    val genderError = MutableLiveData<String?>()
    val countryError = MutableLiveData<String?>()
    private val progressVisible = MutableLiveData<Boolean>()
    private val pendingResult = CustomLiveData<DataResult<*>>()
    val isLoading = MutableLiveData<Boolean?>()
    val countriesResult = CustomLiveData<DataResult<*>>()
    private val accountRepository = AccountRepository()
    val lastSubmitted = MutableLiveData<String>()
    private val profileUpdates = CustomLiveData<DataResult<*>>()
    private var currentProfile: UserProfile? = userProfile
    private val ageSelected = ObservableField(true)
    private val countryCode = ObservableField<String>()
    /**
     * Created when the ViewModel is built; submitPersonalProfileData uses its own fresh Calendar
     * instead.
     */
    val calendar = Calendar.getInstance()
    /**
     * Has no replay, so an event emitted while nothing collects events is not delivered later.
     */
    private val mutableEvents = MutableSharedFlow<UiEvent>()
    val events: SharedFlow<UiEvent> = mutableEvents.asSharedFlow()
    private val submitResult = CustomLiveData<DataResult<*>>()
    /**
     * Declared after every property, so populateFields can rely on currentProfile, countryCode and
     * the repositories already being initialised.
     */
    init {
        populateFields()
        nameError.value = null
        generalError.set("")
        dateOfBirthError.value = null
        countryError.value = null
        ageError.value = null
        genderError.value = null
        progressVisible.postValue(false)
        isLoading.value = false
        usesAge.value = true

    }

    /**
     * dateOfBirthField is not set in the profile branch, so only the raw dateOfBirth is prefilled
     * there.
     */
    private fun populateFields() {
        loadCountries()
        isLoading.value = false
        if (currentProfile != null) {
            // A missing phone later makes the country code mandatory in validateForm and
            // validateCountry.
            phoneValid.value = !currentProfile?.phone.isNullOrEmpty()
            emailValid.value = !currentProfile?.email.isNullOrEmpty()
            profile.value = currentProfile?.profile
            username.value = currentProfile?.username
            usernameValid.value = !currentProfile?.username.isNullOrEmpty()
            email.value = currentProfile?.email
            dateOfBirth = currentProfile?.dob
            // The country code is only taken over when the profile already has a phone number
            if (phoneValid.value == true) {
                countryCode.set(currentProfile?.countryCode)
            }
            gender.value = currentProfile?.gender
        } else {
            username.value = ""
            email.value = ""
            dateOfBirthField.value = null
            dateOfBirth = ""
        }
        nameError.value = null
        generalError.set("")
        dateOfBirthError.value = null

    }

    /**
     * Each result that the repository's LiveData delivers is re-posted into countriesResult
     * through postCountries.
     */
    private fun loadCountries() {
        val listOfCountries = configurationRepository.getListOfCountries()
        countriesResult.addSource(listOfCountries) { result -> this.postCountries(result) }
    }

    private fun postCountries(result: DataResult<*>) {
        countriesResult.postValue(result)
    }

    /**
     * Only a SUCCESS result stores the user in the session, but every result is still posted and
     * emitted as UiEvent.Success, and loading is switched off.
     */
    private fun onProfileCreated(user: NewUser, result: DataResult<*>) {
        if (result.status == DataResult.SUCCESS) {
            AccountSession.saveNewUser(user)
        }
        submitResult.postValue(result)
        viewModelScope.launch {
            mutableEvents.emit((UiEvent.Success(result)))
        }
        isLoading.value = false
    }

    /**
     * Clears the field errors, then runs every check without stopping early, so all errors appear
     * at once. generalError is not cleared here.
     */
    private fun validateForm(): Boolean {
        var valid = true

        nameError.setValue(null)
        dateOfBirthError.setValue(null)
        countryError.setValue(null)
        genderError.setValue(null)
        ageError.value = null

        if (TextUtils.isEmpty(username.value?.trim())) {
            nameError.setValue("user.invalid.name")
            valid = false
        }

        // Email is optional: it is checked only when something was entered.
        if (email.value.isNullOrEmpty() == false) {
            if (!email.value.toString().trim().isValidEmail()) {
                generalError.set("user.invalid.email")
                valid = false
            }
        }

        if (usesAge.value == true) {
            // A blank age gives user.invalid.age. Otherwise the age must parse as an Int, and a
            // non-numeric value makes toInt throw NumberFormatException. For example, "12" gives
            // the restriction error and "13" passes.
            if (age.value == null || age.value!!.isEmpty())  {
                ageError.setValue("user.invalid.age")
                valid = false
            }
            age.value?.let {
                if (!it.isEmpty()) {
                    if (it.toInt() < 13) {
                        ageError.value = "user.invalid.dob.restriction"
                        valid = false
                    }
                }
            }
        }
        else {
            if (dateOfBirthField.value == null || dateOfBirthField.value!!.isEmpty()) {
                dateOfBirthError.setValue("user.invalid.dob")
                valid = false
            }

            dateOfBirthField.value?.let {
                if (!it.isEmpty()) {
                    // The under-13 check looks at dateOfBirth; the text in dateOfBirthField only
                    // decides whether the check runs.
                    if (dateOfBirth.isUnder13()) {
                        dateOfBirthError.value = "user.invalid.dob.restriction"
                        valid = false
                    }
                }
            }
        }

        // The country code is required only when the profile had no phone number.
        if (phoneValid.value != true) {
            if (countryCode.get().isNullOrEmpty()) {
                countryError.setValue("user.invalid.country.code")
                valid = false
            }
        }

        // A missing gender makes the result false whatever the other checks gave.
        return if (gender.value.isNullOrEmpty()) {
            genderError.setValue("user.invalid.gender")
            false
        } else {
            valid
        }
    }

    /**
     * Writes the choice to AccountSession.countryCode, not to countryCode, which is what
     * validation and submit read.
     */
    fun onCountrySelected(countryDropDown: DropDown) {
        val country = countryDropDown.data as Country
        AccountSession.countryCode = country.countryCode
    }

    fun setDateOfBirth(dob: String?) {
        dateOfBirth = dob
    }

    fun submitPersonalProfileData() {

        if (validateForm()) {
            isLoading.value = true

            // When only an age is entered, the date of birth is derived from today minus that many years
            if (usesAge.value == true) {
                val calendar: Calendar = Calendar.getInstance()
                // For example, an age of "30" moves today back 30 years, and that date, formatted
                // by formatDateOnly, becomes dateOfBirth. The "0" fallback is not reached after
                // validateForm, which rejects a null or empty age.
                calendar.add(Calendar.YEAR, -(age.value ?: "0").toInt())
                dateOfBirth = formatDateOnly(calendar.time)
            }

            // validateForm has already returned false for a null or empty gender, so gender.value
            // is non-null here unless it changed in between.
            val user = NewUser(
                username.value?.trim() ?: "",
                email.value?.trim() ?: "",
                countryCode.get()?.trim(),
                null,
                dateOfBirth,
                gender.value!!,
                null,
                null,
                usesAge.value, null, null
            )
            val call = accountRepository.createProfile(user)
            // onProfileCreated receives each result delivered by the call's LiveData, together
            // with the user that was built.
            submitResult.addSource(call) { result -> this.onProfileCreated(user, result) }
        }
    }
    fun getUserProfile(): UserProfile? {
        return userProfile
    }
    fun getSubmitResult(): CustomLiveData<DataResult<*>> {
        return submitResult
    }

    /**
     * Repeats validateForm's date checks for live feedback, and clears ageError once the age is 13
     * or more. dateOfBirthError is never cleared here.
     */
    fun validateDateOfBirth() {
        if (usesAge.value == true) {
            if (age.value == null || age.value!!.isEmpty())  {
                ageError.setValue("user.invalid.age")
            }
            age.value?.let {
                if (!it.isEmpty()) {
                    if (it.toInt() < 13) {
                        ageError.value = "user.invalid.dob.restriction"
                    }
                    else {
                        ageError.value = null
                    }
                }
            }
        }
        else {
            if (dateOfBirthField.value == null || dateOfBirthField.value!!.isEmpty()) {
                dateOfBirthError.setValue("user.invalid.dob")
            }
            dateOfBirthField.value?.let {
                if (!it.isEmpty()) {
                    if (dateOfBirth.isUnder13()) {
                        dateOfBirthError.value = "user.invalid.dob.restriction"
                    }
                }
            }
        }

    }

    fun getCountryCodeField(): ObservableField<String> {
        return countryCode
    }

    /**
     * When phoneValid is true, countryError is left as it is.
     */
    fun validateCountry() {
        if (phoneValid.value != true) {
            if (countryCode.get().isNullOrEmpty()) {
                countryError.setValue("user.invalid.country.code")
            } else {
                countryError.value = null
            }
        }
    }

    /**
     * Only sets generalError and never clears it, so the error stays after the email is corrected.
     */
    fun validateEmail() {
        if (email.value.isNullOrEmpty() == false) {
            if (!email.value.toString().trim().isValidEmail()) {
                generalError.set("user.invalid.email")
            }
        }
    }

    fun validateGender() {
        if (gender.value.isNullOrEmpty() == false) {
            genderError.value = null
        } else {
            genderError.setValue("user.invalid.gender")
        }
    }

    /**
     * Clears the error first, so a name that becomes non-blank removes a previous error.
     */
    fun validateName() {
        nameError.value = null
        if (TextUtils.isEmpty(username.value?.trim())) {
            nameError.setValue("user.invalid.name")
        }
    }

}
