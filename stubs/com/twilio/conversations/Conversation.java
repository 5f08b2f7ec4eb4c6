// Stand-in for the Twilio Conversations SDK's Conversation (the SDK is not served here).
// A client's view of one conversation kept by ConversationsHub: messages, participants, typing.
package com.twilio.conversations;

import com.twilio.util.ErrorInfo;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Conversation {
    public enum ConversationStatus { JOINED, NOT_PARTICIPATING }

    public enum SynchronizationStatus { NONE, IDENTIFIER, METADATA, ALL, FAILED }

    /**
     * The SDK's UpdateReason has more members, such as FRIENDLY_NAME. This stub declares only
     * these three.
     */
    public enum UpdateReason { ATTRIBUTES, LAST_MESSAGE, PARTICIPANT_COUNT }

    private final String sid;
    final ConversationsClient client;
    final List<ConversationListener> listeners = new CopyOnWriteArrayList<>();

    Conversation(String sid, ConversationsClient client) {
        this.sid = sid;
        this.client = client;
    }

    public String getSid() {
        return sid;
    }

    public ConversationStatus getStatus() {
        return ConversationsHub.participant(sid, client.getMyIdentity()) != null
                ? ConversationStatus.JOINED : ConversationStatus.NOT_PARTICIPATING;
    }

    /**
     * Fixed at ALL in this stub, so it never reports sync progress or FAILED. In the SDK, this
     * value moves through the states as the conversation synchronizes.
     */
    public SynchronizationStatus getSynchronizationStatus() {
        return SynchronizationStatus.ALL;
    }

    public List<Participant> getParticipantsList() {
        return ConversationsHub.participants(sid);
    }

    public void addListener(ConversationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(ConversationListener listener) {
        listeners.remove(listener);
    }

    public void getLastMessages(int count, CallbackListener<List<Message>> listener) {
        List<Message> all = ConversationsHub.messages(sid);
        deliver(all.subList(Math.max(0, all.size() - count), all.size()), listener);
    }

    /** Messages from index on (index included), at most count. */
    public void getMessagesAfter(long index, int count, CallbackListener<List<Message>> listener) {
        List<Message> page = new java.util.ArrayList<>();
        for (Message m : ConversationsHub.messages(sid)) {
            if (m.getMessageIndex() >= index && page.size() < count) page.add(m);
        }
        deliver(page, listener);
    }

    /** Messages up to index (index included), the last count of them. */
    public void getMessagesBefore(long index, int count, CallbackListener<List<Message>> listener) {
        List<Message> page = new java.util.ArrayList<>();
        for (Message m : ConversationsHub.messages(sid)) {
            if (m.getMessageIndex() <= index) page.add(m);
        }
        deliver(page.subList(Math.max(0, page.size() - count), page.size()), listener);
    }

    public void getMessageByIndex(long index, CallbackListener<Message> listener) {
        for (Message m : ConversationsHub.messages(sid)) {
            if (m.getMessageIndex() == index) {
                ConversationsHub.post(() -> listener.onSuccess(m));
                return;
            }
        }
        ConversationsHub.post(() -> listener.onError(new ErrorInfo(50500, "Message not found")));
    }

    /** Tells the other participants' clients that this client's user is typing. */
    public void typing() {
        ConversationsHub.typing(sid, client.getMyIdentity());
    }

    public MessageBuilder prepareMessage() {
        return new MessageBuilder();
    }

    private void deliver(List<Message> page, CallbackListener<List<Message>> listener) {
        List<Message> copy = new java.util.ArrayList<>(page);
        ConversationsHub.post(() -> listener.onSuccess(copy));
    }

    @Override
    public String toString() {
        return "Conversation(" + sid + ")";
    }

    public class MessageBuilder {
        private String body;
        private Attributes attributes;

        public MessageBuilder setBody(String body) {
            this.body = body;
            return this;
        }

        public MessageBuilder setAttributes(Attributes attributes) {
            this.attributes = attributes;
            return this;
        }

        public UnsentMessage build() {
            return new UnsentMessage(body, attributes);
        }
    }

    public class UnsentMessage {
        private final String body;
        private final Attributes attributes;

        UnsentMessage(String body, Attributes attributes) {
            this.body = body;
            this.attributes = attributes;
        }

        /** Adds the message to the conversation; every client's listeners get onMessageAdded. */
        public void send(CallbackListener<Message> listener) {
            Message message = ConversationsHub.send(sid, client.getMyIdentity(), body, attributes);
            if (message == null) {
                ConversationsHub.post(() -> listener.onError(new ErrorInfo(50400, "Not a participant")));
            } else {
                ConversationsHub.post(() -> listener.onSuccess(message));
                ConversationsHub.messageAdded(sid, message);
            }
        }
    }
}
