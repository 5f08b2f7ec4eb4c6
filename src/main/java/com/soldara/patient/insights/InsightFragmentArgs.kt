/*
 * Holds the insight screen's arguments read from a Bundle: an optional array of Card and an
 * isExercise flag. fromBundle tolerates missing keys, falling back to null and false. equals,
 * hashCode and toString are written by hand so the array field gets array-aware handling where it
 * is used.
 */
package com.soldara.patient.insights

import android.os.Bundle
import com.solreren.repository.patient.model.Card

data class InsightFragmentArgs(
    val cards: Array<Card>?,
    val isExercise: Boolean
) {

    companion object {
        @Suppress("DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle): InsightFragmentArgs {
            // The class loader is set before reading so the parcelable Card entries can be rebuilt
            // with this app's classes.
            bundle.classLoader = InsightFragmentArgs::class.java.classLoader
            val __Card: Array<Card>?
            if (bundle.containsKey("Card")) {
                val __cardArray = bundle.getParcelableArray("Card")
                __Card = if (__cardArray != null) {
                    // Each element is cast to Card, so an element of any other type throws
                    // ClassCastException here.
                    Array(__cardArray.size) {
                        __cardArray[it] as Card
                    }
                } else {
                    null
                }
            } else {
                __Card = null
            }

            // A missing key gives false, so callers that never pass isExercise get the
            // non-exercise case.
            val __isExercise = if (bundle.containsKey("isExercise")) {
                bundle.getBoolean("isExercise")
            } else {
                false
            }

            return InsightFragmentArgs((__Card), __isExercise)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsightFragmentArgs) return false

        // Arrays are compared by reference here
        if (cards != other.cards) return false
        if (isExercise != other.isExercise) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cards?.contentHashCode() ?: 0
        result = 31 * result + isExercise.hashCode()
        return result
    }

    override fun toString(): String {
        return "InsightFragmentArgs(Card=${cards.contentToString()}, " +
                "isExercise=$isExercise)"
    }
}
