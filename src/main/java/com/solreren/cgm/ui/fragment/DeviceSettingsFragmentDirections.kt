/*
 * Supplies navigation actions from the device settings screen as argument-free NavDirections, each
 * wrapping a single action id used by handleKey.
 */
package com.solreren.cgm.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solreren.cgm.R

abstract class DeviceSettingsFragmentDirections private constructor() {
    companion object {
        fun actionToPair(): NavDirections = ActionOnlyNavDirections(R.id.action_to_pair)

        fun actionToMyTest(): NavDirections = ActionOnlyNavDirections(R.id.action_to_my_test)
    }
}
