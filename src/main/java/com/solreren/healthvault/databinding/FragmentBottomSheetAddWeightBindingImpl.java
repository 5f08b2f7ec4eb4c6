/*
 * Keeps the add-weight bottom sheet in step with a WeightTrackingViewModel and routes save clicks
 * to an event handler. Setters and LiveData callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings() later takes and clears those bits under the lock, rereads the LiveData
 * and updates only the views whose masks match. Text typed into weightInput flows back into the
 * view model, and save clicks reach the handler through mCallback1. Bits: 0x1 error message, 0x2
 * weight input, 0x4 save-enabled, 0x8 unit system, 0x10 view model, 0x20 event handler, 0x40 full
 * rebind.
 */
package com.solreren.healthvault.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solreren.healthvault.BR;
import com.solreren.healthvault.R;

public class FragmentBottomSheetAddWeightBindingImpl extends FragmentBottomSheetAddWeightBinding implements com.solreren.healthvault.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids of views that carry no bound expression to slots 5 to 11 of the bindings
     * array; slots 0 to 4 are the views this class writes to, whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Click listener for the save button, created with id 1. Its clicks arrive in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback1;

    // Writes the edited text of weightInput back into viewModel.weightInput
    private androidx.databinding.InverseBindingListener weightInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text as a String; when either the view model or its weightInput
            // LiveData is null, the typed text is dropped rather than kept for later.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(weightInput);
            boolean viewModelJavaLangObjectNull = false;
            com.solreren.healthvault.weight.WeightTrackingViewModel viewModel = mViewModel;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWeightInput = null;
            boolean viewModelWeightInputJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelWeightInput = viewModel.getWeightInput();

                viewModelWeightInputJavaLangObjectNull = (viewModelWeightInput) != (null);
                if (viewModelWeightInputJavaLangObjectNull) {

                    viewModelWeightInput.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Every bit stays set until invalidateAll() in the constructor narrows the flags to 0x40.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The second value is a slot index in the array mapBindings() fills, so each must stay
        // below the count of 12 passed there.
        sViewsWithIds.put(R.id.start_guideline, 5);
        sViewsWithIds.put(R.id.end_guideline, 6);
        sViewsWithIds.put(R.id.title_text, 7);
        sViewsWithIds.put(R.id.close_button, 8);
        sViewsWithIds.put(R.id.header_divider, 9);
        sViewsWithIds.put(R.id.label_text, 10);
        sViewsWithIds.put(R.id.caption_text, 11);
    }

    public FragmentBottomSheetAddWeightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 is the size of the bindings array: five bound views in slots 0 to 4 plus the seven
        // id-only views in slots 5 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentBottomSheetAddWeightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields, one for each LiveData dispatched in onFieldChange, ids 0–3.
        super(bindingComponent, root, 4
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.google.android.material.button.MaterialButton) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (android.view.View) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (android.widget.ImageButton) bindings[8]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (com.google.android.material.textfield.TextInputLayout) bindings[1]
                );
        this.rootLayout.setTag(null);
        this.saveButton.setTag(null);
        this.bmiText.setTag(null);
        this.weightInput.setTag(null);
        this.weightInputLayout.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll() requests the first rebind, so the pass that attaches it
        // under bit 0x40 finds it set; the 1 is the id handed back as callbackArg_0.
        mCallback1 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than ORing into them. 0x40 alone is part of every
            // mask tested in executeBindings(), so everything rebinds.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including 0x20, which no executeBindings() mask reads, so setting
            // only the event handler still reports pending bindings until the next pass clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Ids other than eventHandler and viewModel return false and leave both fields untouched.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.solreren.healthvault.weight.AddWeightBottomSheetFragment.EventHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.solreren.healthvault.weight.WeightTrackingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(com.solreren.healthvault.weight.AddWeightBottomSheetFragment.EventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized (this) {
            // No mask in executeBindings() tests bit 0x20. The handler is read only at click time, in
            // _internalCallbackOnClick.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.solreren.healthvault.weight.WeightTrackingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 is in every data mask (0x51, 0x5a, 0x54, 0x52, 0x58), so a new view model
            // rebinds every LiveData-driven view, but not the click listener and text watcher,
            // which need 0x40.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateLiveDataRegistration calls in executeBindings(): 0 error message, 1 weight input,
        // 2 save-enabled, 3 unit system. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelWeight((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSaving((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelUnit((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelErrorMessage, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit; any other field id leaves the flags
        // alone and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reaches masks 0x5a and 0x52, which refresh bmiText and the text inside weightInput.
     */
    private boolean onChangeViewModelWeight(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelWeight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reaches only mask 0x54, the save button's enabled state.
     */
    private boolean onChangeViewModelSaving(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSaving, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reaches masks 0x5a and 0x58, which refresh bmiText and the unit hint on
     * weightInputLayout.
     */
    private boolean onChangeViewModelUnit(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUnit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside the lock means a bit set by another thread while the
            // views below are updated stays in mDirtyFlags for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solreren.healthvault.weight.WeightTrackingViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelErrorMessage = null;
        java.lang.String viewModelErrorMessageValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelWeight = null;
        java.lang.String viewModelWeightValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelUnit = null;
        java.lang.String viewModelUnitValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSaving = null;
        java.lang.Boolean viewModelSavingValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSavingValue = false;

        // 0x5f is every bit except 0x20, so a change of event handler alone skips all LiveData
        // reads.
        if ((dirtyFlags & 0x5fL) != 0) {

            // 0x51 matches a full rebind, a new view model or an error-message change.
            if ((dirtyFlags & 0x51L) != 0) {

                if (viewModel != null) {
                    viewModelErrorMessage = viewModel.getErrorMessage();
                }
                updateLiveDataRegistration(0, viewModelErrorMessage);

                if (viewModelErrorMessage != null) {
                    viewModelErrorMessageValue = viewModelErrorMessage.getValue();
                }
            }
            // Weight and unit are fetched together because bmiText needs both. For example, with
            // only 0x8 set, 0x8 & 0x5a is nonzero, so both LiveData are reread and re-registered
            // even though only the unit changed.
            if ((dirtyFlags & 0x5aL) != 0) {

                if (viewModel != null) {
                    viewModelWeight = viewModel.getWeightInput();
                    viewModelUnit = viewModel.getUnitSystem();
                }
                // Registering again on each pass ties local fields 1 and 3 to the LiveData of the
                // current view model; these ids are what onFieldChange switches on.
                updateLiveDataRegistration(1, viewModelWeight);
                updateLiveDataRegistration(3, viewModelUnit);

                if (viewModelWeight != null) {
                    viewModelWeightValue = viewModelWeight.getValue();
                }
                if (viewModelUnit != null) {
                    viewModelUnitValue = viewModelUnit.getValue();
                }
            }
            if ((dirtyFlags & 0x54L) != 0) {

                if (viewModel != null) {
                    viewModelSaving = viewModel.getSaveEnabled();
                }
                updateLiveDataRegistration(2, viewModelSaving);

                if (viewModelSaving != null) {
                    viewModelSavingValue = viewModelSaving.getValue();
                }

                // safeUnbox yields false for a null Boolean, so with no view model or no value yet
                // the save button ends up disabled.
                androidxDatabindingViewDataBindingSafeUnboxViewModelSavingValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSavingValue);
            }
        }

        // Only invalidateAll() sets 0x40. The listener and text watcher are therefore attached on
        // the first pass and after any later invalidateAll(), not on each data change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.saveButton.setOnClickListener(mCallback1);
            // The three nulls mean no before, on or after text-change callbacks; only the inverse
            // listener runs, copying the text into the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.weightInput, null, null, null, weightInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            this.saveButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelSavingValue);
        }
        if ((dirtyFlags & 0x5aL) != 0) {

            // The weight string and the unit string are passed together; either may be null when
            // the view model or its LiveData is missing.
            com.solreren.base.util.UiBinderKt.setWeightText(this.bmiText, viewModelWeightValue, viewModelUnitValue);
        }
        // 0x52 leaves out 0x8. A unit change therefore refreshes the hint and bmiText but does not
        // rewrite the text the user is editing in weightInput.
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weightInput, viewModelWeightValue);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            com.solreren.base.util.UiBinderKt.setValidationError(this.weightInputLayout, viewModelErrorMessageValue);
        }
        // Targets the same weightInputLayout as the error binding above but has its own mask, so a
        // unit change does not touch the error state.
        if ((dirtyFlags & 0x58L) != 0) {

            com.solreren.base.util.UiBinderKt.setUnitHint(this.weightInputLayout, viewModelUnitValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        boolean eventHandlerJavaLangObjectNull = false;
        com.solreren.healthvault.weight.AddWeightBottomSheetFragment.EventHandler eventHandler = mEventHandler;

        // callbackArg_0 is not checked, so any click delivered here calls onSaveClicked(); while
        // no handler is set the click does nothing.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {

            eventHandler.onSaveClicked();
        }
    }
}
