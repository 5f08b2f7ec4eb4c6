// Stand-in for the Twilio Conversations SDK's extensions.MessageBuilder (the SDK is not served here):
// wraps Conversation.MessageBuilder.
package com.twilio.conversations.extensions;

import com.twilio.conversations.Attributes;
import com.twilio.conversations.Conversation;

public class MessageBuilder {
    private final Conversation.MessageBuilder builder;

    public MessageBuilder(Conversation.MessageBuilder builder) {
        this.builder = builder;
    }

    public void setBody(String body) {
        builder.setBody(body);
    }

    public void setAttributes(Attributes attributes) {
        builder.setAttributes(attributes);
    }

    public Conversation.UnsentMessage build() {
        return builder.build();
    }
}
