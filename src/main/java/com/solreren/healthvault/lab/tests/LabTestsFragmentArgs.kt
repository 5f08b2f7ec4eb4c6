/*
 * Rebuilds the patient id and optional patient string from a navigation argument Bundle. An absent
 * key falls back to 0L or null instead of failing.
 */
package com.solreren.healthvault.lab.tests

import android.os.Bundle

data class LabTestsFragmentArgs(
  val patientId: Long,
  val patientString: String?,
) {
  companion object {
    fun fromBundle(bundle: Bundle): LabTestsFragmentArgs {
      // The class loader is set before any read so the bundle unparcels with this app's classes.
      bundle.setClassLoader(LabTestsFragmentArgs::class.java.classLoader)
      val __patientId : Long
      if (bundle.containsKey("patientId")) {
        __patientId = bundle.getLong("patientId")
      } else {
        __patientId = 0L
      }
      val __patientString : String?
      if (bundle.containsKey("patientString")) {
        __patientString = bundle.getString("patientString")
      } else {
        __patientString = null
      }
      return LabTestsFragmentArgs(__patientId, __patientString)
    }
  }
}
