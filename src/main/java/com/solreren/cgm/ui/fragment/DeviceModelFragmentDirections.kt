/*
 * Describes the navigation from the device model screen to meter pairing. It pairs the action id
 * with the chosen HealthDeviceModels, and each read of arguments packs that model into a new
 * Bundle. The private constructor and the private action class leave the companion factory as the
 * only way to build it.
 */
package com.solreren.cgm.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.solreren.cgm.R
import com.solreren.repository.patient.model.HealthDeviceModels
import java.io.Serializable

public abstract class DeviceModelFragmentDirections private constructor() {
  private data class ActionDeviceModelToMeterPairing(
    public val healthDeviceModels: HealthDeviceModels?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_deviceModel_to_meterPairing

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a type that is both Parcelable and Serializable is
        // stored as Parcelable. If it is neither, the bundle is returned without the key.
        if (Parcelable::class.java.isAssignableFrom(HealthDeviceModels::class.java)) {
          result.putParcelable("healthDeviceModels", this.healthDeviceModels as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(HealthDeviceModels::class.java)) {
          result.putSerializable("healthDeviceModels", this.healthDeviceModels as
              Serializable?)
        }
        return result
      }
  }

  public companion object {
    /**
     * Accepts null, which is stored under the key as a null entry.
     */
    public fun actionDeviceModelToMeterPairing(healthDeviceModels: HealthDeviceModels?): NavDirections = ActionDeviceModelToMeterPairing(healthDeviceModels)
  }
}
