/*
 * Turns the required questionType navigation argument from a Bundle into a typed value. A missing
 * key and a null value are rejected separately, each with its own IllegalArgumentException
 * message.
 */
package com.solreren.tracking.planscreen

import android.os.Bundle

data class MedicationPlanScreenFragmentArgs(
        val questionType: String
) {
        companion object {
                        fun fromBundle(bundle: Bundle): MedicationPlanScreenFragmentArgs {
                        val __questionType : String?
                        bundle.setClassLoader(MedicationPlanScreenFragmentArgs::class.java.classLoader)
                        if (bundle.containsKey("questionType")) {
                                __questionType = bundle.getString("questionType")
                                if (__questionType == null) {
                                        throw IllegalArgumentException("Argument \"questionType\" is marked as non-null but was passed a null value.")
                                }
                        } else {
                                throw IllegalArgumentException("Required argument \"questionType\" is missing and does not have an android:defaultValue")
                        }
                        // Reaching this line means __questionType was assigned a non-null value,
                        // so it fits the non-null constructor parameter.
                        return MedicationPlanScreenFragmentArgs(__questionType)
                }
        }
}
