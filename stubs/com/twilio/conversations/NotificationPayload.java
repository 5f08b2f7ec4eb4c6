// Stand-in for the Twilio Conversations SDK's NotificationPayload (the SDK is not served here):
// reads the fields of a Twilio push message's data map.
package com.twilio.conversations;

import java.util.Map;

public class NotificationPayload {
    public enum Type { UNKNOWN, NEW_MESSAGE, ADDED_TO_CONVERSATION, REMOVED_FROM_CONVERSATION }

    private final Map<String, String> data;

    public NotificationPayload(Map<String, String> data) {
        this.data = data;
    }

    public Type getType() {
        String type = data.get("twi_message_type");
        if ("twilio.conversations.new_message".equals(type)) return Type.NEW_MESSAGE;
        if ("twilio.conversations.added_to_conversation".equals(type)) return Type.ADDED_TO_CONVERSATION;
        if ("twilio.conversations.removed_from_conversation".equals(type)) return Type.REMOVED_FROM_CONVERSATION;
        return Type.UNKNOWN;
    }

    public String getConversationSid() {
        return data.get("conversation_sid");
    }

    public String getMessageSid() {
        return data.get("message_sid");
    }

    public String getBody() {
        return data.get("twi_body");
    }

    public String getAuthor() {
        return data.get("author");
    }
}
