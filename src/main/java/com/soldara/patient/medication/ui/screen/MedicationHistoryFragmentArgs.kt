/*
 * Reads this screen's navigation arguments from a Bundle into a value object; backToDashboard is
 * the only one, and a missing key means false.
 */
package com.soldara.patient.medication.ui.screen

import android.os.Bundle

data class MedicationHistoryFragmentArgs(

    val backToDashboard: Boolean,


    ){
    companion object {
        fun fromBundle(bundle:Bundle): MedicationHistoryFragmentArgs {
            // The class loader is set before any read, so the bundle unparcels with this app's
            // classes.
            bundle.classLoader=MedicationHistoryFragmentArgs::class.java.classLoader

            val backToDashboard:Boolean
            if (bundle.containsKey("backToDashboard")) {
                backToDashboard = bundle.getBoolean("backToDashboard")

            } else {
                backToDashboard = false
            }
            return MedicationHistoryFragmentArgs(
                backToDashboard =backToDashboard)

        }
    }
}
