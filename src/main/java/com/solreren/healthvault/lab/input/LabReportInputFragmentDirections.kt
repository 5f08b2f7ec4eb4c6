/*
 * Builds the navigation directions that leave the lab report input screen. One carries a patient
 * id and an optional Patient to the insulin RBS destination; the other is an action with no
 * arguments. Callers reach both only through the companion factories, because the class
 * constructor and the argument-carrying type are private.
 */
package com.solreren.healthvault.lab.input

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solreren.base.model.provider.Patient
import com.solreren.healthvault.R
import java.io.Serializable

abstract class LabReportInputFragmentDirections private constructor() {

    private class ActionLabReportInputFragmentToInsulinRbsNavigation(
        private val patientId: Long,
        private val patient: Patient?
    ) : NavDirections {
        override val actionId: Int = R.id.action_labReportInputFragment_to_insulinRbsNavigation

        /**
         * A new Bundle is built on every read, so changes made to a returned Bundle never reach
         * later reads.
         */
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putLong("patientId", patientId)
                // Patient is stored as Parcelable if its class implements that interface, and
                // otherwise as Serializable; if it implements neither, the "patient" key is left
                // out and only patientId is sent.
                if (Parcelable::class.java.isAssignableFrom(Patient::class.java)) {
                    bundle.putParcelable("patient", patient as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Patient::class.java)) {
                    bundle.putSerializable("patient", patient as Serializable?)
                }
                return bundle
            }

        /**
         * Equality compares both fields, so two directions built from the same id and an equal
         * Patient count as the same navigation request.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionLabReportInputFragmentToInsulinRbsNavigation) return false
            if (patientId != other.patientId) return false
            if (patient != other.patient) return false

            return true
        }

        /**
         * With patientId 5 and a null patient, the result is 31 * 5 + 0 = 155.
         */
        override fun hashCode(): Int {
            var result = patientId.hashCode()
            result = 31 * result + (patient?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionLabReportInputFragmentToInsulinRbsNavigation(patientId=$patientId, patient=$patient)"
        }
    }

    companion object {
        fun toInsulinRbsNavigation(patientId: Long, patient: Patient?): NavDirections {
            return ActionLabReportInputFragmentToInsulinRbsNavigation(patientId, patient)
        }

        /**
         * The target is a fixed action id, and no arguments are passed with it.
         */
        fun actionOnlyNavigation(): NavDirections = ActionOnlyNavDirections(R.id.action_labReportInputFragment_next)
    }
}
