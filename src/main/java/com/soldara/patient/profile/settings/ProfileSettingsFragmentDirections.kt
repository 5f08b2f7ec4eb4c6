/*
 * Gives this fragment a typed navigation action to help and support; ActionOnlyNavDirections
 * carries no arguments.
 */
package com.soldara.patient.profile.settings

import com.soldara.patient.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class ProfileSettingsFragmentDirections {
    companion object {
        fun toHelpAndSupport(): NavDirections {
            return ActionOnlyNavDirections(R.id.toHelpAndSupport)
        }
    }
}
