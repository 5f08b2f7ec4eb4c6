/*
 * Builds the navigation action from the glucose history list to the insulin input screen. It packs
 * an entry label and an optional glucose record into the argument Bundle under fixed keys.
 */
package com.solreren.insulin.fragments.history

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.solreren.base.model.GlucoseListData
import com.solreren.insulin.R
import java.io.Serializable

/**
 * The private constructor leaves the companion's factory as the only way to obtain an action.
 */
abstract class GlucoseHistoryViewAllFragmentDirections private constructor() {
    private data class ActionGlucoseHistoryViewAllFragmentToInsulinInputFragment(
        val entryValue: String?,
        val glucoseList: GlucoseListData?
    ) :
        NavDirections {
        override val actionId: Int = R.id.action_glucoseHistoryViewAllFragment_to_insulinInputFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("entryValue", this.entryValue)
                // Parcelable is chosen if GlucoseListData implements it, otherwise Serializable.
                // If it implements neither, the glucose_list key is left out entirely. A null
                // record is stored as null under whichever key is chosen.
                if (Parcelable::class.java.isAssignableFrom(GlucoseListData::class.java)) {
                    result.putParcelable("glucose_list", this.glucoseList as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(GlucoseListData::class.java)) {
                    result.putSerializable("glucose_list", this.glucoseList as Serializable?)
                }

                return result
            }
    }

    companion object {
        fun actionToInsulinInput(
            entryValue: String?,
            glucoseList: GlucoseListData?
        ): NavDirections {
            return ActionGlucoseHistoryViewAllFragmentToInsulinInputFragment(entryValue, glucoseList)
        }
    }
}
