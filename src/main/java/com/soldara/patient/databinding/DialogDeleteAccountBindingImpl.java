/*
 * Wires click listeners for the delete-account dialog. The constructor maps the inflated views
 * into a bindings array, hands them to the parent, creates three click wrappers and calls
 * invalidateAll. That call sets the dirty flag and requests a rebind, and executeBindings then
 * attaches the wrappers to the close, confirm and cancel buttons. Every click comes back to
 * onItemClick.
 */
package com.soldara.patient.databinding;

import com.soldara.patient.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soldara.patient.generated.callback.OnClickListener;

public class DialogDeleteAccountBindingImpl extends DialogDeleteAccountBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each key to a slot of the bindings array, slots 4 to 10 here; the constructor's casts
     * show which view sits in each slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131363342, 4);
        sViewsWithIds.put(2131362481, 5);
        sViewsWithIds.put(2131362777, 6);
        sViewsWithIds.put(2131363550, 7);
        sViewsWithIds.put(2131363551, 8);
        sViewsWithIds.put(2131362466, 9);
        sViewsWithIds.put(2131362464, 10);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * The wrappers carry ids 1 to 3: executeBindings gives mCallback3 (id 1) to closeButton,
     * mCallback2 (id 3) to confirmButton and mCallback1 (id 2) to cancelButton.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    private final android.view.View.OnClickListener mCallback3;
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    @Override
    public final void onItemClick(int position, @NonNull android.view.View v) {
        // No handler is bound to the clicks of this layout

    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2, the
     * only bit executeBindings checks.
     */
    private long mDirtyFlags = -1L;

    public DialogDeleteAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array: slot 0 is the root layout, 1 to 3 are the three
        // buttons, and 4 to 10 are the views keyed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DialogDeleteAccountBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageButton) bindings[1]//closeButton
                , (TextInputEditText) bindings[10]//passwordInput
                , (TextInputLayout) bindings[9]//passwordLayout
                , (Guideline) bindings[5]//topGuideline
                , (ImageView) bindings[6]//warningIcon
                , (MaterialButton) bindings[3]//confirmButton
                , (MaterialButton) bindings[2]//cancelButton
                , (Guideline) bindings[4]//bottomGuideline
                , (TextView) bindings[7]//titleText
                , (TextView) bindings[8]//messageText
        );
        // Tags of the mapped root and buttons are reset to null once the views are held in fields.
        this.closeButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 3);
        mCallback3 = new OnClickListener(this, 1);
        mCallback1 = new OnClickListener(this, 2);

        // Schedules the first binding pass; without it the buttons would never get their
        // listeners.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int variableId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change made during this pass sets its
        // bit again and triggers another pass instead of being lost.
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // True after invalidateAll, so listeners are attached on the first pass and after any
        // later full invalidation.
        if ((dirtyFlagsLocal & 0x2L) != 0) {

            this.closeButton.setOnClickListener(this.mCallback3);
            this.confirmButton.setOnClickListener(this.mCallback2);
            this.cancelButton.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
