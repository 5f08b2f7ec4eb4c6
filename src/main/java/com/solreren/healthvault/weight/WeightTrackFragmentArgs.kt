/*
 * Rebuilds the weight-tracking screen's arguments from a Bundle. Both entries are optional, and an
 * absent key falls back to the constructor's own default: 0 for patientId and null for
 * patientString.
 */
package com.solreren.healthvault.weight

import android.os.Bundle

data class WeightTrackFragmentArgs(
    val patientId: Long = 0,
    val patientString: String? = null
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WeightTrackFragmentArgs {
            bundle.classLoader = WeightTrackFragmentArgs::class.java.classLoader
            val __patientId : Long
            if (bundle.containsKey("patientId")) {
                // A present key is read as it is, so a stored 0 cannot be told apart from a
                // missing id.
                __patientId = bundle.getLong("patientId")
            } else {
                __patientId = 0
            }
            val __patientString : String?
            if (bundle.containsKey("patientString")) {
                __patientString = bundle.getString("patientString")
            } else {
                __patientString = null
            }
            return WeightTrackFragmentArgs(__patientId, __patientString)
        }
    }
}
