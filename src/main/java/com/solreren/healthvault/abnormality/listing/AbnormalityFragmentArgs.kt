/*
 * Reads the list screen's arguments from a Bundle. A missing patientId becomes 0 and a missing
 * patientString becomes null; a 0 id makes the fragment read the bundle path instead.
 */
package com.solreren.healthvault.abnormality.listing

import android.os.Bundle

data class AbnormalityFragmentArgs(val patientId: Long, val patientString: String?) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AbnormalityFragmentArgs {
            bundle.classLoader = AbnormalityFragmentArgs::class.java.classLoader
            val patientId = if (bundle.containsKey("patientId")) bundle.getLong("patientId") else 0L
            val patientString = if (bundle.containsKey("patientString")) bundle.getString("patientString") else null
            return AbnormalityFragmentArgs(patientId, patientString)
        }
    }
}
