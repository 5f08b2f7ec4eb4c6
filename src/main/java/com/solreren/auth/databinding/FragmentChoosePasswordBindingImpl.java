/*
 * Binds a choose-password form layout to a view model and an event handler. It finds 21 views once
 * and keeps them in fields, then pushes LiveData values into the widgets. Setters and LiveData
 * observers OR bits into mDirtyFlags and request a rebind; executeBindings takes a snapshot of
 * those bits, re-reads only the LiveData whose bit is set, and updates only the widgets that
 * depend on it. In the other direction, three inverse listeners copy the check box and the two
 * text fields back into MutableLiveData. Nine callback objects route clicks, focus changes and
 * edits by source id to the view model or the event handler, and each one reads its target at the
 * moment the event fires.
 */
package com.solreren.auth.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.solreren.auth.BR;
import com.solreren.auth.R;

/**
 * Implements the three generated callback Listener interfaces so that every callback object
 * created in the constructor can call back into this binding with its own source id.
 */
public class FragmentChoosePasswordBindingImpl extends FragmentChoosePasswordBinding implements com.solreren.auth.generated.callback.OnFocusChangeListener.Listener, com.solreren.auth.generated.callback.OnClickListener.Listener, com.solreren.auth.generated.callback.AfterTextChanged.Listener {

