/*
 * Reports network availability from ConnectivityManager. A missing context or service gives false,
 * and a connected network still counts as unavailable when it reports a captive portal. Every name
 * here runs the same check.
 */
package com.solreren.base.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * One-off connectivity checks (NetworkStateMonitor is the observed form): connected unless the
 * active network sits behind a captive portal.
 */
@Suppress("DEPRECATION")
object NetworkStatusUtils {

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = connectivityManager.activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
        // Comparing with true turns missing capabilities into false, so having no active network
        // is not read as a portal.
        val isCaptivePortal = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL) == true
        // This uses the deprecated activeNetworkInfo, which is why the object suppresses
        // deprecation warnings.
        return connectivityManager.activeNetworkInfo?.isConnected == true && !isCaptivePortal
    }

    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isOnline(context: Context?): Boolean = isNetworkAvailable(context)
}

fun Context?.isNetworkConnected(): Boolean = NetworkStatusUtils.isNetworkConnected(this)
