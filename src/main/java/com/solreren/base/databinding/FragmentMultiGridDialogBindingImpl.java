/*
 * Binds a title onto the title view and an action label onto the confirm button, and attaches the
 * close and confirm click listeners. The setters OR only their own dirty bit before requesting a
 * rebind: 1 for the action label, 2 for the title. executeBindings then updates just the text that
 * changed. Bit 8, set by invalidateAll, marks a full pass that also attaches the listeners.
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

public class FragmentMultiGridDialogBindingImpl extends FragmentMultiGridDialogBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags;

    static {
        // Slots 4 to 8 take the guidelines, separator, item list and divider. Slots 0 to 3 are the
        // root, title, close and confirm views.
        sViewsWithIds.put(R.id.H, 4);
        sViewsWithIds.put(R.id.i, 5);
        sViewsWithIds.put(R.id.p, 6);
        sViewsWithIds.put(R.id.A, 7);
        sViewsWithIds.put(R.id.b, 8);
    }

    public FragmentMultiGridDialogBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings returns a 9-slot array for those indices.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 drops bits 1 and 2, but 8 & 9 and 8 & 10 are both non-zero and the
            // listener check passes too, so nothing is missed.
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
        // No observable fields are bound, so this never leads to a rebind.
        return false;
    }

    private FragmentMultiGridDialogBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (ConstraintLayout) bindings[0], (View) bindings[8], (Guideline) bindings[5], (View) bindings[6], (TextView) bindings[1], (RecyclerView) bindings[7], (Guideline) bindings[4], (ImageButton) bindings[2], (MaterialButton) bindings[3]);
        // All bits start set, until invalidateAll narrows the mask to 8.
        this.mDirtyFlags = -1;
        ((FragmentMultiGridDialogBinding) this).rootLayout.setTag(null);
        ((FragmentMultiGridDialogBinding) this).titleView.setTag(null);
        ((FragmentMultiGridDialogBinding) this).closeButton.setTag(null);
        ((FragmentMultiGridDialogBinding) this).confirmButton.setTag(null);
        setRootTag(view);
        // executeBindings gives id 1 to the close button and id 2 to the confirm button.
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        String actionText;
        String pendingActionLabel;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshot and clear under the lock. A setter running after this point ORs its bit
            // into a fresh mask for the next pass.
            this.mDirtyFlags = 0;
        }
        String actionLabel = this.mActionLabel;
        String titleText = this.mTitleText;
        long actionLabelDirty = dirtyFlags & 9;
        long titleTextDirty = dirtyFlags & 10;
        // Example: after setTitleText alone the mask is 2. Then 2 & 10 = 2 updates the title,
        // while 2 & 9 = 0 skips the confirm text and 2 & 8 = 0 skips the listeners.
        if (titleTextDirty != 0) {
            pendingActionLabel = this.mActionLabel;
            TextViewBindingAdapter.setText(this.titleView, titleText);
        } else {
            pendingActionLabel = this.mActionLabel;
        }
        if ((dirtyFlags & 8) != 0) {
            this.closeButton.setOnClickListener(this.mCallback1);
            this.confirmButton.setOnClickListener(this.mCallback2);
        }
        if (actionLabelDirty != 0) {
            actionText = pendingActionLabel;
            TextViewBindingAdapter.setText(this.confirmButton, actionText);
        }
    }

    @Override // com.solreren.base.generated.callback.OnClickListener.Listener
    public final void onItemClick(int sourceId, View view) {
    }

    public void setActionLabel(@Nullable String ActionLabel) {
        this.mActionLabel = ActionLabel;
        synchronized (this) {
            // Bit 1 is picked up by the mask 9 in executeBindings. The lock keeps this OR from
            // interleaving with the snapshot-and-clear there.
            this.mDirtyFlags |= 1;
        }
        requestRebind();
    }

    public void setTitleText(@Nullable String TitleText) {
        this.mTitleText = TitleText;
        synchronized (this) {
            // Bit 2 is picked up by the mask 10 in executeBindings, so only the title view is
            // rewritten.
            this.mDirtyFlags |= 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.actionLabel == variableId) {
            setActionLabel((String) variable);
        }
        else if (BR.titleText == variableId) {
            setTitleText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
