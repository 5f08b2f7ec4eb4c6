/*
 * Holds the email sign-up form state and sends the request through AccountRepository. The dialog
 * fills source, errorMessage and submitEnabled; submit debounces taps, then forwards the
 * repository's result into signUpResult while mirroring its loading state.
 */
package com.solreren.auth.signup.email

import android.os.SystemClock
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solreren.repository.common.AccountRepository
import com.solreren.repository.common.CustomLiveData
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.AuthChallengeResponse

class CreateAccountByEmailViewModel(private val name: String?,
                                    val email: String?,
                                    val password: String?) : ViewModel() {
    val navigationEvent: LiveData<Int> = MutableLiveData<Int>()

    val loading = MutableLiveData<Boolean>()

    val submitEnabled = MutableLiveData<Boolean>()

    val captcha = ObservableField<String?>()

    private val accountRepository = AccountRepository()

    private val resetSignal = MutableLiveData<Any>()

    val source = MutableLiveData<String?>()

    val errorMessage = MutableLiveData<Int>()

    val signUpResult = CustomLiveData<DataResult<AuthChallengeResponse>?>()

    private var lastClickTime = 0L

    fun submit() {
        // Ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return
        // Only accepted taps are stored: after one at 5000 ms, a tap at 5600 ms is dropped and one
        // at 6100 ms passes.
        lastClickTime = SystemClock.elapsedRealtime()
        errorMessage.postValue(0)
        // Any other source, including null before the dialog's post arrives, sends no request,
        // though the tap still counts for the debounce.
        when (source.value) {
            "from.signup" -> {
                if (email != null && password != null) {
                    val result = accountRepository.signUp(name, email, password, captcha.get())
                    // Each accepted call adds the new result as another source, and each emission
                    // updates loading and is republished unchanged.
                    signUpResult.addSource(result) {
                        // 102 marks a request still in progress
                        loading.postValue(it.status == DataResult.LOADING)
                        signUpResult.postValue(it)
                    }
                }
            }
        }
    }
}
