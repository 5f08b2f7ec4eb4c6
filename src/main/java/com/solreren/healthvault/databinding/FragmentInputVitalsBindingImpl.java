/*
 * Connects the vitals input layout to an InputVitalsViewModel. LiveData from the view model fills
 * the text fields, the error layouts, optionContainer's visibility and confirmButton's enabled
 * state, while edits in five text fields flow back into the view model's MutableLiveData. Setters
 * and observed changes OR a bit into mDirtyFlags (invalidateAll sets the full-rebind bit) and
 * request a rebind. executeBindings then takes and clears those bits, re-registers observers for
 * the LiveData it reads, and touches only views whose masks match. Five click callbacks share one
 * listener type and are dispatched by source id to the view model or the event handler.
 */
package com.solreren.healthvault.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solreren.base.model.Resources;
import com.solreren.healthvault.BR;
import com.solreren.healthvault.R;
import com.solreren.healthvault.generated.callback.OnClickListener;
import com.solreren.healthvault.vitals.input.InputVitalsFragment;
import com.solreren.healthvault.vitals.input.InputVitalsViewModel;
import com.solreren.healthvault.vitals.util.UiBinderVitalKt;

/**
 * Implements OnClickListener.Listener so each click callback built in the constructor reports back
 * to _internalCallbackOnClick with its own source id.
 */
public class FragmentInputVitalsBindingImpl extends FragmentInputVitalsBinding implements OnClickListener.Listener {

