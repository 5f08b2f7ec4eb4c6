/*
 * Runs as a started, unbound service whose only handled command is logout. Logout wipes the local
 * tables through the patient repository and then stops the service.
 */
package com.solreren.repository.db

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.solreren.base.util.logD
import com.solreren.repository.provider.PatientDataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ActivityLogService : Service() {

    val scope = CoroutineScope(Dispatchers.IO)
    private val patientRepository = PatientDataRepository()

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        logD("onCreate")
        initChat()
    }

    override fun onDestroy() {
        super.onDestroy()
        logD("onDestroy")
    }

    /**
     * START_STICKY_COMPATIBILITY lets the system recreate the service after it is killed, without
     * guaranteeing another onStartCommand. A null intent yields a null action, which handleAction
     * skips.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logD("onStartCommand")

        handleAction(intent?.action)

        return START_STICKY_COMPATIBILITY
    }

    private fun handleAction(action: String?) {
        logD("handleAction action $action")
        // Null, empty and unknown actions fall through with no effect; only the exact string
        // Action.Logout triggers logout.
        if (!action.isNullOrEmpty()) {
            when (action) {
                "Action.Logout" -> {
                    logout()
                }
            }
        }
    }

    private fun logout() {
        logD("logout")
        clearLocalDB()
        stopSelf()
    }

    /**
     * remove all local data on logout
     */

    private fun clearLocalDB() {
        logD("clearLocalDB")
        patientRepository.clearTables()
    }

    private fun initChat() {
        logD("initCGM")
    }
}
