/*
 * Holds one page of notifications read through Gson, with paging counters and an unread count
 * beside the results list.
 */
package com.solreren.repository.common.model

import com.google.gson.annotations.SerializedName

data class Notifications(
    @SerializedName("limit") val limit: Long?=0,
    @SerializedName("offset") val offset: Long?=0,
    @SerializedName("unreadCount") val unreadCount: Long?=0,
    @SerializedName("noOfResults") val noOfResults: Long?=0,
    @SerializedName("totalResults") val totalResults: Long?=0,
    @SerializedName("results") val notificationList: List<Notification>
)
