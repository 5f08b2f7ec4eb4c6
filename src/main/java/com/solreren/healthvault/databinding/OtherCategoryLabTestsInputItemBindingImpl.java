/*
 * Shows one lab-test form entry as a title and a bold value-with-unit label, and reports taps on
 * the icon to a listener together with the entry's model and position. Setters record dirty bits:
 * 0x1 is the form model, 0x2 position, 0x4 listener and 0x8 a full rebind. executeBindings reads
 * only the model and full-rebind bits. Position and listener are read only when a click happens,
 * so changing them causes a pass that changes no view.
 */
package com.solreren.healthvault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreren.healthvault.BR;
import com.solreren.healthvault.R;

public class OtherCategoryLabTestsInputItemBindingImpl extends OtherCategoryLabTestsInputItemBinding implements com.solreren.healthvault.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.x_center, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    
    /**
     * Carries callback id 1 and is attached to the icon, not the row, so only icon taps reach the
     * listener.
     */
    private final android.view.View.OnClickListener mCallback2;

    public OtherCategoryLabTestsInputItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The value 5 covers slots 0 to 4, and slot 4 holds the guideline found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OtherCategoryLabTestsInputItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            );
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone is enough, because both masks in executeBindings include it.
                mDirtyFlags = 0x8L;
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
        if (BR.formModel == variableId) {
            setFormModel((com.solreren.healthvault.lab.data.BasicFormModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.solreren.healthvault.lab.input.LabTestOtherCategoryListListener) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFormModel(@Nullable com.solreren.healthvault.lab.data.BasicFormModel FormModel) {
        this.mFormModel = FormModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.formModel);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.solreren.healthvault.lab.input.LabTestOtherCategoryListListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.solreren.healthvault.lab.input.LabTestOtherCategoryListListener listener = mListener;
        com.solreren.healthvault.lab.data.BasicFormModel formModel = mFormModel;
        // listener != null
        boolean listenerJavaLangObjectNotNull = false;
        // position
        java.lang.Integer position = mPosition;

        listenerJavaLangObjectNotNull = (listener) != (null);
        if (listenerJavaLangObjectNotNull) {
            listener.notifyClick(formModel, position);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field com.solreren.healthvault.lab.data.BasicFormModel formModel
        com.solreren.healthvault.lab.data.BasicFormModel formModel = mFormModel;
        // Mask 0x9 covers the form model and a full rebind. With a null model, the title and label
        // helpers receive nulls.
        long formModelDirtyFlags = dirtyFlags & 0x9L;
        java.lang.String formModelInputValue;
        java.lang.String formModelCategory;
        java.lang.String formModelUnit;
        if (formModelDirtyFlags != 0 && formModel != null) {
            formModelInputValue = formModel.getInputValue();
            // The title shows the sub-category, even though the local variable is named for the
            // category.
            formModelCategory = formModel.getSubCategory();
            formModelUnit = formModel.getUnit();
        } else {
            formModelInputValue = null;
            formModelUnit = null;
            formModelCategory = null;
        }
        // The listener is attached only during a full rebind, since it reads its inputs at click
        // time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.icon.setOnClickListener(mCallback2);
        }
        // setBoldLabel receives the input value and the unit separately and decides the label
        // format itself.
        if (formModelDirtyFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, formModelCategory);
            com.solreren.healthvault.lab.util.UiBinderKt.setBoldLabel(this.subtitleText, formModelInputValue, formModelUnit);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
