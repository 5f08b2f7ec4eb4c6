/*
 * Builds the navigation requests that leave the vitals dashboard: one for the vitals input screen
 * and one for the insight screen. Callers use the two companion factories, which hide the private
 * action classes. Each action carries a fixed action id. It packs its constructor values into a
 * fresh Bundle under string keys each time arguments is read. The input screen reads the same keys
 * back through InputVitalsFragmentArgs.fromBundle, so key names and defaults on both sides must
 * stay in step.
 */
package com.solreren.healthvault.vitals.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.solreren.base.model.provider.Patient
import com.solreren.healthvault.R
import java.io.Serializable
import java.util.Arrays

/**
 * The private constructor and the abstract modifier leave the companion factories as the only
 * usable part of this class.
 */
abstract class VitalsFragmentDirections private constructor() {
    private class ActionVitalsFragmentToInputVitalsFragment(
        abnormalityId: Long,
        vitals: Array<String?>?,
        fromHome: Boolean
    ) : NavDirections {
        private val abnormalityId: Long

        private val vitals: Array<String?>?

        private val fromHome: Boolean

        init {
            this.abnormalityId = abnormalityId
            this.vitals = vitals
            this.fromHome = fromHome
        }

        /**
         * Resource id of this action in the navigation graph, and the same for every instance.
         */
        override val actionId: Int = R.id.action_vitalsFragment_to_inputVitalsFragment

        @Suppress("unchecked_cast")
        override val arguments: Bundle
            get() {
                // A new Bundle is built on each read, so a caller that changes the returned bundle
                // does not affect later reads.
                val result: Bundle = Bundle()
                result.putLong("abnormalityId", this.abnormalityId)
                // A null vitals array is still stored under its key, so the receiver's containsKey
                // check passes and it reads null.
                result.putStringArray("vitals", this.vitals)
                result.putBoolean("fromHome", this.fromHome)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || javaClass != other.javaClass) {
                return false
            }

            val that =
                other as ActionVitalsFragmentToInputVitalsFragment
            if (this.abnormalityId != that.abnormalityId) {
                return false
            }
            if (this.vitals != that.vitals) {
                return false
            }
            if (this.fromHome != that.fromHome) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = 0
            // Folds the 64-bit id into 32 bits by xoring its two halves. For the default -1,
            // 0xFFFFFFFFFFFFFFFF xor 0x00000000FFFFFFFF gives 0xFFFFFFFF00000000, whose low 32
            // bits are 0.
            result = 31 * result + (abnormalityId xor (abnormalityId ushr 32)).toInt()
            // Hashes the array by its contents, and a null array hashes to 0.
            result = 31 * result + Arrays.hashCode(vitals)
            result = 31 * result + fromHome.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionVitalsFragmentToInputVitalsFragment(" +
                    "abnormalityId=" + abnormalityId +
                    ", vitals=" + Arrays.toString(vitals) +
                    ", fromHome=" + fromHome +
                    ")"
        }
    }

    private class ActionVitalsFragmentToInsightFragment(
        vitalType: String,
        patientId: Long,
        patient: Patient?
    ) : NavDirections {
        private val vitalType: String

        private val patientId: Long

        private val patient: Patient?

        init {
            this.vitalType = vitalType
            this.patientId = patientId
            this.patient = patient
        }

        override val actionId: Int = R.id.action_vitalsFragment_to_insightFragment

        override val arguments: Bundle
            get() {
                val result: Bundle = Bundle()
                result.putString("vitalType", this.vitalType)
                result.putLong("patientId", this.patientId)
                // Picks the Bundle slot from how Patient is declared, and Parcelable wins if
                // Patient is both. If Patient is neither, no "patient" entry is written at all. A
                // null patient is stored as null under the key.
                if (Parcelable::class.java.isAssignableFrom(Patient::class.java)) {
                    result.putParcelable("patient", this.patient as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Patient::class.java)) {
                    result.putSerializable("patient", this.patient as Serializable?)
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || javaClass != other.javaClass) {
                return false
            }

            val that = other as ActionVitalsFragmentToInsightFragment
            if (if (this.vitalType != null) this.vitalType != that.vitalType else that.vitalType != null) {
                return false
            }
            if (this.patientId != that.patientId) {
                return false
            }
            if (if (this.patient != null) this.patient != that.patient else that.patient != null) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (if (vitalType != null) vitalType.hashCode() else 0)
            // Uses the same fold as the input action's id, so a patientId of -1 also contributes
            // 0.
            result = 31 * result + (patientId xor (patientId ushr 32)).toInt()
            result = 31 * result + (if (patient != null) patient.hashCode() else 0)
            return result
        }

        override fun toString(): String {
            return "ActionVitalsFragmentToInsightFragment(" +
                    "vitalType=" + vitalType +
                    ", patientId=" + patientId +
                    ", patient=" + patient +
                    ")"
        }
    }

    companion object {
        /**
         * The defaults of -1, null and false match the fallbacks in
         * InputVitalsFragmentArgs.fromBundle. Leaving out an argument here therefore gives the
         * same args on the input screen as a missing bundle key.
         */
        fun actionVitalsFragmentToInputVitalsFragment(
            abnormalityId: Long = -1,
            vitals: Array<String?>? = null,
            fromHome: Boolean = false
        ): NavDirections {
            return ActionVitalsFragmentToInputVitalsFragment(abnormalityId, vitals, fromHome)
        }

        /**
         * Unlike the input action, this one has no defaults, so all three values must be given.
         */
        fun actionVitalsFragmentToInsightFragment(
            vitalType: String,
            patientId: Long,
            patient: Patient?
        ): NavDirections {
            return ActionVitalsFragmentToInsightFragment(vitalType, patientId, patient)
        }
    }
}
