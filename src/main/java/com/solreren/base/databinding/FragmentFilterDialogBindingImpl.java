/*
 * Binds a message text onto the message view and an action label onto the confirm button of the
 * filter dialog. Setters store the value and invalidate everything, setting the dirty mask to 8.
 * executeBindings then snapshots and clears the mask, attaches the close and confirm listeners,
 * and applies each text whose bit is set: bit 1 for the action label, bit 2 for the message and
 * bit 8 for all.
 */
package com.solreren.base.databinding;

import com.solreren.base.BR;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solreren.base.R;
import com.solreren.base.generated.callback.OnClickListener;

public class FragmentFilterDialogBindingImpl extends FragmentFilterDialogBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        // Slots 4 to 7 take the guidelines, divider and option list. Slots 0 to 3 are the root,
        // message view, close button and confirm button, whose tags the constructor clears.
        sViewsWithIds.put(R.id.H, 4);
        sViewsWithIds.put(R.id.i, 5);
        sViewsWithIds.put(R.id.p, 6);
        sViewsWithIds.put(R.id.k, 7);
    }

    public FragmentFilterDialogBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings returns an 8-slot array matching those indices.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 makes both text checks pass, since 8 & 9 and 8 & 10 each equal 8.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes never cause a rebind.
        return false;
    }

    private FragmentFilterDialogBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (ImageButton) bindings[2], (Guideline) bindings[5], (RecyclerView) bindings[7], (View) bindings[6], (TextView) bindings[1], (Guideline) bindings[4], (MaterialButton) bindings[3]);
        // All bits start set, until invalidateAll narrows the mask to 8.
        this.mDirtyFlags = -1;
        ((FragmentFilterDialogBinding) this).closeButton.setTag(null);
        ((FragmentFilterDialogBinding) this).messageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((FragmentFilterDialogBinding) this).confirmButton.setTag(null);
        setRootTag(view);
        // executeBindings gives id 1 to the close button and id 2 to the confirm button.
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        String actionText;
        String pendingActionLabel;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock lets a setter that runs later in this pass schedule another
            // one.
            this.mDirtyFlags = 0;
        }
        String actionLabel = this.mActionLabel;
        String messageText = this.mMessageText;
        long actionLabelDirty = dirtyFlags & 9;
        long messageTextDirty = dirtyFlags & 10;
        // Listeners are attached only on a full invalidation, since their target views never
        // change.
        if ((dirtyFlags & 8) != 0) {
            this.closeButton.setOnClickListener(this.mCallback1);
            this.confirmButton.setOnClickListener(this.mCallback2);
        }
        if (messageTextDirty != 0) {
            pendingActionLabel = this.mActionLabel;
            TextViewBindingAdapter.setText(this.messageView, messageText);
        } else {
            pendingActionLabel = this.mActionLabel;
        }
        // Example: after setMessageText the mask is 8, so 8 & 9 = 8 and the confirm text is
        // rewritten along with the message.
        if (actionLabelDirty != 0) {
            actionText = pendingActionLabel;
            TextViewBindingAdapter.setText(this.confirmButton, actionText);
        }
    }

    @Override // com.solreren.base.generated.callback.OnClickListener.Listener
    public final void onItemClick(int sourceId, View view) {
    }

    /**
     * Because this calls invalidateAll, setting only the action label also reapplies the message
     * text and reattaches both listeners.
     */
    public void setActionLabel(@Nullable String ActionLabel) {
        this.mActionLabel = ActionLabel;
        invalidateAll();
    }

    public void setMessageText(@Nullable String MessageText) {
        this.mMessageText = MessageText;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.actionLabel == variableId) {
            setActionLabel((String) variable);
        }
        else if (BR.messageText == variableId) {
            setMessageText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
