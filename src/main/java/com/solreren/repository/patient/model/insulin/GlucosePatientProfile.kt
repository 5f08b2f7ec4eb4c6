/*
 * Carries a patient's identity, birth date, gender, image reference and diabetic fields, which
 * Gson fills from the JSON keys named in each annotation.
 */
package com.solreren.repository.patient.model.insulin

import com.google.gson.annotations.SerializedName

/**
 * The first six parameters have no defaults, so code building this must pass each one, even as
 * null; uid and both diabetic fields stay read-only after construction.
 */
data class GlucosePatientProfile(
    @SerializedName("id")var id: Long?,
    @SerializedName("username")var username: String?,
    @SerializedName("uid")val uid: String?,
    @SerializedName("dob")var dob: String?,
    @SerializedName("gender")var gender: String?,
    @SerializedName("userId")var userId: Long?,
    @SerializedName("profile")var profile: String? = null,
    @SerializedName("profileImageKey")var profileImageKey: String? = null,
    @SerializedName("diabeticStatus")val diabeticStatus: String? = null,
    @SerializedName("diabetic")val diabetic: String? = null
)
