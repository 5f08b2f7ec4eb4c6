/*
 * Holds the state for the email change screen and starts the repository calls behind it.
 * Repository results come back through sources added to the CustomLiveData fields. There the
 * handlers repost each DataResult and, for email updates, also set successFlag. Screen state flows
 * out through the MutableLiveData fields: progress visibility, error message resource, the edited
 * email and the flow source given at construction.
 */
package com.solreren.auth.profile.email

import android.os.SystemClock
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.solreren.auth.R
import com.solreren.base.session.AccountSession
import com.solreren.base.util.Validator
import com.solreren.repository.common.AccountRepository
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.common.model.OAuthLoginModel
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.SocialLoginTokenResponse
import com.solreren.repository.patient.model.TokenRequest

class ChangeProviderEmailViewModel(fromSignUp: String) : ViewModel() {
    val progressVisibility = MutableLiveData<Int>()
    private var lastClickTime:Long=0
    private val repository = AccountRepository()
    val successFlag = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<Int>()

    private var newEmail: String? = null
    val navigationEvent = MutableLiveData<Any>()
    val emailInput = MutableLiveData<String>()

    val userDetailsResult = CustomLiveData<DataResult<SocialLoginTokenResponse>>()
    val changeEmailResult = CustomLiveData<DataResult<*>>()
    val socialUpdateResult = CustomLiveData<DataResult<*>>()
    val flowSource = MutableLiveData<String>()

    private fun hideLoading() {
        progressVisibility.postValue(View.GONE)
    }

    fun dismissLoading(){
        hideLoading()
    }

    init {
        // postValue applies these on the main thread later, so emailInput starts as the session
        // email and flowSource as the constructor argument once that has run.
        emailInput.postValue(AccountSession.email)
        flowSource.postValue(fromSignUp)
    }

    fun loginWithAuthCode(code: String) {
        val request = OAuthLoginModel("authorization_code", code, "", "openid email")
        val result = repository.fetchUserDetails(request)
        userDetailsResult.addSource(result) { handleUserDetails(it) }
    }

    fun setNewEmail(
            m: String?
    ) {
        this.newEmail = m
    }

    private fun attemptEmailChange() {
        val now = SystemClock.elapsedRealtime()
        // Ignores submits within 1000 ms of the last accepted one, measured on the monotonic
        // elapsedRealtime clock.
        if (now - lastClickTime < 1000) return
        lastClickTime = SystemClock.elapsedRealtime()

        // Posting 0 clears any earlier error before validation.
        errorMessage.postValue(0)
        val emailAddress = emailInput.value
        if (!Validator.isNewEmail(emailAddress)) {
            errorMessage.postValue(R.string.error_invalid_email)
            return
        }

        // Only the from.edit flow sends the trimmed email to the repository; any other flow source
        // returns without a request.
        when (flowSource.value) {
            "from.edit" -> {
                val result = repository.changeEmail(emailInput.value.toString().trim())
                changeEmailResult.addSource(result) { handleChangeEmail(it) }
            }

        }
    }


    fun onSubmitClicked() {
        attemptEmailChange()
    }

    fun updateEmailWithSocialToken(request:TokenRequest) {
        val result = repository.updateEmailUsingSocialMedia(request)
        socialUpdateResult.addSource(result) { handleSocialUpdate(it) }
    }

    private fun handleSocialUpdate(it: DataResult<*>) {
        // successFlag is true only while the result status is LOADING, and false for every other
        // status.
        successFlag.postValue(it.status == DataResult.LOADING)
        socialUpdateResult.postValue(it)
    }

    private fun handleUserDetails(it: DataResult<SocialLoginTokenResponse>) {
        userDetailsResult.postValue(it)
    }

    private fun handleChangeEmail(it: DataResult<*>) {
        successFlag.postValue(it.status == DataResult.LOADING)
        changeEmailResult.postValue(it)
    }

}
