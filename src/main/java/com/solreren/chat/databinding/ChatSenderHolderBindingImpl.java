/*
 * Refreshes a sent text message row from four bound values and tracks which have changed in a bit
 * mask. setVariable stores a value, sets its bit and requests a rebind; invalidateAll sets bit
 * 0x40, which every mask below contains, to force a full pass. executeBindings swaps out the mask
 * under a lock, works out visibilities and the text colour, then writes only to the views whose
 * bits are set. The message drives the content colour, text, avatar and status icon through shared
 * binder helpers.
 */
package com.solreren.chat.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solreren.chat.BR;
import com.solreren.chat.R;
import com.solreren.chat.generated.callback.Function0;
import com.solreren.chat.util.UiBinderChatKt;
import com.solreren.repository.common.model.chat.MessageAttribute;
import com.solreren.repository.common.model.chat.WeCareMessage;

import kotlin.Unit;

public class ChatSenderHolderBindingImpl extends ChatSenderHolderBinding implements Function0.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.m, 8);
        sViewsWithIds.put(R.id.n, 9);
    }

    private final kotlin.jvm.functions.Function0 mCallback5;

    private long dirtyFlags = 0xffffffffffffffffL;

    public ChatSenderHolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots match the ten views handed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ChatSenderHolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (Guideline) bindings[8]
            , (Barrier) bindings[9]
            , (ImageView) bindings[6]
            , (View) bindings[1]
            , (View) bindings[3]
            , (ImageView) bindings[7]
            , (ConstraintLayout) bindings[0]
            );
        this.nameView.setTag(null);
        this.contentView.setTag(null);
        this.timeView.setTag(null);
        this.avatarImage.setTag(null);
        this.bubbleView.setTag(null);
        this.footerView.setTag(null);
        this.statusIcon.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Built with this binding as its listener and id 1, then passed to the root layout through
        // bindCallback on a full refresh.
        mCallback5 = new Function0(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        long flag;
        if (BR.timeText == variableId) {
            this.timeText = (String) variable;
            flag = 0x1L;
        } else if (BR.message == variableId) {
            this.message = (WeCareMessage) variable;
            flag = 0x4L;
        } else if (BR.contentText == variableId) {
            this.contentText = (String) variable;
            flag = 0x8L;
        } else if (BR.nameText == variableId) {
            this.nameText = (String) variable;
            flag = 0x20L;
        } else {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= flag;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock so that values set during this pass mark a fresh bit
        // instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String timeText = this.timeText;
        int timeTextAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        int contentViewColor = 0;
        WeCareMessage message = this.message;
        String contentText = this.contentText;
        String nameText = this.nameText;
        int nameTextAndroidViewViewINVISIBLEAndroidViewViewVISIBLE = View.VISIBLE;

        // An empty or null timeText hides the time, bubble and footer views entirely (GONE).
        if ((dirtyFlags & 0x41L) != 0) {
                // read TextUtils.isEmpty(timeText)
                boolean timeTextJavaLangObjectNull = TextUtils.isEmpty(timeText);
                if(timeTextJavaLangObjectNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }

                // read TextUtils.isEmpty(timeText) ? View.GONE : View.VISIBLE
                timeTextAndroidViewViewVISIBLEAndroidViewViewGONE = ((timeTextJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
        }
        // A null message or attribute unboxes to 0, so it takes the not-deleted colour R.color.c;
        // only an isDeleted value of 1 gives R.color.d.
        if ((dirtyFlags & 0x44L) != 0) {
                MessageAttribute messageGetAttribute = null;
                if (message != null) {
                    // read message.getAttribute()
                    messageGetAttribute = message.getAttribute();
                }
                // read message.getAttribute().isDeleted()
                Integer messageGetAttributeIsDeleted = messageGetAttribute != null ? messageGetAttribute.isDeleted() : null;

                // every value but 1 counts as not deleted
                boolean notDeleted = ViewDataBinding.safeUnbox(messageGetAttributeIsDeleted) != 1;
                if(notDeleted) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }

                contentViewColor = ViewDataBinding.getColorFromResource(this.contentView, notDeleted ? R.color.c : R.color.d);
        }
        // An empty name makes nameView INVISIBLE so the layout keeps its space.
        if ((dirtyFlags & 0x60L) != 0) {
                // read TextUtils.isEmpty(nameText)
                boolean nameTextJavaLangObjectNull = TextUtils.isEmpty(nameText);
                if(nameTextJavaLangObjectNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }

                // read TextUtils.isEmpty(nameText) ? View.INVISIBLE : View.VISIBLE
                if (nameTextJavaLangObjectNull) {
                        nameTextAndroidViewViewINVISIBLEAndroidViewViewVISIBLE = View.INVISIBLE;
                }
        }

        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, nameText);
            this.nameView.setVisibility(nameTextAndroidViewViewINVISIBLEAndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // Order matters: when the message bit is also set, bindMessageText runs after this on
            // the same view, so whatever it writes to contentView comes last.
            TextViewBindingAdapter.setText(this.contentView, contentText);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // The colour is applied before the binder helpers run on the same message.
            this.contentView.setTextColor(contentViewColor);
            UiBinderChatKt.bindMessageText(this.contentView, message);
            UiBinderChatKt.bindMessageImage(this.avatarImage, message);
            UiBinderChatKt.bindMessageIcon(this.statusIcon, message);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.timeView, timeText);
            this.timeView.setVisibility(timeTextAndroidViewViewVISIBLEAndroidViewViewGONE);
            this.bubbleView.setVisibility(timeTextAndroidViewViewVISIBLEAndroidViewViewGONE);
            this.footerView.setVisibility(timeTextAndroidViewViewVISIBLEAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            UiBinderChatKt.bindCallback(this.rootLayout, mCallback5);
        }
    }

    @Override
    public final Unit onAction(int uINumber) {
        return null;
    }
}
