/*
 * Gson-parsed country, Parcelable for passing between Android components.
 */
package com.solreren.base.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * lookupKey alone has no default, so direct construction must supply it.
 */
@Parcelize
data class UserCountry(
    @SerializedName("id") var id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("lookupKey") val lookupKey: String,
    @SerializedName("countryCode") val countryCode: String? = null
) : Parcelable
