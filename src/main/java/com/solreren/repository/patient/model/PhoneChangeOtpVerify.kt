/*
 * OTP verification payload; key is serialized as type and message as code.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class PhoneChangeOtpVerify(@SerializedName("type") val key: String, @SerializedName("code") val message: String)
