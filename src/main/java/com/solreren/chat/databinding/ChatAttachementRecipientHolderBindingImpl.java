/*
 * Keeps the attachment message row's views in step with five variables. setVariable stores a
 * value, sets that variable's dirty bit and requests a rebind; executeBindings later takes and
 * clears the dirty bits and updates only the views tied to set bits. Bit 0x400 (1024) is the
 * full-refresh bit: invalidateAll sets it, and every update check includes it, so a full pass
 * rewrites all views and also installs the root click callback. mDirtyFlags is read and written
 * under the instance lock, because setVariable and the binding pass both touch it.
 */
package com.solreren.chat.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solreren.chat.BR;
import com.solreren.chat.R;
import com.solreren.chat.generated.callback.Function0;
import com.solreren.chat.util.UiBinderChatKt;

import kotlin.Unit;

public class ChatAttachementRecipientHolderBindingImpl extends ChatAttachementRecipientHolderBinding implements Function0.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final kotlin.jvm.functions.Function0 mCallback1;
    /**
     * Bit layout: 0x2 messageBody, 0x4 receiptVisible, 0x10 senderName, 0x20 uploadingFlag, 0x200
     * caption, 0x400 full refresh.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one locked step means a setVariable during this pass
        // sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Variables are copied to locals once, so the whole pass works on one consistent set of
        // values.
        String messageBody = this.mMessageBody;
        Boolean receiptVisible = this.mReceiptVisible;
        String senderName = this.mSenderName;
        Boolean uploadingFlag = this.mUploadingFlag;
        String caption = this.mCaption;
        // Visibility values are View constants, 0 VISIBLE and 8 GONE; when a variable's bits are
        // clear its default is never applied, because the matching update below checks the same
        // mask.
        int captionVisibility = 0;
        int messageVisibility;
        long messageFlags = dirtyFlags & 0x402L;
        if (messageFlags != 0) {
            boolean empty = TextUtils.isEmpty(messageBody);
            if (messageFlags != 0) {
                dirtyFlags |= empty ? 262144L : 131072L;
            }
            // An empty or null body hides the message text, and the attachment frame and overlay
            // share this same visibility below.
            messageVisibility = empty ? 8 : 0;
        } else {
            messageVisibility = 0;
        }
        int receiptVisibility;
        long receiptFlags = dirtyFlags & 0x404L;
        if (receiptFlags != 0) {
            // safeUnbox turns a null Boolean into false, so an unset receiptVisible hides the
            // receipt icon.
            boolean visible = ViewDataBinding.safeUnbox(receiptVisible);
            if (receiptFlags != 0) {
                dirtyFlags |= visible ? 16384L : 8192L;
            }
            receiptVisibility = visible ? 0 : 8;
        } else {
            receiptVisibility = 0;
        }
        int nameVisibility;
        long nameFlags = dirtyFlags & 0x410L;
        if (nameFlags != 0) {
            boolean empty = TextUtils.isEmpty(senderName);
            if (nameFlags != 0) {
                dirtyFlags |= empty ? 65536L : 32768L;
            }
            nameVisibility = empty ? 8 : 0;
        } else {
            nameVisibility = 0;
        }
        int progressVisibility;
        long uploadingFlags = dirtyFlags & 0x420L;
        if (uploadingFlags != 0) {
            // Example: uploadingFlag TRUE gives 0 and shows the progress indicator; FALSE or null
            // gives 8 and hides it.
            boolean uploading = ViewDataBinding.safeUnbox(uploadingFlag);
            if (uploadingFlags != 0) {
                dirtyFlags |= uploading ? 1048576L : 524288L;
            }
            progressVisibility = uploading ? 0 : 8;
        } else {
            progressVisibility = 0;
        }
        // Example: setVariable(BR.caption, "") leaves dirtyFlags at 0x200, isEmpty is true,
        // captionText gets empty text and becomes GONE, and no other view is touched.
        long captionFlags = dirtyFlags & 0x600L;
        if (captionFlags != 0) {
            boolean empty = TextUtils.isEmpty(caption);
            if (captionFlags != 0) {
                dirtyFlags |= empty ? 4096L : 2048L;
            }
            captionVisibility = empty ? 8 : 0;
        }
        if ((dirtyFlags & 0x600L) != 0) {
            TextViewBindingAdapter.setText(this.captionText, caption);
            this.captionText.setVisibility(captionVisibility);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            this.receiptIcon.setVisibility(receiptVisibility);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, senderName);
            this.nameText.setVisibility(nameVisibility);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, messageBody);
            this.messageText.setVisibility(messageVisibility);
            this.attachmentFrame.setVisibility(messageVisibility);
            this.attachmentOverlay.setVisibility(messageVisibility);
        }
        // The click callback never changes, so it is bound only on a full refresh, not on
        // single-variable updates.
        if ((0x400L & dirtyFlags) != 0) {
            UiBinderChatKt.bindClickAction(this.mboundView0, this.mCallback1);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            this.progressIndicator.setVisibility(progressVisibility);
        }
    }

    static {
        // Views without binding expressions are found by id and placed at slots 8 to 10 of the
        // bound-views array; slots 0 to 7 come from the layout's tagged views.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.separator_view, 8);
        sparseIntArray.put(R.id.avatar_image, 9);
        sparseIntArray.put(R.id.retry_button, 10);
    }

    public ChatAttachementRecipientHolderBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 11 is the number of view slots, covering indices 0 to 10 read by the private
        // constructor.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private ChatAttachementRecipientHolderBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        // Slots map to superclass parameters by position, for example slot 7 becomes captionText
        // and slot 1 attachmentFrame; layout changes must keep these indices in step.
        super(dataBindingComponent, view, 0, (View) boundViews[8], (TextView) boundViews[7], (TextView) boundViews[6], (TextView) boundViews[4], (ImageView) boundViews[9], (TextView) boundViews[2], (ImageButton) boundViews[10], (View) boundViews[1], (View) boundViews[3], (ProgressBar) boundViews[5]);
        // -1 marks every bit dirty until invalidateAll below narrows the flags to the full-refresh
        // bit.
        this.mDirtyFlags = -1L;
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.captionText.setTag(null);
        this.receiptIcon.setTag(null);
        this.nameText.setTag(null);
        this.messageText.setTag(null);
        this.attachmentFrame.setTag(null);
        this.attachmentOverlay.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) boundViews[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        this.progressIndicator.setTag(null);
        setRootTag(view);
        // Callback id 1 routes clicks on the root back to _internalCallbackOnAction with that id.
        this.mCallback1 = new Function0(this, 1);
        invalidateAll();
    }

    @Override
    public final Unit _internalCallbackOnAction(int i) {
        return null;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit, including the full-refresh bit, awaits executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        long flag;
        if (BR.messageBody == variableId) {
            this.mMessageBody = (String) variable;
            flag = 0x2L;
        } else if (BR.receiptVisible == variableId) {
            this.mReceiptVisible = (Boolean) variable;
            flag = 0x4L;
        } else if (BR.senderName == variableId) {
            this.mSenderName = (String) variable;
            flag = 0x10L;
        } else if (BR.uploadingFlag == variableId) {
            this.mUploadingFlag = (Boolean) variable;
            flag = 0x20L;
        } else if (BR.caption == variableId) {
            this.mCaption = (String) variable;
            flag = 0x200L;
        } else {
            // Unknown ids return false and leave the flags untouched, letting the caller see that
            // this layout has no such variable.
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= flag;
        }
        requestRebind();
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than merges the flags, since the full-refresh bit alone already
            // selects every update in executeBindings.
            this.mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
