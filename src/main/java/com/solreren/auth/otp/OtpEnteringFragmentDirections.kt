/*
 * Supplies a NavDirections for R.id.action_only_destination that carries no arguments.
 */
package com.solreren.auth.otp

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.solreren.auth.R

public abstract class OtpEnteringFragmentDirections private constructor() {
    public companion object {
        public fun actionOnlyDestination(): NavDirections = ActionOnlyNavDirections(R.id.action_only_destination)
    }
}
