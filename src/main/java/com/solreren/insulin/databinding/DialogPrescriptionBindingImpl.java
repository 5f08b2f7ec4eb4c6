/*
 * Binds the prescription dialog. It maps the root and three views found by id and stores the
 * prescription variable. It keeps the dirty-flag bookkeeping, but its binding pass reads no
 * variable and changes no view.
 */
package com.solreren.insulin.databinding;

import com.solreren.insulin.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.solreren.insulin.R;

public class DialogPrescriptionBindingImpl extends DialogPrescriptionBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root ConstraintLayout, and slots 1 to 3 are filled by these view ids when
        // mapBindings walks the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.endGuideline, 1);
        sViewsWithIds.put(R.id.startGuideline, 2);
        sViewsWithIds.put(R.id.prescriptionList, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogPrescriptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogPrescriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the view with id startGuideline, which ends up in the field named
        // topGuideline.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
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
                dirtyFlags = 0x2L;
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
    public void setPrescription(com.solreren.repository.patient.model.insulin.InsulinPrescriptionModel Prescription) {
        this.mPrescription = Prescription;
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

    /**
     * Accepts only BR.prescription; any other id returns false and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.prescription == variableId) {
            setPrescription((com.solreren.repository.patient.model.insulin.InsulinPrescriptionModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
