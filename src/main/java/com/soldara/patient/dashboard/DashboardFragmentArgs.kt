/*
 * Rebuilds the dashboard's navigation arguments from a Bundle. fromBundle reads ten keys one at a
 * time, each checked with containsKey first, and passes the values to the constructor. Each
 * missing Boolean key becomes false and each missing String key becomes an empty string. The data
 * class is the only place the parsed values are kept.
 */
package com.soldara.patient.dashboard

import android.os.Bundle

data class DashboardFragmentArgs(
    val isAfterOnBoarding: Boolean,
    val isInsulinRbsDosageUpdate: Boolean,
    val isIrregularGlucose: Boolean,
    val isIrregularVitals: Boolean,
    val isFromWidget: Boolean,
    val hasChanges: Boolean,
    val isDoctorLinking: Boolean,
    val contentId:String,
    val insulinType:String,
    val isExercise: Boolean,
) {
    companion object {
        fun fromBundle(bundle: Bundle): DashboardFragmentArgs {
            // The loader is set before the first read because the Bundle unparcels its contents
            // lazily on first access.
            bundle.classLoader = DashboardFragmentArgs::class.java.classLoader
            val isAfterOnBoardingVal: Boolean
            // The containsKey check tells a missing key apart from a stored false. An empty Bundle
            // gives false here and in every Boolean field below.
            if (bundle.containsKey("isAfterOnBoarding")) {
                isAfterOnBoardingVal = bundle.getBoolean("isAfterOnBoarding")
            } else {
                isAfterOnBoardingVal = false
            }
            val isInsulinRbsDosageUpdateVal: Boolean
            if (bundle.containsKey("isInsulinRbsDosageUpdate")) {
                isInsulinRbsDosageUpdateVal = bundle.getBoolean("isInsulinRbsDosageUpdate")
            } else {
                isInsulinRbsDosageUpdateVal = false
            }
            val isIrregularGlucoseVal: Boolean
            if (bundle.containsKey("isIrregularGlucose")) {
                isIrregularGlucoseVal = bundle.getBoolean("isIrregularGlucose")
            } else {
                isIrregularGlucoseVal = false
            }
            val isIrregularVitalsVal: Boolean
            if (bundle.containsKey("isIrregularVitals")) {
                isIrregularVitalsVal = bundle.getBoolean("isIrregularVitals")
            } else {
                isIrregularVitalsVal = false
            }

            val isFromWidgetVal: Boolean
            if (bundle.containsKey("isFromWidget")) {
                isFromWidgetVal = bundle.getBoolean("isFromWidget")
            } else {
                isFromWidgetVal = false
            }

            val hasChangesVal : Boolean
            if (bundle.containsKey("hasChanges")) {
                hasChangesVal = bundle.getBoolean("hasChanges")
            } else {
                hasChangesVal = false
            }

            val isDoctorLinkingVal : Boolean
            if (bundle.containsKey("isDoctorLinking")) {
                isDoctorLinkingVal = bundle.getBoolean("isDoctorLinking")
            } else {
                isDoctorLinkingVal = false
            }

            val contentIdVal: String?
            if (bundle.containsKey("contentId")) {
                contentIdVal = bundle.getString("contentId")
                // A key that is present but maps to null is rejected with
                // IllegalArgumentException. So is a non-String value, which getString also returns
                // as null. Only a key that is wholly absent gets the empty-string default.
                if (contentIdVal == null) {
                    throw IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.")
                }
            } else {
                contentIdVal = ""
            }

            val insulinTypeVal: String?
            if (bundle.containsKey("insulinType")) {
                insulinTypeVal = bundle.getString("insulinType")
                if (insulinTypeVal == null) {
                    throw IllegalArgumentException("Argument \"insulinType\" is marked as non-null but was passed a null value.")
                }
            } else {
                insulinTypeVal = ""
            }

            val isExerciseVal : Boolean
            if (bundle.containsKey("isExercise")) {
                isExerciseVal = bundle.getBoolean("isExercise")
            } else {
                isExerciseVal = false
            }

            // The arguments must follow the constructor's parameter order. The Boolean parameters
            // all share one type, so swapping two of them would still compile.
            return DashboardFragmentArgs(isAfterOnBoardingVal, isInsulinRbsDosageUpdateVal, isIrregularGlucoseVal, isIrregularVitalsVal, isFromWidgetVal, hasChangesVal,isDoctorLinkingVal,contentIdVal,insulinTypeVal,isExerciseVal)
        }
    }
}
