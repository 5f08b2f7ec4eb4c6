// Stand-in for the Twilio Conversations SDK's Participant (the SDK is not served here).
// One object per identity and conversation, kept by ConversationsHub with its read horizon.
package com.twilio.conversations;

public class Participant {
    public enum UpdateReason { LAST_READ_MESSAGE_INDEX, LAST_READ_TIMESTAMP, ATTRIBUTES }

    private final String identity;
    volatile Long lastReadMessageIndex;

    Participant(String identity) {
        this.identity = identity;
    }

    public String getIdentity() {
        return identity;
    }

    public Long getLastReadMessageIndex() {
        return lastReadMessageIndex;
    }

    public void getAndSubscribeUser(CallbackListener<User> listener) {
        ConversationsHub.post(() -> listener.onSuccess(ConversationsHub.user(identity)));
    }

    @Override
    public String toString() {
        return "Participant(" + identity + ", lastRead=" + lastReadMessageIndex + ")";
    }
}
