/*
 * Concrete binding for the lab reports layout. The public constructor resolves the layout into a
 * 7-slot array, using sViewsWithIds to place the six id'd views in slots 1 to 6, with the root
 * FrameLayout in slot 0. The private constructor passes those views to the superclass and calls
 * invalidateAll. There are no variables or listeners to bind, so setVariable rejects every id and
 * executeBindings only clears mDirtyFlags, which hasPendingBindings reports on.
 */
package com.solreren.healthvault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreren.healthvault.R;

public class FragmentLabReportsBindingImpl extends FragmentLabReportsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Slot 0, the root FrameLayout, which has no public field in the superclass.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each index must stay below 7 and match the cast in the private constructor, e.g.
        // R.id.end_guideline goes to slot 1, which is passed as endGuideline.
        sViewsWithIds.put(R.id.end_guideline, 1);
        sViewsWithIds.put(R.id.top_guideline, 2);
        sViewsWithIds.put(R.id.center_guideline, 3);
        sViewsWithIds.put(R.id.bottom_guideline, 4);
        sViewsWithIds.put(R.id.start_guideline, 5);
        sViewsWithIds.put(R.id.compose_view, 6);
    }

    public FragmentLabReportsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size, covering the root in slot 0 plus the six views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentLabReportsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order: slot 4 is bottom, 5 start, 6
        // compose, 1 end, 2 top, 3 center.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.compose.ui.platform.ComposeView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No code tests this bit; it only makes the flags nonzero so hasPendingBindings
                // returns true until executeBindings runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is refused and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only resets the flags, which makes hasPendingBindings
            // false again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
