/*
 * Gathers every credential field a sign-in call may send, from OTP and phone to email, password
 * and session; each is nullable, so a caller fills only what its flow needs.
 */
package com.solreren.repository.provider.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SignInRequest(
    @SerializedName("otp")
    val otp: String? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("countryCode")
    val countryCode: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("password")
    val password: String? = null,
    @SerializedName("session")
    val session: String? = null,
    @SerializedName("signUpType")
    val signUpType: String? = null
)
