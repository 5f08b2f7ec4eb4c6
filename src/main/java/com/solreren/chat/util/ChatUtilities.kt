/*
 * Turns a Twilio Conversations message into a local WeCareMessage record and writes it to, or
 * deletes it from, the ChatRepository. It also offers stateless helpers for cache file locations,
 * placeholder drawables, unique ids and mime-type checks on a MessageAttribute. The conversion
 * looks up any stored record by sid, then by device id. It carries that record's local fields
 * over, works out read and delete-possible flags, and then either upserts or deletes the record.
 */
package com.solreren.chat.util

import android.content.Context
import com.twilio.conversations.Message
import com.twilio.conversations.Participant
import com.solreren.base.util.FileUtil
import com.solreren.base.util.formatDate
import com.solreren.base.util.formatTime
import com.solreren.base.util.isAudio
import com.solreren.base.util.isImage
import com.solreren.base.util.parseTimestamp
import com.solreren.chat.R
import com.solreren.chat.core.parseAttribute
import com.solreren.repository.common.ChatRepository
import com.solreren.repository.common.model.chat.MessageAttribute
import com.solreren.repository.common.model.chat.WeCareMessage
import java.io.File
import java.util.Locale
import java.util.UUID

object ChatUtilities {
    /**
     * Returns nothing: the only result is the repository write at the end of one of three
     * branches. Status 5 marks a record kept as deleted, and every branch deletes such a record
     * rather than upserting it.
     */
    suspend fun convertMessageToWeCareMessage(
        message: Message,
        myIdentity: String?,
        participant: List<Participant>?,
        conversationId: String?,
        chatDBRepository: ChatRepository
    ) {
        val attribute = message.parseAttribute()
        val date = message.dateCreatedAsDate
        val sid = message.sid
        var existingWeCareMessage = chatDBRepository.loadAllByIdsSuspend(sid)
        // Starts at 2 and changes only to 5, in the check below.
        var weCareMessageStatus = 2
        // Fall back to the device-generated id when the message is not stored under its sid yet
        if (existingWeCareMessage == null && attribute?.deviceMsgUid?.isNotEmpty() == true) {
            existingWeCareMessage = chatDBRepository.loadAllByDeviceUUIDSuspend(attribute.deviceMsgUid!!)
        }
        // A message already deleted locally stays deleted
        if (attribute?.isDeleted != 1 && existingWeCareMessage != null &&
            existingWeCareMessage.messageStatus == 5 &&
            existingWeCareMessage.attribute?.isDeleted == 1
        ) {
            weCareMessageStatus = 5
            attribute?.isDeleted = 1
        }
        // The body is dropped whenever the message is treated as deleted.
        val body = if (weCareMessageStatus == 5) "" else message.body
        val author = message.author
        // The uid and decoded file paths come from the stored record so that the local row and its
        // downloaded files stay linked. With no stored record they are null.
        val weCareMessage = WeCareMessage(
            uid = existingWeCareMessage?.uid,
            messageIndex = message.messageIndex,
            body = body,
            author = author,
            messageId = sid,
            formattedDate = date.formatDate(),
            time = date.formatTime(),
            timestamp = date.time,
            attribute = attribute,
            decodedPath = existingWeCareMessage?.decodedPath,
            decodedPathThumb = existingWeCareMessage?.decodedPathThumb,
            channelId = conversationId,
            messageStatus = weCareMessageStatus,
            isMyMessage = message.author == myIdentity
        )

        // Without participants or a known identity the read state cannot be worked out, so the
        // last branch stores isRead = false.
        if (!participant.isNullOrEmpty() && myIdentity != null) {
            // Read once any other participant has read up to this message
            val isRead =
                participant.any { it.identity != myIdentity && it.lastReadMessageIndex != null && it.lastReadMessageIndex!! >= message.messageIndex }
            if (isRead) {
                // Unlike the other two branches, this copy does not take isDeletePossible from the
                // stored record. The check below can still set it when the stored flag is 1.
                weCareMessage.copy(isRead = isRead)
                    .let {
                    if (it.isMyMessage == true && existingWeCareMessage != null && existingWeCareMessage.isDeletePossible == 1&&it.formattedDate?.isNotEmpty()==true&&it.time?.isNotEmpty()==true) {
                        // The date and time strings are joined and parsed. For example, a parsed
                        // value of 5 sets isDeletePossible to 0, while 2 or a failed parse (null)
                        // sets it to 1.
                        val timeDifference = (it.formattedDate+" " + it.time).parseTimestamp()
                        it.isDeletePossible = if (timeDifference != null && timeDifference >= 3L) 0 else 1
                    }
                        // A record built as deleted is removed even though it was just rebuilt;
                        // all others are inserted or updated.
                        if (weCareMessageStatus == 5) {
                            chatDBRepository.deleteMessage(it)
                        } else
                        chatDBRepository.insertOrUpdateMessageSuspend(it)
                }
            } else {
                // Unread messages keep the stored delete-possible flag, or 0 when nothing is
                // stored.
                weCareMessage.copy(isRead = false, isDeletePossible = existingWeCareMessage?.isDeletePossible ?: 0)
                    .let {
                    if (it.isMyMessage == true && existingWeCareMessage != null && existingWeCareMessage.isDeletePossible == 1&&it.formattedDate?.isNotEmpty()==true&&it.time?.isNotEmpty()==true) {
                        val timeDifference = (it.formattedDate + " "+ it.time).parseTimestamp()
                        it.isDeletePossible = if (timeDifference != null && timeDifference >= 3L) 0 else 1
                    }
                        if (weCareMessageStatus == 5) {
                            chatDBRepository.deleteMessage(it)
                        } else
                            chatDBRepository.insertOrUpdateMessageSuspend(it)
                }
            }
        } else {
            // Same handling as the unread branch, used when participants or identity are missing.
            weCareMessage.copy(isRead = false, isDeletePossible = existingWeCareMessage?.isDeletePossible ?: 0).let {
                if (it.isMyMessage == true && existingWeCareMessage != null && existingWeCareMessage.isDeletePossible == 1&&it.formattedDate?.isNotEmpty()==true&&it.time?.isNotEmpty()==true) {
                    val timeDifference = (it.formattedDate + " " + it.time).parseTimestamp()
                    it.isDeletePossible = if (timeDifference != null && timeDifference >= 3L) 0 else 1
                }
                if (weCareMessageStatus == 5) {
                    chatDBRepository.deleteMessage(it)
                } else
                    chatDBRepository.insertOrUpdateMessageSuspend(it)
            }
        }
    }

