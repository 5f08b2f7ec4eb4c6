/*
 * Gives access to a popup list layout whose only non-root view, the RecyclerView, is found by id.
 * Nothing is bound, so executeBindings only clears the single full-rebind bit, and setVariable
 * rejects every id.
 */
package com.solreren.base.databinding;

import com.solreren.base.BR;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreren.base.R;

public class PopupListLayoutBindingImpl extends PopupListLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block with R.id.recycler_view at slot 1, so mapBindings finds the list
     * without a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;

    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public PopupListLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PopupListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag, and it keeps hasPendingBindings true until the next
            // executeBindings runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId
    ) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to push into the views, so clearing the flag is what ends the pending
        // state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Always returns false, because this binding accepts no variable id.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }
}
