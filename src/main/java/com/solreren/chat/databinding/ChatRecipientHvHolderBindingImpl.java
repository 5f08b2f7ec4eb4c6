/*
 * Binds an incoming text chat row that also supports selection and clicks: the selected flag,
 * message, time and body drive styled text, visibility and a root click listener. Bit 32 is the
 * full-rebind bit and appears in every mask. executeBindings snapshots and clears the flags under
 * the lock, computes each value only when its mask is set, and then writes those groups. The
 * listener has no bit, because onViewClick reads it at click time.
 */
package com.solreren.chat.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solreren.chat.generated.callback.OnClickListener;
import com.solreren.chat.message.listener.MessageListListener;
import com.solreren.chat.util.UiBinderChatKt;
import com.solreren.repository.common.model.chat.WeCareMessage;

public class ChatRecipientHvHolderBindingImpl extends ChatRecipientHvHolderBinding implements OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public ChatRecipientHvHolderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean selected = this.selected;
        WeCareMessage message = this.message;
        String time = this.time;
        String body = this.body;
        // The selection flag is unboxed only when the styled-text group (mask 35) will run; a null
        // flag counts as not selected.
        boolean isSelected = (dirtyFlags & 35) != 0 ? ViewDataBinding.safeUnbox(selected) : false;
        int i = 8;
        int i2;
        int i3;
        long j = dirtyFlags & 36;
        if (j != 0) {
            // An empty or null time gives 8 (View.GONE) for timeText and both edge views.
            boolean textEmpty = TextUtils.isEmpty(time);
            if (j != 0) {
                if (textEmpty) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if (textEmpty) {
                i2 = 8;
            } else {
                i2 = 0;
            }
        } else {
            i2 = 0;
        }
        long j2 = dirtyFlags & 48;
        if (j2 != 0) {
            boolean textEmpty2 = TextUtils.isEmpty(body);
            if (j2 != 0) {
                if (textEmpty2) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            if (!textEmpty2) {
                i3 = 0;
            } else {
                // i is still its initial 8 here, so an empty body hides bodyText.
                i3 = i;
            }
        } else {
            i3 = 0;
        }
        if ((dirtyFlags & 48) != 0) {
            TextViewBindingAdapter.setText(this.bodyText, body);
            this.bodyText.setVisibility(i3);
        }
        if ((dirtyFlags & 35) != 0) {
            // Both the message and the selection flag feed this call, so a change to either one
            // restyles contentText; the third argument is always false here.
            UiBinderChatKt.setMessageTextStyled(this.contentText, message, false, isSelected);
        }
        if ((dirtyFlags & 36) != 0) {
            TextViewBindingAdapter.setText(this.timeText, time);
            this.timeText.setVisibility(i2);
            this.leftEdge.setVisibility(i2);
            this.rightEdge.setVisibility(i2);
        }
        if ((dirtyFlags & 32) != 0) {
            // Only the full-rebind bit attaches the listener, since clickListener is final and
            // created once in the constructor.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private ChatRecipientHvHolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[2],
                (View) bindings[1], (View) bindings[3]);
        this.bodyText.setTag(null);
        this.contentText.setTag(null);
        this.timeText.setTag(null);
        this.leftEdge.setTag(null);
        this.rightEdge.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Wraps this object with id 1. It must exist before invalidateAll schedules the full bind
        // that attaches it to the root.
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        return false;
    }

    @Override
    public final void onViewClick(int i, View view) {
        // The listener and message are read when the click happens, so setting them later takes
        // effect without a rebind. With no listener the click is ignored, and a null message is
        // passed on as is.
        MessageListListener listener = this.listener;
        WeCareMessage message = this.message;
        if (listener != null) {
            listener.onMessage(message);
        }
    }
}
