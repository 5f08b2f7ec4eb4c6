/*
 * Builds navigation directions for the two actions that leave the list, recording and summary.
 * Neither direction carries arguments.
 */
package com.solreren.healthvault.abnormality.listing

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solreren.healthvault.R

abstract class AbnormalityFragmentDirections {
    companion object {

        fun actionToRecord(): NavDirections = ActionOnlyNavDirections(R.id.action_to_record)

        fun actionToSummary(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_summary)

    }
}
