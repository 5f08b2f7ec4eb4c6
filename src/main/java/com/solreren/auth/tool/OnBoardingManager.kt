package com.solreren.auth.tool

import com.solreren.base.session.AccountSession

/**
 * OnBoardingManager - Singleton that tracks onboarding flow state
 */
class OnBoardingManager private constructor() {

    /**
     * Only reset() sets this to true; a new instance reports inactive until reset() is called.
     */
    private var active = false
    private var dismissed = false
    private var profileDone = false
    
    // Individual step tracking flags, cleared on reset
    private var firstStepDone = false
    private var secondStepDone = false
    private var thirdStepDone = false
    private var fourthStepDone = false
    private var fifthStepDone = false
    private var sixthStepDone = false
    private var seventhStepDone = false
    private var eighthStepDone = false

    companion object {
        /**
         * Created once when the companion loads, so getInstance always returns this same object.
         */
        private val instance = OnBoardingManager()
        
        @Synchronized
        fun getInstance(): OnBoardingManager {
            return instance
        }
    }

    /**
     * Starts a fresh run: marks the flow active and clears dismissed so hasAllSessionData can pass
     * again.
     */
    fun reset() {
        active = true
        dismissed = false
        profileDone = false
        firstStepDone = false
        secondStepDone = false
        thirdStepDone = false
        fourthStepDone = false
        fifthStepDone = false
        sixthStepDone = false
        seventhStepDone = false
        eighthStepDone = false
    }

    fun hasLoggedInUser(): Boolean {
        // Check if we have access token (user is logged in)
        return !AccountSession.accessToken.isNullOrEmpty()
    }

    fun hasSessionId(): Boolean {
        // Check if we have session token/access token
        return !AccountSession.accessToken.isNullOrEmpty()
    }

    fun hasAllSessionData(): Boolean {
        // Check if we have all required session data (token, dob, gender) and onboarding was not dismissed
        return !AccountSession.accessToken.isNullOrEmpty() &&
               !AccountSession.dob.isNullOrEmpty() &&
               !AccountSession.gender.isNullOrEmpty() &&
               !dismissed
    }

    fun isActive(): Boolean {
        return active
    }

    /**
     * A null or empty diabetic value returns false.
     */
    fun isProfileIncomplete(): Boolean {
        // True when the diabetic value is set and the profile step is not yet done
        return AccountSession.diabetic?.isNotEmpty() == true && !profileDone
    }

    /**
     * Example: token, dob, gender and diabetic all set, not dismissed and profile step not done
     * gives true.
     */
    fun canProceed(): Boolean {
        // Can proceed if we have all session data and profile is incomplete
        return hasAllSessionData() && isProfileIncomplete()
    }
}
