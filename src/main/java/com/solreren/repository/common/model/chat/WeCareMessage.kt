/*
 * Holds one chat message as a mutable record. Gson reads body, author and messageId under fixed
 * JSON keys, and the other fields use their property names.
 */
package com.solreren.repository.common.model.chat

import com.google.gson.annotations.SerializedName

data class WeCareMessage @JvmOverloads constructor(
    var uid: Int? = null,
    var messageIndex: Long? = null,

    @SerializedName("body")
    var body: String? = null,
    @SerializedName("author")
    var author: String? = null,
    @SerializedName("messageId")
    var messageId: String? = null,
    var time: String? = null,
    var formattedDate: String? = null,
    var timestamp: Long? = System.currentTimeMillis(),
    var progress: Int? = null,
    var progressStatus: Int? = null,
    var attribute: MessageAttribute? = null,
    var decodedPath: String? = null,
    var decodedPathThumb: String? = null,
    var channelId: String? = null,
    var isConsumed: Boolean? = false,
    var messageStatus: Int? = 0,
    var isMyMessage: Boolean? = false,
    var isDeletePossible: Int? = 0,
    // Whether the other participants have read it; set by the chat sync, not stored.
    var isRead: Boolean? = false
)
