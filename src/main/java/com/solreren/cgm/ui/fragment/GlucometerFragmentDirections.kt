/*
 * Builds the navigation directions that leave the glucose screen. Each companion factory wraps its
 * argument in a private NavDirections class, so callers only see the interface. Each class pairs a
 * fixed action id with a Bundle that is rebuilt on every read of arguments. Both directions carry
 * one nullable argument under a fixed key, and the destination has to read it back under that same
 * key.
 */
package com.solreren.cgm.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.solreren.base.model.LabTestModel
import com.solreren.cgm.R
import com.solreren.repository.patient.model.HealthDeviceModels
import java.io.Serializable

class GlucometerFragmentDirections private constructor() {
  /**
   * Carries an optional array of lab tests to the view-all destination under the key labTestArray.
   */
  private data class ActionGlucoseFragmentToViewAll(
    public val labTestArray: Array<LabTestModel>?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_glucoseFragment_to_viewAll

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The cast treats LabTestModel as Parcelable. A null array is still stored under the key,
        // so the key is present either way.
        @Suppress("UNCHECKED_CAST")
        result.putParcelableArray("labTestArray", this.labTestArray as Array<out
            android.os.Parcelable?>?)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlucoseFragmentToViewAll) return false
      if (labTestArray != other.labTestArray) return false
      return true
    }

    public override fun hashCode(): Int {
      return labTestArray?.contentHashCode() ?: 0
    }

    /**
     * For a null array, contentToString prints null instead of throwing.
     */
    public override fun toString(): String = "ActionGlucoseFragmentToViewAll(labTestArray=" +
        labTestArray.contentToString() + ")"
  }

  private data class ActionGlucoseFragmentToUserGuid(
    public val healthDeviceModels: HealthDeviceModels?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_glucoseFragment_to_userGuid

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The check runs on the class, not on the value, so every instance (and null) takes the
        // same branch. If the model were neither Parcelable nor Serializable, the key would be
        // left out entirely.
        if (Parcelable::class.java.isAssignableFrom(HealthDeviceModels::class.java)) {
          result.putParcelable("healthDeviceModels", this.healthDeviceModels as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(HealthDeviceModels::class.java)) {
          result.putSerializable("healthDeviceModels", this.healthDeviceModels as Serializable?)
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGlucoseFragmentToUserGuid) return false
      if (healthDeviceModels != other.healthDeviceModels) return false
      return true
    }

    public override fun hashCode(): Int {
      return healthDeviceModels?.hashCode() ?: 0
    }

    public override fun toString(): String = "ActionGlucoseFragmentToUserGuid(healthDeviceModels=" +
        "$healthDeviceModels" + ")"
  }

  public companion object {
    /**
     * labTestArray defaults to null, so callers can navigate without passing any lab tests.
     */
    public fun actionGlucoseFragmentToViewAll(labTestArray: Array<LabTestModel>? = null):
        NavDirections = ActionGlucoseFragmentToViewAll(labTestArray)

    /**
     * This argument has no default, so callers must pass it explicitly, even when it is null.
     */
    public fun actionGlucoseFragmentToUserGuid(healthDeviceModels: HealthDeviceModels?):
        NavDirections = ActionGlucoseFragmentToUserGuid(healthDeviceModels)
  }
}
