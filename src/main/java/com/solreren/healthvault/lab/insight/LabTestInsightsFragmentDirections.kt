/*
 * Builds the navigation action from the lab test insights screen to the lab report input screen.
 * The lookup key and two origin flags travel in a Bundle under the keys "lookup", "fromHome" and
 * "fromSummary". The outer constructor is private, so the companion factory is the only way to get
 * an action.
 */
package com.solreren.healthvault.lab.insight

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import com.solreren.healthvault.R

abstract class LabTestInsightsFragmentDirections private constructor() {
  private data class ActionLabTestInsightsFragmentToLabReportInputFragment(
    public val lookup: String?,
    public val fromHome: Boolean,
    public val fromSummary: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.action_labTestInsightsFragment_to_labReportInputFragment

    override val arguments: Bundle
      @SuppressLint("SyntheticAccessor")
      get() {
        // A new Bundle is created on every read of arguments, so changes a caller makes to it do
        // not touch this action.
        val result = Bundle()
        result.putString("lookup", this.lookup)
        result.putBoolean("fromHome", this.fromHome)
        result.putBoolean("fromSummary", this.fromSummary)
        return result
      }
  }

  public companion object {
    /**
     * By default, lookup is an empty string and both flags are false; a null lookup is stored in
     * the Bundle as null.
     */
    public fun toLabReportInput(
      lookup: String? = "",
      fromHome: Boolean = false,
      fromSummary: Boolean = false,
    ): NavDirections = ActionLabTestInsightsFragmentToLabReportInputFragment(lookup, fromHome,
        fromSummary)
  }
}
