/*
 * Holds a Gson-mapped, Parcelable response with a message and the DeviceDetails under the JSON key
 * "data". Both values are null when absent.
 */
package com.solreren.repository.cgm.repository.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddDeviceResponse(
    @SerializedName("message") var message: String? = null,
    @SerializedName("data") var deviceDetails: DeviceDetails? = null
) : Parcelable
