/*
 * Binds the incoming text chat row, turning time, message, sender name and body into text,
 * visibility and alpha on five views. Their bits are 1, 2, 4 and 8, with 16 as the full-rebind bit
 * included in every mask. executeBindings snapshots and clears the flags under the lock, works out
 * the time and body visibilities and the message alpha, and then updates only the matching view
 * groups. The constructor's invalidateAll forces the first full pass.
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

import com.solreren.chat.util.UiBinderChatKt;
import com.solreren.repository.common.model.chat.MessageAttribute;
import com.solreren.repository.common.model.chat.WeCareMessage;

public class ChatRecipientHolderBindingImpl extends ChatRecipientHolderBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public ChatRecipientHolderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String time = this.time;
        WeCareMessage message = this.message;
        String senderName = this.senderName;
        String body = this.body;
        int i = 0;
        float alpha = 0.0f;
        int i2;
        int i3;
        long j = dirtyFlags & 17;
        if (j != 0) {
            // An empty or null time gives 8 (View.GONE) for timeText and both edge views, so the
            // whole time separator disappears.
            boolean textEmpty = TextUtils.isEmpty(time);
            if (j != 0) {
                if (textEmpty) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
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
        long j2 = dirtyFlags & 18;
        if (j2 != 0) {
            Integer deleted = null;
            MessageAttribute attribute = null;
            if (message != null) {
                // A null message or null attribute leaves deleted null, which safeUnbox turns into
                // 0, so such messages count as not deleted.
                attribute = message.getAttribute();
            }
            if (attribute != null) {
                deleted = attribute.isDeleted();
            }
            // Deleted messages are shown faded
            int notDeleted = 1;
            // Only an isDeleted value of exactly 1 fades the text: 1 gives notDeleted 0 and alpha
            // 0.7, while 0, 2 or null keep alpha at 1.0.
            if (ViewDataBinding.safeUnbox(deleted) == 1) {
                notDeleted = 0;
            }
            if (j2 != 0) {
                if (notDeleted != 0) {
                    // The outcome bits (32 to 1024) fall outside every mask tested below, so they
                    // only annotate the local copy.
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            if (notDeleted != 0) {
                alpha = 1.0f;
            } else {
                alpha = 0.7f;
            }
        }
        long j3 = dirtyFlags & 24;
        if (j3 != 0) {
            boolean textEmpty2 = TextUtils.isEmpty(body);
            if (j3 != 0) {
                if (textEmpty2) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            // An empty body hides bodyText with 8; any text shows it with 0.
            if (!textEmpty2) {
                i = 0;
            } else {
                i = 8;
            }
            i3 = i;
        } else {
            i3 = 0;
        }
        if ((dirtyFlags & 24) != 0) {
            TextViewBindingAdapter.setText(this.bodyText, body);
            this.bodyText.setVisibility(i3);
        }
        if ((dirtyFlags & 20) != 0) {
            // contentText first gets the sender name here. When bit 2 or 16 is also set, the
            // message group below writes to the same view afterwards.
            TextViewBindingAdapter.setText(this.contentText, senderName);
        }
        if ((dirtyFlags & 18) != 0) {
            // View.setAlpha exists only from API level 11, so the alpha is applied only on builds
            // at or above it; setMessageText still runs either way.
            if (getBuildSdkInt() >= 11) {
                this.contentText.setAlpha(alpha);
            }
            UiBinderChatKt.setMessageText(this.contentText, message);
        }
        if ((dirtyFlags & 17) != 0) {
            TextViewBindingAdapter.setText(this.timeText, time);
            this.timeText.setVisibility(i2);
            this.leftEdge.setVisibility(i2);
            this.rightEdge.setVisibility(i2);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone selects every group, because each mask includes it.
            this.dirtyFlags = 16;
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

    private ChatRecipientHolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All six views are found through binding tags, with no id map. The root ConstraintLayout
        // is in slot 0, and slots 1 to 5 are cast in the super constructor's parameter order.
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
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        return false;
    }
}
