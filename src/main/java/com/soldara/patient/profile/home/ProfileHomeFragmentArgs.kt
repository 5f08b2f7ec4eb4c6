/*
 * Rebuilds the profile home screen's navigation arguments from a Bundle: a required but nullable
 * DeviceDetails entry and two optional flags. fromBundle reads each key, uses false for an absent
 * flag, and throws if the bundle lacks the device key.
 */
package com.soldara.patient.profile.home

import android.os.Bundle
import android.os.Parcelable
import com.solreren.repository.cgm.repository.model.DeviceDetails
import java.io.Serializable

data class ProfileHomeFragmentArgs(
    val deviceDetails: DeviceDetails?,
    val backToDashboard: Boolean,
    val isScanEnabled: Boolean
) {
    companion object {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun fromBundle(bundle: Bundle): ProfileHomeFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any read, so a stored
            // Parcelable DeviceDetails can be unmarshalled.
            bundle.classLoader = ProfileHomeFragmentArgs::class.java.classLoader
            val backToDashboard =
                if (bundle.containsKey("backToDashboard")) bundle.getBoolean("backToDashboard") else false
            // Only the key's presence is checked, so a present key that holds null still gives
            // deviceDetails = null.
            if (!bundle.containsKey("deviceDetails")) {
                throw IllegalArgumentException("Required argument \"deviceDetails\" is missing and does not have an android:defaultValue")
            }

            // Both branches do the same read and cast. The type check only decides whether
            // DeviceDetails can be read at all; if it can't, UnsupportedOperationException is
            // thrown. A stored value of any other type fails the cast.
            val deviceDetails: DeviceDetails? = when {
                // Read as Parcelable
                Parcelable::class.java.isAssignableFrom(DeviceDetails::class.java) -> {
                    bundle.get("deviceDetails") as DeviceDetails?
                }
                // or as Serializable
                Serializable::class.java.isAssignableFrom(DeviceDetails::class.java) -> {
                    bundle.get("deviceDetails") as DeviceDetails?
                }
                // Fail loudly if neither
                else -> throw UnsupportedOperationException(
                    DeviceDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val isScanEnabled =
                if (bundle.containsKey("isScanEnabled")) bundle.getBoolean("isScanEnabled") else false
            return ProfileHomeFragmentArgs(
                deviceDetails = deviceDetails,
                backToDashboard = backToDashboard,
                isScanEnabled = isScanEnabled
            )
        }
    }
}
