/*
 * Builds the fragment's arguments from a Bundle and fills in a default for each missing key: 0 for
 * patientId and null for patientString.
 */
package com.solreren.insulin.fragments

import android.os.Bundle

data class WeaklySummaryFragmentArgs(
    val patientId: Long,
    val patientString: String?
) {
    companion object {

        fun fromBundle(bundle: Bundle): WeaklySummaryFragmentArgs {
            // The bundle uses this class's loader when it reads values back from its parcel.
            bundle.classLoader = WeaklySummaryFragmentArgs::class.java.classLoader
            val __patientId : Long
            if (bundle.containsKey("patientId")) {
                __patientId = bundle.getLong("patientId")
            } else {
                __patientId = 0
            }
            val __patientString : String?
            if (bundle.containsKey("patientString")) {
                // The key can be present and still map to null, so the result may be null.
                __patientString = bundle.getString("patientString")
            } else {
                __patientString = null
            }
            return WeaklySummaryFragmentArgs(__patientId, __patientString)
        }
    }
}
