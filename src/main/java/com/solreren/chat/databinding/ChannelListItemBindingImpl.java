package com.solreren.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solreren.base.util.UiBinderKt;
import com.solreren.chat.R;
import com.solreren.chat.generated.callback.OnClickListener;
import com.solreren.chat.util.UiBinderChatKt;
import com.solreren.repository.common.model.chat.WeCareChannel;

/**
 * Binds one channel row. Dirty bit 1 tracks the placeholder, 4 the channel and 8 a full rebind.
 * Each view block tests only the bits it depends on.
 */
public class ChannelListItemBindingImpl extends ChannelListItemBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.barrier_top, 10);
        sparseIntArray.put(R.id.barrier_bottom, 11);
    }

    public ChannelListItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // The layout has 12 tagged slots. Indices 10 and 11 are the two barriers, reached by id
        // only, so they get no bindings.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private ChannelListItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        super(dataBindingComponent, view, 0, (Barrier) boundViews[10], (Barrier) boundViews[11], (ImageView) boundViews[4], (ImageView) boundViews[1], (ImageView) boundViews[2], (ImageView) boundViews[3], (TextView) boundViews[8], (TextView) boundViews[6], (TextView) boundViews[7], (TextView) boundViews[5], (TextView) boundViews[9]);
        this.mDirtyFlags = -1L;
        this.statusIcon.setTag(null);
        this.avatarImage.setTag(null);
        this.typingIcon.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) boundViews[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        this.readStatusIcon.setTag(null);
        this.timeText.setTag(null);
        this.lastMessageText.setTag(null);
        this.unreadCountText.setTag(null);
        this.nameText.setTag(null);
        this.typingText.setTag(null);
        setRootTag(view);
        this.mCallback1 = new OnClickListener(this, 1);
        // invalidateAll narrows the flags to bit 8, which every mask below includes, so the first
        // pass binds all views.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String name;
        int typingVisibility;
        Integer readStatus;
        String avatarThumb;
        // Flags are read and cleared under the lock. A change arriving mid-pass therefore marks a
        // fresh rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Integer placeholderRes = this.mPlaceholderRes;
        WeCareChannel channel = this.mChannel;
        Boolean isTyping = null;
        int lastMessageType = 0;
        // Mask 13 adds bit 1 to the channel mask 12, so the avatar rebinds when only the
        // placeholder changes.
        if ((dirtyFlags & 13L) != 0) {
            if (channel != null) {
                avatarThumb = channel.getAvatarThumb();
            } else {
                avatarThumb = null;
            }
            long channelFlags = dirtyFlags & 12L;
            if (channelFlags != 0) {
                if (channel != null) {
                    name = channel.getName();
                    isTyping = channel.isTyping();
                    readStatus = channel.getReadStatus();
                    lastMessageType = channel.getLastMessageType();
                } else {
                    name = null;
                    readStatus = null;
                }
                // A null channel or null isTyping unboxes to false, which makes the typing label
                // GONE (8). VISIBLE is 0.
                boolean typing = ViewDataBinding.safeUnbox(isTyping);
                if (channelFlags != 0) {
                    if (typing) {
                        dirtyFlags |= 32;
                    } else {
                        dirtyFlags |= 16;
                    }
                }
                if (typing) {
                    typingVisibility = 0;
                } else {
                    typingVisibility = 8;
                }
            } else {
                name = null;
                typingVisibility = 0;
                readStatus = null;
            }
        } else {
            avatarThumb = null;
            name = null;
            typingVisibility = 0;
            readStatus = null;
        }
        // With a null channel these adapters receive null, a lastMessageType of 0 and a null
        // isTyping, so they must accept those values.
        if ((12 & dirtyFlags) != 0) {
            UiBinderChatKt.bindMessageTypeIcon(this.statusIcon, lastMessageType, isTyping);
            UiBinderChatKt.bindChannelIcon(this.typingIcon, channel);
            UiBinderChatKt.bindReadStatus(this.readStatusIcon, readStatus, isTyping, lastMessageType);
            UiBinderChatKt.bindChannelTime(this.timeText, channel);
            UiBinderChatKt.bindLastMessage(this.lastMessageText, channel);
            UiBinderChatKt.bindUnreadCount(this.unreadCountText, channel);
            TextViewBindingAdapter.setText(this.nameText, name);
            this.typingText.setVisibility(typingVisibility);
        }
        if ((dirtyFlags & 13) != 0) {
            UiBinderKt.bindAvatar(this.avatarImage, avatarThumb, placeholderRes);
        }
        // The click listener is set only on a full rebind, since mCallback1 never changes after
        // construction.
        if ((dirtyFlags & 8) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
