/*
 * Holds the insight screen's arguments and rebuilds them from a Bundle. vitalType must be present
 * and non-null, or an IllegalArgumentException is thrown. patientId falls back to -1 and patient
 * falls back to null when their keys are absent.
 */
package com.solreren.healthvault.vitals.insight

import android.os.Bundle
import android.os.Parcelable
import com.solreren.base.model.provider.Patient
import java.io.Serializable

data class InsightFragmentArgs(
  val vitalType: String,

  val patientId: Long = -1,

  val patient: Patient? = null
) {
  companion object {
    fun fromBundle(bundle: Bundle): InsightFragmentArgs {
      // The class loader is set before reading, so that a parcelled Patient can be restored with
      // this app's classes.
      bundle.classLoader = InsightFragmentArgs::class.java.classLoader
      val __vitalType : String?
      if (bundle.containsKey("vitalType")) {
        __vitalType = bundle.getString("vitalType")
        if (__vitalType == null) {
          throw IllegalArgumentException("Argument \"vitalType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"vitalType\" is missing and does not have an android:defaultValue")
      }
      val __patientId : Long
      if (bundle.containsKey("patientId")) {
        __patientId = bundle.getLong("patientId")
      } else {
        // -1 is the same default that the constructor uses when no patient id is given.
        __patientId = -1
      }
      val __patient : Patient?
      if (bundle.containsKey("patient")) {
        // Patient is read only if it is Parcelable or Serializable; otherwise an
        // UnsupportedOperationException is thrown. The check runs only when the key exists, and a
        // key stored with a null value yields a null patient.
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
      return InsightFragmentArgs(__vitalType, __patientId, __patient)
    }
  }
}
