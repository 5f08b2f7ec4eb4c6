/*
 * Reads the sleep journal's navigation arguments out of a Bundle, filling in defaults for keys
 * that are absent.
 */
package com.solreren.healthvault.sleep

import android.os.Bundle

data class SleepJournalFragmentArgs(
    val patientId: Long,
    val patientString: String?,
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SleepJournalFragmentArgs {
            bundle.classLoader = SleepJournalFragmentArgs::class.java.classLoader
            val contextId =
                if (bundle.containsKey("patientId")) {
                    bundle.getLong(
                        "patientId",
                    )
                } else {
                    // A missing id becomes 0, which SleepJournalFragment takes as having no JSON
                    // patient, so it reads the patient through HealthVaultBundle.
                    0L
                }
            val contextString =
                if (bundle.containsKey("patientString")) {
                    // A key that is present but holds a null value still yields null.
                    bundle.getString("patientString")
                } else {
                    null
                }
            return SleepJournalFragmentArgs(
                patientId = contextId,
                patientString = contextString,
            )
        }
    }
}
