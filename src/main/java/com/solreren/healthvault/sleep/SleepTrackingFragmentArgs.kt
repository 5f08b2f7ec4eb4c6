/*
 * Rebuilds the sleep tracking screen's arguments from a Bundle, defaulting isFromWidget to false
 * and date to "-1" when their keys are absent.
 */
package com.solreren.healthvault.sleep

import android.os.Bundle

data class SleepTrackingFragmentArgs(
    val isFromWidget: Boolean,
    val date: String?,
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SleepTrackingFragmentArgs {
            bundle.classLoader = SleepTrackingFragmentArgs::class.java.classLoader
            val fromWidget: Boolean
            if (bundle.containsKey("isFromWidget")) {
                fromWidget = bundle.getBoolean("isFromWidget")
            } else {
                fromWidget = false
            }
            val date: String?
            if (bundle.containsKey("date")) {
                date = bundle.getString("date")
            } else {
                date = "-1"
            }
            return SleepTrackingFragmentArgs(
                isFromWidget = fromWidget,
                date = date,
            )
        }
    }
}
