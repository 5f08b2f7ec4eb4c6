/*
 * Maps a paged JSON response of notification items; the four paging counts declare zero defaults,
 * while the result list has none and must be supplied.
 */
package com.solreren.repository.provider.model

import com.google.gson.annotations.SerializedName

data class ClinicalNotificationResponse(
    @SerializedName("offset")
    val offset: Long? = 0,
    @SerializedName("limit")
    val limit: Long? = 0,
    @SerializedName("noOfResults")
    val noOfResults: Long? = 0,
    @SerializedName("totalResults")
    val totalResults: Long? = 0,
    @SerializedName("result")
    val notificationList: List<ClinicalNotificationListItem>,
)
