/*
 * Builds the navigation directions from the listing screen to the medication edit screen and
 * carries an optional AddMedication argument under the key "addMedication". The private
 * constructor leaves the companion factory as the only entry point. Each read of arguments builds
 * a new Bundle and chooses the put method from the interfaces that AddMedication implements.
 */
package com.soldara.patient.medication.ui.screen

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.soldara.patient.R
import com.solreren.base.model.AddMedication
import java.io.Serializable

class MedicationEditListingFragmentDirections private constructor() {
  /**
   * Being a data class, two directions are equal when they carry equal medications.
   */
  private data class ActionMedicationEditListingFragmentDirectionToMedicationEditFragment(
    private val addMedication: AddMedication?
  ) : NavDirections {
    override val actionId: Int = R.id.action_medicationEditListingFragment_direction_to_medicationEditFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The test runs on the class, not the value, so a null medication is still stored under
        // the key as null.
        if (Parcelable::class.java.isAssignableFrom(AddMedication::class.java)) {
          result.putParcelable("addMedication", this.addMedication as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AddMedication::class.java)) {
          result.putSerializable("addMedication", this.addMedication as Serializable?)
        } else {
          // Reached only when AddMedication implements neither interface, and then every arguments
          // read fails.
          throw UnsupportedOperationException(AddMedication::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun toMedicationEditDirections(medication: AddMedication?):
        NavDirections = ActionMedicationEditListingFragmentDirectionToMedicationEditFragment(medication)
  }
}
