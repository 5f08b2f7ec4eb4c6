/*
 * Holds the state of the provider login form, which signs in either by email and password or by
 * phone number with a selected country, and exposes every field, error and result as LiveData for
 * the view. Input changes and focus losses run a validator that clears errors and recomputes
 * loginEnabled. Errors appear only for fields marked touched, and submitLogin marks all of them.
 * Submitting starts one of two repository requests, throttled together through lastRequestTime,
 * and forwards each DataResult into the matching result LiveData.
 */
package com.solreren.auth.signin.provider

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solreren.auth.R
import com.solreren.base.data.CountryCodes
import com.solreren.base.model.Country
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.ui.dd.model.DropDown
import com.solreren.base.util.Validator
import com.solreren.repository.common.AccountRepository
import com.solreren.repository.common.ConfigurationRepository
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.AuthChallengeResponse
import com.solreren.base.model.UserProfile

class ProviderLoginViewModel() : ViewModel() {
    val loginSuccess = MutableLiveData<Boolean>()
    val dialogMessage = MutableLiveData<AuthChallengeResponse?>()
    val logoText = MutableLiveData<String?>()

    private val accountRepository = AccountRepository()

    val email = MutableLiveData<String?>()
    val emailErrorResId = MutableLiveData<Int>()
    val emailLoginResult = CustomLiveData<DataResult<AuthChallengeResponse>>()


    val password = MutableLiveData<String?>()
    val passwordErrorResId = MutableLiveData<Int>()

    val phoneNumber = MutableLiveData<String?>()
    val phoneErrorResId = MutableLiveData<Int>()

    val selectedCountry = MutableLiveData<DropDown?>()
    val countries = MutableLiveData<List<DropDown>>()
    val countriesResult = CustomLiveData<DataResult<List<Country>>>()

    private val configurationRepository = ConfigurationRepository()
    val userDetailsResult = CustomLiveData<DataResult<UserProfile>>()

    val loginEnabled = MutableLiveData<Boolean>()
    val phoneLoginResult = CustomLiveData<DataResult<AuthChallengeResponse>?>()
    val emailMode = MutableLiveData<Boolean>()
    val loadingVisible = MutableLiveData<Boolean>()
    /**
     * The touched flags start false and are set on focus loss or submit; until a field is touched,
     * its validation fails without posting an error resource.
     */
    private var emailTouched = false
    private var passwordTouched = false
    private var phoneTouched = false
    /**
     * Shared by phone and email requests: any request within 1000 ms of the previous one, of
     * either kind, is dropped.
     */
    private var lastRequestTime = 0L

    /**
     * All writes here use postValue, so they reach observers later on the main thread; a read of
     * .value right after construction can still see the old values.
     */
    init {
        resetErrors()
        resetForm()
        loginEnabled.postValue(false)
        emailMode.postValue(true)
        observeCountries()
    }

    private fun observeCountries() {
        countriesResult.addSource(configurationRepository.getListOfCountries()) {
            countriesResult.postValue(it)
        }
    }

    private fun isPhoneNumberValid(): Boolean {
        val number = phoneNumber.value

        // The empty check comes before the format check so that each case posts its own message; a
        // null number counts as empty.
        if (number.isNullOrEmpty()) {
            if (phoneTouched) {
                phoneErrorResId.postValue(R.string.p0)
            }
            return false
        }

        if (!Validator.isValidPhone(
                number
            )
        ) {
            if (phoneTouched) {
                phoneErrorResId.postValue(R.string.R)
            }
            return false
        }

        return true
    }



    fun onEmailChanged() {
        refreshLoginState()
    }

    fun onEmailFocusChanged(focused: Boolean?) {
        onEmailFocusLost(focused)
    }

    fun onPasswordChanged() {
        refreshLoginState()
    }

    fun onPasswordFocusChanged(focused: Boolean?) {
        onPasswordFocusLost(focused)
    }

    fun onPhoneChanged() {
        refreshPhoneState()
    }

    fun onPhoneFocusChanged(focused: Boolean?) {
        onPhoneFocusLost(focused)
    }

    fun onCountriesLoaded(countryCodes: List<Country>) {

        val ddList = CountryCodes.toDisplayItems(countryCodes)
        // The second argument is null here; whatever this returns, null included, becomes the
        // selected country.
        val default = CountryCodes.findMatchingDropDown(ddList, null)

        // Set synchronously, unlike most writes in this class, so this must run on the main
        // thread.
        countries.value = ddList
        setSelectedCountry(default)
    }

    fun onLoginClicked() {
        submitLogin()
    }

    fun resetForm() {
        resetErrors()
        emailTouched = false
        passwordTouched = false
        phoneTouched = false
        email.postValue(null)
        password.postValue(null)
        phoneNumber.postValue(null)
    }

