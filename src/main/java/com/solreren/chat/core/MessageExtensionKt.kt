/*
 * Extensions that copy Twilio Message data into WeCareMessage and classify a message's attachment
 * state. parseAttribute turns the attributes into a MessageAttribute through Gson and returns null
 * on any parse failure. The boolean properties combine ChatUtilities mime-type checks with
 * attribute fields or progressStatus, and all of them accept a null receiver.
 */
package com.solreren.chat.core

import com.google.gson.Gson
import com.twilio.conversations.Message
import com.solreren.base.util.toFormattedDate
import com.solreren.base.util.toTimeString
import com.solreren.chat.util.ChatUtilities
import com.solreren.repository.common.model.chat.MessageAttribute
import com.solreren.repository.common.model.chat.WeCareMessage

/**
 * Parses the text from attributes.toString() as JSON; for a null message that text is "null",
 * which Gson turns into null.
 */
fun Message?.parseAttribute() = try {
    Gson().fromJson(this?.attributes.toString(), MessageAttribute::class.java)
} catch (ex: Exception) {
    null
}

val WeCareMessage?.isPendingAttachment: Boolean
    get() =
        ChatUtilities.isValidMimeType(this?.attribute) && !ChatUtilities.isWeCareMimeType(this?.attribute)

/**
 * True only for a pending attachment that also has a non-empty awsKey.
 */
val WeCareMessage?.hasAwsKey: Boolean
    get() = isPendingAttachment && !this?.attribute?.awsKey.isNullOrEmpty()

/**
 * An attachment with an empty or null status counts as consumed, as does one with status CONSUMED.
 */
val WeCareMessage?.isConsumedAttachment: Boolean
    get() = ChatUtilities.isValidMimeType(this?.attribute) &&
            (this?.attribute?.status.isNullOrEmpty() || this?.attribute?.status == "CONSUMED")

val WeCareMessage?.hasAttribute: Boolean
    get() = ChatUtilities.isValidMimeType(this?.attribute)

val WeCareMessage?.hasDecodedPath: Boolean
    get() = ChatUtilities.isValidMimeType(this?.attribute) && !this?.decodedPath.isNullOrEmpty()

/**
 * progressStatus 1 means uploading and 2 means uploaded; any other value makes both false.
 */
val WeCareMessage?.isUploading: Boolean
    get() = this?.progressStatus == 1

val WeCareMessage?.isUploaded: Boolean
    get() = this?.progressStatus == 2


/**
 * Overwrites the receiver's fields from message and returns it, or returns null when the receiver
 * is null; timestamp takes epoch milliseconds from the created date.
 */
fun WeCareMessage?.copyFromMessage(message: Message) = this?.apply {
    val date = message.dateCreatedAsDate
    messageIndex = message.messageIndex
    timestamp = date.time
    messageId = message.sid
    time = date!!.toTimeString()
    body = message.body
    author = message.author
    attribute = message.parseAttribute()
    formattedDate = date.toFormattedDate()
}
