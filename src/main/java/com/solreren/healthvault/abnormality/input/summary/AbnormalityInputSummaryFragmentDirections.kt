/*
 * Builds the NavDirections for the two actions leaving the abnormality input summary. One only
 * carries an action id. The other also packs an abnormality id, a vitals array and a fromHome flag
 * into a Bundle. The private constructor leaves the companion factories as the only way to get
 * these objects.
 */
package com.solreren.healthvault.abnormality.input.summary

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solreren.healthvault.R

class AbnormalityInputSummaryFragmentDirections private constructor() {
    /**
     * The defaults of -1L, null and false match those of actionToInputVitalFragment, so an omitted
     * argument has the same value on both paths.
     */
    private data class ActionAbnormalityInputSummaryFragmentToInputVitalFragment(
            val abnormalityId: Long = -1L,
            val vitals: Array<String>? = null,
            val fromHome: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.e

        /**
         * A new Bundle is built on each read. The keys must match the argument names the
         * destination expects.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("abnormalityId", this.abnormalityId)
                result.putStringArray("vitals", this.vitals)
                result.putBoolean("fromHome", this.fromHome)
                return result
            }
    }

    companion object {
        fun emptyAction(): NavDirections =
                ActionOnlyNavDirections(R.id.d)

        fun actionToInputVitalFragment(
                abnormalityId: Long = -1L,
                vitals: Array<String>? = null,
                fromHome: Boolean = false
        ): NavDirections = ActionAbnormalityInputSummaryFragmentToInputVitalFragment(abnormalityId,
            vitals, fromHome)
    }
}
