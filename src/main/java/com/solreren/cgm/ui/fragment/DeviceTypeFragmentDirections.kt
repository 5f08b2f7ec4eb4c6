/*
 * Builds the navigation action that carries the chosen HealthDevices and its lookupKey to the
 * device model destination. The argument Bundle is rebuilt on every read of arguments.
 */
package com.solreren.cgm.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.solreren.cgm.R
import com.solreren.repository.patient.model.HealthDevices
import java.io.Serializable

public class DeviceTypeFragmentDirections private constructor() {
  public companion object {
    public fun actionToDeviceModel(healthDevices: HealthDevices?,
        lookupKey: String?): NavDirections = ActionDeviceTypeToDeviceModel(healthDevices, lookupKey)
  }

  private data class ActionDeviceTypeToDeviceModel(
    private val healthDevices: HealthDevices?,
    private val lookupKey: String?,
  ) : NavDirections {
    public override val actionId: Int = R.id.d

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
      val result = Bundle()
      // The type is checked at runtime. If HealthDevices is neither Parcelable nor Serializable,
      // no "healthDevices" entry is written at all.
      if (Parcelable::class.java.isAssignableFrom(HealthDevices::class.java)) {
        result.putParcelable("healthDevices", this.healthDevices as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(HealthDevices::class.java)) {
        result.putSerializable("healthDevices", this.healthDevices as Serializable?)
      }
      // Written even when null, so the key is always present in the Bundle.
      result.putString("lookupKey", this.lookupKey)
      return result
    }
  }
}
