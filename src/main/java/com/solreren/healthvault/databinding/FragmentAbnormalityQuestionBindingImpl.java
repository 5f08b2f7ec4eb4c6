/*
 * Binds the abnormality question layout to an AbnormalityInputViewModel, a click handler and an
 * answered flag. Four LiveData values from the view model (isNew, getHasChanges, getSelectedInput
 * and getSeverity) are registered in local slots 0 to 3. When one of them changes, onFieldChange
 * sets its dirty bit and a rebind follows. executeBindings snapshots and clears mDirtyFlags and
 * recomputes only the values whose bits are set. It then writes visibility, checked state, enabled
 * state and text to the views. Seven click listeners funnel into _internalCallbackOnClick, which
 * forwards each click to a view model severity selector or to the event handler.
 */
package com.solreren.healthvault.databinding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solreren.healthvault.BR;
import com.solreren.healthvault.R;

public class FragmentAbnormalityQuestionBindingImpl extends FragmentAbnormalityQuestionBinding implements com.solreren.healthvault.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 12 to 19 hold views that are reached only by id, and executeBindings never writes
     * them. Slots 0 to 11 hold the views that this binding updates or listens to.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.topGuideline, 12);
        sViewsWithIds.put(R.id.guideline, 13);
        sViewsWithIds.put(R.id.barrier, 14);
        sViewsWithIds.put(R.id.spacer, 15);
        sViewsWithIds.put(R.id.noteText, 16);
        sViewsWithIds.put(R.id.chipGroup, 17);
        sViewsWithIds.put(R.id.footerText, 18);
        sViewsWithIds.put(R.id.recyclerView, 19);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;

    public FragmentAbnormalityQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 20 is the length of the bindings array, slots 0 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentAbnormalityQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots. It matches cases 0 to 3 in onFieldChange and the four
        // updateLiveDataRegistration calls.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (com.google.android.material.chip.ChipGroup) bindings[17]
            , (android.widget.ImageButton) bindings[4]
            , (android.view.View) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.chip.Chip) bindings[7]
            , (com.google.android.material.chip.Chip) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.chip.Chip) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the tags that mapBindings read to locate each bound view. setRootTag then stores
        // this binding on the root view.
        this.backButton.setTag(null);
        this.closeButton.setTag(null);
        this.group.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mildChip.setTag(null);
        this.moderateChip.setTag(null);
        this.nextButton.setTag(null);
        this.severeChip.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 4);
        mCallback6 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 7);
        mCallback2 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 5);
        mCallback4 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 3);
        mCallback5 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 6);
        // Starts with only the full-rebind bit 0x80 set. The first pass therefore attaches every
        // listener and runs every value block, using defaults while viewModel is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every mask tested in executeBindings, so a full rebind refreshes
                // every view.
                mDirtyFlags = 0x80L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration. Any id outside 0
        // to 3 falls through and returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPrimaryAction((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelNextActionEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelAbnormalityInput((androidx.lifecycle.MutableLiveData<com.solreren.repository.patient.model.AbnormalityInput>) object, fieldId);
            case 3 :
                return onChangeViewModelSeverity((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds the LiveData returned by viewModel.isNew(), which drives the visibility of
     * group. Only a whole-value change (BR._all) sets the bit. Returning true lets the base class
     * schedule a rebind.
     */
    private boolean onChangeViewModelPrimaryAction(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPrimaryAction, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds the LiveData from getHasChanges, which drives whether nextButton is enabled.
     */
    private boolean onChangeViewModelNextActionEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNextActionEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds the LiveData from getSelectedInput, which is bound to both titleText and
     * subtitleText.
     */
    private boolean onChangeViewModelAbnormalityInput(androidx.lifecycle.MutableLiveData<com.solreren.repository.patient.model.AbnormalityInput> ViewModelAbnormalityInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds the LiveData from getSeverity, which decides which chip is checked.
     */
    private boolean onChangeViewModelSeverity(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSeverity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by variable id to the typed setter and returns false for an id this layout
        // does not declare. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.solreren.healthvault.abnormality.input.question.QuestionBottomFragment.EventHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.solreren.healthvault.abnormality.input.AbnormalityInputViewModel) variable);
        }
        else if (BR.answered == variableId) {
            setAnswered((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(com.solreren.healthvault.abnormality.input.question.QuestionBottomFragment.EventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // No mask in executeBindings contains 0x10. Clicks read mEventHandler when they
            // happen, so a new handler takes effect without any view update.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.solreren.healthvault.abnormality.input.AbnormalityInputViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is part of every view model mask (0xc1, 0xc2, 0xc4, 0xc8). A new view model
            // therefore re-reads and re-registers all four LiveData values, and observing the old
            // ones stops.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setAnswered(java.lang.Boolean Answered) {
        this.mAnswered = Answered;
        synchronized(this) {
            // 0x20 feeds only the 0xa0 blocks, which compute and apply the six answered-driven
            // visibilities.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.answered);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step. A LiveData change or setter call
            // during this pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxAnsweredViewVISIBLEViewGONE = 0;
        java.lang.Boolean answered = mAnswered;
        int androidxDatabindingViewDataBindingSafeUnboxAnsweredViewGONEViewVISIBLE = 0;
        java.lang.String viewModelSeverityGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPrimaryActionGetValueViewVISIBLEViewGONE = 0;
        com.solreren.repository.patient.model.AbnormalityInput viewModelAbnormalityInputGetValue = null;
        boolean viewModelSeverityEqualsIgnoreCaseSEVERE = false;
        com.solreren.healthvault.abnormality.input.AbnormalityInputViewModel viewModel = mViewModel;
        boolean viewModelSeverityEqualsIgnoreCaseMILD = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNextActionEnableGetValue = false;
        boolean viewModelSeverityEqualsIgnoreCaseMODERATE = false;

        // 0xa0 means answered (0x20) or a full rebind. safeUnbox turns a null answered into false,
        // so a null flag behaves exactly like false.
        if ((dirtyFlags & 0xa0L) != 0) {
                // read safeUnbox(answered)
                boolean androidxDatabindingViewDataBindingSafeUnboxAnswered = ViewDataBinding.safeUnbox(answered);
            if ((dirtyFlags & 0xa0L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxAnswered) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }

                // read safeUnbox(answered) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxAnsweredViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxAnswered) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read safeUnbox(answered) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxAnsweredViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxAnswered) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0xcf means any LiveData bit (0x1 to 0x8), a new view model (0x40) or a full rebind. Each
        // inner block narrows this to its own bit plus 0xc0. For example, a severity change alone
        // gives flags 0x8, which enters only the 0xc8 block, so group visibility and nextButton
        // stay untouched.
        if ((dirtyFlags & 0xcfL) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPrimaryAction = null;

                    if (viewModel != null) {
                        // read viewModel.primaryAction
                        viewModelPrimaryAction = viewModel.isNew();
                    }
                    // Points slot 0 at the current LiveData and drops any earlier one. With a null
                    // view model this passes null, and slot 0 stops observing.
                    updateLiveDataRegistration(0, viewModelPrimaryAction);


                    // read safeUnbox(viewModel.primaryAction.getValue())
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPrimaryActionGetValue = ViewDataBinding.safeUnbox(viewModelPrimaryAction != null ? viewModelPrimaryAction.getValue() : null);
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxViewModelPrimaryActionGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // read safeUnbox(viewModel.primaryAction.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPrimaryActionGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelPrimaryActionGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNextActionEnable = null;

                    if (viewModel != null) {
                        // read viewModel.nextActionEnable
                        viewModelNextActionEnable = viewModel.getHasChanges();
                    }
                    // A missing value here unboxes to false, so nextButton stays disabled until
                    // getHasChanges holds true.
                    updateLiveDataRegistration(1, viewModelNextActionEnable);


                    // read safeUnbox(viewModel.nextActionEnable.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelNextActionEnableGetValue = ViewDataBinding.safeUnbox(viewModelNextActionEnable != null ? viewModelNextActionEnable.getValue() : null);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    androidx.lifecycle.LiveData<com.solreren.repository.patient.model.AbnormalityInput> viewModelAbnormalityInput = null;

                    if (viewModel != null) {
                        // read viewModel.abnormalityInput
                        viewModelAbnormalityInput = viewModel.getSelectedInput();
                    }
                    updateLiveDataRegistration(2, viewModelAbnormalityInput);


                    // The input stays null when the view model or its LiveData is missing, and
                    // bindAbnormalityInput then receives that null.
                    if (viewModelAbnormalityInput != null) {
                        // read viewModel.abnormalityInput.getValue()
                        viewModelAbnormalityInputGetValue = viewModelAbnormalityInput.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelSeverity = null;

                    if (viewModel != null) {
                        // read viewModel.severity
                        viewModelSeverity = viewModel.getSeverity();
                    }
                    updateLiveDataRegistration(3, viewModelSeverity);


                    if (viewModelSeverity != null) {
                        // read viewModel.severity.getValue()
                        viewModelSeverityGetValue = viewModelSeverity.getValue();
                    }


                    // Matching ignores case, so "mild" and "Mild" both check mildChip. A null
                    // severity, or any other string, leaves all three chips unchecked.
                    if (viewModelSeverityGetValue != null) {
                        // read viewModel.severity.getValue().equalsIgnoreCase("SEVERE")
                        viewModelSeverityEqualsIgnoreCaseSEVERE = viewModelSeverityGetValue.equalsIgnoreCase("SEVERE");
                        // read viewModel.severity.getValue().equalsIgnoreCase("MILD")
                        viewModelSeverityEqualsIgnoreCaseMILD = viewModelSeverityGetValue.equalsIgnoreCase("MILD");
                        // read viewModel.severity.getValue().equalsIgnoreCase("MODERATE")
                        viewModelSeverityEqualsIgnoreCaseMODERATE = viewModelSeverityGetValue.equalsIgnoreCase("MODERATE");
                    }
            }
        }
        // Listeners are attached only on a full rebind, because the listener objects never change
        // after construction.
        if ((dirtyFlags & 0x80L) != 0) {
            this.backButton.setOnClickListener(mCallback2);
            this.closeButton.setOnClickListener(mCallback4);
            this.mboundView3.setOnClickListener(mCallback7);
            this.mildChip.setOnClickListener(mCallback1);
            this.moderateChip.setOnClickListener(mCallback3);
            this.nextButton.setOnClickListener(mCallback6);
            this.severeChip.setOnClickListener(mCallback5);
        }
        // For example, answered = true makes backButton, titleText and mboundView3 GONE and makes
        // closeButton, subtitleText and iconView VISIBLE. false or null reverses each of the six
        // views.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.backButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAnsweredViewGONEViewVISIBLE);
            this.closeButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAnsweredViewVISIBLEViewGONE);
            this.titleText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAnsweredViewGONEViewVISIBLE);
            this.subtitleText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAnsweredViewVISIBLEViewGONE);
            this.iconView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAnsweredViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAnsweredViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // group is VISIBLE only while isNew's value is true; otherwise it is GONE.
            this.group.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelPrimaryActionGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // Both text views are given the same input object, which may be null.
            com.solreren.healthvault.abnormality.util.UiBinderAbnormalityKt.bindAbnormalityInput(this.titleText, viewModelAbnormalityInputGetValue);
            com.solreren.healthvault.abnormality.util.UiBinderAbnormalityKt.bindAbnormalityInput(this.subtitleText, viewModelAbnormalityInputGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // Exactly one chip ends up checked for a recognised severity, and none is checked
            // otherwise.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mildChip, viewModelSeverityEqualsIgnoreCaseMILD);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.moderateChip, viewModelSeverityEqualsIgnoreCaseMODERATE);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.severeChip, viewModelSeverityEqualsIgnoreCaseSEVERE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Only a change to getHasChanges, the view model or a full rebind reaches this call.
            this.nextButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelNextActionEnableGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids map to actions as follows. 4 (mildChip), 5 (moderateChip) and 6 (severeChip)
        // call the view model selectors. 1 (backButton), 2 (mboundView3) and 3 (closeButton) call
        // onBackClicked. 7 (nextButton) calls onSaveClicked.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.solreren.healthvault.abnormality.input.AbnormalityInputViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // If no view model has been set, the chip click is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.selectMild();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.solreren.healthvault.abnormality.input.question.QuestionBottomFragment.EventHandler eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                // onBackClicked is reached from sources 1, 2 and 3, so closeButton and mboundView3
                // act the same as backButton.
                if (eventHandlerJavaLangObjectNull) {








                    eventHandler.onBackClicked();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // eventHandler
                com.solreren.healthvault.abnormality.input.question.QuestionBottomFragment.EventHandler eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {








                    // nextButton, source 7, is the only click that reaches onSaveClicked.
                    eventHandler.onSaveClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventHandler
                com.solreren.healthvault.abnormality.input.question.QuestionBottomFragment.EventHandler eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {








                    eventHandler.onBackClicked();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.solreren.healthvault.abnormality.input.AbnormalityInputViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.selectModerate();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // eventHandler
                com.solreren.healthvault.abnormality.input.question.QuestionBottomFragment.EventHandler eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {








                    eventHandler.onBackClicked();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.solreren.healthvault.abnormality.input.AbnormalityInputViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Each severity click forwards to the current view model, read at click time.
                    // A view model set later takes effect without a rebind.
                    viewModel.selectSevere();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.primaryAction
        flag 1 (0x2L): viewModel.nextActionEnable
        flag 2 (0x4L): viewModel.abnormalityInput
        flag 3 (0x8L): viewModel.severity
        flag 4 (0x10L): eventHandler
        flag 5 (0x20L): answered
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
