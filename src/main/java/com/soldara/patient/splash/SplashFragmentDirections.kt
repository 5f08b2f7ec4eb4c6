/*
 * Builds the navigation requests that leave the splash screen. Each companion factory wraps its
 * arguments in a private data class that implements NavDirections. That class pairs a fixed action
 * id with a Bundle, and the Bundle is rebuilt each time arguments is read. Callers hand the result
 * to navigation, and the destination reads the values back under the same string keys, so a
 * renamed key breaks that lookup without any error.
 */
package com.soldara.patient.splash

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.soldara.patient.R
import com.solreren.repository.cgm.repository.model.DeviceDetails
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated, so only the companion factories
 * produce directions.
 */
class SplashFragmentDirections private constructor() {
  /**
   * Being a data class, two requests are equal when their action and every argument match.
   */
  private data class ActionSplashDirectionToAuthGraph(
    public val isOnboardingCompleted: Boolean = false
  ) : NavDirections {
    /**
     * Fixed per class, so the chosen class alone decides which destination is reached.
     */
    public override val actionId: Int = R.id.action_splash_direction_to_authGraph

    /**
     * A fresh Bundle is built on every read, so changes made to a returned Bundle do not carry
     * over to later reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isOnboardingCompleted", this.isOnboardingCompleted)
        return result
      }
  }

  /**
   * The "3" suffix appears only here and in the action id; callers reach this class through
   * actionToDashboardFragment.
   */
  private data class ActionSplashDirectionToDashboardFragment3(
    public val isAfterOnBoarding: Boolean = false,
    public val isInsulinRbsDosageUpdate: Boolean = false,
    public val isIrregularGlucose: Boolean = false,
    public val isIrregularVitals: Boolean = false,
    public val isFromWidget: Boolean = false,
    public val hasChanges: Boolean = false,
    public val isDoctorLinking: Boolean = false,
    public val contentId: String = "",
    public val insulinType: String = "",
    public val isExercise: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_splash_direction_to_dashboardFragment3

    public override val arguments: Bundle
      get() {
        // All ten values are written even when left at their defaults, so the destination sees ""
        // for contentId and insulinType rather than a missing key.
        val result = Bundle()
        result.putBoolean("isAfterOnBoarding", this.isAfterOnBoarding)
        result.putBoolean("isInsulinRbsDosageUpdate", this.isInsulinRbsDosageUpdate)
        result.putBoolean("isIrregularGlucose", this.isIrregularGlucose)
        result.putBoolean("isIrregularVitals", this.isIrregularVitals)
        result.putBoolean("isFromWidget", this.isFromWidget)
        result.putBoolean("hasChanges", this.hasChanges)
        result.putBoolean("isDoctorLinking", this.isDoctorLinking)
        result.putString("contentId", this.contentId)
        result.putString("insulinType", this.insulinType)
        result.putBoolean("isExercise", this.isExercise)
        return result
      }
  }

  private data class ActionSplashDirectionToMedicationHistoryFragment(
    public val backToDashboard: Boolean = false
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_splash_direction_to_medicationHistoryFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("backToDashboard", this.backToDashboard)
        return result
      }
  }

  /**
   * deviceDetails has no default, so every caller must pass a value or an explicit null.
   */
  private data class ActionSplashDirectionToProfileHomeFragment(
    public val deviceDetails: DeviceDetails?,
    public val backToDashboard: Boolean = false,
    public val isScanEnabled: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_splash_direction_to_profileHomeFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("backToDashboard", this.backToDashboard)
        // The branch depends on the DeviceDetails class, not on the value, so a null deviceDetails
        // is still stored under its key as null.
        if (Parcelable::class.java.isAssignableFrom(DeviceDetails::class.java)) {
          result.putParcelable("deviceDetails", this.deviceDetails as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DeviceDetails::class.java)) {
          result.putSerializable("deviceDetails", this.deviceDetails as Serializable?)
        } else {
          // If DeviceDetails implements neither interface, every read of arguments throws, not the
          // construction of the request.
          throw UnsupportedOperationException(DeviceDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isScanEnabled", this.isScanEnabled)
        return result
      }
  }

  public companion object {
    /**
     * Unlike the data class, this factory gives isOnboardingCompleted no default, so callers must
     * state it.
     */
    public fun actionToAuthGraph(isOnboardingCompleted: Boolean): NavDirections =
        ActionSplashDirectionToAuthGraph(isOnboardingCompleted)

    /**
     * With no arguments, every flag is false and both strings are empty.
     */
    public fun actionToDashboardFragment(
      isAfterOnBoarding: Boolean = false,
      isInsulinRbsDosageUpdate: Boolean = false,
      isIrregularGlucose: Boolean = false,
      isIrregularVitals: Boolean = false,
      isFromWidget: Boolean = false,
      hasChanges: Boolean = false,
      isDoctorLinking: Boolean = false,
      contentId: String = "",
      insulinType: String = "",
      isExercise: Boolean = false,
    ): NavDirections = ActionSplashDirectionToDashboardFragment3(isAfterOnBoarding,
        isInsulinRbsDosageUpdate, isIrregularGlucose, isIrregularVitals, isFromWidget, hasChanges,
        isDoctorLinking, contentId, insulinType, isExercise)

    public fun actionToMedicationHistoryFragment(backToDashboard: Boolean): NavDirections =
        ActionSplashDirectionToMedicationHistoryFragment(backToDashboard)

    /**
     * backToDashboard and isScanEnabled default to false, as the data class does.
     */
    public fun actionToProfileHomeFragment(
      deviceDetails: DeviceDetails?,
      backToDashboard: Boolean = false,
      isScanEnabled: Boolean = false,
    ): NavDirections = ActionSplashDirectionToProfileHomeFragment(deviceDetails, backToDashboard,
        isScanEnabled)
  }
}
