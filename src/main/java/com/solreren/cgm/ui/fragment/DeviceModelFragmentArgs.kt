/*
 * Turns a navigation Bundle into typed arguments: healthDevices falls back to null and lookupKey
 * to an empty string when their keys are absent. The class loader is set before any read.
 */
package com.solreren.cgm.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import com.solreren.repository.patient.model.HealthDevices
import java.io.Serializable

data class DeviceModelFragmentArgs(
  val healthDevices: HealthDevices? = null,
  val lookupKey: String? = ""
) {
  public companion object {
    public fun fromBundle(bundle: Bundle): DeviceModelFragmentArgs {
      // Without this class loader a Parcelable HealthDevices could not be unmarshalled from the
      // bundle.
      bundle.setClassLoader(DeviceModelFragmentArgs::class.java.classLoader)
      val __healthDevices : HealthDevices?
      if (bundle.containsKey("healthDevices")) {
        // Guards the cast. A HealthDevices type that is neither Parcelable nor Serializable makes
        // the call throw rather than return a value.
        if (Parcelable::class.java.isAssignableFrom(HealthDevices::class.java) ||
            Serializable::class.java.isAssignableFrom(HealthDevices::class.java)) {
          __healthDevices = bundle.get("healthDevices") as HealthDevices?
        } else {
          throw UnsupportedOperationException("${HealthDevices::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __healthDevices = null
      }
      val __lookupKey : String?
      if (bundle.containsKey("lookupKey")) {
        // A key that is present but holds null yields null here, not the empty-string default.
        __lookupKey = bundle.getString("lookupKey")
      } else {
        __lookupKey = ""
      }
      return DeviceModelFragmentArgs(__healthDevices, __lookupKey)
    }
  }
}
