/*
 * Provides the no-argument navigation action that requestNext uses to leave the input screen.
 */
package com.solreren.healthvault.abnormality.input.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solreren.healthvault.R

abstract class AbnormalityInputFragmentDirections private constructor() {
  companion object {
    fun actionNext(): NavDirections = ActionOnlyNavDirections(R.id.c)
  }
}
