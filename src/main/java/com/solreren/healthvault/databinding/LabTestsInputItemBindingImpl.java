/*
 * Binds a text input row, in both directions, to the BasicFormModel at mPosition in the view
 * model's selectedForms list. executeBindings pushes the form's input value into the edit field,
 * its unit into errorText, and a hint from its subcategory into the input layout. It also observes
 * the selectedForms LiveData through slot 0, so a new list triggers a rebind. Text the user types
 * goes back through inverseListener, which writes it into the same form with setInputValue. Dirty
 * bits: 0x1 list changed, 0x2 position, 0x4 view model, 0x10 full refresh.
 */
package com.solreren.healthvault.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solreren.base.util.UiBinderKt;
import com.solreren.healthvault.BR;
import com.solreren.healthvault.lab.data.BasicFormModel;
import com.solreren.healthvault.lab.input.adapter.LabTestInputClickListener;
import com.solreren.healthvault.lab.tests.LabTestsViewModel;

import java.util.List;

public class LabTestsInputItemBindingImpl extends LabTestsInputItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // Inverse Binding Event Handlers
    private InverseBindingListener inverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into the selected form at the bound position
            String inputEditText = TextViewBindingAdapter.getTextString(LabTestsInputItemBindingImpl.this.inputEdit);
            Integer position = LabTestsInputItemBindingImpl.this.mPosition;
            LabTestsViewModel viewModel = LabTestsInputItemBindingImpl.this.mViewModel;
            if (viewModel != null) {
                LiveData viewModelSelectedForms = viewModel.getSelectedForms();
                if (viewModelSelectedForms != null) {
                    List viewModelSelectedFormsValue = (List) viewModelSelectedForms.getValue();
                    // A stale row's text is cleared by its rebind, which lands here; its position
                    // may then lie past the end of the shortened list.
                    if (viewModelSelectedFormsValue != null && safeUnbox(position) >= 0 && safeUnbox(position) < viewModelSelectedFormsValue.size()) {
                        BasicFormModel viewModelSelectedFormsPositionIndex = (BasicFormModel) viewModelSelectedFormsValue.get(safeUnbox(position));
                        // A null form at the index is skipped, so the typed text is stored
                        // nowhere.
                        if (viewModelSelectedFormsPositionIndex != null) {
                            viewModelSelectedFormsPositionIndex.setInputValue(inputEditText);
                        }
                    }
                }
            }
        }
    };

    // views
    private final ConstraintLayout mboundView0;

    public LabTestsInputItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root, 1 the input layout, 2 the edit field and 3 the error text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LabTestsInputItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field: slot 0 holds the selectedForms LiveData.
        super(bindingComponent, root, 1
            , (TextInputEditText) bindings[2]
            , (TextView) bindings[3]
            , (TextInputLayout) bindings[1]
            );
        this.inputEdit.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.errorText.setTag(null);
        this.inputLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. It is the only bit that attaches the text watcher,
                // and it also lies inside the 0x17 mask, so every text is pushed.
                mDirtyFlags = 0x10L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedForms((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedForms(MutableLiveData ViewModelSelectedForms, int fieldId) {
        switch (fieldId) {
            // Only a whole-value change of the list sets bit 0x1; any other field id is ignored
            // and triggers no rebind.
            case BR._all:
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LabTestsViewModel) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((LabTestInputClickListener) variable);
        }
        else if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LabTestsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setClickListener(LabTestInputClickListener ClickListener) {
        // Only stores the listener: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        this.mClickListener = ClickListener;
    }

    @Override
    public void setPosition(Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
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
        Integer position = this.mPosition;
        LabTestsViewModel viewModel = this.mViewModel;
        // Mask 0x17 combines bits 0x1, 0x2, 0x4 and 0x10, so any one of them rebinds all three
        // texts.
        long formFlags = 0x17L & dirtyFlags;
        String viewModelSelectedFormsPositionIndexUnit;
        String viewModelSelectedFormsPositionIndexInputValue;
        String viewModelSelectedFormsPositionIndexSubCategory;

        if (formFlags != 0) {
            int positionIndex = safeUnbox(position);
            LiveData viewModelSelectedForms;
            if (viewModel != null) {
                // read viewModel.selectedForms
                viewModelSelectedForms = viewModel.getSelectedForms();
            } else {
                viewModelSelectedForms = null;
            }
            // Registration follows the current view model; a null view model or a null LiveData
            // leaves slot 0 unregistered.
            updateLiveDataRegistration(0, viewModelSelectedForms);
            List viewModelSelectedFormsValue;
            if (viewModelSelectedForms != null) {
                // read viewModel.selectedForms.getValue()
                viewModelSelectedFormsValue = (List) viewModelSelectedForms.getValue();
            } else {
                viewModelSelectedFormsValue = null;
            }
            BasicFormModel viewModelSelectedFormsPositionIndex;
            // Example: with a list of 3 forms, position 5 fails the bound check, so the form is
            // null and the edit text, error text and hint are all set to null. A null position
            // unboxes to 0 and reads the first form.
            if (viewModelSelectedFormsValue != null && positionIndex >= 0 && positionIndex < viewModelSelectedFormsValue.size()) {
                // read viewModel.selectedForms.getValue().get(position)
                viewModelSelectedFormsPositionIndex = (BasicFormModel) viewModelSelectedFormsValue.get(positionIndex);
            } else {
                viewModelSelectedFormsPositionIndex = null;
            }
            if (viewModelSelectedFormsPositionIndex != null) {
                viewModelSelectedFormsPositionIndexUnit = viewModelSelectedFormsPositionIndex.getUnit();
                viewModelSelectedFormsPositionIndexInputValue = viewModelSelectedFormsPositionIndex.getInputValue();
                viewModelSelectedFormsPositionIndexSubCategory = viewModelSelectedFormsPositionIndex.getSubCategory();
            } else {
                viewModelSelectedFormsPositionIndexSubCategory = null;
                viewModelSelectedFormsPositionIndexUnit = null;
                viewModelSelectedFormsPositionIndexInputValue = null;
            }
        } else {
            viewModelSelectedFormsPositionIndexSubCategory = null;
            viewModelSelectedFormsPositionIndexUnit = null;
            viewModelSelectedFormsPositionIndexInputValue = null;
        }
        if (formFlags != 0) {
            // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged, so
            // re-pushing the same value does not reset it. A real change fires inverseListener,
            // which writes the same value back into the form.
            TextViewBindingAdapter.setText(this.inputEdit, viewModelSelectedFormsPositionIndexInputValue);
            TextViewBindingAdapter.setText(this.errorText, viewModelSelectedFormsPositionIndexUnit);
            UiBinderKt.setLocalizedHint(this.inputLayout, viewModelSelectedFormsPositionIndexSubCategory);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The watcher is attached only on a full refresh, such as the one the constructor
            // triggers, and stays attached across later partial rebinds.
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, inverseListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
