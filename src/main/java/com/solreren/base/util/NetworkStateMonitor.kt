/*
 * A LiveData that says whether the device is online. It registers a network callback for
 * internet-capable networks when it gains its first active observer and unregisters it when none
 * is left. A network counts when it is validated, has internet access and is not a captive portal.
 * Such networks go into a set: true is posted when the set stops being empty, and false when it
 * becomes empty again. On activation, refreshValue sets the starting value from the current
 * default network and falls back to the older network info when that network is not validated.
 * Updates to shared state are synchronized, because callbacks may run off the main thread, and
 * values are sent with postValue.
 */
package com.solreren.base.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData

@Suppress("DEPRECATION")
class NetworkStateMonitor(context: Context) : LiveData<Boolean>() {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Keep track of all active networks.
    private val activeNetworks: MutableSet<Network> = mutableSetOf()
    // The unvalidated default network that activation counted as online; only its loss undoes that.
    private var fallbackNetwork: Network? = null

    // To be registered as the network callback.
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            checkNetwork(network)
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            // Checking again on every capability change adds a network once it gains validation
            // and removes it once it loses validation.
            checkNetwork(network)
        }

        override fun onLost(network: Network) {
            // Only a real loss passes lost = true, which is the one way the fallback network can
            // be cleared.
            removeNetwork(network, lost = true)
        }
    }

    @Synchronized
    private fun addNetwork(network: Network) {
        // If it's the first one, update the LiveData's value.
        if (activeNetworks.isEmpty()) {
            postValue(true)
        }
        activeNetworks.add(network)
    }

    @Synchronized
    private fun refreshValue() {
        val currentNetwork = connectivityManager.activeNetwork
        val currentNetworkCapabilities = currentNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
        if (isValidCapabilities(currentNetworkCapabilities)) {
            // A non-null network is certain here, because valid capabilities can only come from a
            // network that was found.
            activeNetworks.add(currentNetwork!!)
            postValue(true)
        } else {
            // Fallback path for a default network that is not validated. Example: connected but
            // not yet validated gives true and stores the network as fallbackNetwork. If it later
            // becomes validated, onCapabilitiesChanged adds it to the set.
            val networkInfo = (connectivityManager.activeNetworkInfo)
            val connected = networkInfo != null && networkInfo.isConnected
            val isCaptivePortal = currentNetworkCapabilities != null && currentNetworkCapabilities.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL
            )
            val online = connected && !isCaptivePortal
            fallbackNetwork = if (online) currentNetwork else null
            postValue(online)
        }
    }

    private fun checkNetwork(network: Network) {
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        if (isValidCapabilities(networkCapabilities)) {
            addNetwork(network)
        } else {
            // lost stays false, so a fallback network that is still unvalidated, and so not in the
            // set, posts nothing and the true value stays.
            removeNetwork(network)
        }
    }

    private fun isValidCapabilities(networkCapabilities: NetworkCapabilities?): Boolean {
        return networkCapabilities != null && networkCapabilities.run {
            hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                    hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    !hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL)
        }
    }

    @Synchronized
    private fun removeNetwork(network: Network, lost: Boolean = false) {
        val fallbackLost = lost && network == fallbackNetwork
        if (fallbackLost) fallbackNetwork = null
        // false is posted only when something was really removed, or the fallback was lost, and no
        // validated network is left. Example: if one of two validated networks is lost, one is
        // still in the set, so nothing is posted.
        if ((activeNetworks.remove(network) || fallbackLost) && activeNetworks.isEmpty()) {
            postValue(false)
        }
    }

    override fun onActive() {
        super.onActive()
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        // Registered before refreshValue so that no change falls between the two. If a network is
        // reported both here and by the refresh, it is stored once, since the set ignores
        // duplicates.
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        refreshValue()
    }

    override fun onInactive() {
        super.onInactive()
        connectivityManager.unregisterNetworkCallback(networkCallback)
        // Cleared so that the next activation starts from a fresh reading; the LiveData keeps its
        // last value while inactive.
        synchronized(this) {
            activeNetworks.clear()
            fallbackNetwork = null
        }
    }
}
