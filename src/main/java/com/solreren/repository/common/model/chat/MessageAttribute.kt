/*
 * Describes the metadata attached to a chat message, mapped by Gson from mostly snake_case JSON
 * keys. It covers media details, quoting, forwarding, deletion and the sender.
 */
package com.solreren.repository.common.model.chat

import com.google.gson.annotations.SerializedName
import com.solreren.repository.patient.model.AttributeData
import com.solreren.repository.patient.model.QuoteMessage

/**
 * Every property is a mutable var with a default, so an instance can be created empty and filled
 * in one field at a time. fileSize defaults to 0, while fileDuration defaults to null. isDeleted
 * is held as an Int starting at 0 rather than as a Boolean. The quote and data properties nest
 * other model types.
 */
data class MessageAttribute(@SerializedName("author") var messageAuthor: String? = null,
                            @SerializedName("mime_type") var mimeType: String? = null,
                            @SerializedName("aws_key") var awsKey: String? = null,
                            @SerializedName("forwarded") var forwarded: String? = null,
                            @SerializedName("url") var url: String? = null,
                            @SerializedName("status") var status: String? = null,
                            @SerializedName("text") var text: String? = null,
                            @SerializedName("file_size") var fileSize: Long = 0,
                            @SerializedName("file_duration") var fileDuration: Long? = null,
                            @SerializedName("quote") var quote: QuoteMessage? = null,
                            @SerializedName("type") var type: String? = null,
                            @SerializedName("device_msg_uid") var deviceMsgUid: String? = null,
                            @SerializedName("is_deleted") var isDeleted: Int? = 0,
                            @SerializedName("data") var data: AttributeData? = null,
                            @SerializedName("role") var role: String? = null,
                            @SerializedName("userId") var userId: String? = null
)
