/*
 * Holds the three arguments of the vitals input screen and rebuilds them from a navigation Bundle.
 * fromBundle reads each key only when it is present and otherwise falls back to -1, null and
 * false, the same defaults the dashboard action factory uses. Equality, hashing and toString all
 * compare or print the vitals array by its contents.
 */
package com.solreren.healthvault.vitals.input

import android.os.Bundle
import java.util.Arrays

/**
 * Use this args to store input params
 */
class InputVitalsFragmentArgs(
    val abnormalityId: Long,
    val vitals: Array<String?>?,
    val fromHome: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val that = other as InputVitalsFragmentArgs
        if (this.abnormalityId != that.abnormalityId) {
            return false
        }
        // Compares the arrays by content: separate arrays holding equal strings count as equal,
        // and two null arrays are equal too.
        if (!Arrays.equals(this.vitals, that.vitals)) {
            return false
        }
        if (this.fromHome != that.fromHome) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = 0
        // As in the dashboard action, -1 folds to 0 here.
        result = 31 * result + (abnormalityId xor (abnormalityId ushr 32)).toInt()
        result = 31 * result + Arrays.hashCode(vitals)
        result = 31 * result + fromHome.hashCode()
        return result
    }

    override fun toString(): String {
        return "InputVitalsFragmentArgs(" +
                "abnormalityId=" + abnormalityId +
                ", vitals=" + Arrays.toString(vitals) +
                ", fromHome=" + fromHome +
                ")"
    }

    companion object {
        fun fromBundle(bundle: Bundle): InputVitalsFragmentArgs {
            // Set before any read so that values in the bundle are loaded with this class's
            // loader.
            bundle.classLoader = InputVitalsFragmentArgs::class.java.classLoader
            var __abnormalityId: Long
            // Only a missing key gets the default. For example, an empty bundle yields the args
            // (-1, null, false).
            if (bundle.containsKey("abnormalityId")) {
                __abnormalityId = bundle.getLong("abnormalityId")
            } else {
                __abnormalityId = -1
            }
            var __vitals: Array<String?>?
            if (bundle.containsKey("vitals")) {
                // A key stored with a null value yields null here, the same as a missing key.
                __vitals = bundle.getStringArray("vitals")
            } else {
                __vitals = null
            }
            var __fromHome: Boolean
            if (bundle.containsKey("fromHome")) {
                __fromHome = bundle.getBoolean("fromHome")
            } else {
                __fromHome = false
            }
            return InputVitalsFragmentArgs(__abnormalityId, __vitals, __fromHome)
        }
    }
}
