package com.solreren.base.model.provider

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A care provider (doctor or coach) as the profile, care-team and doctor-list answers carry it.
 */
@Parcelize
data class Provider(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("uid") val uid: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("profile") val profile: String? = null,
    @SerializedName("qualifications") val qualifications: String? = null,
    @SerializedName("isCoach") val isCoach: Boolean = false,
    @SerializedName("isPrimaryDoctor") val isPrimaryDoctor: Boolean = false,
    @SerializedName("clinic") val clinic: Clinic? = null
) : Parcelable
