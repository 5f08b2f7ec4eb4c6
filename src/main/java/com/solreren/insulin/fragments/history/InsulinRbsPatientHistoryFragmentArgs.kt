/*
 * Rebuilds the history screen's arguments from a Bundle, reading each of the four keys only when
 * it is present and otherwise keeping the constructor default (0L for patientId, null for the
 * rest). Because of this, a stored patientId of 0 cannot be told apart from a missing one.
 */
package com.solreren.insulin.fragments.history

import android.os.Bundle
import android.os.Parcelable
import com.solreren.base.model.provider.Patient
import java.io.Serializable

data class InsulinRbsPatientHistoryFragmentArgs(
        val patientId: Long = 0L,
        val patient: Patient? = null,
        val patientString : String? = null,
        val key : String? = null,
    ) {

        @Suppress("UNCHECKED_CAST")
        companion object {
            fun fromBundle(bundle: Bundle): InsulinRbsPatientHistoryFragmentArgs {
                // Sets the class loader before any read so that a Parcelable Patient can be
                // unparcelled with this module's classes.
                bundle.classLoader = InsulinRbsPatientHistoryFragmentArgs::class.java.classLoader
                return InsulinRbsPatientHistoryFragmentArgs(
                    patientId = if (bundle.containsKey("patientId")) bundle.getLong("patientId") else 0L,
                    patient = if (bundle.containsKey("patient")) {
                        when {
                            // This is checked at run time against the Patient class itself; if
                            // Patient implements neither interface, any bundle holding a patient
                            // key throws instead of returning args.
                            Parcelable::class.java.isAssignableFrom(Patient::class.java)
                                    || Serializable::class.java.isAssignableFrom(Patient::class.java) -> bundle.get("patient") as Patient?
                            else -> throw UnsupportedOperationException(Patient::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                    } else null,
                    patientString = if (bundle.containsKey("patientString")) bundle.getString("patientString") else null,
                    key = if (bundle.containsKey("key")) bundle.getString("key") else null,
                )
            }
        }
    }
