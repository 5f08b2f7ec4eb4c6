/*
 * Maps the view-all-history layout's root and ComposeView and keeps the event handler variable,
 * but attaches nothing: executeBindings only clears the dirty flags. Construction maps two slots
 * and calls invalidateAll, so one binding pass is still requested.
 */
package com.solreren.cgm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreren.cgm.R;
import com.solreren.cgm.ui.fragment.ViewAllHistoryFragment;

public class FragmentViewAllHistoryBindingImpl extends FragmentViewAllHistoryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the ComposeView, found by id; slot 0 is the root.
        sViewsWithIds.put(R.id.compose_view, 1);
    }
    // views
    private final ConstraintLayout rootLayout;

    public FragmentViewAllHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentViewAllHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ComposeView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any set bit makes hasPendingBindings return true until the next pass clears it.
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
    public void setEventHandler(ViewAllHistoryFragment.EventHandler EventHandler) {
        // Only stores the handler; no flag is set and no rebind is requested, since no binding
        // step uses it.
        this.mEventHandler = EventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is no expression to evaluate, so the pass only marks everything clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the eventHandler id; other ids return false.
        if (com.solreren.cgm.BR.eventHandler == variableId) {
            setEventHandler((ViewAllHistoryFragment.EventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
