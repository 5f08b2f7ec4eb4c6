/*
 * Binds a title onto the title view and an action label onto the confirm button, and attaches
 * click listeners to the close button, select-all chip and confirm button. Each setter stores its
 * value and invalidates everything, setting the dirty mask to 8. executeBindings snapshots and
 * clears the mask under the lock, then applies the title on bit 2 or 8, the listeners on bit 8 and
 * the action label on bit 1 or 8.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.solreren.base.R;
import com.solreren.base.generated.callback.OnClickListener;

public class FragmentMultiChipDialogBindingImpl extends FragmentMultiChipDialogBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private long mDirtyFlags;

    static {
        // Slots 5 to 11 take the guidelines, separators, divider and both chip groups. Slots 0 to
        // 4 are the root, title, close button, select-all chip and confirm button, whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.H, 5);
        sViewsWithIds.put(R.id.i, 6);
        sViewsWithIds.put(R.id.p, 7);
        sViewsWithIds.put(R.id.c, 8);
        sViewsWithIds.put(R.id.M, 9);
        sViewsWithIds.put(R.id.D, 10);
        sViewsWithIds.put(R.id.b, 11);
    }

    public FragmentMultiChipDialogBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings returns a 12-slot array for those indices.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 passes every test, since 8 & 9, 8 & 10 and 8 & 8 are all non-zero.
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

    private FragmentMultiChipDialogBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (ConstraintLayout) bindings[0], (View) bindings[11], (ChipGroup) bindings[8], (Guideline) bindings[6], (View) bindings[7], (TextView) bindings[1], (Chip) bindings[3], (ChipGroup) bindings[10], (Guideline) bindings[5], (ImageButton) bindings[2], (View) bindings[9], (MaterialButton) bindings[4]);
        // All bits start set, until invalidateAll below narrows the mask to 8.
        this.mDirtyFlags = -1;
        ((FragmentMultiChipDialogBinding) this).rootLayout.setTag(null);
        ((FragmentMultiChipDialogBinding) this).titleView.setTag(null);
        ((FragmentMultiChipDialogBinding) this).selectAllChip.setTag(null);
        ((FragmentMultiChipDialogBinding) this).closeButton.setTag(null);
        ((FragmentMultiChipDialogBinding) this).confirmButton.setTag(null);
        setRootTag(view);
        // executeBindings gives id 1 to close, 2 to the select-all chip and 3 to confirm.
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback3 = new OnClickListener(this, 3);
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
            // Clearing under the lock lets a setter during this pass schedule another one.
            this.mDirtyFlags = 0;
        }
        String actionLabel = this.mActionLabel;
        String titleText = this.mTitleText;
        long actionLabelDirty = dirtyFlags & 9;
        long titleTextDirty = dirtyFlags & 10;
        if (titleTextDirty != 0) {
            pendingActionLabel = this.mActionLabel;
            TextViewBindingAdapter.setText(this.titleView, titleText);
        } else {
            pendingActionLabel = this.mActionLabel;
        }
        // Listeners are attached only on a full invalidation, since their target views are fixed.
        if ((dirtyFlags & 8) != 0) {
            this.selectAllChip.setOnClickListener(this.mCallback2);
            this.closeButton.setOnClickListener(this.mCallback1);
            this.confirmButton.setOnClickListener(this.mCallback3);
        }
        // Example: after setTitleText the mask is 8, so 8 & 9 = 8 and the confirm text is
        // reapplied along with the title.
        if (actionLabelDirty != 0) {
            actionText = pendingActionLabel;
            TextViewBindingAdapter.setText(this.confirmButton, actionText);
        }
    }

    @Override // com.solreren.base.generated.callback.OnClickListener.Listener
    public final void onItemClick(int sourceId, View view) {
    }

    /**
     * Invalidating everything means one label change also rewrites the other text and reattaches
     * all three listeners.
     */
    public void setActionLabel(@Nullable String ActionLabel) {
        this.mActionLabel = ActionLabel;
        invalidateAll();
    }

    public void setTitleText(@Nullable String TitleText) {
        this.mTitleText = TitleText;
        invalidateAll();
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
