/*
 * Binds the patient list fragment. It finds the ComposeView and bottom navigation by id and stores
 * the three variables, either through setVariable or through the typed setters. It runs the
 * dirty-flag cycle, but its binding pass writes nothing into the views, so they stay as inflated.
 */
package com.solreren.insulin.databinding;

import com.solreren.insulin.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.solreren.insulin.R;

public class FragmentInsulinRbsPatientListBindingImpl extends FragmentInsulinRbsPatientListBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The bindings array has 3 slots: 0 for the root ConstraintLayout, and 1 and 2 for the
        // views with these ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.composeView, 1);
        sViewsWithIds.put(R.id.bottomNavigation, 2);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentInsulinRbsPatientListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentInsulinRbsPatientListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // state invalidated.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit here; no variable setter sets any bit.
                dirtyFlags = 0x8L;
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
    public void setViewModel(com.solreren.insulin.viewmodel.InsulinPatientListViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setEventHandler(com.solreren.insulin.fragments.patientupdatelist.InsulinRbsPatientListFragment.EventHandler EventHandler) {
        this.mEventHandler = EventHandler;
    }

    @Override
    public void setShowEmptyState(java.lang.Boolean ShowEmptyState) {
        this.mShowEmptyState = ShowEmptyState;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.solreren.insulin.viewmodel.InsulinPatientListViewModel) variable);
        }
        else if (BR.eventHandler == variableId) {
            setEventHandler((com.solreren.insulin.fragments.patientupdatelist.InsulinRbsPatientListFragment.EventHandler) variable);
        }
        else if (BR.showEmptyState == variableId) {
            // A null value passes the cast and is stored as null.
            setShowEmptyState((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
