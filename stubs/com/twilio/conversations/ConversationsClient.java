// Stand-in for the Twilio Conversations SDK's ConversationsClient (the SDK is not served here).
// A client of the in-process ConversationsHub; its identity is read from the chat token.
package com.twilio.conversations;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConversationsClient {
    public enum ConnectionState { CONNECTING, CONNECTED, DISCONNECTED, DENIED, ERROR, FATAL_ERROR }

    public enum SynchronizationStatus { STARTED, CONVERSATIONS_COMPLETED, COMPLETED, FAILED }

    private final String identity;
    /**
     * Starts as CONNECTED and changes only on shutdown, so no CONNECTING state is ever reported,
     * unlike the SDK, whose state follows the live connection.
     */
    private volatile ConnectionState connectionState = ConnectionState.CONNECTED;
    private final Map<String, Conversation> views = new ConcurrentHashMap<>();

    private ConversationsClient(String identity) {
        this.identity = identity;
    }

    public static void create(Context context, String token, Properties properties,
                              CallbackListener<ConversationsClient> listener) {
        ConversationsClient client = new ConversationsClient(ConversationsHub.identityOf(token));
        ConversationsHub.register(client);
        ConversationsHub.post(() -> listener.onSuccess(client));
    }

    public String getMyIdentity() {
        return identity;
    }

    public ConnectionState getConnectionState() {
        return connectionState;
    }

    /** The conversations this client's identity takes part in. */
    public List<Conversation> getMyConversations() {
        List<Conversation> list = new ArrayList<>();
        for (String sid : ConversationsHub.conversationsOf(identity)) list.add(view(sid));
        return list;
    }

    public void getConversation(String sidOrUniqueName, CallbackListener<Conversation> listener) {
        if (sidOrUniqueName != null && ConversationsHub.hasConversation(sidOrUniqueName)) {
            Conversation conversation = view(sidOrUniqueName);
            ConversationsHub.post(() -> listener.onSuccess(conversation));
        } else {
            ConversationsHub.post(() -> listener.onError(
                    new com.twilio.util.ErrorInfo(50350, "Conversation not found")));
        }
    }

    public void updateToken(String token, StatusListener listener) {
        // The new token is ignored and success is always posted, unlike the SDK, which sends the
        // token to the service.
        ConversationsHub.post(listener::onSuccess);
    }

    public void registerFCMToken(FCMToken token, StatusListener listener) {
        ConversationsHub.setNotifiable(identity, true);
        ConversationsHub.post(listener::onSuccess);
    }

    public void unregisterFCMToken(FCMToken token, StatusListener listener) {
        ConversationsHub.setNotifiable(identity, false);
        ConversationsHub.post(listener::onSuccess);
    }

    /** Pushes come from no server here; the hub already delivered the message to live clients. */
    public void handleNotification(NotificationPayload payload) {
    }

    public void shutdown() {
        connectionState = ConnectionState.DISCONNECTED;
        ConversationsHub.unregister(this);
        views.clear();
    }

    Conversation view(String sid) {
        return views.computeIfAbsent(sid, s -> new Conversation(s, this));
    }

    Conversation existingView(String sid) {
        return views.get(sid);
    }

    public static class FCMToken {
        private final String token;

        public FCMToken(String token) {
            this.token = token;
        }
    }

    public static class Properties {
        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            /**
             * Both setters here ignore their arguments, unlike the SDK builder, which applies them
             * to the client it creates.
             */
            public Builder setDeferCertificateTrustToPlatform(boolean defer) {
                return this;
            }

            public Builder setCommandTimeout(int millis) {
                return this;
            }

            public Properties createProperties() {
                return new Properties();
            }
        }
    }
}
