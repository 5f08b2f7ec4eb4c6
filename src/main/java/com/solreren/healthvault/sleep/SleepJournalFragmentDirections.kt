/*
 * Builds the navigation action from the sleep journal to sleep tracking, packing its two
 * parameters into a new Bundle each time the arguments are read.
 */
package com.solreren.healthvault.sleep

import android.os.Bundle
import androidx.navigation.NavDirections
import com.solreren.healthvault.R

abstract class SleepJournalFragmentDirections {
    companion object {
        /**
         * These defaults match the ones SleepTrackingFragmentArgs applies to missing keys, so
         * false and "-1" arrive whether they are passed or omitted.
         */
        fun actionToSleepTracking(
            isFromWidget: Boolean = false,
            date: String? = "-1",
        ): NavDirections =
            ActionSleepJournalFragmentToSleepTrackingFragment2(
                isFromWidget = isFromWidget,
                date = date,
            )
    }

    private data class ActionSleepJournalFragmentToSleepTrackingFragment2(
        val isFromWidget: Boolean = false,
        val date: String? = "-1",
    ) : NavDirections {
        override val actionId: Int = R.id.G

        override val arguments: Bundle
            get() {
                val outValue = Bundle()
                outValue.putBoolean("isFromWidget", this@ActionSleepJournalFragmentToSleepTrackingFragment2.isFromWidget)
                // A null date is stored as a null value under the key, which the receiver reads
                // back as null rather than "-1".
                outValue.putString("date", this@ActionSleepJournalFragmentToSleepTrackingFragment2.date)
                return outValue
            }
    }
}
