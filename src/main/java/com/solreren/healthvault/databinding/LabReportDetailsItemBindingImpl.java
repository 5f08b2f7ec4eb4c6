/*
 * Binds a lab report detail row from a BasicFormModel. Five views are shown when the model is
 * present and hidden when it is null. The label, status, unit and value views get their text, and
 * in two cases their visibility, from helpers that take the model or its subcategory. setFormModel
 * sets bit 0x1 and invalidateAll sets 0x2; executeBindings rebinds every view when either bit is
 * set.
 */
package com.solreren.healthvault.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solreren.healthvault.BR;
import com.solreren.healthvault.R;
import com.solreren.healthvault.lab.data.BasicFormModel;
import com.solreren.healthvault.lab.util.UiBinderKt;

public class LabReportDetailsItemBindingImpl extends LabReportDetailsItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two guidelines have no binding expressions, so mapBindings finds them by view id and
        // puts them in slots 8 and 9, after the tagged views in slots 0 to 7.
        sViewsWithIds.put(R.id.bottomGuide, 8);
        sViewsWithIds.put(R.id.topGuide, 9);
    }

    // views
    private final ConstraintLayout mboundView0;

    public LabReportDetailsItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 root, 1 unit text, 2 value text, 3 left icon, 4 label text, 5 right icon, 6
        // status text, 7 divider, 8 bottom guide, 9 top guide.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LabReportDetailsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[7]
            , (Guideline) bindings[9]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (Guideline) bindings[8]
            );
        // Only the tagged views have their tags cleared; the guidelines were found by id.
        this.divider.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelText.setTag(null);
        this.statusText.setTag(null);
        this.unitText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int groupId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.formModel == variableId) {
            setFormModel((BasicFormModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFormModel(BasicFormModel FormModel) {
        this.mFormModel = FormModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.formModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot flags
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BasicFormModel formModel = this.mFormModel;
        // Starts as 0, which is View.VISIBLE, and becomes GONE only for a null model.
        int formModelVisibility = 0;
        String formModelSubCategory = null;
        long formModelFlags = dirtyFlags & 0x3L;

        if (formModelFlags != 0) {
            if (formModel != null) {
                // read formModel.subCategory
                formModelSubCategory = formModel.getSubCategory();
            }
            // read !(formModel == null)
            boolean formModelNotNull = formModel != null;
            if (formModelFlags != 0) {
                dirtyFlags |= formModelNotNull ? 0x8L : 0x4L;
            }
            // read !(formModel == null) ? View.VISIBLE : View.GONE
            if (!formModelNotNull) {
                formModelVisibility = View.GONE;
            }
        }
        // Example: setFormModel(null) sets 0x1 and makes formModelNotNull false, so the divider,
        // left icon, label, unit and value text become GONE, while the right icon and status text
        // visibility are left to helpers that receive null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.divider.setVisibility(formModelVisibility);
            this.leftIcon.setVisibility(formModelVisibility);
            UiBinderKt.updateVisibility(this.rightIcon, formModel);
            this.labelText.setVisibility(formModelVisibility);
            UiBinderKt.setValueWithUnit(this.labelText, formModel);
            UiBinderKt.setRangeStatusText(this.statusText, formModel);
            UiBinderKt.updateTextVisibility(this.statusText, formModel);
            this.unitText.setVisibility(formModelVisibility);
            // The unit text's hint depends only on the subcategory, which is null when the model
            // is null.
            UiBinderKt.setTargetHint(this.unitText, formModelSubCategory);
            this.valueText.setVisibility(formModelVisibility);
            UiBinderKt.setRangeText(this.valueText, formModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
