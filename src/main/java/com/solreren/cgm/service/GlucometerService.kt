/*
 * Started service that clears the local repository tables and then stops itself when it gets an
 * intent whose action is "Action.Logout". Any other action, an empty one or a null one is only
 * traced. Creating and destroying the service only trace, and binding is refused because onBind
 * returns null.
 */
package com.solreren.cgm.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.solreren.base.util.trace
import com.solreren.repository.cgm.repository.GlucometerRepository

class GlucometerService : Service() {
    private val repository = GlucometerRepository()

    private fun clearLocalDatabase() {
        trace("clearLocalDB")
        repository.clearTables()
    }

    private fun handleAction(action: String?) {
        trace("handleAction action $action")
        // A null or empty action, and any action other than "Action.Logout", leads to no work.
        action?.let { value ->
            if (value.isNotEmpty()) {
                if (value == "Action.Logout") logout()
            }
        }
    }

    private fun initCgm() {
        trace("initCGM")
    }

    private fun logout() {
        trace("logout")
        clearLocalDatabase()
        // stopSelf comes after clearTables, so the service only ends once the tables are cleared.
        stopSelf()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        trace("onCreate")
        initCgm()
    }

    override fun onDestroy() {
        super.onDestroy()
        trace("onDestroy")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        trace("onStartCommand")
        handleAction(intent?.action)
        // A null intent, such as one on a restart after the process is killed, reaches
        // handleAction as a null action and does nothing.
        return START_STICKY_COMPATIBILITY
    }
}
