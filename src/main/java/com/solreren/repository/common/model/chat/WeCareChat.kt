/*
 * Groups a chat member's identity and avatar with their channels, read by Gson.
 */
package com.solreren.repository.common.model.chat

import com.google.gson.annotations.SerializedName

/**
 * The channels list reads JSON key "ChatChannel"; uid defaults to 1.
 */
data class WeCareChat(
    var uid: Int? = 1,
    @SerializedName("memberSid")
    var userSid: String? = null,
    @SerializedName("friendlyName")
    var friendlyName: String? = null,
    var identity: String? = null,
    @SerializedName("userAvatar")
    var userAvatar: String? = null,
    @SerializedName("ChatChannel")
    var channels: List<WeCareChannel>? = null
)
