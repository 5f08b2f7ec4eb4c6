/*
 * Builds the navigation action from the patient list to the insulin RBS graph, packing the patient
 * id and the patient into the argument Bundle. The only way to get an action is the companion's
 * createAction, because the outer class cannot be instantiated.
 */
package com.solreren.insulin.fragments.patientupdatelist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.solreren.base.model.provider.Patient
import com.solreren.insulin.R
import java.io.Serializable

abstract class InsulinRbsPatientListFragmentDirections private constructor() {
  private data class ActionInsulinRbsPatientListFragmentToInsulinRbsNavigation(
    private val patientId: Long,
    private val patient: Patient?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_insulinRbsPatientListFragment_to_insulinRbsNavigation

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putLong("patientId", this.patientId)
        // The patient is stored as Parcelable when Patient implements it, otherwise as
        // Serializable; if it implements neither, only patientId is put in the Bundle. A null
        // patient is stored as a null value under the key.
        if (Parcelable::class.java.isAssignableFrom(Patient::class.java)) {
          result.putParcelable("patient", this.patient as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Patient::class.java)) {
          result.putSerializable("patient", this.patient as Serializable?)
        }
        return result
      }
  }

  companion object {
    public fun createAction(patientId: Long, patient: Patient?): NavDirections =
        ActionInsulinRbsPatientListFragmentToInsulinRbsNavigation(patientId, patient)
  }
}
