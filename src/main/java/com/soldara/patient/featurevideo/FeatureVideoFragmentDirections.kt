/*
 * Wraps three navigation action ids as NavDirections with no arguments. The fragment uses
 * toContentAction directly and reads actionId from the other two so it can attach its own bundle.
 */
package com.soldara.patient.featurevideo

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.soldara.patient.R

abstract class FeatureVideoFragmentDirections {
    companion object {
        fun toContentAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_featureVideoFragment_to_contentLibraryFragment)

        fun toHealthDataAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_featureVideoFragment_to_healthDataFragment)

        fun toGlucoseAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_featureVideoFragment_to_glucoseFragment)
    }
}
