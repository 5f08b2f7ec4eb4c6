/*
 * Connects the journal home layout to a JournalViewModel and a JournalHomeFragment.EventHandler.
 * The constructor finds every view through mapBindings, attaches the two included layouts as child
 * bindings and requests a full rebind. After that, setters and LiveData change reports set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, re-reads
 * only the affected LiveData values, re-registers their observers and pushes visibility, icons,
 * calendar date and patient data into the views. Click listeners are attached once and dispatch
 * through _internalCallbackOnClick, which reads the current view model or handler when the click
 * happens.
 */
package com.solreren.healthvault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.solreren.healthvault.BR;
import com.solreren.healthvault.R;
import com.solreren.healthvault.journal.JournalHomeFragment;
import com.solreren.healthvault.journal.JournalViewModel;

/**
 * It implements the callback listener interface so that each of the seven click listeners can
 * route back into _internalCallbackOnClick by its numeric id.
 */
public class FragmentJournalHomeBindingImpl extends FragmentJournalHomeBinding implements com.solreren.healthvault.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 31 is the size of the slot array that mapBindings fills; sIncludes records which slots
        // host included layouts.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(31);
        // The result message include sits inside slot 0, the root layout. Its binding lands in
        // slot 17, which the constructor casts to LayoutResultMessageBinding.
        sIncludes.setIncludes(
            0,
            new String[] {"layout_result_message"},
            new int[] {17},
            new int[] {com.solreren.base.R.layout.layout_result_message});
        // The profile include sits inside slot 4, the secondary ConstraintLayout, and its binding
        // lands in slot 16.
        sIncludes.setIncludes(
            4,
            new String[] {"layout_profile_patient"},
            new int[] {16},
            new int[] {com.solreren.base.R.layout.layout_profile_patient});
        // Views found by resource id fill slots 18 to 30. None of them is written in
        // executeBindings, and the constructor never clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_top, 18);
        sViewsWithIds.put(R.id.guideline_end, 19);
        sViewsWithIds.put(R.id.guideline_start, 20);
        sViewsWithIds.put(R.id.header_title, 21);
        sViewsWithIds.put(R.id.divider_bottom, 22);
        sViewsWithIds.put(R.id.scroll_container, 23);
        sViewsWithIds.put(R.id.guideline_center, 24);
        sViewsWithIds.put(R.id.guideline_bottom, 25);
        sViewsWithIds.put(R.id.guideline_left, 26);
        sViewsWithIds.put(R.id.guideline_right, 27);
        sViewsWithIds.put(R.id.view_mode_group, 28);
        sViewsWithIds.put(R.id.loading_progress, 29);
        sViewsWithIds.put(R.id.bottom_navigation, 30);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout secondaryRootLayout;
    @Nullable
    private final android.view.View mboundView1;
    /**
     * Seven listeners are created once in the constructor, one per clickable view. The digit in
     * each name is the id that _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    /**
     * mapBindings walks the root once and fills a 31-slot array using view tags, sIncludes and
     * sViewsWithIds. The private constructor then casts each slot to its field.
     */
    public FragmentJournalHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentJournalHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of local observable slots, matching localFieldIds 0 to 9 in
        // onFieldChange. The slot indexes here must stay in step with sIncludes and sViewsWithIds:
        // for example, slot 17 must be the result message include and slot 16 the profile include.
        super(bindingComponent, root, 10
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (com.prolificinteractive.materialcalendarview.MaterialCalendarView) bindings[6]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.FrameLayout) bindings[14]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[30]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.solreren.base.databinding.LayoutProfilePatientBinding) bindings[16]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ProgressBar) bindings[29]
            , (android.widget.RadioGroup) bindings[28]
            , (android.widget.FrameLayout) bindings[11]
            , (com.solreren.base.databinding.LayoutResultMessageBinding) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            );
        // The tag that let mapBindings find each bound view is cleared once the view is captured.
        this.addButton.setTag(null);
        this.dayRadioButton.setTag(null);
        this.weekRadioButton.setTag(null);
        this.calendarView.setTag(null);
        this.dividerTop.setTag(null);
        this.summaryContainer.setTag(null);
        this.nextButton.setTag(null);
        this.prevButton.setTag(null);
        this.emptyStateFrame.setTag(null);
        // These two views have no field in the base class, so they are assigned only after super
        // returns.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.secondaryRootLayout.setTag(null);
        this.mboundView1 = (android.view.View) bindings[9];
        this.mboundView1.setTag(null);
        this.actionButton.setTag(null);
        // Links the included profile binding to this one. Its pending work and execution are then
        // driven from hasPendingBindings, invalidateAll and executeBindings here.
        setContainedBinding(this.patientProfileLayout);
        this.contentFrame.setTag(null);
        this.placeholderFrame.setTag(null);
        setContainedBinding(this.resultMessageLayout);
        this.refreshLayout.setTag(null);
        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 6);
        mCallback1 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 5);
        // Sets the full-invalidate bit so the first executeBindings attaches the listeners and
        // binds every value. It also replaces the all-ones starting value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        patientProfileLayout.invalidateAll();
        resultMessageLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (patientProfileLayout.hasPendingBindings()) {
            return true;
        }
        if (resultMessageLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((JournalViewModel) variable);
        }
        else if (BR.eventHandler == variableId) {
            setEventHandler((JournalHomeFragment.EventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable JournalViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setEventHandler(@Nullable JournalHomeFragment.EventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        patientProfileLayout.setLifecycleOwner(lifecycleOwner);
        resultMessageLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResultMessage((com.solreren.base.databinding.LayoutResultMessageBinding) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDayValue((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelSaveState((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelYearValue((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelDialogVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelExpanded((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeProfile((com.solreren.base.databinding.LayoutProfilePatientBinding) object, fieldId);
            case 8 :
                // Slot 8 is named errorMessage but holds a Patient LiveData. Its value is what
                // executeBindings passes to patientProfileLayout.setPatient.
                return onChangeViewModelErrorMessage((androidx.lifecycle.MutableLiveData<com.solreren.base.model.provider.Patient>) object, fieldId);
            case 9 :
                return onChangeViewModelMonthValue((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its bit only for a whole-object change, BR._all, which is how a LiveData
     * change is reported; any other field id is ignored and returns false. Bits 0x1 here and 0x80
     * below fall in no executeBindings mask, so such a change only marks the binding as pending.
     */
    private boolean onChangeResultMessage(com.solreren.base.databinding.LayoutResultMessageBinding ResultMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedDate(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSelectedDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDayValue(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDayValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaveState(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSaveState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelYearValue(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelYearValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDialogVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDialogVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpanded(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelExpanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfile(com.solreren.base.databinding.LayoutProfilePatientBinding Profile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(androidx.lifecycle.MutableLiveData<com.solreren.base.model.provider.Patient> ViewModelErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMonthValue(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMonthValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit map used below: 0x1 result message, 0x2 selectedDate, 0x4 day, 0x8 saveState, 0x10 year,
     * 0x20 dialogVisible, 0x40 expanded, 0x80 profile, 0x100 errorMessage, 0x200 month, 0x400 view
     * model, 0x800 event handler, 0x1000 full invalidate. Each view write sits under the same mask
     * as the read that feeds it, so groups that are not dirty are neither read nor written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewModelSelectedDateGetValue = null;
        java.lang.Integer viewModelDayValueGetValue = null;
        java.lang.Integer viewModelYearValueGetValue = null;
        java.lang.Integer viewModelMonthValueGetValue = null;
        java.lang.Integer viewModelSaveStateGetValue = null;
        int saveState = 0;
        boolean saveStateIs2 = false;
        boolean saveStateIs3 = false;
        boolean saveStateIs4 = false;
        boolean saveStateIs3Or4 = false;
        boolean actionButtonHidden = false;
        int contentFrameVisibility = 0;
        int refreshLayoutVisibility = 0;
        int stateFramesVisibility = 0;
        int actionButtonVisibility = 0;
        boolean viewModelDialogVisibleUnboxed = false;
        int expandedViewsVisibility = 0;
        android.graphics.drawable.Drawable actionButtonIcon = null;
        com.solreren.base.model.provider.Patient viewModelErrorMessageGetValue = null;

        // Flags are copied and cleared under the lock. A change that arrives while views are being
        // updated therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local so every group in this pass uses the same
        // instance, even if setViewModel runs in between.
        JournalViewModel viewModel = mViewModel;
        // 0x177e is the union of all the view-model group masks; it leaves out 0x1, 0x80 and
        // 0x800.
        if ((dirtyFlags & 0x177eL) != 0) {


            // Each group mask is its own bit plus 0x400 and 0x1000. For example, 0x1402 re-reads
            // selectedDate when it changed, when the view model changed, or on invalidateAll.
            if ((dirtyFlags & 0x1402L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelSelectedDate = null;

                    if (viewModel != null) {
                        // read viewModel.selectedDate
                        viewModelSelectedDate = viewModel.getSelectedDate();
                    }
                    // Replaces whatever slot 1 observed with the current LiveData. Passing null
                    // when there is no view model drops the old observer, so a replaced view model
                    // no longer drives this view.
                    updateLiveDataRegistration(1, viewModelSelectedDate);


                if (viewModelSelectedDate != null) {
                    // read viewModel.selectedDate.getValue()
                    viewModelSelectedDateGetValue = viewModelSelectedDate.getValue();
                }
            }
            // Day, month and year share the mask 0x1614 because all three feed the single
            // bindCalendarDate call, so a change to any one re-reads all three.
            if ((dirtyFlags & 0x1614L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelDayValue = null;
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelYearValue = null;
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelMonthValue = null;

                    if (viewModel != null) {
                        // read viewModel.dayValue
                        viewModelDayValue = viewModel.getDayValue();
                        // read viewModel.yearValue
                        viewModelYearValue = viewModel.getYearValue();
                        // read viewModel.monthValue
                        viewModelMonthValue = viewModel.getMonthValue();
                    }
                    // Slots 2, 4 and 9 hold day, year and month; these numbers must match the
                    // cases in onFieldChange.
                    updateLiveDataRegistration(2, viewModelDayValue);
                    updateLiveDataRegistration(4, viewModelYearValue);
                    updateLiveDataRegistration(9, viewModelMonthValue);


                if (viewModelDayValue != null) {
                    // read viewModel.dayValue.getValue()
                    viewModelDayValueGetValue = viewModelDayValue.getValue();
                }
                if (viewModelYearValue != null) {
                    // read viewModel.yearValue.getValue()
                    viewModelYearValueGetValue = viewModelYearValue.getValue();
                }
                if (viewModelMonthValue != null) {
                    // read viewModel.monthValue.getValue()
                    viewModelMonthValueGetValue = viewModelMonthValue.getValue();
                }
            }
            if ((dirtyFlags & 0x1408L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelSaveState = null;

                    if (viewModel != null) {
                        // read viewModel.saveState
                        viewModelSaveState = viewModel.getSaveState();
                    }
                    updateLiveDataRegistration(3, viewModelSaveState);


                if (viewModelSaveState != null) {
                    // read viewModel.saveState.getValue()
                    viewModelSaveStateGetValue = viewModelSaveState.getValue();
                }

                // safeUnbox turns a null state into 0, so an unset saveState takes every else
                // branch: content frame GONE, refresh layout VISIBLE, empty and placeholder frames
                // GONE.
                saveState = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSaveStateGetValue);
                saveStateIs2 = saveState == 2;
                boolean saveStateIs7 = saveState == 7;
                saveStateIs4 = saveState == 4;
                // The bits from 0x2000 upward only record, in the local copy, which branch each
                // test took in this pass. Of them, only 0x200000 (state is not 4) is tested later,
                // to decide whether saveState == 3 needs evaluating.
                if((dirtyFlags & 0x1408L) != 0) {
                    if(saveStateIs2) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x1408L) != 0) {
                    if(saveStateIs7) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if((dirtyFlags & 0x1408L) != 0) {
                    if(saveStateIs4) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                // For example, state 2 shows contentFrame and hides refreshLayout, and any other
                // value does the reverse. Only state 7 shows the empty-state and placeholder
                // frames.
                contentFrameVisibility = (saveStateIs2) ? android.view.View.VISIBLE : android.view.View.GONE;
                refreshLayoutVisibility = (saveStateIs2) ? android.view.View.GONE : android.view.View.VISIBLE;
                stateFramesVisibility = (saveStateIs7) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1420L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDialogVisible = null;
                    java.lang.Boolean viewModelDialogVisibleGetValue = null;

                    if (viewModel != null) {
                        // read viewModel.dialogVisible
                        viewModelDialogVisible = viewModel.getDialogVisible();
                    }
                    updateLiveDataRegistration(5, viewModelDialogVisible);


                if (viewModelDialogVisible != null) {
                    // read viewModel.dialogVisible.getValue()
                    viewModelDialogVisibleGetValue = viewModelDialogVisible.getValue();
                }


                // A null or unset dialogVisible unboxes to false.
                viewModelDialogVisibleUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDialogVisibleGetValue);
            }
            if ((dirtyFlags & 0x1440L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelExpanded = null;
                    java.lang.Boolean viewModelExpandedGetValue = null;

                    if (viewModel != null) {
                        // read viewModel.expanded
                        viewModelExpanded = viewModel.getExpanded();
                    }
                    updateLiveDataRegistration(6, viewModelExpanded);


                if (viewModelExpanded != null) {
                    // read viewModel.expanded.getValue()
                    viewModelExpandedGetValue = viewModelExpanded.getValue();
                }


                // A null expanded unboxes to false, which selects the collapsed icon and hides the
                // expanded views.
                boolean viewModelExpandedUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpandedGetValue);
                if((dirtyFlags & 0x1440L) != 0) {
                    if(viewModelExpandedUnboxed) {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                    }
                }

                // Both icons are resolved against the action button's context each time expanded
                // is re-read.
                actionButtonIcon = viewModelExpandedUnboxed
                    ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.actionButton.getContext(), R.drawable.ic_action_expanded)
                    : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.actionButton.getContext(), R.drawable.ic_action_collapsed);
                expandedViewsVisibility = (viewModelExpandedUnboxed) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Mask 0x1500 re-reads the Patient LiveData only on its own change, a view model
            // change or a full invalidate.
            if ((dirtyFlags & 0x1500L) != 0) {
                    androidx.lifecycle.LiveData<com.solreren.base.model.provider.Patient> viewModelErrorMessage = null;

                    if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelErrorMessage = viewModel.getErrorMessage();
                    }
                    updateLiveDataRegistration(8, viewModelErrorMessage);


                if (viewModelErrorMessage != null) {
                    // read viewModel.errorMessage.getValue()
                    viewModelErrorMessageGetValue = viewModelErrorMessage.getValue();
                }
            }
        }
        // only evaluated when the save state is not 4
        if ((dirtyFlags & 0x200000L) != 0) {
                saveStateIs3 = saveState == 3;
        }
        // saveStateIs3Or4 is true on 4 without the 3 test, which is why that test runs only when
        // the not-4 bit was set. Example: state 3 leaves saveStateIs4 false and sets 0x200000, so
        // saveStateIs3 and saveStateIs3Or4 are true and the action button is GONE. State 4 skips
        // the 3 test but is hidden through saveStateIs4.
        if ((dirtyFlags & 0x1408L) != 0) {

                saveStateIs3Or4 = (saveStateIs4) ? true : saveStateIs3;
                if((dirtyFlags & 0x1408L) != 0) {
                    if(saveStateIs3Or4) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }

                // The action button is hidden for states 2, 3 and 4 and shown for any other value,
                // including the 0 that a null state unboxes to.
                actionButtonHidden = (saveStateIs2) ? true : saveStateIs3Or4;
                if((dirtyFlags & 0x1408L) != 0) {
                    if(actionButtonHidden) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                actionButtonVisibility = (actionButtonHidden) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Listeners are attached only on a full invalidate, which the constructor triggers. This
        // is enough because each callback reads the view model or handler when clicked instead of
        // capturing it here.
        if ((dirtyFlags & 0x1000L) != 0) {

                this.actionButton.setOnClickListener(mCallback2);
                // The day radio button gets callback 6, which calls eventHandler.onCloseClick.
                this.dayRadioButton.setOnClickListener(mCallback6);
                this.mboundView1.setOnClickListener(mCallback5);
                this.nextButton.setOnClickListener(mCallback4);
                this.prevButton.setOnClickListener(mCallback3);
                this.weekRadioButton.setOnClickListener(mCallback7);
                this.addButton.setOnClickListener(mCallback1);
        }
        // bindDialogVisible receives the unboxed flag, so a null dialogVisible reaches it as
        // false.
        if ((dirtyFlags & 0x1420L) != 0) {

                com.solreren.healthvault.util.UiBinderKt.bindDialogVisible(this.calendarView, viewModelDialogVisibleUnboxed);
        }
        if ((dirtyFlags & 0x1614L) != 0) {

                // The values are passed boxed, so null reaches bindCalendarDate when a LiveData is
                // unset or there is no view model. The argument order is year, month, day.
                com.solreren.healthvault.util.UiBinderKt.bindCalendarDate(this.calendarView, viewModelYearValueGetValue, viewModelMonthValueGetValue, viewModelDayValueGetValue);
        }
        if ((dirtyFlags & 0x1440L) != 0) {

                // The one expanded flag drives the visibility of four views and the action
                // button's icon.
                this.dividerTop.setVisibility(expandedViewsVisibility);
                this.summaryContainer.setVisibility(expandedViewsVisibility);
                this.nextButton.setVisibility(expandedViewsVisibility);
                this.mboundView1.setVisibility(expandedViewsVisibility);
            this.actionButton.setIcon(actionButtonIcon);
        }
        if ((dirtyFlags & 0x1408L) != 0) {

                this.emptyStateFrame.setVisibility(stateFramesVisibility);
                this.actionButton.setVisibility(actionButtonVisibility);
                this.contentFrame.setVisibility(contentFrameVisibility);
                this.placeholderFrame.setVisibility(stateFramesVisibility);
            // resultMessageLayout receives the boxed saveState rather than the unboxed int, so a
            // null state reaches it as null, not 0.
            this.resultMessageLayout.setState(viewModelSaveStateGetValue);
                this.refreshLayout.setVisibility(refreshLayoutVisibility);
        }
        if ((dirtyFlags & 0x1402L) != 0) {

                // The selected date string goes to the action button, and a null date is passed
                // through unchanged.
                com.solreren.healthvault.journal.util.UiBinderJournalKt.bindSelectedDate(this.actionButton, viewModelSelectedDateGetValue);
        }
        if ((dirtyFlags & 0x1500L) != 0) {

            // The Patient value from the errorMessage LiveData goes to the profile include; it is
            // null when unset or when there is no view model.
            this.patientProfileLayout.setPatient(viewModelErrorMessageGetValue);
        }
        // Included bindings are executed on every pass, whatever the dirty bits, after this
        // binding's own views are updated.
        executeBindingsOn(patientProfileLayout);
        executeBindingsOn(resultMessageLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches by listener id. The view-model cases (1 to 5) and handler cases (6 and 7)
        // each read the field once into a local and do nothing when it is null, so a click before
        // setViewModel or setEventHandler is dropped. Any other id has no effect.
        switch(sourceId) {
            // Callback 1 comes from addButton.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.solreren.healthvault.journal.JournalViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.emitHomeNavigation();
                }
                break;
            }
            // Callback 2 comes from actionButton, whose icon and visibility are set in
            // executeBindings.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.solreren.healthvault.journal.JournalViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onActionButtonClicked();
                }
                break;
            }
            // Callback 3 comes from prevButton and calls onExpandClicked.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.solreren.healthvault.journal.JournalViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onExpandClicked();
                }
                break;
            }
            // Callback 4 (nextButton) and callback 5 (mboundView1) both call resetToday.
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.solreren.healthvault.journal.JournalViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.resetToday();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.solreren.healthvault.journal.JournalViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.resetToday();
                }
                break;
            }
            // Callback 6 is attached to dayRadioButton and callback 7 to weekRadioButton. Both go
            // to the event handler rather than the view model.
            case 6: {
                // localize variables for thread safety
                // eventHandler
                com.solreren.healthvault.journal.JournalHomeFragment.EventHandler eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onCloseClick();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // eventHandler
                com.solreren.healthvault.journal.JournalHomeFragment.EventHandler eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onWeekRadioClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
