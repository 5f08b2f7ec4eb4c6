/*
 * Holds the two password fields of the choose-password form, validates them and sends the change
 * request. When a field loses focus, it is marked as touched and validateForm runs. That method
 * clears all errors, checks the new password and then the confirmation, and publishes canSubmit.
 * Error messages are posted only for touched fields. submit ignores rapid repeat taps, validates
 * again and forwards each repository result into submitResult and loading.
 */
package com.solreren.auth.pword.change

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solreren.auth.R
import com.solreren.base.util.Validator
import com.solreren.repository.common.AccountRepository
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult

class ChoosePasswordViewModel(
    private val email: String,
    private val session: String
) : ViewModel() {

    private val accountRepository = AccountRepository()
    val submitResult = CustomLiveData<DataResult<*>>()

    val newPassword = MutableLiveData<String>()
    val newPasswordError = MutableLiveData<Int>()
    val confirmPassword = MutableLiveData<String>()
    val confirmPasswordError = MutableLiveData<Int>()
    val canSubmit = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()

    /**
     * Holds the elapsedRealtime of the last accepted tap in milliseconds. It is set before
     * validation, so an invalid attempt also blocks taps for one second.
     */
    private var lastSubmitTime: Long = 0
    /**
     * A field's errors show only after it has lost focus. Focusing the new password again clears
     * its flag, but the confirm flag stays set once raised.
     */
    private var newPasswordTouched = false
    private var confirmPasswordTouched = false
    val passwordStatus = MutableLiveData<Boolean>()


    init {
        resetErrors()
    }

    fun onNewPasswordFocusChanged(hasFocus: Boolean){
        if (!hasFocus) {
            newPasswordTouched = true
            validateForm()
        } else {
            newPasswordTouched = false
        }
    }

    fun onConfirmPasswordFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            confirmPasswordTouched = true
            validateForm()
        }
    }

    private fun validateForm(): Boolean {
        // Errors reset to 0 and canSubmit to false first, and because postValue delivers only the
        // latest pending value, any error posted below replaces the reset.
        resetErrors()

        // the confirmation is only checked once the new password is valid
        val newPasswordValid = validateNewPassword()
        val valid = (newPasswordValid && validateConfirmPassword())

        canSubmit.postValue(valid)
        return valid
    }

    private fun validateNewPassword(): Boolean {
        val password = newPassword.value?.toString()

        if (password.isNullOrEmpty()) {
            postNewError(R.string.field_required)
            return false
        }

        if (!Validator.isStrongPassword(password)) {
            postNewError(R.string.password_requirements_not_met)
            return false
        }

        return true
    }

    private fun validateConfirmPassword(): Boolean {
        val confirmPassword = confirmPassword.value?.toString()
        val password = newPassword.value?.toString()

        if (confirmPassword.isNullOrEmpty()) {
            postConfirmError(R.string.field_required)
            return false
        }

        if (!password.isNullOrEmpty()) {
            // While the user types, the confirmation is checked as a substring of the new
            // password. With password Abcdef1!, the inputs Abc or def pass this step, but Abx
            // fails at once and marks the field touched, so the mismatch shows before focus
            // leaves.
            if (confirmPassword.length > password.length ||
                !password.contains(confirmPassword)) {
                confirmPasswordTouched = true
                postConfirmError(R.string.passwords_do_not_match)
                return false
            }
        }

        // A substring that is not yet the whole password fails here without posting any error.
        if (confirmPassword != password) {
            return false
        }

        return true
    }

    private fun postNewError(resId: Int) {
        if (newPasswordTouched) {
            newPasswordError.postValue(resId)
        }
    }

    private fun postConfirmError(resId: Int) {
        if (confirmPasswordTouched) {
            confirmPasswordError.postValue(resId)
        }
    }

    private fun resetErrors() {
        newPasswordError.postValue(0)
        confirmPasswordError.postValue(0)
        canSubmit.postValue(false)
    }

    fun isFormValid(): Boolean {
        return validateForm()
    }

    fun validatePasswords(): Boolean {
        return validateForm()
    }

    fun onSubmit() {
        submit()
    }

    fun submit() {
        // ignore taps that follow each other within one second
        if (SystemClock.elapsedRealtime() - lastSubmitTime < 1000) return
        lastSubmitTime = SystemClock.elapsedRealtime()

        // Validation runs again, so a Done press with invalid input only posts errors for touched
        // fields and sends no request.
        if (!validateForm()) return

        val data = accountRepository.changePassword(email, newPassword.value.toString().trim(), session)

        // Each accepted submit adds its request's LiveData as a source, and loading stays true
        // only while a result reports LOADING.
        submitResult.addSource(data) { result ->
            // 102: request in progress
            loading.postValue(result.status == DataResult.LOADING)
            submitResult.postValue(result)
        }
    }
}
