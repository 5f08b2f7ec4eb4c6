/*
 * Checks the entered email and, if it passes, asks the account repository to send a password reset
 * link, then passes each result on through forgotResult and a loading flag. sendResetLink first
 * drops repeated taps, then validateEmail resets the error state and posts an error resource id
 * and a validity flag. Only a valid address reaches forgotPassword, whose LiveData is added as a
 * source of forgotResult. Each value it emits goes through handleResult, which updates loading and
 * posts the result again.
 */
package com.solreren.auth.pword.forgot

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solreren.auth.R
import com.solreren.base.util.Validator
import com.solreren.repository.common.AccountRepository
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult

class ForgotPWordViewModel : ViewModel() {

    /**
     * Holds the elapsedRealtime milliseconds of the last accepted tap; starting at 0 lets the
     * first tap through.
     */
    private var lastClickTime = 0L

    val forgotResult = CustomLiveData<DataResult<*>>()
    val email = MutableLiveData<String>()
    val errorRes = MutableLiveData<Int>()
    private val emailValid = MutableLiveData<Boolean>()
    private val loading = MutableLiveData<Boolean>()

    private val accountRepository = AccountRepository()
    private var showErrors = true

    init {
        clearErrors()
    }

    private fun clearErrors() {
        errorRes.postValue(0)
        emailValid.postValue(false)
    }

    private fun postError(id: Int) {
        if (showErrors) {
            errorRes.postValue(id)
        }
    }

    private fun validateEmail(): Boolean {
        clearErrors()
        // Trimming makes an entry of only spaces count as empty, so "   " becomes "" and takes the
        // first branch.
        val mail = email.value?.trim()
        // Check if the field empty and display an error immediately.
        var valid = true
        // Check if the email is valid.
        if (mail.isNullOrEmpty()) {
            postError(R.string.y)
            valid = false
        } else if (!Validator.isNewEmail(mail)) {
            postError(R.string.x)
            valid = false
            showErrors = true
        }


        // Because postValue only sends the latest pending value, observers may see this result
        // rather than the false posted by clearErrors.
        emailValid.postValue(valid)
        return valid
    }

    fun onSubmit() {
        sendResetLink()
    }

    fun sendResetLink() {
        // Ignore repeated taps within one second.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return
        lastClickTime = SystemClock.elapsedRealtime()
        if (validateEmail()) {
            forgotResult.addSource(
                accountRepository.forgotPassword(email.value!!.trim())
            ) {
                handleResult(this, it)
            }
        }
    }


    companion object {
        /**
         * Loading is true only while the status is LOADING, and every status, LOADING included, is
         * passed on to forgotResult.
         */
        private fun handleResult(model: ForgotPWordViewModel, result: DataResult<*>) {
            model.loading.postValue(result.status == DataResult.LOADING)
            model.forgotResult.postValue(result)
        }
    }
}
