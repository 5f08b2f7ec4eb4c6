/*
 * Pushes the current account's identity to an analytics helper and keeps the reported id in its
 * own session store. reportUser builds one of two profiles from AccountSession: a patient profile
 * when logged in, otherwise a doctor or coach profile. Each path saves its distinct id once the
 * profile has been sent. reset logs the helper out, clears the stored id and flushes pending
 * events, while clearUserId only clears the id.
 */
package com.solreren.base.tools.analytics

import android.content.Context
import com.solreren.base.BaseModule
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.session.AccountSession
import com.solreren.base.session.SessionManager

class UserAnalytics {
    private var sessionManager: SessionManager? = null
    private val analyticUtil = AnalyticUtil()
    init {
        // The session store exists only when an application context is available; when it is null,
        // every later read and write of the stored id is skipped through the safe calls.
        sessionManager = AppContextProvider.getInstance().appContext?.applicationContext?.let {
            SessionManager(it, "UserAnalytics.session")
        }
    }

    fun reset() {
        analyticUtil.logout()
        sessionManager?.putString("UserAnalytics.param.id", null)
        analyticUtil.flush()
    }

    fun clearUserId() {
        sessionManager?.putString("UserAnalytics.param.id", null)
    }

    fun reportUser() {
        sessionManager?.getString("UserAnalytics.param.id", null)
        if (AccountSession.isLoggedIn()) {
            val userId = AccountSession.uid
            // Only the value "socialMedia" is rewritten, to "social_media"; any other sign-up type
            // passes through unchanged.
            val signUpType = when (AccountSession.signUpType) {
                "socialMedia" -> "social_media"
                else -> AccountSession.signUpType
            }
            analyticUtil.setUserSession(
                    distinctId = userId,
                    name = AccountSession.name,
                    email = AccountSession.email,
                    phone = AccountSession.phone,
                    countryDialCode = AccountSession.countryCode,
                    profile = AccountSession.userProfile,
                    userType = "Patient",
                    isTestUser = AccountSession.testUser,
                    loginTypes = AccountSession.authIdentities,
                    signUpType = signUpType,
                    onboardingDate = AccountSession.boardedOn,
                    referredDoctors = AccountSession.careTeam,
            )
            sessionManager?.putString("UserAnalytics.param.id", userId)
        } else {
            val key = AccountSession.uid.toString()
            // Doctor is checked before coach, so an account flagged as both gets the name "Dr. P"
            // for providerName "P", while userType below still becomes "Coach".
            val prefix = when {
                AccountSession.isDoctor -> "Dr. "
                AccountSession.isCoach -> "Coach - "
                else -> ""
            }
            val name = prefix + AccountSession.providerName
            val email = AccountSession.email
            val phone = AccountSession.phone
            val countryCode = AccountSession.countryCode
            val isTestUser = AccountSession.testUser
            val userType = when {
                AccountSession.isCoach -> "Coach"
                else -> "Doctor"
            }
            // Unlike the patient branch, no profile, login types or sign-up type are sent for
            // doctors and coaches.
            analyticUtil.setUserSession(
                    distinctId = key,
                    name = name,
                    email = email,
                    phone = phone,
                    countryDialCode = countryCode,
                    userType = userType,
                    isTestUser = isTestUser,
                    onboardingDate = AccountSession.boardedOn,
                    referredDoctors = AccountSession.careTeam,
            )
            sessionManager?.putString("UserAnalytics.param.id", key)
        }
    }

    companion object {

    }
}