    /**
     * Returns null when the context is null.
     */
    fun getCachePath(context: Context?): String? {
        return context?.cacheDir?.path
    }

    fun getMessageFile(
        message: WeCareMessage,
        cachePath: String?,
        filePath: String?
    ): File? {
        // An explicit path wins even if no file exists there.
        if (!filePath.isNullOrEmpty()) {
            return File(filePath)
        }
        // Otherwise the file is built from the cache path, message id and mime type. It is null
        // when the id, the attribute or the mime type is missing.
        return if (message.messageId != null && message.attribute != null) {
            message.attribute?.mimeType?.let { mimeType ->
                FileUtil.buildFile(
                    cachePath, message.messageId, mimeType
                )
            }
        } else {
            null
        }
    }

    /**
     * A null message gets the file placeholder. A non-null message must have a non-null attribute
     * and mime type, or the !! operator throws.
     */
    fun getMessageDrawableRes(message: WeCareMessage?): Int {
        if (message != null) {
            if (isImageMessage(message)) return R.drawable.ic_image_placeholder
            else if (message.attribute!!.mimeType!!.startsWith("video")) {
                return R.drawable.ic_video_placeholder
            }
        }
        return R.drawable.ic_file_placeholder
    }

    /**
     * Produces "<millis>-<uuid>", so ids sort roughly by creation time and stay unique through the
     * random part.
     */
    fun generateUniqueId(): String? {
        var uniqueId = UUID.randomUUID().toString()
        return if (uniqueId.isNotEmpty()) {
            val currentTime = System.currentTimeMillis()
            uniqueId = currentTime.toString() + "-" + uniqueId
            uniqueId
        } else {
            uniqueId
        }
    }

    /**
     * Only checks for a slash: "image/png" is true, while "png" and null are false.
     */
    fun isValidMimeType(attribute:MessageAttribute?):Boolean{
        if(attribute?.mimeType?.contains("/")==true)
            return true
        return false
    }

    fun isMimeTypeMatched(attribute:MessageAttribute?):Boolean{
        // A null attribute or mime type gives false.
        if(attribute?.mimeType?.isAudio()==true)
            return true
        return false
    }

    fun isAttributeDeleted(attribute: MessageAttribute?):Boolean{
        // Only the value 1 counts as deleted; null, 0 or any other value gives false.
        if(attribute?.isDeleted==1){
            return true
        }
        return false
    }

    fun isWeCareMimeType(attribute:MessageAttribute?):Boolean{
        // The prefix match ignores case, for example "application/X-WeCare..." matches.
        if(attribute?.mimeType?.lowercase(Locale.ENGLISH)?.startsWith("application/x-wecare") == true)
            return true
        return false
    }

    fun isSupportedFileType(attribute:MessageAttribute?):Boolean{
       // True only when the isImage extension accepts the mime type.
       if(attribute?.mimeType?.isImage()==true)return true
        return false
    }

    fun isImageMessage(message: WeCareMessage):Boolean{
       // This match is case-sensitive, and it throws when the attribute or mime type is null.
       if(message.attribute!!.mimeType!!.startsWith("image")) return true
        return false
    }

    fun isVideoAttribute(attribute:MessageAttribute?):Boolean{
        // This match ignores case, so "Video/MP4" returns true.
        if(attribute?.mimeType?.lowercase(Locale.ENGLISH)?.startsWith("video") == true)
            return true
        return false
    }
}
