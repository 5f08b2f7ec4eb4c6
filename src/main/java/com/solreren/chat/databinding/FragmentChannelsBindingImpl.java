/*
 * Binds the channels fragment layout by looking up the root ConstraintLayout and four child views
 * by ID and handing them to the base binding. It has no variables and observes no fields, so
 * nothing is ever computed into the views. invalidateAll sets a single dirty bit, executeBindings
 * only clears it, and hasPendingBindings reports whether that clearing has happened yet.
 */
package com.solreren.chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreren.chat.R;

public class FragmentChannelsBindingImpl extends FragmentChannelsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view ID maps to its slot in the bindings array. Slot 0 is the root, so mapBindings
        // is asked for an array of five entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.channelsComposeView, 1);
        sViewsWithIds.put(R.id.channelsBarrier, 2);
        sViewsWithIds.put(R.id.channelsBottomNavigation, 3);
        sViewsWithIds.put(R.id.channelsBottomNavigationSecondary, 4);
    }
    private final ConstraintLayout constraintLayout;

    public FragmentChannelsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentChannelsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here is the count of observed fields, which matches onFieldChange ignoring
        // every call.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[3]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[4]
            );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read on the root layout, then tags the root with this
        // binding.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this binding uses. Any nonzero value keeps
                // hasPendingBindings true until executeBindings clears it.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // Bit set of bindings that still have to be executed.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
