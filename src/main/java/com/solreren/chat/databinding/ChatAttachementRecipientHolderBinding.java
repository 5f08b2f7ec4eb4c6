/*
 * Base binding for an attachment message row: public final fields give direct access to the row's
 * views, and protected fields hold five binding variables (caption, message body, receipt
 * visibility, sender name, upload state) that a concrete binding reads when it refreshes the
 * views.
 */
package com.solreren.chat.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ChatAttachementRecipientHolderBinding extends ViewDataBinding {

    protected String mCaption;
    public final TextView captionText;
    public final ImageView avatarImage;

    protected String mMessageBody;
    public final TextView messageText;
    /**
     * Boolean flags are boxed, so they stay null until set.
     */
    protected Boolean mReceiptVisible;
    public final TextView receiptIcon;

    protected String mSenderName;
    public final TextView nameText;

    protected Boolean mUploadingFlag;
    public final ImageButton retryButton;
    public final View separatorView;
    public final View attachmentFrame;
    public final View attachmentOverlay;
    public final ProgressBar progressIndicator;

    /**
     * Parameters are positional, and several share the type TextView or View, so a misordered
     * argument is not caught at compile time.
     */
    protected ChatAttachementRecipientHolderBinding(Object bindingComponent, View view, int localFieldCount, View separatorView, TextView captionText, TextView receiptIcon, TextView nameText, ImageView avatarImage, TextView messageText, ImageButton retryButton, View attachmentFrame, View attachmentOverlay, ProgressBar progressIndicator) {
        super(bindingComponent, view, localFieldCount);
        this.separatorView = separatorView;
        this.captionText = captionText;
        this.receiptIcon = receiptIcon;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.messageText = messageText;
        this.retryButton = retryButton;
        this.attachmentFrame = attachmentFrame;
        this.attachmentOverlay = attachmentOverlay;
        this.progressIndicator = progressIndicator;
    }
}
