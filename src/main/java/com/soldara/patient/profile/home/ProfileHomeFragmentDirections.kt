/*
 * Gives the profile home screen one NavDirections factory for each outgoing navigation action.
 * Each returns an ActionOnlyNavDirections that carries only the action ID, so no arguments travel
 * with these navigations and the destination is whatever the navigation graph binds to that ID.
 */
package com.soldara.patient.profile.home

import com.soldara.patient.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class ProfileHomeFragmentDirections {
    companion object {
        fun actionToScan() : NavDirections {
            return ActionOnlyNavDirections(R.id.action_profileHomeFragment_to_scanFragment)
        }
        fun actionToDevices() : NavDirections {
            return ActionOnlyNavDirections(R.id.action_profileHomeFragment_to_deviceFragment)
        }
        fun actionToSettings() : NavDirections {
            return ActionOnlyNavDirections(R.id.action_profileHomeFragment_to_settingsFragment)
        }
        fun actionProfileHomeFragmentToHomeFragment() : NavDirections {
            return ActionOnlyNavDirections(R.id.action_profileHomeFragment_to_homeFragment)
        }
        fun actionProfileDiabeticFragmentToHealthProfileDiabeticEditFragment() : NavDirections {
            return ActionOnlyNavDirections(R.id.action_profileDiabeticFragment_to_healthProfileDiabeticEditFragment)
        }
    }
}
