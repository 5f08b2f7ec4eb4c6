/*
 * Describes one notification as Gson maps it: the JSON keys createdAt and isRead fill date and
 * read, id and read have no defaults so the constructor needs them, and showDate defaults to
 * false.
 */
package com.solreren.repository.common.model

import com.google.gson.annotations.SerializedName

data class Notification(@SerializedName("id") val id: Long,
                        @SerializedName("data") val data: NotificationData? = null,
                        @SerializedName("createdAt") val date: String? = null,
                        @SerializedName("formattedDate") var formattedDate: String? = null,
                        @SerializedName("time") var time: String? = null,
                        @SerializedName("isRead") val read: Boolean,
                        @SerializedName("showDate") var showDate: Boolean = false)
