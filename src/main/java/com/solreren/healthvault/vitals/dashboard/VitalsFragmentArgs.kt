/*
 * Reads VitalsFragment's two navigation arguments from a Bundle into a value object.
 */
package com.solreren.healthvault.vitals.dashboard

import android.os.Bundle

data class VitalsFragmentArgs(
    val patientId: Long,
    val patientString: String?
) {
    companion object {
        fun fromBundle(bundle: Bundle): VitalsFragmentArgs {
            bundle.setClassLoader(VitalsFragmentArgs::class.java.classLoader)

            // A missing patientId gives 0L, which VitalsFragment treats as a signal to use
            // HealthVaultBundle; a missing patientString gives null.
            val patientId =
                if (bundle.containsKey("patientId")) bundle.getLong("patientId") else 0L

            val patientString =
                if (bundle.containsKey("patientString")) bundle.getString("patientString") else null

            return VitalsFragmentArgs(patientId, patientString)
        }
    }
}
