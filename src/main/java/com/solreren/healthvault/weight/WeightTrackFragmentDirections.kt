/*
 * Describes navigation from the weight-tracking screen to the weight list. The companion factory
 * wraps the id and patient in a private NavDirections whose Bundle uses the same "patient" and
 * "patientId" keys that WeightListFragmentArgs.fromBundle reads.
 */
package com.solreren.healthvault.weight

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.solreren.base.model.provider.Patient
import com.solreren.healthvault.R
import java.io.Serializable

abstract class WeightTrackFragmentDirections private constructor() {
    companion object {
        @JvmStatic
        fun actionWeightTrackFragmentToWeightListFragment(patientId: Long, patient: Patient?):
                NavDirections = ActionWeightTrackFragmentToWeightListFragment(patientId, patient)
    }

    private data class ActionWeightTrackFragmentToWeightListFragment(
        val patientId: Long,
        val patient: Patient?
    ) : NavDirections {
        override val actionId: Int = R.id.action_weightTrackFragment_to_weightListFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is chosen when Patient is both. If Patient is neither, no "patient"
                // key is written and the list screen reads the patient as null.
                if (Parcelable::class.java.isAssignableFrom(Patient::class.java)) {
                    result.putParcelable("patient", this.patient as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Patient::class.java)) {
                    result.putSerializable("patient", this.patient as Serializable?)
                }
                // Written in every case, which satisfies the list screen's required-id check.
                result.putLong("patientId", this.patientId)
                return result
            }
    }
}
