/*
 * Holds one process-wide token in a companion object and starts three sessions from a context.
 */
package com.solreren.repository

import android.content.Context
import com.solreren.base.session.AccountSession
import com.solreren.base.session.ContentDataSession
import com.solreren.base.session.PatientAppSession

abstract class Repository {

    companion object {
        private var token: String? = null

        fun getToken(): String? {
            return token
        }

        // Initializes the sessions and stores the given token
        fun initialize(context: Context, token: String?) {
            AccountSession.initialize(context)
            PatientAppSession.init(context)
            ContentDataSession.init(context)
            // The token is stored only after all three sessions are initialized, and getToken
            // returns null until initialize has run.
            this.token = token
        }
    }

}
