/*
 * Rebuilds the weight-list screen's arguments from a navigation Bundle. fromBundle reads the
 * optional "patient" entry first and only then requires "patientId", so a Bundle that lacks the id
 * fails even when it carries a patient.
 */
package com.solreren.healthvault.weight

import android.os.Bundle
import android.os.Parcelable
import com.solreren.base.model.provider.Patient
import java.io.Serializable

data class WeightListFragmentArgs(
    val patientId: Long,
    val patient: Patient? = null
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WeightListFragmentArgs {
            // Set so the Bundle can recreate a Patient from this app's classes when the entry is
            // read.
            bundle.classLoader = WeightListFragmentArgs::class.java.classLoader
            val __patient : Patient?
            if (bundle.containsKey("patient")) {
                if (Parcelable::class.java.isAssignableFrom(Patient::class.java) ||
                    Serializable::class.java.isAssignableFrom(Patient::class.java)) {
                    __patient = bundle.get("patient") as Patient?
                } else {
                    throw UnsupportedOperationException(Patient::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __patient = null
            }
            // A missing key throws here, while a 0 stored under the key is accepted as an id.
            if (!bundle.containsKey("patientId")) {
                throw IllegalArgumentException("Required argument \"patientId\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return WeightListFragmentArgs(bundle.getLong("patientId"), __patient)
        }
    }
}
