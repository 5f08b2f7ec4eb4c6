/*
 * Binds the weight list screen, which has a root ConstraintLayout and a ComposeView. It has no
 * observable slots, so onFieldChange never asks for a rebind. setVariable routes the two known
 * variable ids to their setters, which only store the value. executeBindings just clears the dirty
 * flags, because no view here takes its content from those variables.
 */
package com.solreren.healthvault.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solreren.healthvault.R;
import com.solreren.healthvault.weight.WeightListFragment;

public class FragmentWeightTrackListBindingImpl extends FragmentWeightTrackListBinding {
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No layout is included, and only the ComposeView is looked up by id, at index 1. The root
        // sits at index 0, so the binding array has 2 slots.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.weightListCompose, 1);
    }

    public FragmentWeightTrackListBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentWeightTrackListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // The 0 is the number of observable slots, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 marks invalidation here, and executeBindings clears it without
                // touching any view.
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
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable java.lang.Object variable)  {
        boolean variableSet = true;
        if (com.solreren.healthvault.BR.eventHandler == variableId) {
            setEventHandler((WeightListFragment.EventHandler) variable);
        }
        else if (com.solreren.healthvault.BR.refreshing == variableId) {
            setRefreshing((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@androidx.annotation.Nullable WeightListFragment.EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    public void setRefreshing(@androidx.annotation.Nullable java.lang.Boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
