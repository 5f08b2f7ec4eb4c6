// Stand-in for the Twilio Conversations service (not reachable here): one in-process hub that keeps
// conversations, their messages, participants, read horizons and typing, and hands each change to
// the listeners of every open ConversationsClient, on the main thread.
// Conversations are made server-side in the real service: the stand-in server (or a test) calls
// addParticipant(conversationSid, identity) for each channel it hands out.
package com.twilio.conversations;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;

public final class ConversationsHub {
    /** How long a typing indicator lasts after the last typing() call. */
    public static final long TYPING_TIMEOUT_MS = 5000;

    private static final class Record {
        final List<Message> messages = new ArrayList<>();
        final Map<String, Participant> participants = new LinkedHashMap<>();
        long nextIndex;
    }

    private static final Map<String, Record> conversations = new LinkedHashMap<>();
    private static final List<ConversationsClient> clients = new CopyOnWriteArrayList<>();
    private static final Set<String> notifiable = new HashSet<>();
    private static final Map<String, Runnable> typingEnds = new LinkedHashMap<>();
    private static Handler handler;

    private ConversationsHub() {
    }

    /** Adds identity to the conversation, making the conversation when it is new. */
    public static synchronized void addParticipant(String conversationSid, String identity) {
        Record record = conversations.get(conversationSid);
        if (record == null) {
            record = new Record();
            conversations.put(conversationSid, record);
        }
        if (record.participants.containsKey(identity)) return;
        Participant participant = new Participant(identity);
        record.participants.put(identity, participant);
        dispatch(conversationSid, (c, l) -> l.onParticipantAdded(participant));
    }

    /** Moves a participant's read horizon, as the participant's own app does after reading. */
    public static synchronized void setLastReadMessageIndex(String conversationSid, String identity, long index) {
        Participant participant = participant(conversationSid, identity);
        if (participant == null) return;
        participant.lastReadMessageIndex = index;
        dispatch(conversationSid, (c, l) -> l.onParticipantUpdated(participant, Participant.UpdateReason.LAST_READ_MESSAGE_INDEX));
    }

    /** Forgets every conversation and client (between tests). */
    public static synchronized void clear() {
        conversations.clear();
        clients.clear();
        notifiable.clear();
        for (Runnable r : typingEnds.values()) handler().removeCallbacks(r);
        typingEnds.clear();
    }

    /** The identity in a chat token: a JWT's grants.identity (or sub), else the token itself. */
    public static String identityOf(String token) {
        String[] parts = token.split("\\.");
        if (parts.length == 3) {
            try {
                JSONObject payload = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE), "UTF-8"));
                JSONObject grants = payload.optJSONObject("grants");
                if (grants != null && grants.has("identity")) return grants.getString("identity");
                if (payload.has("sub")) return payload.getString("sub");
            } catch (Exception ignored) {
                // not a JWT: the token names the identity
            }
        }
        return token;
    }

    static void post(Runnable r) {
        handler().post(r);
    }

    private static synchronized Handler handler() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        return handler;
    }

    static void register(ConversationsClient client) {
        clients.add(client);
    }

    static void unregister(ConversationsClient client) {
        clients.remove(client);
    }

    static synchronized void setNotifiable(String identity, boolean on) {
        if (on) notifiable.add(identity); else notifiable.remove(identity);
    }

    static synchronized User user(String identity) {
        boolean online = false;
        for (ConversationsClient c : clients) online |= identity.equals(c.getMyIdentity());
        return new User(identity, online, notifiable.contains(identity));
    }

    static synchronized boolean hasConversation(String sid) {
        return conversations.containsKey(sid);
    }

    static synchronized List<String> conversationsOf(String identity) {
        List<String> sids = new ArrayList<>();
        for (Map.Entry<String, Record> e : conversations.entrySet()) {
            if (e.getValue().participants.containsKey(identity)) sids.add(e.getKey());
        }
        return sids;
    }

    static synchronized Participant participant(String sid, String identity) {
        Record record = conversations.get(sid);
        return record == null ? null : record.participants.get(identity);
    }

    static synchronized List<Participant> participants(String sid) {
        Record record = conversations.get(sid);
        return record == null ? new ArrayList<>() : new ArrayList<>(record.participants.values());
    }

    static synchronized List<Message> messages(String sid) {
        Record record = conversations.get(sid);
        return record == null ? new ArrayList<>() : new ArrayList<>(record.messages);
    }

    /** Appends a message from author, or gives null when author is not in the conversation. */
    static synchronized Message send(String sid, String author, String body, Attributes attributes) {
        Record record = conversations.get(sid);
        if (record == null || !record.participants.containsKey(author)) return null;
        Message message = new Message(sid, "IM" + UUID.randomUUID().toString().replace("-", ""),
                record.nextIndex++, author, body,
                attributes != null ? attributes : new Attributes(new JSONObject()), new Date());
        record.messages.add(message);
        return message;
    }

    /** Removes a message (its author deleted it); every client's listeners get onMessageDeleted. */
    public static synchronized boolean removeMessage(String sid, String messageSid) {
        Record record = conversations.get(sid);
        if (record == null) return false;
        for (Message message : record.messages) {
            if (message.getSid().equals(messageSid)) {
                record.messages.remove(message);
                dispatch(sid, (c, l) -> l.onMessageDeleted(message));
                return true;
            }
        }
        return false;
    }

    static void messageAdded(String sid, Message message) {
        dispatch(sid, (c, l) -> l.onMessageAdded(message));
    }

    static void messageUpdated(String sid, Message message, Message.UpdateReason reason) {
        dispatch(sid, (c, l) -> l.onMessageUpdated(message, reason));
    }

    /** Typing started now for the other clients; it ends TYPING_TIMEOUT_MS after the last call. */
    static synchronized void typing(String sid, String identity) {
        Participant participant = participant(sid, identity);
        if (participant == null) return;
        String key = sid + "\n" + identity;
        Runnable previous = typingEnds.remove(key);
        if (previous != null) {
            handler().removeCallbacks(previous);
        } else {
            dispatchToOthers(sid, identity, (c, l) -> l.onTypingStarted(c, participant));
        }
        Runnable end = () -> {
            synchronized (ConversationsHub.class) {
                typingEnds.remove(key);
            }
            dispatchToOthers(sid, identity, (c, l) -> l.onTypingEnded(c, participant));
        };
        typingEnds.put(key, end);
        handler().postDelayed(end, TYPING_TIMEOUT_MS);
    }

    private interface Event {
        void fire(Conversation conversation, ConversationListener listener);
    }

    private static void dispatch(String sid, Event event) {
        dispatchToOthers(sid, null, event);
    }

    private static void dispatchToOthers(String sid, String exceptIdentity, Event event) {
        for (ConversationsClient client : clients) {
            if (exceptIdentity != null && exceptIdentity.equals(client.getMyIdentity())) continue;
            Conversation view = client.existingView(sid);
            if (view == null) continue;
            for (ConversationListener listener : view.listeners) post(() -> event.fire(view, listener));
        }
    }
}
