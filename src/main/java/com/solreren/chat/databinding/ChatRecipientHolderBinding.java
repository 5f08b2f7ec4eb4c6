/*
 * Abstract base for the incoming text chat row binding. It holds final references to three text
 * views and two edge views, plus protected slots for message, sender name, time and body, which
 * the subclass turns into view state.
 */
package com.solreren.chat.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solreren.repository.common.model.chat.WeCareMessage;

public abstract class ChatRecipientHolderBinding extends ViewDataBinding {

    protected WeCareMessage message;
    protected String senderName;
    public final TextView bodyText;
    public final TextView contentText;
    public final TextView timeText;
    public final View leftEdge;
    public final View rightEdge;
    protected String time;
    protected String body;

    /**
     * Parameter order matches the order in which the subclass casts the slots of its view array.
     */
    protected ChatRecipientHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         TextView bodyText, TextView contentText, TextView timeText, View leftEdge, View rightEdge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bodyText = bodyText;
        this.contentText = contentText;
        this.timeText = timeText;
        this.leftEdge = leftEdge;
        this.rightEdge = rightEdge;
    }
}
