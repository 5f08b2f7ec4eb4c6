/*
 * Rebuilds the user-guide screen's single optional argument, a HealthDeviceModels, from a
 * navigation Bundle. A missing key gives null, and a type that is neither Parcelable nor
 * Serializable is rejected with an exception.
 */
package com.solreren.cgm.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import com.solreren.repository.patient.model.HealthDeviceModels
import java.io.Serializable

data class UserGuildWebViewFragmentArgs(
    val healthDeviceModels: HealthDeviceModels?
) {
    companion object {

        fun fromBundle(bundle: Bundle): UserGuildWebViewFragmentArgs {
            // Sets the class loader so the Bundle can unmarshal app classes such as
            // HealthDeviceModels.
            bundle.classLoader = UserGuildWebViewFragmentArgs::class.java.classLoader
            val healthDeviceModels = if (bundle.containsKey("healthDeviceModels")) {
                if (Parcelable::class.java.isAssignableFrom(HealthDeviceModels::class.java)
                    || Serializable::class.java.isAssignableFrom(HealthDeviceModels::class.java)
                ) {
                    // A key that is present but holds null also yields null here.
                    bundle.get("healthDeviceModels") as HealthDeviceModels?
                } else {
                    throw UnsupportedOperationException(
                        HealthDeviceModels::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                null
            }
            return UserGuildWebViewFragmentArgs(healthDeviceModels)
        }
    }

}