    fun setSelectedCountry(down: DropDown?) {
        selectedCountry.postValue(down)
        // Also stores the key in AccountSession, or null when the selection is cleared.
        AccountSession.setCountryCode(down?.key)
    }

    fun fetchUserDetails() {
        userDetailsResult.addSource(accountRepository.fetchUserDetails()) {
            userDetailsResult.postValue(it)
            if(it.status == DataResult.LOADING) {
                loginSuccess.postValue(true)
            }
        }
    }

    private fun onEmailFocusLost(focused: Boolean?) {
        if (focused == false) {
            emailTouched = true
            refreshLoginState()
        }
    }

    private fun onPasswordFocusLost(focused: Boolean?) {
        if (focused == false) {
            passwordTouched = true
            refreshLoginState()
        }
    }

    private fun onPhoneFocusLost(focused: Boolean?) {
        if (focused == false) {
            phoneTouched = true
            refreshPhoneState()
        }
    }

    private fun refreshLoginState() {
        // Errors are cleared first and then re-posted by the validator; because postValue
        // dispatches only the latest pending value, a posted error replaces the 0 before observers
        // see it.
        resetErrors()
        loginEnabled.postValue(isEmailFormValid())
    }

    private fun postEmailError(resId: Int) {
        if (emailTouched) {
            emailErrorResId.postValue(resId)
        }
    }

    private fun refreshPhoneState() {
        resetErrors()
        loginEnabled.postValue(isPhoneNumberValid())
    }

    private fun handlePhoneLoginResult(result: DataResult<AuthChallengeResponse>) {
        loginSuccess.postValue(result.status == DataResult.LOADING)
        phoneLoginResult.postValue(result)
    }

    private fun handleEmailLoginResult(result: DataResult<AuthChallengeResponse>) {
        loginSuccess.postValue(result.status == DataResult.LOADING)
        emailLoginResult.postValue(result)
    }

    fun submitLogin() {
        // Marking all three fields touched makes a failed submit show every relevant error, even
        // for fields never focused.
        emailTouched = true
        passwordTouched = true
        phoneTouched = true

        // In email mode only the email form is checked. The phone check runs only outside email
        // mode.
        if (emailMode.value == true) {
            if (isEmailFormValid()) {
                signInWithEmail()
            }
        } else if (isPhoneNumberValid()) {
            AnalyticUtil().trackEvent("request_otp")
            loginWithPhone()
        }
    }

    private fun isEmailFormValid(): Boolean {
        // The password is checked even after the email fails, so both errors can be posted at
        // once.
        var isValid = true

        val emailAddress = email.value?.trim()

        if (emailAddress.isNullOrEmpty()) {
            postEmailError(R.string.y)
            isValid = false
        } else if (!Validator.isNewEmail(emailAddress)) {
            postEmailError(R.string.x)
            isValid = false
        }

        if (password.value.isNullOrEmpty()) {
            if (passwordTouched) {
                passwordErrorResId.postValue(R.string.x0)
            }
            isValid = false
        }

        return isValid
    }

    private fun loginWithPhone() {
        // Returns with no request when no country is selected or it has no code. This check comes
        // before the throttle, so it does not update lastRequestTime. A non-null data that is not
        // a Country makes the cast throw.
        val countryCode = (selectedCountry.value?.data as Country?)?.countryCode?.toString()?.trim() ?: return
        // With lastRequestTime at 5000 ms, a call at 5600 ms is dropped (600 < 1000), and one at
        // 6100 ms goes ahead.
        if (SystemClock.elapsedRealtime() - lastRequestTime < 1000) return
        lastRequestTime = SystemClock.elapsedRealtime()

        phoneLoginResult.addSource(
            accountRepository.attemptLogin(
                phoneNumber.value.toString().trim(),
                countryCode, null
            )
        ) {
            handlePhoneLoginResult(it)
        }


    }

    private fun signInWithEmail() {
        if (SystemClock.elapsedRealtime() - lastRequestTime < 1000) return
        lastRequestTime = SystemClock.elapsedRealtime()

        emailLoginResult.addSource(
            accountRepository.signInUsingEmail(
                email.value.toString().trim(),
                password.value?.trim() ?: ""
            )
        ) {
            handleEmailLoginResult(it)
        }
    }

    /**
     * Runs the same checks as isEmailFormValid on the email alone, but posts no errors and returns
     * the trimmed address, or null when it is empty or rejected.
     */
    fun getValidEmail(): String? {
        val emailAddress = email.value?.trim()

        if (emailAddress.isNullOrEmpty()) {
            return null
        } else if (!Validator.isNewEmail(emailAddress)) {
            return null
        }

        return emailAddress
    }

    private fun resetErrors() {
        // 0 means no error, for each of the three fields.
        emailErrorResId.postValue(0)
        passwordErrorResId.postValue(0)
        phoneErrorResId.postValue(0)
    }

}
