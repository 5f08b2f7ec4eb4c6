/*
 * Maps a paged JSON response listing Provider objects under "result"; the paging counts declare
 * zero defaults and the list has none.
 */
package com.solreren.repository.provider.model

import com.google.gson.annotations.SerializedName
import com.solreren.base.model.provider.Provider

data class CoachListResponseModel(
    @SerializedName("offset")
    val offset: Long? = 0,
    @SerializedName("limit")
    val limit: Long? = 0,
    @SerializedName("totalResults")
    val totalResults: Long? = 0,
    @SerializedName("result")
    val coachList: List<Provider>,
)
