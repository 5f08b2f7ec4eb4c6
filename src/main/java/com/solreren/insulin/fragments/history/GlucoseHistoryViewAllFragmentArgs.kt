/*
 * Turns the navigation Bundle into a value object holding the single patientId argument.
 */
package com.solreren.insulin.fragments.history

import android.os.Bundle

data class GlucoseHistoryViewAllFragmentArgs(val patientId: Long) {

    @Suppress("CAST_NEVER_SUCCEEDS")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GlucoseHistoryViewAllFragmentArgs {
            bundle.classLoader = GlucoseHistoryViewAllFragmentArgs::class.java.classLoader
            val patientId: Long
            // A missing key gives 0L rather than throwing, so callers cannot tell an absent id
            // from a real 0.
            patientId = if (bundle.containsKey("patientId")) {
                bundle.getLong("patientId")
            } else {
                0L
            }

            return GlucoseHistoryViewAllFragmentArgs(patientId)
        }
    }
}