    /**
     * Passed to mapBindings as null, so no included layouts are mapped.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expression to slots 13 to 20 of the bindings
        // array. The views in slots below 13 are found through the tags the layout gave them, and
        // the constructor clears those tags afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 13);
        sViewsWithIds.put(R.id.guideline_end, 14);
        sViewsWithIds.put(R.id.guideline_top, 15);
        sViewsWithIds.put(R.id.guideline_bottom, 16);
        sViewsWithIds.put(R.id.title_text, 17);
        sViewsWithIds.put(R.id.subtitle_text, 18);
        sViewsWithIds.put(R.id.hint_text, 19);
        sViewsWithIds.put(R.id.guideline_center, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnFocusChangeListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback7;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback5;
    @Nullable
    private final android.view.View.OnFocusChangeListener mCallback1;
    // inverse binding listeners
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        // Runs when the user toggles the check box and copies isChecked into
        // viewModel.passwordStatus. It does nothing when either the view model or that LiveData is
        // null. The write reaches this binding again through the observer on local field 3 (bit
        // 0x8).
        @Override
        public void onChange() {
            // Inverse of viewModel.passwordStatus.getValue().booleanValue()
            //         is showPasswordCheckBox.isChecked()
            boolean viewModelPasswordStatus = showPasswordCheckBox.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.passwordStatus != null
            boolean viewModelPasswordStatusJavaLangObjectNull1 = false;
            // viewModel.passwordStatus
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPasswordStatus2 = null;
            // viewModel
            com.solreren.auth.pword.change.ChoosePasswordViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPasswordStatus2 = viewModel.getPasswordStatus();

                viewModelPasswordStatusJavaLangObjectNull1 = (viewModelPasswordStatus2) != (null);
                if (viewModelPasswordStatusJavaLangObjectNull1) {




                    // LiveData.setValue must run on the main thread, and check box change events
                    // are delivered there.
                    viewModelPasswordStatus2.setValue(((boolean) (viewModelPasswordStatus)));
                }
            }
        }
    };
    /**
     * Attached to newPasswordInput in executeBindings. After an edit it reads the field's text as
     * a String and stores it in a MutableLiveData of the view model. The same two null guards
     * apply, so nothing is written before setViewModel or while the LiveData is null.
     */
    private InverseBindingListener newPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.confirmPassword.getValue()
            //         is TextViewBindingAdapter.getTextString(newPasswordInput)
            java.lang.String viewModelConfirmPassword = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(newPasswordInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.confirmPassword != null
            boolean viewModelConfirmPasswordJavaLangObjectNull = false;
            // viewModel.confirmPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelConfirmPassword1 = null;
            // viewModel
            com.solreren.auth.pword.change.ChoosePasswordViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelConfirmPassword1 = viewModel.getConfirmPassword();

                viewModelConfirmPasswordJavaLangObjectNull = (viewModelConfirmPassword1) != (null);
                if (viewModelConfirmPasswordJavaLangObjectNull) {




                    viewModelConfirmPassword1.setValue(((java.lang.String) (viewModelConfirmPassword)));
                }
            }
        }
    };
    /**
     * Attached to confirmPasswordInput in executeBindings. It follows the same read, guard and
     * setValue steps as the listener above.
     */
    private InverseBindingListener confirmPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newPassword.getValue()
            //         is TextViewBindingAdapter.getTextString(confirmPasswordInput)
            java.lang.String viewModelNewPassword = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmPasswordInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.newPassword != null
            boolean viewModelNewPasswordJavaLangObjectNull = false;
            // viewModel.newPassword
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPassword1 = null;
            // viewModel
            com.solreren.auth.pword.change.ChoosePasswordViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNewPassword1 = viewModel.getNewPassword();

                viewModelNewPasswordJavaLangObjectNull = (viewModelNewPassword1) != (null);
                if (viewModelNewPasswordJavaLangObjectNull) {




                    viewModelNewPassword1.setValue(((java.lang.String) (viewModelNewPassword)));
                }
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills an array of 21 slots, using sViewsWithIds for the
     * views that have only an id. The private constructor then casts each slot to its widget type.
     */
    public FragmentChoosePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentChoosePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed local fields, ids 0 to 6 as used with
        // updateLiveDataRegistration. The slot arguments follow the superclass constructor's
        // parameter order, so the two must change together.
        super(bindingComponent, root, 7
            , (android.widget.ImageButton) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (android.widget.CheckBox) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageButton) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.TextView) bindings[9]
            );
        // mapBindings located these views by their tags. Once the references are held, the tags
        // are cleared.
        this.backButton.setTag(null);
        this.showPasswordCheckBox.setTag(null);
        this.newPasswordInput.setTag(null);
        this.newPasswordLayout.setTag(null);
        this.toggleButton.setTag(null);
        // The root and view 3 have no public field in the superclass, so they are kept here. View
        // 3 only ever receives a click listener.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.confirmPasswordInput.setTag(null);
        this.confirmPasswordLayout.setTag(null);
        this.linearLayout.setTag(null);
        this.progressBar.setTag(null);
        this.submitButton.setTag(null);
        this.textView0.setTag(null);
        // Links the root view to this binding so the data binding library can look the binding up
        // from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.solreren.auth.generated.callback.OnFocusChangeListener(this, 5);
        // The second argument is the source id that the callback methods switch on. Ids 1
        // to 9 are each used once, so every id selects exactly one view and action.
        mCallback10 = new com.solreren.auth.generated.callback.OnClickListener(this, 1);
        mCallback6 = new com.solreren.auth.generated.callback.OnClickListener(this, 9);
        mCallback8 = new com.solreren.auth.generated.callback.OnClickListener(this, 8);
        mCallback4 = new com.solreren.auth.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.solreren.auth.generated.callback.OnClickListener(this, 3);
        mCallback7 = new com.solreren.auth.generated.callback.AfterTextChanged(this, 6);
        mCallback5 = new com.solreren.auth.generated.callback.AfterTextChanged(this, 4);
        mCallback1 = new com.solreren.auth.generated.callback.OnFocusChangeListener(this, 7);
        // Sets the full-rebind bit and asks for the first pass. Listeners and text watchers are
        // wired in that pass, because they depend on bit 0x200 alone.
        invalidateAll();
    }

    /**
     * Bits 0x1 to 0x40 stand for LiveData local fields 0 to 6, 0x80 for the event handler, 0x100
     * for the view model and 0x200 for a full rebind. Assigning 0x200 instead of OR-ing it is
     * enough, because every mask that executeBindings tests includes 0x200, so every block runs
     * again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // Schedules executeBindings rather than running it inline, so several setters called in a
        // row lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set. That includes the initial -1L, until invalidateAll replaces
        // it and executeBindings resets the field to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id that is neither variable, so the caller can tell the layout does
        // not declare it. A value of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.solreren.auth.pword.change.ChoosePasswordFragment.EventHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.solreren.auth.pword.change.ChoosePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.solreren.auth.pword.change.ChoosePasswordFragment.EventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // No block in executeBindings tests 0x80. The click callbacks read mEventHandler when
            // a click arrives, so a new handler takes effect without rewiring any listener.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.solreren.auth.pword.change.ChoosePasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is part of every block mask in executeBindings, so a new view model makes
            // the binding re-read and re-register all seven LiveData. With null, each block
            // registers null and the widgets fall back to defaults: unchecked box, null texts, no
            // error text, progress hidden and submit disabled.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration, and id n sets bit 1 << n;
        // for example, id 3 (passwordStatus) sets 0x8. Returning true makes the library schedule a
        // rebind, while an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelButtonEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelErrorMessage((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelPasswordVisible((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelNewPassword((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelConfirm((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelShowLoading((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelButtonEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelButtonEnabled, int fieldId) {
        // A LiveData change arrives with fieldId BR._all. Any other field id leaves the flags
        // untouched and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordVisible(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPasswordVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPassword(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelNewPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirm(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelConfirm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowLoading(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelShowLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying the bits and zeroing them under the lock means a change that lands during
        // binding sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solreren.auth.pword.change.ChoosePasswordViewModel viewModel = mViewModel;
        boolean viewModelCanSubmitValue = false;
        int viewModelNewPasswordErrorValue = 0;
        boolean viewModelHasNewPasswordError = false;
        java.lang.String viewModelNewPasswordValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPasswordStatus = null;
        java.lang.Boolean viewModelPasswordStatusGetValue = null;
        boolean viewModelPasswordStatusValue = false;
        int viewModelConfirmPasswordErrorValue = 0;
        boolean viewModelHasConfirmPasswordError = false;
        int viewModelLoadingVisibility = 0;
        java.lang.String viewModelConfirmPasswordValue = null;

        // 0x37f covers the seven LiveData bits plus 0x100 and 0x200. It leaves out 0x80, because
        // the event handler is not read during binding.
        if ((dirtyFlags & 0x37fL) != 0) {
            // 0x309 = 0x200 | 0x100 | 0x8 | 0x1. The submit state depends on both canSubmit and
            // passwordStatus, so a change to either one recomputes it.
            if ((dirtyFlags & 0x309L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCanSubmit = null;
                if (viewModel != null) {
                    // read viewModel.canSubmit
                    viewModelCanSubmit = viewModel.getCanSubmit();
                }
                // Registers the observer for local field 0 on the current LiveData, replacing
                // whatever that slot observed before.
                updateLiveDataRegistration(0, viewModelCanSubmit);

                // read safeUnbox(viewModel.canSubmit.getValue())
                viewModelCanSubmitValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanSubmit != null ? viewModelCanSubmit.getValue() : null);
                // Stores the outcome as a derived bit in the local copy only: 0x800 when canSubmit
                // is true, 0x400 when false. safeUnbox has already turned a null value into false.
                if((dirtyFlags & 0x309L) != 0) {
                    if(viewModelCanSubmitValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            // 0x302 = full, view model or field 1. The error value is a resource id, and safeUnbox
            // turns null into 0.
            if ((dirtyFlags & 0x302L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelNewPasswordError = null;
                if (viewModel != null) {
                    // read viewModel.newPasswordError
                    viewModelNewPasswordError = viewModel.getNewPasswordError();
                }
                updateLiveDataRegistration(1, viewModelNewPasswordError);

                // read safeUnbox(viewModel.newPasswordError.getValue())
                viewModelNewPasswordErrorValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNewPasswordError != null ? viewModelNewPasswordError.getValue() : null);
                // a positive value is a string resource id
                viewModelHasNewPasswordError = (viewModelNewPasswordErrorValue) > (0);
                // Derived bits: 0x8000 when the error id is positive, 0x4000 otherwise. For
                // example, a value of 0 or -1 gives 0x4000, and later no text is looked up.
                if((dirtyFlags & 0x302L) != 0) {
                    if(viewModelHasNewPasswordError) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            // A null LiveData or an unset value leaves the text null.
            if ((dirtyFlags & 0x304L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelNewPassword = null;
                if (viewModel != null) {
                    // read viewModel.newPassword
                    viewModelNewPassword = viewModel.getNewPassword();
                }
                updateLiveDataRegistration(2, viewModelNewPassword);

                // read viewModel.newPassword.getValue()
                if (viewModelNewPassword != null) {
                    viewModelNewPasswordValue = viewModelNewPassword.getValue();
                }
            }
            // Runs when passwordStatus changed (0x8), when the view model changed, or on a full
            // rebind. A null value unboxes to false, which leaves the box unchecked.
            if ((dirtyFlags & 0x308L) != 0) {
                if (viewModel != null) {
                    // read viewModel.passwordStatus
                    viewModelPasswordStatus = viewModel.getPasswordStatus();
                }
                updateLiveDataRegistration(3, viewModelPasswordStatus);

                // read viewModel.passwordStatus.getValue()
                if (viewModelPasswordStatus != null) {
                    viewModelPasswordStatusGetValue = viewModelPasswordStatus.getValue();
                }
                // read safeUnbox(viewModel.passwordStatus.getValue())
                viewModelPasswordStatusValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPasswordStatusGetValue);
            }
            // Same steps as the block for field 1, here for local field 4 with mask 0x310.
            if ((dirtyFlags & 0x310L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelConfirmPasswordError = null;
                if (viewModel != null) {
                    // read viewModel.confirmPasswordError
                    viewModelConfirmPasswordError = viewModel.getConfirmPasswordError();
                }
                updateLiveDataRegistration(4, viewModelConfirmPasswordError);

                // read safeUnbox(viewModel.confirmPasswordError.getValue())
                viewModelConfirmPasswordErrorValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConfirmPasswordError != null ? viewModelConfirmPasswordError.getValue() : null);
                // a positive value is a string resource id
                viewModelHasConfirmPasswordError = (viewModelConfirmPasswordErrorValue) > (0);
                // 0x2000 means a positive error id and 0x1000 means none.
                if((dirtyFlags & 0x310L) != 0) {
                    if(viewModelHasConfirmPasswordError) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            // The loading flag drives visibility. safeUnbox makes a null value count as not
            // loading.
            if ((dirtyFlags & 0x320L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(5, viewModelLoading);

                // read safeUnbox(viewModel.loading.getValue())
                boolean viewModelLoadingValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                // 0x20000 and 0x10000 record loading true and false. The visibility computed below
                // is VISIBLE only for true and GONE otherwise, so the views are removed from
                // layout rather than just hidden.
                if((dirtyFlags & 0x320L) != 0) {
                    if(viewModelLoadingValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // read safeUnbox(viewModel.loading.getValue()) ? View.VISIBLE : View.GONE
                viewModelLoadingVisibility = ((viewModelLoadingValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Local field 6, the last registration slot, out of the 7 declared in the constructor.
            if ((dirtyFlags & 0x340L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelConfirmPassword = null;
                if (viewModel != null) {
                    // read viewModel.confirmPassword
                    viewModelConfirmPassword = viewModel.getConfirmPassword();
                }
                updateLiveDataRegistration(6, viewModelConfirmPassword);

                // read viewModel.confirmPassword.getValue()
                if (viewModelConfirmPassword != null) {
                    viewModelConfirmPasswordValue = viewModelConfirmPassword.getValue();
                }
            }
        }
        // the password status is only read when submitting is allowed
        if ((dirtyFlags & 0x800L) != 0) {
            // When only canSubmit changed (bit 0x1), the 0x308 block above is skipped and the
            // password status would stay at its default of false. This block reads it, so the
            // submit state uses the current value. Registering id 3 again with the same LiveData
            // keeps the existing observer.
            if (viewModel != null) {
                // read viewModel.passwordStatus
                viewModelPasswordStatus = viewModel.getPasswordStatus();
            }
            updateLiveDataRegistration(3, viewModelPasswordStatus);

            // read viewModel.passwordStatus.getValue()
            if (viewModelPasswordStatus != null) {
                viewModelPasswordStatusGetValue = viewModelPasswordStatus.getValue();
            }
            viewModelPasswordStatusValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPasswordStatusGetValue);
        }

        java.lang.String confirmPasswordErrorText = null;
        if ((dirtyFlags & 0x2000L) != 0) {
            // getString needs a real resource id. This line runs only under 0x2000, which the
            // 0x310 block sets only for a positive id, so 0 and negative values never reach it.
            confirmPasswordErrorText = getRoot().getContext().getString(viewModelConfirmPasswordErrorValue);
        }
        java.lang.String newPasswordErrorText = null;
        if ((dirtyFlags & 0x8000L) != 0) {
            // Reached only under 0x8000, which requires a positive error id.
            newPasswordErrorText = getRoot().getContext().getString(viewModelNewPasswordErrorValue);
        }
        // read safeUnbox(viewModel.canSubmit.getValue()) ? safeUnbox(viewModel.passwordStatus.getValue()) : false
        boolean submitEnabled = false;
        if ((dirtyFlags & 0x309L) != 0) {
            // Worked cases: canSubmit true and passwordStatus true give true; canSubmit true and
            // passwordStatus false give false; canSubmit false gives false whatever passwordStatus
            // holds.
            submitEnabled = ((viewModelCanSubmitValue) ? (viewModelPasswordStatusValue) : (false));
        }
        // Keeps the text null unless the error block ran in this pass and found a positive id.
        if ((dirtyFlags & 0x310L) == 0 || !viewModelHasConfirmPasswordError) {
            confirmPasswordErrorText = null;
        }
        // Same rule for the other error text, using mask 0x302.
        if ((dirtyFlags & 0x302L) == 0 || !viewModelHasNewPasswordError) {
            newPasswordErrorText = null;
        }

        // Listeners and watchers are attached only on a full rebind. The callback objects are
        // final and look up the view model or handler when an event fires, so later variable
        // changes need no rewiring.
        if ((dirtyFlags & 0x200L) != 0) {

            backButton.setOnClickListener(mCallback10);
            // With a null OnCheckedChangeListener and checkedListener as the inverse listener,
            // each user toggle flows back into passwordStatus.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(showPasswordCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedListener);
            newPasswordInput.setOnFocusChangeListener(mCallback1);
            // Each text field gets an AfterTextChanged callback, which calls isFormValid, and an
            // inverse listener, which writes the text into the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(newPasswordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)mCallback7
                , (androidx.databinding.InverseBindingListener)newPasswordListener);
            toggleButton.setOnClickListener(mCallback4);
            mboundView3.setOnClickListener(mCallback3);
            confirmPasswordInput.setOnFocusChangeListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(confirmPasswordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)mCallback5
                , (androidx.databinding.InverseBindingListener)confirmPasswordListener);
            submitButton.setOnClickListener(mCallback6);
            textView0.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // CompoundButtonBindingAdapter.setChecked only changes the box when its state differs.
            // The value checkedListener has just written back therefore does not toggle it again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.showPasswordCheckBox, viewModelPasswordStatusValue);
        }
        // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged. That
        // avoids feeding the inverse listener's own write back into the field and moving the
        // cursor.
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newPasswordInput, viewModelConfirmPasswordValue);
        }
        // The text passed here is null whenever the error value is 0, null or negative.
        if ((dirtyFlags & 0x310L) != 0) {

            com.solreren.base.util.UiBinderKt.setErrorText(this.newPasswordLayout, confirmPasswordErrorText);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPasswordInput, viewModelNewPasswordValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            com.solreren.base.util.UiBinderKt.setErrorText(this.confirmPasswordLayout, newPasswordErrorText);
        }
        // The linear layout and the progress bar get the same visibility, so they appear and
        // disappear together.
        if ((dirtyFlags & 0x320L) != 0) {

            this.linearLayout.setVisibility(viewModelLoadingVisibility);
            this.progressBar.setVisibility(viewModelLoadingVisibility);
        }
        if ((dirtyFlags & 0x309L) != 0) {

            // The button ends up disabled whenever canSubmit is false or null, or passwordStatus
            // is false or null.
            this.submitButton.setEnabled(submitEnabled);
        }
    }
    // Listener Stub Implementations
    @SuppressLint("RestrictedApi")
    @Override
    public final void onViewFocusChanged(final int sourceId , final android.view.View callbackArg_0, final boolean callbackArg_1) {
        // Source id 5 is the listener on confirmPasswordInput and id 7 the one on
        // newPasswordInput; callbackArg_1 is hasFocus. Without a view model the event is dropped.
        switch(sourceId) {
            case 5: {
                // viewModel
                com.solreren.auth.pword.change.ChoosePasswordViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onConfirmPasswordFocusChanged(callbackArg_1);
                }
                break;
            }
            case 7: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.solreren.auth.pword.change.ChoosePasswordViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onNewPasswordFocusChanged(callbackArg_1);
                }
                break;
            }
        }
    }

    @Override
    public final void onTextEdited(int sourceId , android.text.Editable callbackArg_0) {
        // Ids 6 and 4 are the AfterTextChanged callbacks on newPasswordInput and
        // confirmPasswordInput. Both run isFormValid after every edit, or do nothing while no view
        // model is set.
        switch(sourceId) {
            case 6: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.solreren.auth.pword.change.ChoosePasswordViewModel viewModel = mViewModel;





                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.isFormValid();

                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.solreren.auth.pword.change.ChoosePasswordViewModel viewModel = mViewModel;





                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.isFormValid();

                }
                break;
            }
        }
    }

    // callback impls
    @SuppressLint("RestrictedApi")
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // Ids map to views as follows: 1 backButton, 9 submitButton, 8 textView0, 2 toggleButton,
        // 3 mboundView3. Ids 1, 8, 2 and 3 go to the event handler and id 9 to the view model.
        // Each call is skipped while its target is null, so clicks before setEventHandler or
        // setViewModel do nothing.
        switch(sourceId) {
            case 1: {
                // eventHandler
                com.solreren.auth.pword.change.ChoosePasswordFragment.EventHandler eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onCancel();
                }
                break;
            }
            case 9: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.solreren.auth.pword.change.ChoosePasswordViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSubmit();
                }
                break;
            }
            case 8: {
                // eventHandler
                com.solreren.auth.pword.change.ChoosePasswordFragment.EventHandler eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onSubmit();
                }
                break;
            }
            case 2: {
                // eventHandler
                com.solreren.auth.pword.change.ChoosePasswordFragment.EventHandler eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.showTooltip();
                }
                break;
            }
            // The toggle button (id 2) and view 3 share this same tooltip action.
            case 3: {
                // eventHandler
                com.solreren.auth.pword.change.ChoosePasswordFragment.EventHandler eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.showTooltip();
                }
                break;
            }
        }
    }
}
