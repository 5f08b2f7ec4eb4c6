/*
 * Remembers whether the mood and sleep cards have been shown, in a SharedPreferences file of its
 * own; until init runs, reads give false and writes are dropped.
 */
package com.solreren.base.session

import android.content.Context

object PatientAppSession {
    private var sessionManager: SessionManager? = null

    fun init(context: Context) {
        if (sessionManager == null) {
            sessionManager = SessionManager(context, "PatientAppSession.account.session")
        }
    }

    fun isMoodCardShown(): Boolean {
        return sessionManager?.getBoolean("PatientAppSession.pref.mood.card", false) ?: false
    }

    fun setMoodCard(isShown: Boolean?) {
        // A null argument is stored as false.
        sessionManager?.putBoolean("PatientAppSession.pref.mood.card", isShown)
    }

    fun isSleepCardShown(): Boolean {
        return sessionManager?.getBoolean("PatientAppSession.pref.sleep.card", false) ?: false
    }

    fun setSleepCard(isShown: Boolean?) {
        sessionManager?.putBoolean("PatientAppSession.pref.sleep.card", isShown)
    }

    fun clearCards() {
        // SessionManager.putBoolean stores null as false, so this marks both cards as not shown
        // rather than removing the keys.
        sessionManager?.putBoolean("PatientAppSession.pref.sleep.card", null)
        sessionManager?.putBoolean("PatientAppSession.pref.mood.card", null)
    }
}
