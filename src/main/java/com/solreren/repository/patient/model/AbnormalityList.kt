/*
 * Carries one page of abnormality results, mapping the JSON "results" array to abnormality
 * alongside limit, offset and count fields.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class AbnormalityList(
    @SerializedName("limit") val limit: Long? = 0,
    @SerializedName("offset") val offset: Long? = 0,
    @SerializedName("noOfResults") val noOfResults: Long? = 0,
    @SerializedName("totalResults") val totalResults: Long? = 0,
    @SerializedName("results") val abnormality: List<Abnormality>

)
