package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

/**
 * The "data" part of a chat message attribute: the id of the shared item and its owner.
 */
data class AttributeData(
    @SerializedName("data_id") var dataId: String? = null,
    @SerializedName("user_id") var userId: String? = null
)
