/*
 * Binds a patient group row that carries no data. It only locates the root layout, the header text
 * and the records list, and its rebind pass clears the pending bits without touching any view.
 */
package com.solreren.insulin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreren.insulin.R;

public class InsulinRbsPatientListItemBindingImpl extends InsulinRbsPatientListItemBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Both child views are found by id, into slots 1 and 2; the root layout fills slot 0.
        sViewsWithIds.put(R.id.header_text, 1);
        sViewsWithIds.put(R.id.records_list, 2);
    }

    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public InsulinRbsPatientListItemBindingImpl(DataBindingComponent bindingComponent,
            View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private InsulinRbsPatientListItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The base class exposes slot 1 as headerText and slot 2 as recordsList; neither view is
        // changed here.
        super(bindingComponent, root, 0, (TextView) bindings[1], (RecyclerView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 keeps hasPendingBindings true until the first executeBindings pass clears it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound; only the pending flags are cleared
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this binding is set by id.
        return false;
    }
}
