// Stand-in for the Twilio Conversations SDK's Attributes (the SDK is not served here): a JSON object.
package com.twilio.conversations;

import org.json.JSONObject;

public class Attributes {
    private final JSONObject json;

    public Attributes(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json == null ? "null" : json.toString();
    }
}
