/*
 * Rebuilds the lab report input screen's arguments from a Bundle. Any key the Bundle lacks falls
 * back to an empty lookup or a false flag.
 */
package com.solreren.healthvault.lab.input

import android.os.Bundle

data class LabReportInputFragmentArgs(
    val lookup: String?,
    val fromHome: Boolean,
    val fromSummary: Boolean
) {
    companion object {
        fun fromBundle(bundle: Bundle): LabReportInputFragmentArgs {
            bundle.classLoader = LabReportInputFragmentArgs::class.java.classLoader
            // Only a missing key triggers the fallback, so a "lookup" key stored with a null value
            // still gives a null lookup.
            return LabReportInputFragmentArgs(
                lookup = if (bundle.containsKey("lookup")) bundle.getString("lookup") else "",
                fromHome = if (bundle.containsKey("fromHome")) bundle.getBoolean("fromHome") else false,
                fromSummary = if (bundle.containsKey("fromSummary")) bundle.getBoolean("fromSummary") else false,
            )
        }
    }
}
