/*
 * Reads the meter pairing screen's argument back out of a navigation Bundle. fromBundle first sets
 * the bundle's class loader so the stored model can be unpacked. It then returns null when the key
 * is missing and throws when the model type is neither Parcelable nor Serializable.
 */
package com.solreren.cgm.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import com.solreren.repository.patient.model.HealthDeviceModels
import java.io.Serializable

public data class MeterPairingFragmentArgs(
  public val healthDeviceModels: HealthDeviceModels?
) {
  public companion object {
    public fun fromBundle(bundle: Bundle): MeterPairingFragmentArgs {
      // Without this, the bundle may fail to find the model class when it unpacks the stored
      // value.
      bundle.classLoader = MeterPairingFragmentArgs::class.java.classLoader
      val __healthDeviceModels : HealthDeviceModels?
      if (bundle.containsKey("healthDeviceModels")) {
        if (Parcelable::class.java.isAssignableFrom(HealthDeviceModels::class.java) ||
            Serializable::class.java.isAssignableFrom(HealthDeviceModels::class.java)) {
          // A key that is present but holds a null value also yields null here.
          __healthDeviceModels = bundle.get("healthDeviceModels") as HealthDeviceModels?
        } else {
          throw UnsupportedOperationException(HealthDeviceModels::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __healthDeviceModels = null
      }
      return MeterPairingFragmentArgs(__healthDeviceModels)
    }
  }
}
