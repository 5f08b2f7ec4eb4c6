// Stand-in for the Twilio Conversations SDK's Message (the SDK is not served here).
// One object per message, shared by every client of ConversationsHub.
package com.twilio.conversations;

import com.twilio.util.ErrorInfo;
import java.util.Date;

/**
 * Holds one message in memory; setAttributes here replaces the attributes on this shared object
 * and notifies ConversationsHub listeners in this process directly, or fails with code 50300 when
 * the hub lacks the conversation, unlike the Twilio SDK, which sends the change to the Twilio
 * service.
 */
public class Message {
    public enum UpdateReason { BODY, ATTRIBUTES }

    private final String conversationSid;
    private final String sid;
    private final long messageIndex;
    private final String author;
    private final String body;
    private final Date dateCreated;
    private volatile Attributes attributes;

    Message(String conversationSid, String sid, long messageIndex, String author, String body,
            Attributes attributes, Date dateCreated) {
        this.conversationSid = conversationSid;
        this.sid = sid;
        this.messageIndex = messageIndex;
        this.author = author;
        this.body = body;
        this.attributes = attributes;
        this.dateCreated = dateCreated;
    }

    public String getSid() {
        return sid;
    }

    public long getMessageIndex() {
        return messageIndex;
    }

    public String getAuthor() {
        return author;
    }

    public String getBody() {
        return body;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public Date getDateCreatedAsDate() {
        return dateCreated;
    }

    /** Stores the new attributes and tells every client's listeners of the conversation. */
    public void setAttributes(Attributes attributes, StatusListener listener) {
        if (!ConversationsHub.hasConversation(conversationSid)) {
            ConversationsHub.post(() -> listener.onError(new ErrorInfo(50300, "Conversation not found")));
            return;
        }
        this.attributes = attributes;
        ConversationsHub.post(listener::onSuccess);
        ConversationsHub.messageUpdated(conversationSid, this, UpdateReason.ATTRIBUTES);
    }

    @Override
    public String toString() {
        return "Message(" + sid + ", index=" + messageIndex + ", author=" + author + ")";
    }
}
