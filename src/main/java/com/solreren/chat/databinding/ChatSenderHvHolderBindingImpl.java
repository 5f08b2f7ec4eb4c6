/*
 * Binds a selectable sent message row and forwards taps to a listener. setVariable records each
 * value with its own bit (selected 0x1, statusText 0x2, message 0x10, titleText 0x40) and requests
 * a rebind, while invalidateAll sets 0x80, which every mask includes, for a full pass.
 * executeBindings takes the mask under a lock and refreshes only the affected views; the content
 * view depends on both message and selection. A tap on the root layout goes to onViewClick, which
 * reads the listener and message current at that moment.
 */
package com.solreren.chat.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solreren.chat.BR;
import com.solreren.chat.R;
import com.solreren.chat.generated.callback.Function0;
import com.solreren.chat.generated.callback.OnClickListener;
import com.solreren.chat.message.listener.MessageListListener;
import com.solreren.chat.util.UiBinderChatKt;
import com.solreren.repository.common.model.chat.WeCareMessage;

import kotlin.Unit;

public class ChatSenderHvHolderBindingImpl extends ChatSenderHvHolderBinding implements OnClickListener.Listener,
    Function0.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 7 is the action view, found by id because it has no binding tag; it is stored but
        // not updated.
        sViewsWithIds.put(R.id.q, 7);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private final View.OnClickListener mCallback1;
    private final kotlin.jvm.functions.Function0 mCallback2;

    private long dirtyFlags = 0xffffffffffffffffL;

    public ChatSenderHvHolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ChatSenderHvHolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (View) bindings[1]
            , (View) bindings[3]
            , (View) bindings[7]
            , (ImageView) bindings[6]
            );
        this.nameView.setTag(null);
        this.contentView.setTag(null);
        this.timeView.setTag(null);
        this.bubbleView.setTag(null);
        this.footerView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        setRootTag(root);
        // Click id 2 and function id 1 give the two callbacks distinct ids; both are attached to
        // the root layout on a full refresh.
        mCallback1 = new OnClickListener(this, 2);
        mCallback2 = new Function0(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x80L;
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
        if (BR.selected == variableId) {
            this.selected = (Boolean) variable;
            flag = 0x1L;
        } else if (BR.statusText == variableId) {
            this.statusText = (String) variable;
            flag = 0x2L;
        } else if (BR.message == variableId) {
            this.message = (WeCareMessage) variable;
            flag = 0x10L;
        } else if (BR.titleText == variableId) {
            this.titleText = (String) variable;
            flag = 0x40L;
        } else if (BR.listener == variableId) {
            // listener has no bit: it is read only when the row is tapped.
            this.listener = (MessageListListener) variable;
            return true;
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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean selected = this.selected;
        String statusText = this.statusText;
        int androidViewViewVISIBLEAndroidViewViewGONE = 0;
        int nameViewAndroidViewViewINVISIBLEAndroidViewViewVISIBLE = View.VISIBLE;
        boolean selectedViewDataBindingSafeUnbox = false;
        WeCareMessage message = this.message;
        java.lang.String titleText = this.titleText;

        // Mask 0x91 covers selected, message and full refresh because bindMessageContent needs
        // both values; a null selected unboxes to false. Example: setting only message gives 0x10,
        // which matches 0x91 and 0x90, so the content and avatar icon refresh while the name and
        // time stay as they are.
        if ((dirtyFlags & 0x91L) != 0) {
                // read ViewDataBinding.safeUnbox(selected)
                selectedViewDataBindingSafeUnbox = ViewDataBinding.safeUnbox(selected);
        }
        // An empty statusText gives GONE for the time, bubble and footer views alike.
        if ((dirtyFlags & 0x82L) != 0) {
                // read TextUtils.isEmpty(statusText)
                boolean statusTextJavaLangObjectNull = TextUtils.isEmpty(statusText);
                if(statusTextJavaLangObjectNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }

                // read TextUtils.isEmpty(statusText) ? View.GONE : View.VISIBLE
                androidViewViewVISIBLEAndroidViewViewGONE = ((statusTextJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
        }
        // An empty titleText makes nameView INVISIBLE, keeping its space.
        if ((dirtyFlags & 0xc0L) != 0) {
                // read TextUtils.isEmpty(titleText)
                boolean titleTextJavaLangObjectNull = TextUtils.isEmpty(titleText);
                if(titleTextJavaLangObjectNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }

                // read TextUtils.isEmpty(titleText) ? View.INVISIBLE : View.VISIBLE
                if (titleTextJavaLangObjectNull) {
                        nameViewAndroidViewViewINVISIBLEAndroidViewViewVISIBLE = View.INVISIBLE;
                }
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, titleText);
            this.nameView.setVisibility(nameViewAndroidViewViewINVISIBLEAndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            UiBinderChatKt.bindMessageContent(this.contentView, message, true, selectedViewDataBindingSafeUnbox);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            TextViewBindingAdapter.setText(this.timeView, statusText);
            this.timeView.setVisibility(androidViewViewVISIBLEAndroidViewViewGONE);
            this.bubbleView.setVisibility(androidViewViewVISIBLEAndroidViewViewGONE);
            this.footerView.setVisibility(androidViewViewVISIBLEAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            UiBinderChatKt.bindCallback(this.rootLayout, mCallback2);
            // The click listener is attached only on a full refresh; replacing listener or message
            // later needs no rebind because onViewClick reads them at tap time.
            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            UiBinderChatKt.bindMessageIcon(this.avatarImage, message);
        }
    }

    @Override
    public final Unit onAction(int uINumber) {
        return null;
    }

    @Override
    public final void onViewClick(int viewClickId, View uIView) {
        MessageListListener listener = this.listener;
        WeCareMessage message = this.message;
        // With no listener set the tap is ignored; the message passed may be null.
        if (listener != null) {
            listener.onMessage(message);
        }
    }
}
