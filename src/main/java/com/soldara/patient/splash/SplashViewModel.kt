/*
 * Decides the splash screen's next step and exposes it as LiveData. It reports Dashboard when
 * onboarding can proceed and Login otherwise.
 */
package com.soldara.patient.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solreren.auth.tool.OnBoardingManager
import com.solreren.base.session.AccountSession
import com.solreren.chat.worker.ChatWorker
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashViewModel : ViewModel() {

    /**
     * Init blocks run in declaration order, so this enqueue happens before the state field exists.
     */
    init {
        if (AccountSession.isLoggedIn() && AccountSession.isSpecial()) {
            ChatWorker.enqueue()
        }
    }

    private val stateLiveData = MutableLiveData<SplashState>()
    val state: LiveData<SplashState> get() = stateLiveData

    init {
        viewModelScope.launch {
            // Suspends briefly, so the check runs after construction finishes; postValue then
            // delivers the result on the main thread.
            delay(1)

            if (OnBoardingManager.getInstance().canProceed()) {
                stateLiveData.postValue(SplashState.Dashboard)
            } else {
                stateLiveData.postValue(SplashState.Login)
            }
        }
    }
}
