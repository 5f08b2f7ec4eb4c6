/*
 * Builds the navigation actions that lead out of the patient history screen. Each companion
 * factory wraps its arguments in a private data class that pairs a fixed action id from R with a
 * Bundle. A new Bundle is built on every read of arguments. Callers pass the returned
 * NavDirections to navigation, which reads actionId and arguments, so the keys written here must
 * match the keys the target screens read. Because the actions are data classes, two actions with
 * equal arguments compare equal.
 */
package com.solreren.insulin.fragments.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.solreren.base.model.GlucoseListData
import com.solreren.insulin.R
import com.solreren.repository.patient.model.insulin.HealthDigestResponse
import java.io.Serializable

/**
 * The private constructor stops instantiation, so the companion factories are the only entry
 * point.
 */
abstract class InsulinRbsPatientHistoryFragmentDirections private constructor() {

        companion object {
            fun actionToGlucoseDigestFragment(healthDigest: HealthDigestResponse?):
                    NavDirections = ActionInsulinRbsPatientHistoryFragmentToGlucoseDigestFragment(
                healthDigest)

            fun actionToGlucoseHistoryViewAll(patientId: Long): NavDirections =
                    ActionInsulinRbsPatientHistoryFragmentToGlucoseHistoryViewAll(patientId)

            fun actionToInsulinInputFragment(entryValue: String?,
                                             glucoseList: GlucoseListData?): NavDirections =
                    ActionInsulinRbsPatientHistoryFragmentToInsulinInputFragment(entryValue,
                        glucoseList)
        }

        private data class ActionInsulinRbsPatientHistoryFragmentToGlucoseDigestFragment(
                val healthDigest: HealthDigestResponse?
                ) : NavDirections {
            override val actionId: Int = R.id.action_insulinRbsPatientHistoryFragment_to_glucoseDigestFragment

            @Suppress("UNCHECKED_CAST")
            override val arguments: Bundle
                get() {
                    val result = Bundle()
                    // Parcelable is tried first, so a type implementing both interfaces is stored
                    // with putParcelable. If it implements neither, nothing is written and the
                    // target sees no healthDigest key.
                    if (Parcelable::class.java.isAssignableFrom(HealthDigestResponse::class.java)) {
                        result.putParcelable("healthDigest", this.healthDigest as Parcelable?)
                    } else if (Serializable::class.java.isAssignableFrom(HealthDigestResponse::class.java)) {
                        result.putSerializable("healthDigest", this.healthDigest as Serializable?)
                    }
                    return result
                }
        }

        private data class ActionInsulinRbsPatientHistoryFragmentToGlucoseHistoryViewAll(
                val patientId: Long
                ) : NavDirections {
            override val actionId: Int = R.id.action_insulinRbsPatientHistoryFragment_to_glucoseHistoryViewAll

            override val arguments: Bundle
                get() {
                    val result = Bundle()
                    // The value is written unconditionally, so a patientId of 0 still reaches the
                    // target as a present key.
                    result.putLong("patientId", this.patientId)
                    return result
                }
        }

        private data class
        ActionInsulinRbsPatientHistoryFragmentToInsulinInputFragment(
                val entryValue: String?,
                val glucoseList: GlucoseListData?
                ) : NavDirections {
            override val actionId: Int = R.id.action_insulinRbsPatientHistoryFragment_to_insulinInputFragment

            @Suppress("UNCHECKED_CAST")
            override val arguments: Bundle
                get() {
                    val result = Bundle()
                    // The value is written even when it is null, so the key exists with a null
                    // value rather than being absent.
                    result.putString("entryValue", this.entryValue)
                    // The key is glucose_list with an underscore, unlike the other keys, and the
                    // receiving screen must read this exact string. If GlucoseListData implements
                    // neither interface, the entry is left out.
                    if (Parcelable::class.java.isAssignableFrom(GlucoseListData::class.java)) {
                        result.putParcelable("glucose_list", this.glucoseList as Parcelable?)
                    } else if (Serializable::class.java.isAssignableFrom(GlucoseListData::class.java)) {
                        result.putSerializable("glucose_list", this.glucoseList as Serializable?)
                    }
                    return result
                }
        }
    }
