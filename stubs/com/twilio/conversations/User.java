// Stand-in for the Twilio Conversations SDK's User (the SDK is not served here).
// Online = the identity has a client open in this process; notifiable = it registered an FCM token.
package com.twilio.conversations;

public class User {
    public enum UpdateReason { REACHABILITY_ONLINE, REACHABILITY_NOTIFIABLE }

    private final String identity;
    private final boolean online;
    private final boolean notifiable;

    User(String identity, boolean online, boolean notifiable) {
        this.identity = identity;
        this.online = online;
        this.notifiable = notifiable;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isNotifiable() {
        return notifiable;
    }

    @Override
    public String toString() {
        return "User(" + identity + ", online=" + online + ", notifiable=" + notifiable + ")";
    }
}
