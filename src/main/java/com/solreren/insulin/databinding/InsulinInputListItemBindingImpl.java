/*
 * Binds an InsulinRbsModel to an input list item: the model's dose is written as text into
 * titleText, and its lookup key goes to BindingUtilsKt.setMealIcon for iconImage. setRbsModel and
 * invalidateAll set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the object lock and pushes the model's values into the two views. The
 * switch, the guidelines and the two dose and RBS inputs with their layouts are only held as
 * references; nothing here writes to them or reads from them.
 */
package com.solreren.insulin.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solreren.insulin.BR;
import com.solreren.insulin.R;

public class InsulinInputListItemBindingImpl extends InsulinInputListItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, so slots 3 to 9 are found by id. Slots 0 to 2
     * come from binding tags in the layout, which gives the array size of 10 passed to
     * mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.endGuideline, 3);
        sViewsWithIds.put(R.id.centerGuideline, 4);
        sViewsWithIds.put(R.id.enabledSwitch, 5);
        sViewsWithIds.put(R.id.doseInputLayout, 6);
        sViewsWithIds.put(R.id.doseInput, 7);
        sViewsWithIds.put(R.id.rbsInputLayout, 8);
        sViewsWithIds.put(R.id.rbsInput, 9);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public InsulinInputListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree once and returns the views in one array. The
        // private constructor then casts each slot to the type the matching field needs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private InsulinInputListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views.
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings pass to write every view, even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full refresh and 0x1 marks a new model. executeBindings tests the
                // mask 0x5, so either bit updates the views.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any other id, so a caller can tell that the variable was not taken.
        if (BR.rbsModel == variableId) {
            setRbsModel((com.solreren.repository.patient.model.insulin.InsulinRbsModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRbsModel(com.solreren.repository.patient.model.insulin.InsulinRbsModel RbsModel) {
        // A null model is accepted; the next pass then shows "0.0" and passes a null lookup key to
        // setMealIcon.
        this.mRbsModel = RbsModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rbsModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means a bit set by a setter on another thread lands
        // either in this pass or in the next one, and is never lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rbsModelLookupKey = null;
        com.solreren.repository.patient.model.insulin.InsulinRbsModel rbsModel = mRbsModel;
        java.lang.String rbsModelDoseToString = null;
        java.lang.Double rbsModelDose = null;

        if ((dirtyFlags & 0x5L) != 0) {
                if (rbsModel != null) {
                    // read rbsModel.lookupKey
                    rbsModelLookupKey = rbsModel.getLookupKey();
                    // read rbsModel.dose
                    rbsModelDose = rbsModel.getDose();
                }

                // read Double.toString(rbsModel.dose)
                rbsModelDoseToString = java.lang.Double.toString(androidx.databinding.ViewDataBinding.safeUnbox(rbsModelDose));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, rbsModelDoseToString);
            com.solreren.insulin.utils.BindingUtilsKt.setMealIcon(this.iconImage, rbsModelLookupKey);
        }
    }
    /**
     * Starts with all bits set. Field initializers run after the super constructor returns and
     * before the rest of the constructor body, and invalidateAll then narrows the flags to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
