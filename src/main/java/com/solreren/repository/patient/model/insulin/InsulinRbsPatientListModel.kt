package com.solreren.repository.patient.model.insulin

import com.google.gson.annotations.SerializedName

/**
 * Defines the model InsulinRbsPatientListModel in com.solreren.repository.patient.model.insulin.InsulinRbsPatientListModel.kt.
 */
data class InsulinRbsPatientListModel(
  @SerializedName("username")
  var username: String?,
  @SerializedName("uid")
  val uid: String?,
  @SerializedName("phone")
  var phone: String?,
  @SerializedName("dob")
  var dob: String?,
  @SerializedName("email")
  var email: String?,
  @SerializedName("userId")
  var userId: Long?,
  @SerializedName("id")
  var id: Long?,
  @SerializedName("gender")
  var gender: String?,
  @SerializedName("diabeticStatus")
  val diabeticStatus: String? = null,
  @SerializedName("profile")
  var profile: String? = null,
  @SerializedName("insulinIntakes")
  var insulinIntakes: List<InsulinRbsDailyModel>?
)