    /**
     * Null, so mapBindings maps no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each of these view ids to its slot, 18 to 39, in the bindings array; slots 0 to 17
        // hold the views the constructor untags and binds.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_guideline, 18);
        sViewsWithIds.put(R.id.bottom_guideline, 19);
        sViewsWithIds.put(R.id.end_guideline, 20);
        sViewsWithIds.put(R.id.compose_container, 21);
        sViewsWithIds.put(R.id.third_label, 22);
        sViewsWithIds.put(R.id.spacer_view, 23);
        sViewsWithIds.put(R.id.top_guideline, 24);
        sViewsWithIds.put(R.id.bottom_inset_guideline, 25);
        sViewsWithIds.put(R.id.first_input_layout, 26);
        sViewsWithIds.put(R.id.bottom_divider, 27);
        sViewsWithIds.put(R.id.ninth_input_layout, 28);
        sViewsWithIds.put(R.id.seventh_label, 29);
        sViewsWithIds.put(R.id.first_divider, 30);
        sViewsWithIds.put(R.id.second_label, 31);
        sViewsWithIds.put(R.id.fourth_label, 32);
        sViewsWithIds.put(R.id.eighth_input, 33);
        sViewsWithIds.put(R.id.unit_toggle_group, 34);
        sViewsWithIds.put(R.id.second_action_button, 35);
        sViewsWithIds.put(R.id.first_action_button, 36);
        sViewsWithIds.put(R.id.sixth_label, 37);
        sViewsWithIds.put(R.id.fifth_label, 38);
        sViewsWithIds.put(R.id.loading_indicator, 39);
    }
    // Inverse binding: writes the edited text back into the view model
    private InverseBindingListener secondTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // getTextString turns the field's current text into a String, so clearing the field
            // pushes an empty string rather than null.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentInputVitalsBindingImpl.this.secondInput);
            InputVitalsViewModel viewModel = FragmentInputVitalsBindingImpl.this.viewModel;
            // With no view model, or a null LiveData from the getter, the edit is dropped and the
            // view model keeps its old value.
            if (viewModel != null) {
                // secondInput writes to the diastolic value, the same LiveData executeBindings
                // reads back into secondInput under field id 13.
                MutableLiveData<String> viewModelSecondValue = viewModel.getDiastolicValue();
                if (viewModelSecondValue != null) {
                    viewModelSecondValue.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Pushes thirdInput's text into the heart rate value, observed as field id 9.
     */
    private InverseBindingListener thirdTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentInputVitalsBindingImpl.this.thirdInput);
            InputVitalsViewModel viewModel = FragmentInputVitalsBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelThirdValue = viewModel.getHeartRateValue();
                if (viewModelThirdValue != null) {
                    viewModelThirdValue.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Pushes fourthInput's text into the oxygen saturation value, observed as field id 14.
     */
    private InverseBindingListener fourthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentInputVitalsBindingImpl.this.fourthInput);
            InputVitalsViewModel viewModel = FragmentInputVitalsBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelFourthValue = viewModel.getOxygenSaturationValue();
                if (viewModelFourthValue != null) {
                    viewModelFourthValue.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Pushes sixthInput's text into the respiratory rate value, observed as field id 8.
     */
    private InverseBindingListener sixthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentInputVitalsBindingImpl.this.sixthInput);
            InputVitalsViewModel viewModel = FragmentInputVitalsBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelSixthValue = viewModel.getRespiratoryRateValue();
                if (viewModelSixthValue != null) {
                    viewModelSixthValue.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Pushes seventhInput's text into the systolic value, observed as field id 0.
     */
    private InverseBindingListener seventhTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(FragmentInputVitalsBindingImpl.this.seventhInput);
            InputVitalsViewModel viewModel = FragmentInputVitalsBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelSeventhValue = viewModel.getSystolicValue();
                if (viewModelSeventhValue != null) {
                    viewModelSeventhValue.setValue(callbackArg_0);
                }
            }
        }
    };
    // One bit per observed field; 0x8000 view model, 0x10000 event handler, 0x20000 full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Source id 4: attached to ninthInput, whose click calls triggerStatusThree.
     */
    @NonNull
    private final View.OnClickListener mCallback11;
    /**
     * Source id 3: attached to firstInput, whose click calls triggerStatusTwo.
     */
    @NonNull
    private final View.OnClickListener mCallback10;
    /**
     * Source id 5: attached to confirmButton, whose click calls eventHandler.onSubmit.
     */
    @NonNull
    private final View.OnClickListener mCallback12;
    /**
     * Source id 1: attached to backButton, whose click calls triggerStatusOne.
     */
    @NonNull
    private final View.OnClickListener mCallback9;
    /**
     * Source id 2: attached to saveButton, whose click calls triggerStatusSix.
     */
    @NonNull
    private final View.OnClickListener mCallback13;

    /**
     * mapBindings walks the root view tree into a 40-slot array, using the id table for slots 18
     * to 39; the private constructor then casts each slot to its view type.
     */
    public FragmentInputVitalsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private FragmentInputVitalsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of observed LiveData fields, matching local field ids 0 to 14 in
        // onFieldChange and updateLiveDataRegistration. The view arguments follow the parent
        // constructor's parameter order, not slot order.
        super(bindingComponent, root, 15
            , (ImageButton) bindings[1]
            , (View) bindings[30]
            , (TextInputEditText) bindings[3]
            , (View) bindings[27]
            , (TextInputLayout) bindings[26]
            , (MaterialButton) bindings[36]
            , (TextInputEditText) bindings[8]
            , (TextInputLayout) bindings[7]
            , (TextView) bindings[31]
            , (Guideline) bindings[19]
            , (Guideline) bindings[25]
            , (MaterialButton) bindings[35]
            , (TextView) bindings[22]
            , (TextInputEditText) bindings[10]
            , (TextInputLayout) bindings[9]
            , (TextView) bindings[32]
            , (TextInputEditText) bindings[15]
            , (TextInputLayout) bindings[14]
            , (TextView) bindings[38]
            , (LinearLayout) bindings[17]
            , (ProgressBar) bindings[39]
            , (TextInputEditText) bindings[13]
            , (TextInputLayout) bindings[12]
            , (TextView) bindings[37]
            , (Guideline) bindings[18]
            , (Guideline) bindings[24]
            , (TextInputEditText) bindings[6]
            , (TextInputLayout) bindings[5]
            , (TextView) bindings[29]
            , (TextInputEditText) bindings[33]
            , (TextInputLayout) bindings[11]
            , (MaterialButtonToggleGroup) bindings[34]
            , (TextInputEditText) bindings[4]
            , (TextInputLayout) bindings[28]
            , (MaterialButton) bindings[2]
            , (Guideline) bindings[20]
            , (View) bindings[23]
            , (MaterialButton) bindings[16]
            , (ComposeView) bindings[21]
            );
        // Every view in slots 0 to 17, including the root at slot 0, has its tag reset to null
        // here; the id-table views in slots 18 to 39 are left as they are.
        this.backButton.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.secondInputLayout.setTag(null);
        this.thirdInput.setTag(null);
        this.thirdInputLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.fourthInput.setTag(null);
        this.fourthInputLayout.setTag(null);
        this.optionContainer.setTag(null);
        this.sixthInput.setTag(null);
        this.sixthInputLayout.setTag(null);
        this.seventhInput.setTag(null);
        this.seventhInputLayout.setTag(null);
        this.eighthInputLayout.setTag(null);
        this.ninthInput.setTag(null);
        this.saveButton.setTag(null);
        this.confirmButton.setTag(null);
        // setRootTag lets ViewDataBinding find this binding again from the root view.
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 4);
        mCallback10 = new OnClickListener(this, 3);
        mCallback12 = new OnClickListener(this, 5);
        mCallback9 = new OnClickListener(this, 1);
        mCallback13 = new OnClickListener(this, 2);
        // Runs last, so the first binding pass has the full-rebind bit set and fills every view
        // and attaches all listeners and watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: every mask checked in executeBindings includes 0x20000,
                // so this bit alone selects every block.
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the event-handler bit 0x10000 on its own, even though
     * executeBindings updates no view for that bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called when an observed LiveData changes. localFieldId is the slot given to
     * updateLiveDataRegistration in executeBindings, and a true result makes the base class
     * schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each cast relies on the slot holding the LiveData type registered for it: ids 1 and 11
        // hold Boolean, ids 3 to 7 and 10 hold Resources, and the rest hold String.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSeventhValue((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubmitEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelFirstValue((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelThirdError((MutableLiveData<Resources>) object, fieldId);
            case 4 :
                return onChangeViewModelSixthError((MutableLiveData<Resources>) object, fieldId);
            case 5 :
                return onChangeViewModelEighthError((MutableLiveData<Resources>) object, fieldId);
            case 6 :
                return onChangeViewModelSecondError((MutableLiveData<Resources>) object, fieldId);
            case 7 :
                return onChangeViewModelSeventhError((MutableLiveData<Resources>) object, fieldId);
            case 8 :
                return onChangeViewModelSixthValue((MutableLiveData<String>) object, fieldId);
            case 9 :
                return onChangeViewModelThirdValue((MutableLiveData<String>) object, fieldId);
            case 10 :
                return onChangeViewModelFourthError((MutableLiveData<Resources>) object, fieldId);
            case 11 :
                return onChangeViewModelOptionsVisible((MutableLiveData<Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelNinthValue((MutableLiveData<String>) object, fieldId);
            case 13 :
                return onChangeViewModelSecondValue((MutableLiveData<String>) object, fieldId);
            case 14 :
                return onChangeViewModelFourthValue((MutableLiveData<String>) object, fieldId);
        }
        // An id outside 0 to 14 is not handled and schedules nothing.
        return false;
    }
    /**
     * Each handler sets the bit 1 << localFieldId (here 0x1, for the systolic value), but only
     * when fieldId is BR._all; any other fieldId returns false and leaves mDirtyFlags untouched.
     */
    private boolean onChangeViewModelSeventhValue(MutableLiveData<String> viewModelSeventhValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 tracks isSaveEnabled, which sets confirmButton's enabled state.
     */
    private boolean onChangeViewModelSubmitEnabled(MutableLiveData<Boolean> viewModelSubmitEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 tracks the date text shown in firstInput.
     */
    private boolean onChangeViewModelFirstValue(MutableLiveData<String> viewModelFirstValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 tracks the heart rate error shown on thirdInputLayout.
     */
    private boolean onChangeViewModelThirdError(MutableLiveData<Resources> viewModelThirdError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 tracks the respiratory rate error shown on sixthInputLayout.
     */
    private boolean onChangeViewModelSixthError(MutableLiveData<Resources> viewModelSixthError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 tracks the temperature error shown on eighthInputLayout.
     */
    private boolean onChangeViewModelEighthError(MutableLiveData<Resources> viewModelEighthError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 tracks the diastolic error shown on secondInputLayout.
     */
    private boolean onChangeViewModelSecondError(MutableLiveData<Resources> viewModelSecondError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 tracks the systolic error shown on seventhInputLayout.
     */
    private boolean onChangeViewModelSeventhError(MutableLiveData<Resources> viewModelSeventhError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 tracks the respiratory rate value shown in sixthInput.
     */
    private boolean onChangeViewModelSixthValue(MutableLiveData<String> viewModelSixthValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 tracks the heart rate value shown in thirdInput.
     */
    private boolean onChangeViewModelThirdValue(MutableLiveData<String> viewModelThirdValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 tracks the oxygen saturation error shown on fourthInputLayout.
     */
    private boolean onChangeViewModelFourthError(MutableLiveData<Resources> viewModelFourthError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 tracks isEditing, which sets optionContainer's visibility.
     */
    private boolean onChangeViewModelOptionsVisible(MutableLiveData<Boolean> viewModelOptionsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 tracks the time text shown in ninthInput.
     */
    private boolean onChangeViewModelNinthValue(MutableLiveData<String> viewModelNinthValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 tracks the diastolic value shown in secondInput.
     */
    private boolean onChangeViewModelSecondValue(MutableLiveData<String> viewModelSecondValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 tracks the oxygen saturation value shown in fourthInput.
     */
    private boolean onChangeViewModelFourthValue(MutableLiveData<String> viewModelFourthValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns false for any variable id other than eventHandler or viewModel, so the caller can
     * tell the value was not taken; a value of the wrong type for a known id fails at the cast
     * with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((InputVitalsFragment.EventHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((InputVitalsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * executeBindings has no block keyed on 0x10000, so no view changes here. The new handler
     * takes effect at the next click, when _internalCallbackOnClick reads the field.
     */
    @Override
    public void setEventHandler(@Nullable InputVitalsFragment.EventHandler EventHandler) {
        this.eventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    /**
     * Bit 0x8000 is in every field mask of executeBindings, so swapping the view model re-reads
     * all 15 LiveData fields and moves each observer from the old view model's LiveData to the new
     * one's.
     */
    @Override
    public void setViewModel(@Nullable InputVitalsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Takes the pending bits, then for each observed field whose mask matches, fetches the
     * LiveData from the current view model, re-registers it under its local field id and reads its
     * value. A second phase pushes those values into the views under the same masks. Values stay
     * null, false or 0 when the view model or the LiveData is null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InputVitalsViewModel viewModel = this.viewModel;
        String viewModelSixthValueGetValue = null;
        String viewModelFourthValueGetValue = null;
        String viewModelThirdValueGetValue = null;
        String viewModelSecondValueGetValue = null;
        Resources viewModelSeventhErrorGetValue = null;
        Resources viewModelSecondErrorGetValue = null;
        Resources viewModelSixthErrorGetValue = null;
        Resources viewModelThirdErrorGetValue = null;
        String viewModelFirstValueGetValue = null;
        String viewModelSeventhValueGetValue = null;
        Resources viewModelFourthErrorGetValue = null;
        int viewModelOptionsVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelSubmitEnabledGetValue = false;
        String viewModelNinthValueGetValue = null;
        Resources viewModelEighthErrorGetValue = null;

        // 0x2ffff covers field bits 0 to 14, the view-model bit and the full-rebind bit, but not
        // the event-handler bit 0x10000, so a pass caused only by setEventHandler reads nothing.
        if ((dirtyFlags & 0x2ffffL) != 0) {
            // Each mask is the field bit plus 0x8000 and 0x20000. For example, 0x28001 = 0x20000 |
            // 0x8000 | 0x1, so the systolic value is re-read on a full rebind, a view-model change
            // or a change to field 0.
            if ((dirtyFlags & 0x28001L) != 0) {
                LiveData<String> viewModelSeventhValue = null;
                if (viewModel != null) {
                    viewModelSeventhValue = viewModel.getSystolicValue();
                }
                // Passing null, as happens with a null view model, drops any observer held in slot
                // 0; passing a different LiveData moves the observer to it.
                updateLiveDataRegistration(0, viewModelSeventhValue);
                if (viewModelSeventhValue != null) {
                    viewModelSeventhValueGetValue = viewModelSeventhValue.getValue();
                }
            }
            if ((dirtyFlags & 0x28002L) != 0) {
                LiveData<Boolean> viewModelSubmitEnabled = null;
                if (viewModel != null) {
                    viewModelSubmitEnabled = viewModel.isSaveEnabled();
                }
                updateLiveDataRegistration(1, viewModelSubmitEnabled);
                // safeUnbox turns a null LiveData or a null value into false, so confirmButton
                // stays disabled until isSaveEnabled holds true.
                viewModelSubmitEnabledGetValue = ViewDataBinding.safeUnbox(viewModelSubmitEnabled != null ? viewModelSubmitEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x28004L) != 0) {
                LiveData<String> viewModelFirstValue = null;
                if (viewModel != null) {
                    viewModelFirstValue = viewModel.getDateText();
                }
                updateLiveDataRegistration(2, viewModelFirstValue);
                if (viewModelFirstValue != null) {
                    viewModelFirstValueGetValue = viewModelFirstValue.getValue();
                }
            }
            if ((dirtyFlags & 0x28008L) != 0) {
                LiveData<Resources> viewModelThirdError = null;
                if (viewModel != null) {
                    viewModelThirdError = viewModel.getHeartRateError();
                }
                updateLiveDataRegistration(3, viewModelThirdError);
                if (viewModelThirdError != null) {
                    viewModelThirdErrorGetValue = viewModelThirdError.getValue();
                }
            }
            if ((dirtyFlags & 0x28010L) != 0) {
                LiveData<Resources> viewModelSixthError = null;
                if (viewModel != null) {
                    viewModelSixthError = viewModel.getRespiratoryRateError();
                }
                updateLiveDataRegistration(4, viewModelSixthError);
                if (viewModelSixthError != null) {
                    viewModelSixthErrorGetValue = viewModelSixthError.getValue();
                }
            }
            if ((dirtyFlags & 0x28020L) != 0) {
                LiveData<Resources> viewModelEighthError = null;
                if (viewModel != null) {
                    viewModelEighthError = viewModel.getTemperatureError();
                }
                updateLiveDataRegistration(5, viewModelEighthError);
                if (viewModelEighthError != null) {
                    viewModelEighthErrorGetValue = viewModelEighthError.getValue();
                }
            }
            if ((dirtyFlags & 0x28040L) != 0) {
                LiveData<Resources> viewModelSecondError = null;
                if (viewModel != null) {
                    viewModelSecondError = viewModel.getDiastolicError();
                }
                updateLiveDataRegistration(6, viewModelSecondError);
                if (viewModelSecondError != null) {
                    viewModelSecondErrorGetValue = viewModelSecondError.getValue();
                }
            }
            if ((dirtyFlags & 0x28080L) != 0) {
                LiveData<Resources> viewModelSeventhError = null;
                if (viewModel != null) {
                    viewModelSeventhError = viewModel.getSystolicError();
                }
                updateLiveDataRegistration(7, viewModelSeventhError);
                if (viewModelSeventhError != null) {
                    viewModelSeventhErrorGetValue = viewModelSeventhError.getValue();
                }
            }
            if ((dirtyFlags & 0x28100L) != 0) {
                LiveData<String> viewModelSixthValue = null;
                if (viewModel != null) {
                    viewModelSixthValue = viewModel.getRespiratoryRateValue();
                }
                updateLiveDataRegistration(8, viewModelSixthValue);
                if (viewModelSixthValue != null) {
                    viewModelSixthValueGetValue = viewModelSixthValue.getValue();
                }
            }
            if ((dirtyFlags & 0x28200L) != 0) {
                LiveData<String> viewModelThirdValue = null;
                if (viewModel != null) {
                    viewModelThirdValue = viewModel.getHeartRateValue();
                }
                updateLiveDataRegistration(9, viewModelThirdValue);
                if (viewModelThirdValue != null) {
                    viewModelThirdValueGetValue = viewModelThirdValue.getValue();
                }
            }
            if ((dirtyFlags & 0x28400L) != 0) {
                LiveData<Resources> viewModelFourthError = null;
                if (viewModel != null) {
                    viewModelFourthError = viewModel.getOxygenSaturationError();
                }
                updateLiveDataRegistration(10, viewModelFourthError);
                if (viewModelFourthError != null) {
                    viewModelFourthErrorGetValue = viewModelFourthError.getValue();
                }
            }
            // isEditing decides optionContainer's visibility; a null view model or a null value
            // counts as false.
            long optionsDirtyFlags = dirtyFlags & 0x28800L;
            if (optionsDirtyFlags != 0) {
                LiveData<Boolean> viewModelOptionsVisible = null;
                if (viewModel != null) {
                    viewModelOptionsVisible = viewModel.isEditing();
                }
                updateLiveDataRegistration(11, viewModelOptionsVisible);
                boolean viewModelOptionsVisibleGetValue = ViewDataBinding.safeUnbox(viewModelOptionsVisible != null ? viewModelOptionsVisible.getValue() : null);
                if (optionsDirtyFlags != 0) {
                    dirtyFlags |= viewModelOptionsVisibleGetValue ? 0x80000L : 0x40000L;
                }
                // Example: isEditing holding true gives View.VISIBLE; holding null gives false and
                // so View.GONE, which removes the container from layout rather than only hiding
                // it.
                viewModelOptionsVisibleViewVISIBLEViewGONE = viewModelOptionsVisibleGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x29000L) != 0) {
                LiveData<String> viewModelNinthValue = null;
                if (viewModel != null) {
                    viewModelNinthValue = viewModel.getTimeText();
                }
                updateLiveDataRegistration(12, viewModelNinthValue);
                if (viewModelNinthValue != null) {
                    viewModelNinthValueGetValue = viewModelNinthValue.getValue();
                }
            }
            if ((dirtyFlags & 0x2a000L) != 0) {
                LiveData<String> viewModelSecondValue = null;
                if (viewModel != null) {
                    viewModelSecondValue = viewModel.getDiastolicValue();
                }
                updateLiveDataRegistration(13, viewModelSecondValue);
                if (viewModelSecondValue != null) {
                    viewModelSecondValueGetValue = viewModelSecondValue.getValue();
                }
            }
            if ((dirtyFlags & 0x2c000L) != 0) {
                LiveData<String> viewModelFourthValue = null;
                if (viewModel != null) {
                    viewModelFourthValue = viewModel.getOxygenSaturationValue();
                }
                updateLiveDataRegistration(14, viewModelFourthValue);
                if (viewModelFourthValue != null) {
                    viewModelFourthValueGetValue = viewModelFourthValue.getValue();
                }
            }
        }

        // Only the full-rebind bit attaches click listeners and text watchers, so this happens
        // from the constructor's invalidateAll and again only after a later invalidateAll.
        if ((dirtyFlags & 0x20000L) != 0) {
            this.backButton.setOnClickListener(mCallback9);
            this.firstInput.setOnClickListener(mCallback10);
            // Only secondInput, thirdInput, fourthInput, sixthInput and seventhInput get a
            // watcher, and each gets only the inverse listener. firstInput and ninthInput are
            // filled one way and respond to clicks instead.
            TextViewBindingAdapter.setTextWatcher(this.secondInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, secondTextListener);
            TextViewBindingAdapter.setTextWatcher(this.thirdInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, thirdTextListener);
            TextViewBindingAdapter.setTextWatcher(this.fourthInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, fourthTextListener);
            TextViewBindingAdapter.setTextWatcher(this.sixthInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, sixthTextListener);
            TextViewBindingAdapter.setTextWatcher(this.seventhInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, seventhTextListener);
            this.ninthInput.setOnClickListener(mCallback11);
            this.saveButton.setOnClickListener(mCallback13);
            this.confirmButton.setOnClickListener(mCallback12);
        }
        // TextViewBindingAdapter.setText leaves a field alone when its text already matches the
        // new value, so a watcher writing an edit back to the LiveData does not reset the field
        // while the user types.
        if ((dirtyFlags & 0x28004L) != 0) {
            TextViewBindingAdapter.setText(this.firstInput, viewModelFirstValueGetValue);
        }
        if ((dirtyFlags & 0x2a000L) != 0) {
            TextViewBindingAdapter.setText(this.secondInput, viewModelSecondValueGetValue);
        }
        if ((dirtyFlags & 0x28040L) != 0) {
            // The error goes on the TextInputLayout, not the edit text; a null Resources is passed
            // through when the view model or its error LiveData is null.
            UiBinderVitalKt.setErrorText(this.secondInputLayout, viewModelSecondErrorGetValue);
        }
        if ((dirtyFlags & 0x28200L) != 0) {
            TextViewBindingAdapter.setText(this.thirdInput, viewModelThirdValueGetValue);
        }
        if ((dirtyFlags & 0x28008L) != 0) {
            UiBinderVitalKt.setErrorText(this.thirdInputLayout, viewModelThirdErrorGetValue);
        }
        if ((dirtyFlags & 0x2c000L) != 0) {
            TextViewBindingAdapter.setText(this.fourthInput, viewModelFourthValueGetValue);
        }
        if ((dirtyFlags & 0x28400L) != 0) {
            UiBinderVitalKt.setErrorText(this.fourthInputLayout, viewModelFourthErrorGetValue);
        }
        if ((dirtyFlags & 0x28800L) != 0) {
            // Uses the value computed under the same 0x28800 mask, so it is never applied from the
            // default of 0.
            this.optionContainer.setVisibility(viewModelOptionsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x28100L) != 0) {
            TextViewBindingAdapter.setText(this.sixthInput, viewModelSixthValueGetValue);
        }
        if ((dirtyFlags & 0x28010L) != 0) {
            UiBinderVitalKt.setErrorText(this.sixthInputLayout, viewModelSixthErrorGetValue);
        }
        if ((dirtyFlags & 0x28001L) != 0) {
            TextViewBindingAdapter.setText(this.seventhInput, viewModelSeventhValueGetValue);
        }
        if ((dirtyFlags & 0x28080L) != 0) {
            UiBinderVitalKt.setErrorText(this.seventhInputLayout, viewModelSeventhErrorGetValue);
        }
        // eighthInputLayout is the only bound input layout whose edit text, eighthInput, gets
        // neither a text value nor a watcher.
        if ((dirtyFlags & 0x28020L) != 0) {
            UiBinderVitalKt.setErrorText(this.eighthInputLayout, viewModelEighthErrorGetValue);
        }
        if ((dirtyFlags & 0x29000L) != 0) {
            TextViewBindingAdapter.setText(this.ninthInput, viewModelNinthValueGetValue);
        }
        // Only confirmButton follows isSaveEnabled; this binding never sets saveButton's enabled
        // state.
        if ((dirtyFlags & 0x28002L) != 0) {
            this.confirmButton.setEnabled(viewModelSubmitEnabledGetValue);
        }
    }

    /**
     * The callback's source id picks the action: ids 1, 3, 4 and 2 call triggerStatusOne,
     * triggerStatusTwo, triggerStatusThree and triggerStatusSix on the view model, and id 5 calls
     * the event handler. Any other id does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        InputVitalsViewModel viewModel = this.viewModel;
        InputVitalsFragment.EventHandler eventHandler = this.eventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;

        // A null view model or handler turns the click into a no-op rather than an exception.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.triggerStatusOne();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.triggerStatusThree();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.triggerStatusTwo();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.triggerStatusSix();
                }
                break;
            }
            // Only confirmButton reaches the event handler. onSubmit is called whatever
            // isSaveEnabled holds; that value gates the click only through the button's enabled
            // state.
            case 5: {
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onSubmit();
                }
                break;
            }
        }
    }
}
