// Stand-in for the Twilio Conversations SDK's CallbackListener (the SDK is not served here).
package com.twilio.conversations;

import com.twilio.util.ErrorInfo;

public interface CallbackListener<T> {
    void onSuccess(T result);

    default void onError(ErrorInfo errorInfo) {
    }
}
