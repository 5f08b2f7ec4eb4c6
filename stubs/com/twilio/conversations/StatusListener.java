// Stand-in for the Twilio Conversations SDK's StatusListener (the SDK is not served here).
package com.twilio.conversations;

import com.twilio.util.ErrorInfo;

public interface StatusListener {
    void onSuccess();

    default void onError(ErrorInfo errorInfo) {
    }
}
