/*
 * Runs the OTP entry screen for sign-in and sign-up, and for confirming an email or phone change
 * when from is "from.edit". A request goes through dispatchOtpRequest to changeEmail, changePhone
 * or resendOTP. A submit goes to verifyUserOTP, by email or by phone, or to verifyPhoneChangeOTP
 * in the edit flow. Each repository LiveData is added as a source of a result holder, and its
 * handler updates loading, posts navigation event 17 or forwards the result. The session token is
 * passed into each verify and is replaced whenever a resend or verify succeeds with a non-empty
 * one.
 */
package com.solreren.auth.otp

import android.os.SystemClock
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.repository.common.AccountRepository
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.AuthChallengeResponse
import com.solreren.repository.patient.model.TokenResponse
import com.solreren.base.model.UserProfile

class OtpEnterViewModel(
    val phoneNumber: String,
    val countryCode: String,
    session: String?,
    from: String?,
    var email: String?,
    var extra: String?
) : ViewModel() {
    /**
     * Holds the challenge token sent with verifyUserOTP. A handler changes it only when a response
     * carries a non-empty session, so an empty reply keeps the previous one.
     */
    private var session: String?
    private val from: String?
    val timer: ObservableField<String>
    /**
     * Collects the resend and change requests as sources, and also receives the posted verify
     * results that the screen observes.
     */
    val resultLiveData: CustomLiveData<DataResult<TokenResponse?>>
    val pendingEvent: MutableLiveData<Any>
    private val accountRepository: AccountRepository
    val flow: MutableLiveData<String?>
    val editMode: MutableLiveData<Boolean>
    val loading: ObservableField<Boolean>
    val otpText: ObservableField<String>
    val showError: MutableLiveData<Boolean>
    val resendEnabled: ObservableField<Boolean>
    private val _navigationEvent: MutableLiveData<Int>
    val navigationEvent: LiveData<Int>
        get() = _navigationEvent
    val uiEvent: MutableLiveData<Any>
    val userDetailsResult: CustomLiveData<DataResult<UserProfile>>
    val phoneChangeResult: CustomLiveData<DataResult<Unit>>
    val tokenResult = MutableLiveData<TokenResponse?>()
    val messageEvent = MutableLiveData<String?>()
    val hasEmail: MutableLiveData<Boolean>
    /**
     * Shared by requestOtp and submitOtp, so a submit within one second of an accepted request is
     * ignored too.
     */
    private var lastClickTime = 0L
    private var lastFetchTime = 0L
    fun requestOtp() {
        dispatchOtpRequest()
    }

    fun onSubmitClicked() {
        submitOtp()
    }

    init {
        this.from = from
        this.session = session
        pendingEvent = MutableLiveData<Any>()
        resultLiveData = CustomLiveData<DataResult<TokenResponse?>>()
        phoneChangeResult = CustomLiveData<DataResult<Unit>>()
        userDetailsResult = CustomLiveData<DataResult<UserProfile>>()
        accountRepository = AccountRepository()
        loading = ObservableField<Boolean>()
        timer = ObservableField<String>()
        resendEnabled = ObservableField<Boolean>()
        flow = MutableLiveData<String?>()
        editMode = MutableLiveData()
        hasEmail = MutableLiveData<Boolean>()
        showError = MutableLiveData<Boolean>()
        uiEvent = MutableLiveData<Any>()
        _navigationEvent = MutableLiveData<Int>()
        otpText = ObservableField<String>()


        // Initialize LiveData values
        editMode.postValue(from == "from.edit")
        flow.postValue(from)
        otpText.set("")
        showError.postValue(false)
        // Initialize ObservableField values
        timer.set("0:0")
        resendEnabled.set(false)


        // hasEmail is true when a non-empty email was given
        val hasEmailValue = email?.isNotEmpty() == true
        hasEmail.postValue(hasEmailValue)
    }

    /**
     * Reports a rapid click when under 1000 ms have passed since the last accepted click, and only
     * accepted clicks move the timestamp. For example, clicks at 0, 600 and 1100 ms: 600 is
     * rejected (600 < 1000), and 1100 is accepted because 1100 - 0 is at least 1000.
     */
    private fun isRapidClick(): Boolean {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastClickTime < 1000) {
            return true
        }
        lastClickTime = SystemClock.elapsedRealtime()
        return false
    }

    /**
     * In the edit flow, an email given at construction triggers changeEmail and otherwise
     * changePhone. Every other flow resends the OTP and passes email, which may be null.
     */
    private fun dispatchOtpRequest() {
        if (isRapidClick()) return

        if (from == "from.edit") {
            if (hasEmail.value == true) {
                // hasEmail is true only when email was non-empty in init, which the !! relies on.
                resultLiveData.addSource(accountRepository.changeEmail(email!!)) { result ->
                    handleChangeEmailResult(this, result)
                }
            } else {
                resultLiveData.addSource(
                    accountRepository.changePhone(
                        phoneNumber,
                        countryCode
                    )
                ) { result -> handleChangePhoneResult(this, result) }
            }
        } else {
            resultLiveData.addSource(
                accountRepository.resendOTP(
                    phoneNumber,
                    countryCode,
                    email
                )
            ) { result ->
                handleResendResult(this, result)
            }
        }
    }

    /**
     * SUCCESS posts navigation event 17 and clears loading, while any error status clears loading
     * without navigating.
     */
    private fun handleChangeEmailResult(
        model: OtpEnterViewModel,
        result: DataResult<*>
    ) {
        when (result.status) {
            DataResult.SUCCESS -> {
                model._navigationEvent.postValue(17)
                model.loading.set(false)
            }

            DataResult.LOADING -> {
                model.loading.set(true)
            }

            else -> {
                model.loading.set(false)
            }
        }
    }

    private fun handleChangePhoneResult(
        model: OtpEnterViewModel,
        result: DataResult<*>
    ) {
        when (result.status) {
            DataResult.SUCCESS -> {
                model._navigationEvent.postValue(17)
                model.loading.set(false)
            }

            DataResult.LOADING -> {
                model.loading.set(true)
            }

            else -> {
                model.loading.set(false)
            }
        }
    }

    private fun handleResendResult(
        model: OtpEnterViewModel,
        result: DataResult<*>
    ) {
        // Tracking starts on every callback, LOADING included, but is stopped only on SUCCESS with
        // the flow's context parameters.
        AnalyticUtil().startEventTrack("resend_otp")
        when (result.status) {
            DataResult.SUCCESS -> {
                val challengeResponse = result.data as AuthChallengeResponse?

                if (challengeResponse?.session?.isNotEmpty() == true) {
                    model.session = challengeResponse.session!!
                }
                model._navigationEvent.postValue(17)
                model.loading.set(false)
                AnalyticUtil().stopEventTrack(
                    "resend_otp",
                    model.getAnalyticsParams()
                )
            }

            DataResult.LOADING -> {
                model.loading.set(true)
            }

            else -> {
                model.loading.set(false)
            }
        }
    }

    /**
     * Submission needs at least 6 characters after trimming: " 12345 " trims to 5 and is ignored.
     * A null otpText becomes "null" (4 characters) and is ignored as well. isRapidClick runs
     * first, so a too-short attempt still starts a new one-second window.
     */
    fun submitOtp() {
        if (isRapidClick() || (otpText.get()
                .toString().trim().length).toString().toInt() <= 5
        ) return
        loading.set(true)
        // The edit flow verifies the change code and never reaches verifyUserOTP.
        if (flow.value == "from.edit") {
            verifyPhoneChange()
            return
        }
        verifyOtp()
    }

    /**
     * A non-empty email verifies by email with null phone fields, and otherwise the code is
     * verified by phone number and country code with a null email. The current session goes with
     * both.
     */
    private fun verifyOtp() {
        if (!email.isNullOrEmpty()) {
            resultLiveData.addSource(
                accountRepository.verifyUserOTP(
                    otpText.get().toString(),
                    null,
                    null,
                    session,
                    email
                )
            ) { result ->
                handleVerifyEmailResult(this, result)
            }
        } else {
            resultLiveData.addSource(
                accountRepository.verifyUserOTP(
                    otpText.get().toString(),
                    phoneNumber,
                    countryCode,
                    session,
                    null
                )
            ) { result ->
                handleVerifyPhoneResult(this, result)
            }
        }
    }

    private fun handleVerifyPhoneResult(
        model: OtpEnterViewModel,
        result: DataResult<TokenResponse?>
    ) {
        // The result is posted for the screen first. On success, a non-empty session from the
        // token response replaces the stored one for the next verify.
        model.resultLiveData.postValue(result)
        model.loading.set(false)
        if (result.status == DataResult.SUCCESS) {
            val tokenResponse = result.data
            if (tokenResponse?.session?.isNotEmpty() == true) {
                model.session = tokenResponse.session!!
            }
        }
    }

    private fun handleVerifyEmailResult(
        model: OtpEnterViewModel,
        result: DataResult<TokenResponse?>
    ) {
        model.resultLiveData.postValue(result)
        model.loading.set(false)
        if (result.status == DataResult.SUCCESS) {
            val tokenResponse = result.data
            if (tokenResponse?.session?.isNotEmpty() == true) {
                model.session = tokenResponse.session!!
            }
        }
    }

    private fun verifyPhoneChange() {
        // The identity type sent to the server follows the same email check that
        // dispatchOtpRequest used to pick the change request.
        val identityType = if (hasEmail.value == true) "EMAIL" else "PHONE"
        phoneChangeResult.addSource(
            accountRepository.verifyPhoneChangeOTP(
                identityType,
                otpText.get().toString()
            )
        ) { result ->
            handlePhoneChangeResult(
                this, result
            )
        }
    }

    /**
     * Forwards every status, LOADING included, and clears loading on each one, so the spinner is
     * hidden even while the request is in progress.
     */
    private fun handlePhoneChangeResult(
        model: OtpEnterViewModel,
        result: DataResult<Unit>
    ) {
        model.loading.set(false)
        model.phoneChangeResult.postValue(result)
    }

    /**
     * As with the phone-change handler, each status is forwarded and loading is cleared even for
     * LOADING.
     */
    private fun handleUserDetailsResult(
        model: OtpEnterViewModel,
        result: DataResult<UserProfile>
    ) {
        model.userDetailsResult.postValue(result)
        model.loading.set(false)
    }

    /**
     * Maps the flow marker to the analytics context label. A null or unknown flow gets an empty
     * label.
     */
    private fun getAnalyticsParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        val currentFlow = flow.value

        when (currentFlow) {
            "from.login" -> {
                params["context"] = "login"
                return params
            }

            "from.signup" -> {
                params["context"] = "signup"
                return params
            }

            "from.edit" -> {
                params["context"] = "phone_update"
                return params
            }

            else -> {
                params["context"] = ""
                return params
            }
        }
    }


    /**
     * Uses its own one-second throttle on lastFetchTime, separate from the click throttle, so a
     * fetch is not blocked by a recent submit.
     */
    fun fetchUserDetails() {
        if (SystemClock.elapsedRealtime() - lastFetchTime < 1000) return
        lastFetchTime = SystemClock.elapsedRealtime()
        loading.set(true)
        userDetailsResult.addSource(accountRepository.fetchUserDetails()) { result ->
            handleUserDetailsResult(
                this, result
            )
        }
    }
}
