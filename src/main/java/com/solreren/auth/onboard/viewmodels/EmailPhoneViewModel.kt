/*
 * Backs a sign-in screen in two modes: with `emailMode` set it sends the `phoneNumber` value plus
 * a country code, otherwise it sends `otpInput`; it then verifies via `phoneInput` and can fetch
 * user details. The UI binds to the LiveData fields. Each repository call returns a LiveData that
 * is attached with `addSource` to a `CustomLiveData`, and that callback updates `isLoading`,
 * publishes the result and emits it on a `SharedFlow`. `sessionToken` is shared between calls:
 * resend and verify responses overwrite it, and `requestOtp` sends it back. A 30-second
 * `CountDownTimer` drives `timerText` and `timerRunning` after each resend.
 */
package com.solreren.auth.onboard.viewmodels

import android.os.CountDownTimer
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solreren.base.data.CountryCodes
import com.solreren.base.model.Country
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.ui.dd.model.DropDown
import com.solreren.base.ui.event.UiEvent
import com.solreren.base.util.formatCountdown
import com.solreren.repository.common.AccountRepository
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.TokenResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class EmailPhoneViewModel : ViewModel() {

    private val repository = AccountRepository()

    val formReady = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()
    val showError = MutableLiveData<Boolean>()
    val emailMode = MutableLiveData<Boolean>(false)
    val canResend = MutableLiveData<Boolean>(false)
    val countryList = MutableLiveData<List<DropDown>?>()
    val countryLabel = MutableLiveData<String>()
    /**
     * Every login response is both published here with `postValue` and emitted on
     * `submitEventsFlow`.
     */
    val loginResult = CustomLiveData<DataResult<*>>()
    private val resultSource = CustomLiveData<DataResult<*>>()
    private val responseSource = CustomLiveData<DataResult<*>>()

    private val _submitEvents = MutableSharedFlow<UiEvent>()
    val submitEventsFlow: SharedFlow<UiEvent> = _submitEvents.asSharedFlow()

    private val _verifyEvents = MutableSharedFlow<UiEvent>()
    val verifyEventsFlow: SharedFlow<UiEvent> = _verifyEvents.asSharedFlow()

    private val _userDetailsEvents = MutableSharedFlow<UiEvent>()
    val userDetailsFlow: SharedFlow<UiEvent> = _userDetailsEvents.asSharedFlow()

    val selectedCountry: MutableLiveData<DropDown> = MutableLiveData()
    val phoneInput = MutableLiveData<String>()
    val verifyResult = CustomLiveData<DataResult<*>>()
    val userDetailsResult = CustomLiveData<DataResult<*>>()
    val otpInput: MutableLiveData<String> = MutableLiveData()
    val phoneNumber: MutableLiveData<String> = MutableLiveData()
    val timerText = MutableLiveData<String?>()
    val tokenResult = MutableLiveData<TokenResponse?>()

    /**
     * Elapsed-realtime stamps of the last accepted call, used for one-second debouncing;
     * `isDebounced` uses the first and `fetchUserDetails` the second, so they don't block each
     * other.
     */
    private var lastActionTime = 0L
    private var lastFetchTime = 0L

    private var countDownTimer: CountDownTimer? = null
    /**
     * Set true when a countdown starts, and false on cancel or when it finishes.
     */
    var timerRunning = false

    /**
     * Gives observers defined starting values before any user input.
     */
    init {
        phoneInput.value = ""
        isLoading.value = false
        formReady.value = false
        showError.value = false
    }

    /**
     * Only an accepted call moves the stamp, so rapid taps don't extend the window. For example,
     * with an accept at 5000 ms, a tap at 5600 is blocked and a tap at 6000 is accepted, since
     * 1000 is not below 1000.
     */
    private fun isDebounced(): Boolean {
        val now = SystemClock.elapsedRealtime()
        return if (now - lastActionTime < 1000) {
            true
        } else {
            lastActionTime = now
            false
        }
    }

    /**
     * Precondition: the country's display item must match `AccountSession.countryCode`, or the
     * `!!` throws.
     */
    private fun findDropDown(country: Country): DropDown {
        val list = CountryCodes.toDisplayItems(listOf(country))
        return CountryCodes.findMatchingDropDown(list, AccountSession.countryCode)!!
    }

    /**
     * `selectCountry` writes the chosen key back into `AccountSession`, so the session code and
     * the selection stay in step.
     */
    fun updateCountries(list: List<Country>) {
        val dropdowns = CountryCodes.toDisplayItems(list)
        val selected = CountryCodes.findMatchingDropDown(dropdowns, AccountSession.countryCode)
        countryList.value = dropdowns
        selectCountry(selected!!)
    }

    /**
     * A null or empty list changes nothing. The selection is set by `updateCountries`, then
     * replaced by the first country, then possibly by a session match below.
     */
    fun onCountriesLoaded(list: List<Country>?) {
        if (!list.isNullOrEmpty()) {
            updateCountries(list)
            selectedCountry.value = findDropDown(list[0])

            // Only when the session holds a phone is the selection moved to the first country
            // whose code equals the session code.
            if (AccountSession.phone != null) {
                val matchingCountries = list.filter {
                    it.countryCode == AccountSession.countryCode
                }
                if (matchingCountries.isNotEmpty())
                    selectedCountry.value = findDropDown(matchingCountries[0])
            }
        }
    }

    fun resendOtp(phoneOrEmail: String?,  otp: String?) {

        // A second resend within one second of the last accepted one is dropped.
        if (isDebounced()) return

        val liveData = repository.resendOTP(
            phoneOrEmail,
            (selectedCountry.value?.data as Country?)?.countryCode.toString().trim(),
            otp
        )

        // Each call adds another source. This callback never posts into `verifyResult`; it only
        // updates the token, the timer and `isLoading`.
        verifyResult.addSource(liveData) { result ->

            // 100 = success, 102 = loading
            when (result.status) {
                DataResult.SUCCESS -> {

                    val response = result.data

                    // An empty or missing session keeps the previous token.
                    if (!response?.session.isNullOrEmpty()) {
                        sessionToken = response?.session
                    }
                    
                    // Cancelling first is needed because `startCountDown` returns early while a
                    // timer reference exists; this restarts the full 30 seconds.
                    cancelCountDown()
                    timerRunning = true
                    startCountDown()
                    otpResent = true
                    isLoading.value = false
                }
                else -> {
                    // Loading stays true only for the loading status; any other non-success status
                    // clears it.
                    isLoading.value = result.status == DataResult.LOADING
                }
            }
        }
    }

    private val resendIntervalMs = 30_000L

    var otpResent = false

    /**
     * Email mode sends `phoneNumber` as the first argument, and the other mode sends `otpInput` as
     * the third. A null `phoneNumber`, or an empty `otpInput`, sends nothing.
     */
    fun onResendClicked() {
        if (emailMode.value == true) {
            phoneNumber.value?.let {
                resendOtp(it, null)
            }
        } else if (!otpInput.value.isNullOrEmpty() ) {
            resendOtp(null, otpInput.value)
        }
    }

    /**
     * Clearing the reference is what lets `startCountDown` build a new timer.
     */
    fun cancelCountDown() {
        timerRunning = false
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Stops the countdown so its callbacks don't run after the ViewModel is cleared.
     */
    override fun onCleared() {
        cancelCountDown()
        super.onCleared()
    }

    /**
     * `onFinish` doesn't clear `countDownTimer`, so once a countdown ends a new one starts only
     * after `cancelCountDown`.
     */
    fun startCountDown() {

        if (countDownTimer != null)
            return

        timerRunning = true

        // With a 30000 ms total and a 1000 ms interval, `onTick` fires about once a second with
        // the remaining time.
        countDownTimer = object : CountDownTimer(resendIntervalMs, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timerText.value =
                    formatCountdown(millisUntilFinished)
            }

            // A null `timerText` tells observers no countdown is showing.
            override fun onFinish() {
                timerRunning = false
                timerText.value = null
            }
        }.apply { start() }
    }

    /**
     * Replaced only by non-empty sessions from resend or verify responses, and passed to
     * `verifyUserOTP`.
     */
    var sessionToken: String? = null

    fun onLoginClicked() {

        if (emailMode.value == true) {
            val email = phoneNumber.value.toString().trim()
            val result = selectedCountry.value?.data as Country?
            val countryCode = result?.countryCode?.trim() ?: return
            val liveData = repository.attemptLogin(
                email,
                countryCode,
                null
            )
            // Every status, loading and failure included, is wrapped in `UiEvent.Success` on the
            // flow.
            loginResult.addSource(liveData) { result ->
                isLoading.value = result.status == DataResult.LOADING
                loginResult.postValue(result)
                // Emit UI event to Flow
                viewModelScope.launch {
                    _submitEvents.emit(UiEvent.Success(result))
                }

                // The analytics event fires only on success.
                if (result.status == DataResult.SUCCESS) {
                    AnalyticUtil().trackEvent("request_otp")
                }
            }

        } else {
            // In this mode only `otpInput` is sent, as the third argument.
            val liveData = repository.attemptLogin(
                null,
                null,
                otpInput.value,
            )
            loginResult.addSource(liveData) { result ->
                isLoading.value = result.status == DataResult.LOADING
                loginResult.postValue(result)
                // Emit UI event to Flow
                viewModelScope.launch {
                    _submitEvents.emit(UiEvent.Success(result))
                }
                if (result.status == DataResult.SUCCESS) {
                    AnalyticUtil().trackEvent("request_otp")
                }
            }
        }
    }

    fun onPhoneChanged() {
        // The trimmed input must exceed five characters. "12345" does nothing, while "123456" sets
        // loading and calls `requestOtp`.
        if (phoneInput.value.toString().trim().length > 5) {
            showError.value = false
            isLoading.value = true
            requestOtp()
        }
    }

    fun selectCountry(country: DropDown) {
        selectedCountry.value = country
        AccountSession.countryCode = country.key
    }

    /**
     * Also stops the countdown and marks the form not ready.
     */
    fun resetForm() {
        otpInput.value = ""
        phoneNumber.value = ""
        cancelCountDown()
        formReady.value = false
    }

    fun fetchUserDetails() {

        // Same one-second rule as `isDebounced`, kept on its own timestamp.
        if (SystemClock.elapsedRealtime() - lastFetchTime < 1000) return
        lastFetchTime = SystemClock.elapsedRealtime()

        isLoading.value = true

        val liveData = repository.fetchUserDetails()
        // `isLoading` is cleared on the first emission of any status, including loading.
        userDetailsResult.addSource(liveData) { result ->
            userDetailsResult.postValue(result)
            // Emit UI event to Flow
            viewModelScope.launch {
                _userDetailsEvents.emit(UiEvent.Success(result))
            }
            isLoading.value = false
        }
    }

    private fun requestOtp() {

        // The branch is chosen by `otpInput`. When it is non-empty, only the phone, the token and
        // `otpInput` are sent; otherwise `phoneNumber` and the country code go instead.
        if (!otpInput.value.isNullOrEmpty()) {

            val phone = phoneInput.value.toString()

            val liveData = repository.verifyUserOTP(
                phone,
                null,
                null,
                sessionToken,
                otpInput.value,
            )
            verifyResult.addSource(liveData) { result ->
                verifyResult.postValue(result)
                isLoading.value = false
                viewModelScope.launch {
                    _verifyEvents.emit(UiEvent.Success(result))
                }

                when (result.status) {

                    DataResult.SUCCESS -> {
                        val response = result.data

                        if (!response?.session.isNullOrEmpty()) {
                            sessionToken = response?.session
                        }
                    }
                }
            }

        } else {

            val phone = phoneInput.value.toString()
            val code = phoneNumber.value
            // Precondition: a country must be selected, since the non-null cast throws otherwise.
            val countryCode = (selectedCountry.value?.data as Country).countryCode

            val liveData = repository.verifyUserOTP(
                phone,
                code,
                countryCode,
                sessionToken,
                null
            )

            // As in the other branch, the result is posted and emitted, loading is cleared, and a
            // non-empty session on success replaces `sessionToken`.
            verifyResult.addSource(liveData) { result ->
                verifyResult.postValue(result)
                viewModelScope.launch {
                    _verifyEvents.emit(UiEvent.Success(result))
                }
                isLoading.value = false

                when (result.status) {
                    DataResult.SUCCESS -> {
                        val response = result.data

                        if (!response?.session.isNullOrEmpty()) {
                            sessionToken = response?.session
                        }
                    }
                }
            }
        }
    }
}
