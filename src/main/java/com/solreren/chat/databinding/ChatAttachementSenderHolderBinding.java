/*
 * Base binding for an attachment message row: it exposes the row's views, including a date label,
 * attachment and status icons, a retry button and an upload progress indicator, as public final
 * fields, and keeps the message, time label, sender name, file name, read flag and upload flag as
 * protected binding variables. The constructor only stores the view references it is given.
 */
package com.solreren.chat.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solreren.repository.common.model.chat.WeCareMessage;

public abstract class ChatAttachementSenderHolderBinding extends ViewDataBinding {
    public final TextView captionText;
    public final TextView dateLabel;
    public final ImageView attachmentIcon;
    public final ImageView statusIcon;

    protected String mTimeLabel;
    public final TextView messageText;

    protected Boolean mUploadingFlag;
    public final TextView nameText;
    public final ImageButton retryButton;
    public final ImageView avatarImage;
    public final View separatorView;
    public final View attachmentFrame;
    public final View attachmentOverlay;
    public final ProgressBar progressIndicator;

    protected String mSenderName;

    protected String mFileName;

    /**
     * Boxed flags start as null; the constructor sets none of the binding variables.
     */
    protected Boolean mReadFlag;
    protected WeCareMessage mMessage;

    /**
     * Twelve views follow localFieldCount, passed by position in an order unlike the field order,
     * so a subclass must supply them in exactly this sequence.
     */
    protected ChatAttachementSenderHolderBinding(Object bindingComponent, View view, int localFieldCount, View separatorView, TextView captionText, TextView dateLabel, TextView nameText, ImageView avatarImage, TextView messageText, ImageButton retryButton, ImageView attachmentIcon, View attachmentFrame, View attachmentOverlay, ProgressBar progressIndicator, ImageView statusIcon) {
        super(bindingComponent, view, localFieldCount);
        this.separatorView = separatorView;
        this.captionText = captionText;
        this.dateLabel = dateLabel;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.messageText = messageText;
        this.retryButton = retryButton;
        this.attachmentIcon = attachmentIcon;
        this.attachmentFrame = attachmentFrame;
        this.attachmentOverlay = attachmentOverlay;
        this.progressIndicator = progressIndicator;
        this.statusIcon = statusIcon;
    }
}
