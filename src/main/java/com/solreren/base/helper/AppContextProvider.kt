package com.solreren.base.helper

import android.content.Context

class AppContextProvider private constructor() {
    var appContext: Context? = null
        private set

    var startupDone = false
    var syncDone = false
    var pendingFlag = false
    var debugMode = false

    /**
     * Only clears the two completion flags; pendingFlag and debugMode keep their values.
     */
    fun reset() {
        startupDone = false
        syncDone = false
    }

    companion object {
        private val instance = AppContextProvider()

        @Synchronized
        fun getInstance(): AppContextProvider = instance

        fun initialize(context: Context) {
            // Keeps the application context rather than the passed one, so this singleton never
            // holds an activity.
            instance.appContext = context.applicationContext
        }
    }
}
