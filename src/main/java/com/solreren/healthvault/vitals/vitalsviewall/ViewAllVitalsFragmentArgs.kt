/*
 * Reads this screen's navigation arguments from a Bundle: vitalType is required and must be
 * non-null, while patientId is optional.
 */
package com.solreren.healthvault.vitals.vitalsviewall

import android.os.Bundle

data class ViewAllVitalsFragmentArgs(
    val vitalType: String,
    val patientId: Long
) {
    companion object {
        fun fromBundle(bundle: Bundle): ViewAllVitalsFragmentArgs {
            // The class loader is set on the bundle before any reads so that it unparcels with
            // this class's loader.
            bundle.classLoader = ViewAllVitalsFragmentArgs::class.java.classLoader
            val vitalType = if (bundle.containsKey("vitalType")) {
                bundle.getString("vitalType") ?: throw IllegalArgumentException("Argument \"vitalType\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"vitalType\" is missing and does not have an android:defaultValue")
            }
            // A missing key gives -1 rather than an error, so a bundle holding only vitalType
            // yields patientId -1.
            val patientId = if (bundle.containsKey("patientId")) {
                bundle.getLong("patientId")
            } else {
                -1L
            }
            return ViewAllVitalsFragmentArgs(vitalType, patientId)
        }
    }
}
