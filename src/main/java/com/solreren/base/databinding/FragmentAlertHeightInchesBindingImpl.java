/*
 * Binds the three label variables of the height dialog onto its buttons. Each setter stores its
 * value and calls invalidateAll, which sets the dirty mask to 32 and requests a rebind.
 * executeBindings later snapshots and clears the mask under the lock, then attaches the click
 * listeners, sets the confirm and cancel texts, and shows or hides both buttons depending on the
 * helper text. Bits 1, 2 and 8 stand for the cancel label, helper text and confirm label, and bit
 * 32 forces every branch.
 */
package com.solreren.base.databinding;

import com.solreren.base.BR;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.solreren.base.R;
import com.solreren.base.generated.callback.OnClickListener;

public class FragmentAlertHeightInchesBindingImpl extends FragmentAlertHeightInchesBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the views without binding expressions to slots 4 to 9: the guidelines, title view, both
     * pickers and the divider. Slots 0 to 3 are the root, close, confirm and cancel views, whose
     * tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    /**
     * Pending-change bits, read and written only while synchronized on this. Zero means nothing to
     * rebind.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.H, 4);
        sViewsWithIds.put(R.id.i, 5);
        sViewsWithIds.put(R.id.O, 6);
        sViewsWithIds.put(R.id.j, 7);
        sViewsWithIds.put(R.id.v, 8);
        sViewsWithIds.put(R.id.h, 9);
    }

    public FragmentAlertHeightInchesBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings fills a 10-slot array, one slot per view the private constructor casts.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 32 alone makes every test in executeBindings non-zero,
            // since 32 & 33, 32 & 34 and 32 & 40 all equal 32, so no pending change is lost.
            this.mDirtyFlags = 32L;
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
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    private FragmentAlertHeightInchesBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (ImageButton) bindings[1], (View) bindings[9], (Guideline) bindings[5], (NumberPicker) bindings[7], (NumberPicker) bindings[8], (MaterialButton) bindings[2], (MaterialButton) bindings[3], (Guideline) bindings[4], (TextView) bindings[6]);
        // All bits start set, until invalidateAll below narrows the mask to 32.
        this.mDirtyFlags = -1;
        ((FragmentAlertHeightInchesBinding) this).closeButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((FragmentAlertHeightInchesBinding) this).confirmButton.setTag(null);
        ((FragmentAlertHeightInchesBinding) this).cancelButton.setTag(null);
        setRootTag(view);
        // Each listener is created with this binding and its own id. executeBindings attaches id 1
        // to close, 2 to confirm and 3 to cancel.
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        String confirmText;
        int buttonVisibility;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing inside the lock means a setter that runs during the rest of this pass marks
            // the mask again and gets its own pass.
            this.mDirtyFlags = 0;
        }
        String cancelLabel = this.mCancelLabel;
        String helperText = this.mHelperText;
        String confirmLabel = this.mConfirmLabel;
        long helperTextDirty = dirtyFlags & 34;
        if (helperTextDirty != 0) {
            // TextUtils.isEmpty is true for null and for a zero-length string. Both give
            // visibility 0 (View.VISIBLE), while a text such as "Tip" gives 8 (View.GONE).
            boolean isEmpty = TextUtils.isEmpty(helperText);
            if (helperTextDirty != 0) {
                if (isEmpty) {
                    dirtyFlags |= 128;
                    confirmText = this.mConfirmLabel;
                } else {
                    confirmText = this.mConfirmLabel;
                    dirtyFlags |= 64;
                }
            } else {
                confirmText = this.mConfirmLabel;
            }
            // The buttons are hidden while a helper text is set
            buttonVisibility = isEmpty ? 0 : 8;
        } else {
            confirmText = this.mConfirmLabel;
            // This value is not used, because the visibility branch below tests the same bits 34
            // that were just found clear.
            buttonVisibility = 0;
        }
        long confirmLabelDirty = dirtyFlags & 40;
        if ((32 & dirtyFlags) != 0) {
            // Listeners are attached only on a full invalidation, since the buttons they target
            // never change.
            this.closeButton.setOnClickListener(this.mCallback1);
            this.confirmButton.setOnClickListener(this.mCallback2);
            this.cancelButton.setOnClickListener(this.mCallback3);
        }
        if (confirmLabelDirty != 0) {
            TextViewBindingAdapter.setText(this.confirmButton, confirmText);
        }
        if ((dirtyFlags & 34) != 0) {
            this.confirmButton.setVisibility(buttonVisibility);
            this.cancelButton.setVisibility(buttonVisibility);
        }
        // Bit 1 is the cancel label. With the mask at 32, 32 & 33 is 32, so the text is applied on
        // every setter-driven pass.
        if ((dirtyFlags & 33) != 0) {
            TextViewBindingAdapter.setText(this.cancelButton, cancelLabel);
        }
    }

    @Override // com.solreren.base.generated.callback.OnClickListener.Listener
    public final void onItemClick(int sourceId, View view) {
    }

    /**
     * Invalidating everything, rather than marking bit 1, means one label change also reapplies
     * the other texts, both visibilities and all listeners.
     */
    public void setCancelLabel(@Nullable String CancelLabel) {
        this.mCancelLabel = CancelLabel;
        invalidateAll();
    }

    public void setConfirmLabel(@Nullable String ConfirmLabel) {
        this.mConfirmLabel = ConfirmLabel;
        invalidateAll();
    }

    public void setHelperText(@Nullable String HelperText) {
        this.mHelperText = HelperText;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.cancelLabel == variableId) {
            setCancelLabel((String) variable);
        }
        else if (BR.confirmLabel == variableId) {
            setConfirmLabel((String) variable);
        }
        else if (BR.helperText == variableId) {
            setHelperText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
