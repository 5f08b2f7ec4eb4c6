/*
 * Builds the navigation actions that leave the insight screen. Each companion factory returns a
 * NavDirections: its actionId names the destination, and its arguments getter packs its fields
 * into a new Bundle under the keys the target screen reads.
 */
package com.solreren.healthvault.vitals.insight

import android.os.Bundle
import androidx.navigation.NavDirections
import com.solreren.healthvault.R

abstract class InsightFragmentDirections private constructor() {
  /**
   * The action classes are private, so callers get them only through the companion factories.
   */
  private data class ActionInsightFragmentToViewAllFragment(
    val vitalType: String,
    val patientId: Long
  ) : NavDirections {
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("vitalType", this.vitalType)
        result.putLong("patientId", this.patientId)
        return result
      }

    override val actionId: Int = R.id.action_insightFragment_to_viewAllFragment
  }

  /**
   * The defaults (-1, null and false) match those of actionToInputVitalFragment, so callers can
   * leave out any argument.
   */
  private data class ActionInsightFragmentToInputVitalFragment(
    val abnormalityId: Long = -1,
    val vitals: Array<String>?,
    val fromHome: Boolean = false
  ) : NavDirections {
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("abnormalityId", this.abnormalityId)
        // A null vitals array is still stored under its key, so the key is present in the Bundle
        // either way.
        result.putStringArray("vitals", this.vitals)
        result.putBoolean("fromHome", this.fromHome)
        return result
      }

    override val actionId: Int = R.id.action_insightFragment_to_inputVitalFragment
  }

  companion object {
    fun actionToViewAllFragment(vitalType: String, patientId: Long): NavDirections =
        ActionInsightFragmentToViewAllFragment(vitalType, patientId)

    fun actionToInputVitalFragment(
      abnormalityId: Long = -1,
      vitals: Array<String>? = null,
      fromHome: Boolean = false
    ): NavDirections = ActionInsightFragmentToInputVitalFragment(abnormalityId, vitals, fromHome)
  }
}
