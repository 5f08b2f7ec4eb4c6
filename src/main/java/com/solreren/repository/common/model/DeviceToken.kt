/*
 * Bundles a device token, device id, refresh token and a logoutAll flag under Gson keys with the
 * same names; every field is nullable and defaults to null.
 */
package com.solreren.repository.common.model

import com.google.gson.annotations.SerializedName

data class DeviceToken(@SerializedName("deviceToken") val deviceToken: String? = null,
                       @SerializedName("deviceId") val deviceId: String? = null,
                       @SerializedName("refreshToken") val refreshToken: String? = null,
                       @SerializedName("logoutAll") val logoutAll: Boolean? = null)
