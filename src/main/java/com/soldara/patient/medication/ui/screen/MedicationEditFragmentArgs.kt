/*
 * Turns the fragment's argument `Bundle` into a data class holding one nullable `AddMedication`.
 * The `addMedication` key must be present, though its value may be null.
 */
package com.soldara.patient.medication.ui.screen

import android.os.Bundle
import android.os.Parcelable
import com.solreren.base.model.AddMedication
import java.io.Serializable

data class MedicationEditFragmentArgs(
    val addMedication: AddMedication?
) {
    companion object {
        fun fromBundle(bundle: Bundle): MedicationEditFragmentArgs {
            // Lets the bundle unmarshal a parcelled `AddMedication` with the app's class loader.
            bundle.classLoader = MedicationEditFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("addMedication")) {
                throw IllegalArgumentException("Required argument \"addMedication\" is missing and does not have an android:defaultValue")
            }
            // Checks only the type, not the bundle's contents.
            if (!Parcelable::class.java.isAssignableFrom(AddMedication::class.java) &&
                !Serializable::class.java.isAssignableFrom(AddMedication::class.java)
            ) {
                throw UnsupportedOperationException(
                    AddMedication::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The cast yields null for a null value and throws `ClassCastException` for a value of
            // another type.
            val addMedication = bundle.get("addMedication") as AddMedication?
            return MedicationEditFragmentArgs(addMedication)
        }
    }
}
