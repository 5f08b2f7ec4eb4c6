/*
 * Builds NavDirections for the two navigation actions that leave the lab tests screen. One goes to
 * the lab report input screen with a lookup string and two source flags, and the other carries no
 * arguments. The class cannot be instantiated, so callers use only the companion factories.
 */
package com.solreren.healthvault.lab.tests

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solreren.healthvault.R

public abstract class LabTestsFragmentDirections private constructor() {
  private data class ActionLabTestsFragmentToLabReportInputFragment(
    public val lookup: String? = "",
    public val fromHome: Boolean = false,
    public val fromSummary: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_labTestsFragment_to_labReportInputFragment

    /**
     * A new Bundle is built on each read. All three keys are written even when they hold defaults,
     * and a null lookup is stored as a null string.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("lookup", this.lookup)
        result.putBoolean("fromHome", this.fromHome)
        result.putBoolean("fromSummary", this.fromSummary)
        return result
      }
  }

  public companion object {
    public
        fun actionToLabReportInputFragment(lookup: String? = "", fromHome: Boolean = false,
        fromSummary: Boolean = false): NavDirections =
        ActionLabTestsFragmentToLabReportInputFragment(lookup, fromHome, fromSummary)

    public fun actionNoArgs(): NavDirections = ActionOnlyNavDirections(R.id.action_labTestsFragment_noArgs)
  }
}
