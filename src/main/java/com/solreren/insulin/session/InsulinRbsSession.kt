package com.solreren.insulin.session

import android.content.Context
import com.solreren.base.session.SessionManager

/**
 * Singleton session holder for Insulin RBS
 */
object InsulinRbsSession {

    private var sessionManager: SessionManager? = null

    /**
     * Creates the session manager on the first call; later calls do nothing
     */
    fun init(context: Context) {
        // Whichever context arrives first is the one passed to SessionManager; later contexts are
        // never used.
        if (sessionManager == null) {
            sessionManager = SessionManager(context, "AccountSession.account.session")
        }
    }

}
