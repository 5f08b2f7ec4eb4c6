/*
 * Publishes whether a network is connected as a StateFlow that starts at false. start takes an
 * immediate reading from the active network info and then watches for changes. On API 24 and above
 * it registers a default-network callback that sets the flag on onAvailable and onLost. On older
 * versions it registers a connectivity broadcast receiver that reads the network info again on
 * each broadcast. stop unregisters whichever of the two start used, so it should be called only
 * after start.
 */
package com.solreren.base.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NetWorkMonitor(private val context: Context?) {
    private val mutableState = MutableStateFlow(false)
    val state: StateFlow<Boolean> = mutableState

    /**
     * Created on first use, so building the monitor does not touch the system service.
     */
    private val connectivityManagerLazy: Lazy<ConnectivityManager> =
        lazy { createConnectivityManager() }
    /**
     * Null below API 24. The `!!` in start and stop is only reached on API 24 and above, where
     * this value is built.
     */
    private val networkCallbackLazy: Lazy<NetworkCallbackImpl?> =
        lazy { createNetworkCallback() }

    private val connectivityManager: ConnectivityManager
        get() = connectivityManagerLazy.value

    private val networkCallback: NetworkCallbackImpl?
        get() = networkCallbackLazy.value

    private val legacyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateState()
        }
    }

    private fun createConnectivityManager(): ConnectivityManager {
        return context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    @Suppress("DEPRECATION")
    private fun updateState() {
        val networkInfo = connectivityManager.activeNetworkInfo
        // A network that is still connecting already counts as connected.
        mutableState.value = networkInfo != null && networkInfo.isConnectedOrConnecting
    }

    private fun createNetworkCallback(): NetworkCallbackImpl? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NetworkCallbackImpl()
        } else {
            null
        }
    }

    @Suppress("DEPRECATION")
    fun start() {
        updateState()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The lazy holder returns the same callback object here and in stop, which
            // unregisterNetworkCallback needs in order to match the registration.
            connectivityManager.registerDefaultNetworkCallback(networkCallback!!)
        } else {
            context?.registerReceiver(
                legacyReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        }
    }

    @Suppress("DEPRECATION")
    fun stop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.unregisterNetworkCallback(networkCallback!!)
        } else {
            context?.unregisterReceiver(legacyReceiver)
        }
    }

    private inner class NetworkCallbackImpl : ConnectivityManager.NetworkCallback() {

        /**
         * No validation check is made here: any default network that becomes available sets the
         * flag to true.
         */
        override fun onAvailable(network: Network) {
            mutableState.value = true
        }

        override fun onLost(network: Network) {
            mutableState.value = false
        }
    }
}
