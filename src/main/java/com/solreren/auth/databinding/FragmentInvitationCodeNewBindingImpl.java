/*
 * Binds an invitation-code entry screen to an InvitationViewModel. Five LiveData values from the
 * view model are observed: the code text, input visibility, progress, code validity and an error
 * resource id. Each change sets a bit in mDirtyFlags and requests a rebind, and executeBindings
 * takes a snapshot of the bits and updates only the views those values drive. Typing in the code
 * field flows back into the view model's code LiveData through an inverse listener. Five click
 * callbacks built in the constructor report through onViewClicked, and replacing the view model
 * forces a full rebind.
 */
package com.solreren.auth.databinding;

import androidx.annotation.Nullable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solreren.auth.BR;
import com.solreren.auth.R;
import com.solreren.auth.UIBinderKt;
import com.solreren.auth.generated.callback.OnClickListener;
import com.solreren.auth.signup.invitecode.InvitationViewModel;
import com.solreren.base.util.UiBinderKt;

public class FragmentInvitationCodeNewBindingImpl extends FragmentInvitationCodeNewBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have an id but no binding expression to slots 13 to 21. Slots 0 to 12
     * hold the bound views.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Position ids 1 to 5 go to the back button, the plain view in slot 3, the clear button, the
     * error icon and the submit button, in that order.
     */
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback15;
    private final ConstraintLayout mboundView0;
    /**
     * A plain View from slot 3 whose only binding is the click callback with id 2.
     */
    private final View mboundView3;
    /**
     * Copies codeInput's text into the view model's code LiveData through setValue, which must run
     * on the main thread where the text watcher calls it. Observers are told at once, so bit 1 is
     * set and the next pass writes the same text back to codeInput; setText leaves the view
     * unchanged when the text matches. If the view model or the LiveData is null, the text stays
     * in the view only.
     */
    private InverseBindingListener textInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String x = TextViewBindingAdapter.getTextString(FragmentInvitationCodeNewBindingImpl.this.codeInput);
            InvitationViewModel viewModel = FragmentInvitationCodeNewBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> inputText = viewModel.getCode();
                if (inputText != null) {
                    inputText.setValue(x);
                }
            }
        }
    };
    /**
     * Pending-change bits, read and written only inside synchronized(this).
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 13);
        sViewsWithIds.put(R.id.guideline_top, 14);
        sViewsWithIds.put(R.id.guideline_end, 15);
        sViewsWithIds.put(R.id.header_text, 16);
        sViewsWithIds.put(R.id.subtitle_text, 17);
        sViewsWithIds.put(R.id.title_text, 18);
        sViewsWithIds.put(R.id.secondary_input_layout, 19);
        sViewsWithIds.put(R.id.help_button, 20);
        sViewsWithIds.put(R.id.bottom_spacer, 21);
    }

    public FragmentInvitationCodeNewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 22 is the size of the slot array: slots 0 to 12 come from binding tags and 13 to 21 from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private FragmentInvitationCodeNewBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // 5 is the number of observed LiveData slots, matching local field ids 0 to 4 in
        // onFieldChange. Slots 0 and 3 are kept in this class, and the rest are cast to the types
        // the base constructor takes.
        super(bindingComponent, root, 5, (ImageButton) bindings[6],
                (View) bindings[21], (ImageButton) bindings[20], (TextView) bindings[18],
                (TextInputEditText) bindings[5], (Guideline) bindings[14], (ImageButton) bindings[1],
                (ImageView) bindings[7], (TextInputLayout) bindings[4],
                (TextInputEditText) bindings[2], (TextInputLayout) bindings[19],
                (LinearLayout) bindings[11], (ProgressBar) bindings[12],
                (Guideline) bindings[13], (Guideline) bindings[15], (TextView) bindings[16],
                (TextView) bindings[17], (TextView) bindings[9], (TextView) bindings[8],
                (ImageButton) bindings[10]);
        // -1 is replaced by invalidateAll at the end of the constructor, so the first pass runs
        // with only bit 128 set.
        this.mDirtyFlags = -1L;
        this.clearButton.setTag(null);
        this.codeInput.setTag(null);
        this.backButton.setTag(null);
        this.errorIcon.setTag(null);
        this.inputLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.inputIconField.setTag(null);
        this.progressContainer.setTag(null);
        this.progressBar.setTag(null);
        this.errorText.setTag(null);
        this.hintText.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // Creation order does not matter; the ids passed here decide which branch of onViewClicked
        // a click reaches.
        this.mCallback12 = new com.solreren.auth.generated.callback.OnClickListener(this, 2);
        this.mCallback13 = new com.solreren.auth.generated.callback.OnClickListener(this, 3);
        this.mCallback11 = new com.solreren.auth.generated.callback.OnClickListener(this, 1);
        this.mCallback14 = new com.solreren.auth.generated.callback.OnClickListener(this, 4);
        this.mCallback15 = new com.solreren.auth.generated.callback.OnClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings (223, 195, 194, 196, 200, 208, 193) contains 128, so
            // overwriting the bits with 128 still refreshes every view.
            this.mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the code text, 1 input visibility, 2 progress, 3 code validity and 4 the error
        // message id, as registered in executeBindings. Returning true asks for a rebind, and an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeInputText((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeValidFlag((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeLoadingFlag((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeErrorFlag((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeCountValue((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0, the code text, marks bit 1. Only BR._all causes a rebind in this handler and in the
     * four below.
     */
    private boolean onChangeInputText(MutableLiveData<String> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, the progress LiveData, marks bit 4.
     */
    private boolean onChangeLoadingFlag(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, the error message id, marks bit 16.
     */
    private boolean onChangeCountValue(MutableLiveData<Integer> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, the code validity LiveData, marks bit 8.
     */
    private boolean onChangeErrorFlag(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, the input visibility LiveData, marks bit 2.
     */
    private boolean onChangeValidFlag(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.viewModel = (InvitationViewModel) variable;
            invalidateAll();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under one lock means a change made during this pass sets a
        // fresh bit and leads to another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Dirty bits: 1, 2, 4, 8, 16 track the observed LiveData, 128 a full rebind.
        int hasErrorData = 0;
        String inputTextValue = null;
        int inputLength = 0;
        Integer errorMessageRes = null;
        int inputVisibility = 0;
        Drawable iconDrawable = null;
        Boolean inputVisibleValue = null;
        int progressVisibility = 0;
        InvitationViewModel viewModel = this.viewModel;
        // 223 = 128 + 64 + 16 + 8 + 4 + 2 + 1: any bit that needs a value read from the view
        // model.
        if ((dirtyFlags & 223) != 0) {
            // 195 = 128 + 64 + 2 + 1. The code text and input visibility are read together because
            // bindSubmitButton below takes both.
            if ((dirtyFlags & 195) != 0) {
                LiveData<String> inputTextLiveData = null;
                if (viewModel != null) {
                    inputTextLiveData = viewModel.getCode();
                }
                LiveData<Boolean> inputVisibleLiveData = null;
                if (viewModel != null) {
                    inputVisibleLiveData = viewModel.getInputVisible();
                }
                // Points observer slots 0 and 1 at the current LiveData; a null LiveData removes
                // the observer. Changes arrive only while the binding has a lifecycle owner.
                updateLiveDataRegistration(0, inputTextLiveData);
                updateLiveDataRegistration(1, inputVisibleLiveData);
                if (inputTextLiveData != null) {
                    inputTextValue = inputTextLiveData.getValue();
                }
                if (inputVisibleLiveData != null) {
                    inputVisibleValue = inputVisibleLiveData.getValue();
                }
                String trimmedText = null;
                if (inputTextValue != null) {
                    trimmedText = inputTextValue.trim();
                }
                // The length counts trimmed text, so "  AB12 " gives 4 and a null code gives 0.
                inputLength = trimmedText != null ? trimmedText.length() : 0;
                // 194 = 128 + 64 + 2. When only the code text changed, inputVisibility keeps its 0
                // default, but the 194 check further down also fails, so no view visibility is
                // touched.
                long residualFlags = dirtyFlags & 194;
                if (residualFlags != 0) {
                    boolean inputVisible = ViewDataBinding.safeUnbox(inputVisibleValue);
                    if (residualFlags != 0) {
                        if (inputVisible) {
                            dirtyFlags |= 8192;
                        } else {
                            dirtyFlags |= 4096;
                        }
                    }
                    // true makes the views VISIBLE, and false or null makes them GONE.
                    inputVisibility = inputVisible ? View.VISIBLE : View.GONE;
                }
            }

            // 196 = 128 + 64 + 4: a full rebind or a progress change.
            if ((dirtyFlags & 196) != 0) {
                LiveData<Boolean> showProgressLiveData = null;
                if (viewModel != null) {
                    showProgressLiveData = viewModel.getShowProgress();
                }
                updateLiveDataRegistration(2, showProgressLiveData);
                boolean showProgress = ViewDataBinding.safeUnbox(showProgressLiveData != null ? showProgressLiveData.getValue() : null);
                if ((dirtyFlags & 196) != 0) {
                    if (showProgress) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                // The same value drives both the progress container and the progress bar.
                progressVisibility = showProgress ? View.VISIBLE : View.GONE;
            }

            // 200 = 128 + 64 + 8: a full rebind or a validity change.
            if ((dirtyFlags & 200) != 0) {
                LiveData<Boolean> codeValidLiveData = null;
                if (viewModel != null) {
                    codeValidLiveData = viewModel.getCodeValid();
                }
                updateLiveDataRegistration(3, codeValidLiveData);
                boolean codeValid = ViewDataBinding.safeUnbox(codeValidLiveData != null ? codeValidLiveData.getValue() : null);
                if ((dirtyFlags & 200) != 0) {
                    if (codeValid) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
                // Validity true selects ic_code_valid, and false or null selects ic_code_invalid,
                // shown later as the end drawable of inputIconField.
                Drawable drawable = AppCompatResources.getDrawable(this.inputIconField.getContext(),
                        codeValid ? R.drawable.ic_code_valid : R.drawable.ic_code_invalid);
                iconDrawable = drawable;
            }

            // 208 = 128 + 64 + 16: a full rebind or a new error message id.
            if ((dirtyFlags & 208) != 0) {
                LiveData<Integer> errorMessageLiveData = null;
                if (viewModel != null) {
                    errorMessageLiveData = viewModel.getErrorMessage();
                }
                updateLiveDataRegistration(4, errorMessageLiveData);
                if (errorMessageLiveData != null) {
                    errorMessageRes = errorMessageLiveData.getValue();
                }
                // safeUnbox turns null into 0. Only a value above 0 is kept as a string resource
                // id; for example, 0 leaves hasErrorData at 0 and loads no string.
                int hasError = ViewDataBinding.safeUnbox(errorMessageRes);
                boolean errorVisible = hasError > 0;
                if ((dirtyFlags & 208) != 0) {
                    if (errorVisible) {
                        dirtyFlags |= 32768;
                    } else {
                        dirtyFlags |= 16384;
                    }
                }

                if (errorVisible) {
                    hasErrorData = hasError;
                }

            }
        }
        String errorText2 = null;
        if ((dirtyFlags & 32768) != 0) {
            // Bit 32768 is set only when the error id is above 0, so getString never receives 0
            // here.
            errorText2 = getRoot().getContext().getString(hasErrorData);
        }

        // The listeners are attached only on a full rebind. They read viewModel at click or edit
        // time, so a new view model needs no reattaching.
        if ((dirtyFlags & 128) != 0) {
            this.clearButton.setOnClickListener(this.mCallback13);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, this.textInverseListener);
            this.backButton.setOnClickListener(this.mCallback11);
            this.errorIcon.setOnClickListener(this.mCallback14);
            this.mboundView3.setOnClickListener(this.mCallback12);
            this.submitButton.setOnClickListener(this.mCallback15);
        }

        if ((dirtyFlags & 193) != 0) {
            // 193 = 128 + 64 + 1: the code text changed or a full rebind.
            TextViewBindingAdapter.setText(this.codeInput, inputTextValue);
        }
        // Input visibility drives four views together: the error icon, the input layout, the error
        // text and the hint text.
        if ((dirtyFlags & 194) != 0) {
            this.errorIcon.setVisibility(inputVisibility);
            this.inputLayout.setVisibility(inputVisibility);
            this.errorText.setVisibility(inputVisibility);
            this.hintText.setVisibility(inputVisibility);
        }

        if ((dirtyFlags & 208) != 0) {
            // Receives the error message text, or null when the id is 0 or null.
            UiBinderKt.bindErrorText(this.inputLayout, errorText2);
        }
        if ((dirtyFlags & 200) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.inputIconField, iconDrawable);
        }
        if ((dirtyFlags & 196) != 0) {
            this.progressContainer.setVisibility(progressVisibility);
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 195) != 0) {
            // Receives the raw Boolean, which may be null, together with the trimmed code length.
            UIBinderKt.bindSubmitButton(this.submitButton, inputVisibleValue, inputLength);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, meaning a change is waiting for executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onViewClicked(int position, View view) {
        // Ids 3 (clearButton) and 4 (errorIcon) call onIconClicked, and 5 (submitButton) calls
        // onSubmit. Other ids, or a null view model, leave the click unhandled.
        switch (position) {
            case 3:
                InvitationViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onIconClicked();
                    break;
                }
                break;
            case 4:
                InvitationViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    viewModel2.onIconClicked();
                    break;
                }
                break;
            case 5:
                InvitationViewModel viewModel3 = this.viewModel;
                if (viewModel3 != null) {
                    viewModel3.onSubmit();
                    break;
                }
                break;
        }
    }
}
