/*
 * Binds a sender-side attachment chat row through Android data binding: views from the inflated
 * layout are cached once, and six variables (time label, read flag, sender name, uploading flag,
 * message, file name) are pushed into them. setVariable stores a value, sets that variable's bit
 * in dirtyFlags and requests a rebind. executeBindings later takes and clears the bits under the
 * object lock and updates only the view groups whose mask matches. Bit 512 is part of every mask,
 * so invalidateAll, which the constructor calls, makes the next pass refresh every view and attach
 * the root click callback.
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
import com.solreren.repository.common.model.chat.WeCareMessage;

import kotlin.Unit;

public class ChatAttachementSenderHolderBindingImpl extends ChatAttachementSenderHolderBinding implements Function0.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    // Bit mask of bindings that still have to be executed
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final kotlin.jvm.functions.Function0 clickCallback;

    static {
        // Puts the three views that have ids but no binding expression into fixed slots 10, 11 and
        // 12 of the 13-slot array built by mapBindings.
        viewIdMap.put(R.id.attachmentBackground, 10);
        viewIdMap.put(R.id.attachmentIcon, 11);
        viewIdMap.put(R.id.attachmentButton, 12);
    }

    public ChatAttachementSenderHolderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and returns the 13-slot view array that the private
        // constructor casts into its fields; there are no included layouts, so sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and zeroes the flags in one locked step, so a setVariable call made during this
        // pass sets a fresh bit and schedules another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String timeLabel = this.mTimeLabel;
        Boolean read = this.mReadFlag;
        String senderName = this.mSenderName;
        Boolean uploading = this.mUploadingFlag;
        WeCareMessage message = this.mMessage;
        String fileName = this.mFileName;
        int i = 0;
        int isTextEmpty2 = 0;
        int i2;
        // Each mask is the variable's bit plus 512. For example, after setVariable(BR.timeLabel,
        // "") the flags are 2; 2 & 514 is nonzero, the label is empty, and i2 becomes 8
        // (View.GONE).
        long j = dirtyFlags & 514;
        if (j != 0) {
            boolean textEmpty = TextUtils.isEmpty(timeLabel);
            // The outcome bits ORed in here (1024 and upward) only mark which branch was taken in
            // the local copy; they lie above every mask tested below, so they do not change which
            // views are updated.
            if (j != 0) {
                if (textEmpty) {
                    dirtyFlags |= 32768;
                } else {
                    dirtyFlags |= 16384;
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
        long j2 = dirtyFlags & 516;
        if (j2 != 0) {
            // safeUnbox turns a null Boolean into false, so an unset read flag hides dateLabel (i
            // = 8) exactly as false does.
            boolean safeUnboxStack = ViewDataBinding.safeUnbox(read);
            if (j2 != 0) {
                if (safeUnboxStack) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
            if (!safeUnboxStack) {
                i = 8;
            }
        }
        long j3 = dirtyFlags & 528;
        if (j3 != 0) {
            boolean textEmpty2 = TextUtils.isEmpty(senderName);
            if (j3 != 0) {
                if (textEmpty2) {
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 4096;
                }
            }
            if (textEmpty2) {
                isTextEmpty2 = 8;
            }
        }
        int i3 = 0;
        long j4 = 544 & dirtyFlags;
        if (j4 != 0) {
            boolean safeUnboxStack2 = ViewDataBinding.safeUnbox(uploading);
            if (j4 != 0) {
                if (safeUnboxStack2) {
                    dirtyFlags |= 131072;
                } else {
                    dirtyFlags |= 65536;
                }
            }
            // A true uploading flag shows progressIndicator with 0 (View.VISIBLE); false or null
            // hides it with 8 (View.GONE).
            if (safeUnboxStack2) {
                i3 = 0;
            } else {
                i3 = 8;
            }
        }
        int i4 = 0;
        long j5 = dirtyFlags & 768;
        if (j5 != 0) {
            boolean textEmpty3 = TextUtils.isEmpty(fileName);
            if (j5 != 0) {
                if (textEmpty3) {
                    dirtyFlags |= 524288;
                } else {
                    dirtyFlags |= 262144;
                }
            }
            // An empty file name uses 4 (View.INVISIBLE) rather than 8, so captionText keeps its
            // space in the layout while hidden.
            if (textEmpty3) {
                i4 = 4;
            }
        }
        // The apply phase repeats the same masks, so each view is written only when its source
        // variable or the full-rebind bit has changed.
        if ((dirtyFlags & 768) != 0) {
            TextViewBindingAdapter.setText(this.captionText, fileName);
            this.captionText.setVisibility(i4);
        }
        if ((dirtyFlags & 516) != 0) {
            this.dateLabel.setVisibility(i);
        }
        if ((dirtyFlags & 528) != 0) {
            TextViewBindingAdapter.setText(this.nameText, senderName);
            this.nameText.setVisibility(isTextEmpty2);
        }
        // The time label's visibility is shared by messageText, attachmentFrame and
        // attachmentOverlay, so an empty label hides all three.
        if ((dirtyFlags & 514) != 0) {
            TextViewBindingAdapter.setText(this.messageText, timeLabel);
            this.messageText.setVisibility(i2);
            this.attachmentFrame.setVisibility(i2);
            this.attachmentOverlay.setVisibility(i2);
        }
        // The attachment image and the status icon are both derived from the whole message object
        // by the UiBinderChatKt helpers, and they refresh together whenever bit 64 or 512 is set.
        if ((dirtyFlags & 576) != 0) {
            UiBinderChatKt.setAttachmentImage(this.attachmentIcon, message);
            UiBinderChatKt.setMessageStatus(this.statusIcon, message);
        }
        // Only the full-rebind bit triggers this, because clickCallback is final and created once
        // in the constructor; reattaching it on every variable change would add nothing.
        if ((512 & dirtyFlags) != 0) {
            UiBinderChatKt.setClickAction(this.rootLayout, this.clickCallback);
        }
        if ((dirtyFlags & 544) != 0) {
            this.progressIndicator.setVisibility(i3);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 512 rather than ORing it in, which still selects every group
            // because each mask includes that bit.
            this.dirtyFlags = 512;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        long flag;
        // Each recognised BR id is cast to its expected type, so a wrong type throws
        // ClassCastException, and is mapped to its own bit. Unknown ids return false without
        // touching the flags, which tells the caller this layout has no such variable.
        if (BR.timeLabel == variableId) {
            this.mTimeLabel = (String) variable;
            flag = 2;
        } else if (BR.readFlag == variableId) {
            this.mReadFlag = (Boolean) variable;
            flag = 4;
        } else if (BR.senderName == variableId) {
            this.mSenderName = (String) variable;
            flag = 16;
        } else if (BR.uploadingFlag == variableId) {
            this.mUploadingFlag = (Boolean) variable;
            flag = 32;
        } else if (BR.message == variableId) {
            this.mMessage = (WeCareMessage) variable;
            flag = 64;
        } else if (BR.fileName == variableId) {
            this.mFileName = (String) variable;
            flag = 256;
        } else {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= flag;
        }
        requestRebind();
        return true;
    }

    private ChatAttachementSenderHolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the super constructor's parameter order. Slots 10 to 12 are the
        // id-only views from viewIdMap, and slot 0 is the root ConstraintLayout, which is kept
        // locally.
        super(bindingComponent, root, 0, (View) bindings[10], (TextView) bindings[7], (TextView) bindings[6],
                (TextView) bindings[4], (ImageView) bindings[11], (TextView) bindings[2], (ImageButton) bindings[12],
                (ImageView) bindings[8], (View) bindings[1], (View) bindings[3], (ProgressBar) bindings[5],
                (ImageView) bindings[9]);
        // Clears the tags that mapBindings used to locate these views.
        this.captionText.setTag(null);
        this.dateLabel.setTag(null);
        this.nameText.setTag(null);
        this.messageText.setTag(null);
        this.attachmentIcon.setTag(null);
        this.attachmentFrame.setTag(null);
        this.attachmentOverlay.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressIndicator.setTag(null);
        this.statusIcon.setTag(null);
        setRootTag(root);
        // Wraps this listener with id 1. It must exist before invalidateAll schedules the full
        // bind that attaches it to the root.
        this.clickCallback = new Function0(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        // No observable fields are tracked (the super call passes 0 local fields), so no field
        // change ever causes a rebind.
        return false;
    }

    @Override
    public final Unit onAction(int position) {
        // Handler for the root click callback; it returns null and changes no binding state.
        return null;
    }
}
