/*
 * Reads the mood journal's launch arguments from a Bundle and fills in defaults for keys that are
 * absent.
 */
package com.solreren.healthvault.mood

import android.os.Bundle

data class MoodJournalFragmentArgs(
    val date: String?,
    val patientId: Long,

    val patientString: String?
) {
    companion object {
        /**
         * The defaults are "-1" for date, 0 for patientId and null for patientString; the fragment
         * treats 0 as the cue to use HealthVaultBundle.
         */
        fun fromBundle(bundle: Bundle): MoodJournalFragmentArgs {
            bundle.classLoader = MoodJournalFragmentArgs::class.java.classLoader
            return MoodJournalFragmentArgs(
                date = if (bundle.containsKey("date")) bundle.getString("date") else "-1",
                patientId = if (bundle.containsKey("patientId")) bundle.getLong("patientId") else 0L,
                patientString = if (bundle.containsKey("patientString")) bundle.getString("patientString") else null
            )
        }
    }
}
