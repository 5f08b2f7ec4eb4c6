/*
 * Gson-mapped update record pairing old and new daily RBS entries with an update time string.
 */
package com.solreren.repository.patient.model.insulin

import com.google.gson.annotations.SerializedName

/**
 * Property newUpdate maps to the JSON key "new".
 */
data class InsulinRbsUpdateModel(
    @SerializedName("updatedAt") val updatedAt: String?,

    @SerializedName("old") val old: InsulinRbsDailyModel?,

    @SerializedName("new") val newUpdate: InsulinRbsDailyModel?


)
