/*
 * Reads the fragment's navigation arguments from a Bundle into a typed pair, putting defaults in
 * place of absent keys.
 */
package com.solreren.healthvault.journal

import android.os.Bundle

data class ActivityHistoryFragmentArgs(
    val patientId: Long,
    val lookUpKey: String?,
) {
    companion object {
        fun fromBundle(bundle: Bundle): ActivityHistoryFragmentArgs {
            // The class loader is set before any value is read, so stored values unparcel with
            // this class's loader.
            bundle.classLoader = ActivityHistoryFragmentArgs::class.java.classLoader
            val __patientId: Long
            // containsKey tells an absent key apart from a stored 0, although both end as 0L.
            if (bundle.containsKey("patientId")) {
                __patientId = bundle.getLong("patientId")
            } else {
                __patientId = 0L
            }

            val __lookUpKey: String?
            if (bundle.containsKey("lookUpKey")) {
                __lookUpKey = bundle.getString("lookUpKey")
            } else {
                __lookUpKey = null
            }

            return ActivityHistoryFragmentArgs(
                patientId = __patientId,
                lookUpKey = __lookUpKey,
            )
        }
    }
}
