/*
 * Abstract base for an incoming text chat row binding that adds selection and click handling. It
 * holds the body, content and time text views and two edge views, plus protected slots for the
 * selection flag, message, time, body and a MessageListListener.
 */
package com.solreren.chat.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solreren.chat.message.listener.MessageListListener;
import com.solreren.repository.common.model.chat.WeCareMessage;

public abstract class ChatRecipientHvHolderBinding extends ViewDataBinding {

    protected Boolean selected;
    protected WeCareMessage message;
    protected MessageListListener listener;
    public final TextView bodyText;
    public final TextView contentText;
    public final TextView timeText;
    public final View leftEdge;
    public final View rightEdge;
    protected String time;
    protected String body;

    /**
     * Parameter order must match the order in which the subclass casts the slots of its view
     * array.
     */
    protected ChatRecipientHvHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           TextView bodyText, TextView contentText, TextView timeText, View leftEdge, View rightEdge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bodyText = bodyText;
        this.contentText = contentText;
        this.timeText = timeText;
        this.leftEdge = leftEdge;
        this.rightEdge = rightEdge;
    }
}
