/*
 * Parcelable doctor entry whose id, name and profile are read from matching JSON keys by Gson,
 * plus a mutable selection flag that has no JSON key.
 */
package com.solreren.repository

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DoctorDisplayModel(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("profile") val profile: String? = null,
    var isSelected: Boolean = false
) : Parcelable
