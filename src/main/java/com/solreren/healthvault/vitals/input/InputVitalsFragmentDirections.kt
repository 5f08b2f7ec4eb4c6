/*
 * Provides the confirm and cancel actions out of the vitals input screen; each is a bare action id
 * with no arguments.
 */
package com.solreren.healthvault.vitals.input

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solreren.healthvault.R

abstract class InputVitalsFragmentDirections private constructor() {
    companion object {
        fun actionConfirm(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_confirm)
        }

        fun actionCancel(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_cancel)
        }
    }
}
