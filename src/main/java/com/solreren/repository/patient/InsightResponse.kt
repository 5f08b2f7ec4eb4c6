/*
 * Gson model of one page of insight cards: the limit, the offset and the result counts sit beside
 * the card list read from the "data" key.
 */
package com.solreren.repository.patient

import com.google.gson.annotations.SerializedName
import com.solreren.repository.patient.model.Card

data class InsightResponse(
    @SerializedName("limit")
    var limit: Long? = 0,

    @SerializedName("offset")
    val offset: Long? = 0,

    @SerializedName("noOfResults")
    var noOfResults: Long? = 0,

    @SerializedName("totalResults")
    val totalResults: Long? = 0,

    @SerializedName("data")
    val results: List<Card>
)
