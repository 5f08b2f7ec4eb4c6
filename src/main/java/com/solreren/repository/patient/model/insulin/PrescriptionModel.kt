/*
 * Plain Gson model for a prescription and its insulin schedule; unlike the other models here it is
 * not Parcelable, and id has no default, so callers must pass it.
 */
package com.solreren.repository.patient.model.insulin

import com.google.gson.annotations.SerializedName

data class PrescriptionModel(
  @SerializedName("id") var id: Long?,
  @SerializedName("isEnabled") var isEnabled: Boolean? = false,
  @SerializedName("schedule") var schedule: List<InsulinSchedule>? = null,
  @SerializedName("readStatus") var readStatus: Boolean? = false,
  @SerializedName("createdAt") var createdAt: String? = null,
  @SerializedName("updatedAt") var updatedAt: String? = null,
)
