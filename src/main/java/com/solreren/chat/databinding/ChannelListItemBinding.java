/*
 * Base binding for one channel list row: it exposes the row's views as public final fields and
 * keeps two binding variables, the channel and a placeholder resource id, as protected fields. The
 * constructor only stores view references and binds nothing.
 */
package com.solreren.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.solreren.repository.common.model.chat.WeCareChannel;

public abstract class ChannelListItemBinding extends ViewDataBinding {
    public final ImageView avatarImage;
    public final Barrier barrierBottom;
    public final Barrier barrierTop;
    public final TextView lastMessageText;
    public final TextView nameText;

    /**
     * Boxed Integer left null by the constructor, so an unset placeholder stays distinct from any
     * real resource id.
     */
    protected Integer mPlaceholderRes;
    public final ImageView readStatusIcon;
    public final ImageView statusIcon;
    public final TextView timeText;
    public final TextView unreadCountText;
    public final ImageView typingIcon;
    public final TextView typingText;
    protected WeCareChannel mChannel;

    /**
     * Views arrive in a fixed positional order unlike the field order; several share a type, so
     * swapping two would compile but wire the wrong view.
     */
    protected ChannelListItemBinding(Object bindingComponent, View view, int localFieldCount, Barrier barrierTop, Barrier barrierBottom, ImageView statusIcon, ImageView avatarImage, ImageView typingIcon, ImageView readStatusIcon, TextView timeText, TextView lastMessageText, TextView unreadCountText, TextView nameText, TextView typingText) {
        super(bindingComponent, view, localFieldCount);
        this.barrierTop = barrierTop;
        this.barrierBottom = barrierBottom;
        this.statusIcon = statusIcon;
        this.avatarImage = avatarImage;
        this.typingIcon = typingIcon;
        this.readStatusIcon = readStatusIcon;
        this.timeText = timeText;
        this.lastMessageText = lastMessageText;
        this.unreadCountText = unreadCountText;
        this.nameText = nameText;
        this.typingText = typingText;
    }
}
