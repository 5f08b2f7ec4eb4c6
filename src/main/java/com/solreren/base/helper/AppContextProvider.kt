/*
 * Keeps one eagerly created shared instance that holds the application context and four flags;
 * getAppContext returns null until initialize has run.
 */
package com.solreren.base.helper

import android.content.Context

class AppContextProvider private constructor() {
    var appContext: Context? = null
        @JvmName("appContextValue") get
        private set

    fun getAppContext(): Context? = appContext

    var startupDone = false
    var syncDone = false
    var pendingFlag = false
    var debugMode = false

    /**
     * Clears only startupDone and syncDone, while pendingFlag and debugMode keep their current
     * values.
     */
    fun reset() {
        startupDone = false
        syncDone = false
    }

    companion object {
        @JvmField
        val instance = AppContextProvider()

        @JvmStatic
        @Synchronized
        fun getInstance(): AppContextProvider = instance

        @JvmStatic
        fun initialize(context: Context) {
            instance.appContext = context.applicationContext
        }
    }
}
