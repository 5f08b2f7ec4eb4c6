/*
 * Holds one chat channel row as a Gson-mapped data class, joining channel, member and profile
 * fields from JSON with online status, typing and last-message details.
 */
package com.solreren.repository.common.model.chat

import com.google.gson.annotations.SerializedName

/**
 * Fields without SerializedName use their Kotlin name as the JSON key; channelID reads
 * "channelSid". Only lastMessageType has no default, so every constructor call must pass it.
 */
data class WeCareChannel(
    var id: Long? = null,
    var chatID: Int? = 0,
    @SerializedName("userId")
    var userId: Long? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("channelSid")
    var channelID: String? = null,
    @SerializedName("memberSid")
    var memberSid: String? = null,
    @SerializedName("avatar")
    var userAvatar: String? = null,

    @SerializedName("avatarThumb")
    var avatarThumb: String? = null,

    @SerializedName("dob")
    var dob: String? = null,
    @SerializedName("gender")
    var gender: String? = null,
    @SerializedName("isLocked")
    var isLocked: Boolean = false,

    @SerializedName("patientId")
    var patientId: Long? = null,
    var onlineStatus: Int? = null,
    var isTyping: Boolean? = false,
    var lastMessageType: Int,
    var readStatus: Int? = null,
    var lastMessage: String? = null,
    var timeStamp: Long? = null,
    var lastMessageCount: Long? = null,
    var lastMessageTime: String? = null,
    var coachLinkStatus: String? = null
)
