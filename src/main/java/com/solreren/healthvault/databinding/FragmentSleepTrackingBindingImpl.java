/*
 * Keeps the sleep-tracking screen in step with a SleepTrackingViewModel. It reads several of the
 * view model's LiveData values and turns them into visibility, enabled state, calendar mode and a
 * selected date, and it sends clicks back to the view model. Each observed LiveData slot, the
 * included binding and the view-model variable own one bit in mDirtyFlags; a change sets its bit
 * and asks for a rebind. executeBindings then takes a copy of the bits and redoes only the view
 * writes whose mask overlaps them. Bit 0x2000 means a full refresh and is part of every mask that
 * guards a view write. The included result-message layout has its own binding, which this class
 * invalidates, rebinds and gives the same lifecycle owner.
 */
package com.solreren.healthvault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreren.healthvault.BR;
import com.solreren.healthvault.generated.callback.OnClickListener;
import com.solreren.healthvault.util.UiBinderKt;

/**
 * Implements OnClickListener.Listener so the four click listeners made in the constructor all
 * report to _internalCallbackOnClick, each with its own source id.
 */
public class FragmentSleepTrackingBindingImpl extends FragmentSleepTrackingBinding implements com.solreren.healthvault.generated.callback.OnClickListener.Listener {

    /**
     * Sized for the 22 binding slots; declares that slot 1 (the ConstraintLayout kept as
     * mboundView1) holds one include of layout_result_message, whose binding is stored in slot 12.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1, 
            new String[] {"layout_result_message"},
            new int[] {12},
            new int[] {com.solreren.base.R.layout.layout_result_message});
        // Views that carry an id but no binding expression; each id maps to the slot (13 to 21)
        // where mapBindings stores the found view, and the constructor reads the guidelines,
        // ComposeViews, done-style MaterialButton and ProgressBar from those slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.solreren.healthvault.R.id.x1, 13);
        sViewsWithIds.put(com.solreren.healthvault.R.id.i0, 14);
        sViewsWithIds.put(com.solreren.healthvault.R.id.A1, 15);
        sViewsWithIds.put(com.solreren.healthvault.R.id.l0, 16);
        sViewsWithIds.put(com.solreren.healthvault.R.id.Y1, 17);
        sViewsWithIds.put(com.solreren.healthvault.R.id.X1, 18);
        sViewsWithIds.put(com.solreren.healthvault.R.id.t1, 19);
        sViewsWithIds.put(com.solreren.healthvault.R.id.R1, 20);
        sViewsWithIds.put(com.solreren.healthvault.R.id.l1, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Shares navigationVisibility with dividerView and nextButton and carries the click listener
     * with source id 3.
     */
    @NonNull
    private final android.view.View mboundView7;
    // listeners
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;

    /**
     * mapBindings walks root once and fills a 22-element array indexed by slot, which the private
     * constructor then casts into fields.
     */
    public FragmentSleepTrackingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentSleepTrackingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots, 0 to 10, that onFieldChange switches on and
        // updateLiveDataRegistration uses; the casts below must follow the superclass
        // constructor's parameter order, not slot order.
        super(bindingComponent, root, 11
            , (android.view.View) bindings[8]
            , (com.prolificinteractive.materialcalendarview.MaterialCalendarView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[21]
            , (com.solreren.base.databinding.LayoutResultMessageBinding) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (androidx.compose.ui.platform.ComposeView) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            );
        // Each of slots 0 to 11 has its tag cleared here once mapped; the id-only slots 13 to 21
        // and the included binding in slot 12 are not touched.
        this.dividerView.setTag(null);
        this.calendarView.setTag(null);
        this.bottomBar.setTag(null);
        this.nextButton.setTag(null);
        this.previousButton.setTag(null);
        this.contentLayout.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.progressContainer.setTag(null);
        // Links the included binding as a child of this one; its change notifications arrive at
        // case 1 of onFieldChange.
        setContainedBinding(this.resultMessage);
        this.scrollContainer.setTag(null);
        this.refreshLayout.setTag(null);
        this.doneButton.setTag(null);
        // Ties this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        mCallback3 = new OnClickListener(this, 3);
        // mDirtyFlags starts with every bit set; this call replaces it with the full-refresh bit,
        // so the first pass writes every view and attaches the listeners.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs: 0x2000 is in every view-write mask, so it already covers any other
     * bits that were pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        // The included binding is reset as well, and its views are rebuilt in the same pass
        // through executeBindingsOn.
        resultMessage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or the included binding reports pending work of
        // its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (resultMessage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id; false tells the caller that the id names no variable of this
        // layout, and nothing is stored.
        boolean variableSet = true;
        if (BR.valueChangeListener == variableId) {
            setValueChangeListener((com.solreren.base.util.OnValueChangeListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.solreren.healthvault.sleep.SleepTrackingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setValueChangeListener(@Nullable com.solreren.base.util.OnValueChangeListener ValueChangeListener) {
        this.mValueChangeListener = ValueChangeListener;
    }
    @Override
    public void setViewModel(@Nullable com.solreren.healthvault.sleep.SleepTrackingViewModel ViewModel) {
        // Bit 0x800 is in every view-model read mask in executeBindings, so a new view model
        // re-reads all its LiveData, moves each slot's observer to the new objects and recomputes
        // every derived view state. A null view model leaves every LiveData reference null, which
        // unboxes to false or 0.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets the included binding observe its own LiveData under the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        resultMessage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeLayoutResultMessage((com.solreren.base.databinding.LayoutResultMessageBinding) object, fieldId);
            case 2 :
                return onChangeViewModelData2((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelData3((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelData4((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelData5((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelData6((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelData7((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelData8((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 9 :
                return onChangeViewModelData9((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelData10((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelData, int fieldId) {
        // A LiveData reports its changes as BR._all; only those mark the field dirty. Returning true schedules the
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is in no mask of executeBindings; a change here only causes a new pass, whose last
     * step rebinds the included layout.
     */
    private boolean onChangeLayoutResultMessage(com.solreren.base.databinding.LayoutResultMessageBinding LayoutResultMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelData2(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelData3(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelData4(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelData5(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slots 6, 7 and 10 each register viewModel.isExpanded() on their own; when that call returns
     * the same LiveData each time, one change to it sets 0x40, 0x80 and 0x400 together.
     */
    private boolean onChangeViewModelData6(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelData7(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * The Float slot (getSleepHours) drives only doneButton's enabled state.
     */
    private boolean onChangeViewModelData8(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelData9(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelData10(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock: a change that lands while views are being written sets
        // fresh bits and a new pass, instead of being wiped when this pass ends.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solreren.healthvault.sleep.SleepTrackingViewModel viewModel = mViewModel;
        // cleared unless the result message value equals 7
        boolean resultMessageIsError = true;
        boolean viewModelIsEditInverted;
        java.lang.Integer viewModelEndTime;
        java.lang.Integer viewModelStartTime;
        java.lang.Integer viewModelResultMessageGetValue;
        boolean viewModelIsExpanded;
        boolean viewModelIsExpandedSecond;
        boolean doneButtonEnabled;
        int scrollContainerVisibility;
        boolean calendarMode;
        java.lang.Integer viewModelCurrentSleepDate;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelResultMessage;
        int doneButtonVisibility;
        int progressContainerVisibility;

        // 0x2ffd covers every bit except 0x2 (the included binding) and 0x1000, which no setter
        // here sets. Every view write below is guarded by a mask inside 0x2ffd, so when this test
        // fails the placeholder values in the else branch never reach a view.
        if ((dirtyFlags & 0x2ffdL) != 0) {
            // Needed by both doneButton visibility (0x2801) and contentLayout visibility (0x2811,
            // which also reacts to viewState through bit 0x10).
            if ((dirtyFlags & 0x2811L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsEdit = null;
                if (viewModel != null) {
                    // read viewModel.isEdit
                    viewModelIsEdit = viewModel.getEditMode();
                }
                // Registers slot 0 on the current LiveData, or drops it when null, so later
                // changes reach onChangeViewModelData.
                updateLiveDataRegistration(0, viewModelIsEdit);
                // safeUnbox turns a null LiveData or a null value into false.
                boolean viewModelIsEditValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEdit != null ? viewModelIsEdit.getValue() : null);
                if ((dirtyFlags & 0x2801L) != 0) {
                    // Bits from 0x4000 upward exist only in this local copy and record which
                    // branch was taken; they are never written back to mDirtyFlags. Of them, only
                    // 0x20000, 0x200000 and 0x2000000 are read again, at the viewState == 7 check.
                    dirtyFlags |= viewModelIsEditValue ? 0x8000L : 0x4000L;
                }
                // read viewModel.isEdit ? View.GONE : View.VISIBLE
                if ((dirtyFlags & 0x2801L) != 0 && viewModelIsEditValue) {
                    // Example: editMode true hides doneButton; false or null shows it.
                    doneButtonVisibility = View.GONE;
                } else {
                    doneButtonVisibility = View.VISIBLE;
                }
                // read !viewModel.isEdit
                viewModelIsEditInverted = !viewModelIsEditValue;
                // Feeds contentLayout, which is shown only while editMode is false, and then only
                // if viewState is 7.
                if ((dirtyFlags & 0x2811L) != 0) {
                    dirtyFlags |= viewModelIsEditInverted ? 0x200000L : 0x100000L;
                }
            } else {
                doneButtonVisibility = View.VISIBLE;
                viewModelIsEditInverted = false;
            }
            // The three date values are read together because selectDate needs all of them; a
            // change to slot 2, 3 or 5 reloads all three.
            if ((dirtyFlags & 0x282cL) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelCurrentSleepDateData = null;
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelEndTimeData = null;
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelStartTimeData = null;
                // getDayValue feeds viewModelCurrentSleepDate, getMonthValue feeds
                // viewModelEndTime and getYearValue feeds viewModelStartTime; selectDate receives
                // them as year value, month value, day value in that order.
                if (viewModel != null) {
                    // read viewModel.currentSleepDateData
                    viewModelCurrentSleepDateData = viewModel.getDayValue();
                    // read viewModel.endTimeData
                    viewModelEndTimeData = viewModel.getMonthValue();
                    // read viewModel.startTimeData
                    viewModelStartTimeData = viewModel.getYearValue();
                }
                updateLiveDataRegistration(2, viewModelCurrentSleepDateData);
                updateLiveDataRegistration(3, viewModelEndTimeData);
                updateLiveDataRegistration(5, viewModelStartTimeData);

                // The values stay boxed and may be null; they are passed on as they are.
                viewModelCurrentSleepDate = viewModelCurrentSleepDateData != null ? viewModelCurrentSleepDateData.getValue() : null;
                viewModelEndTime = viewModelEndTimeData != null ? viewModelEndTimeData.getValue() : null;
                viewModelStartTime = viewModelStartTimeData != null ? viewModelStartTimeData.getValue() : null;
            } else {
                viewModelCurrentSleepDate = null;
                viewModelEndTime = null;
                viewModelStartTime = null;
            }
            // viewState is read here for the progress indicator and the result icon; slot 4 is
            // registered again further down if the value-7 check needs it.
            if ((dirtyFlags & 0x2810L) != 0) {
                if (viewModel != null) {
                    // read viewModel.resultMessage
                    viewModelResultMessage = viewModel.getViewState();
                } else {
                    viewModelResultMessage = null;
                }
                updateLiveDataRegistration(4, viewModelResultMessage);

                if (viewModelResultMessage != null) {
                    // read viewModel.resultMessage.getValue()
                    viewModelResultMessageGetValue = viewModelResultMessage.getValue();
                } else {
                    viewModelResultMessageGetValue = null;
                }

                // read viewModel.resultMessage.getValue() == 2
                boolean resultMessageIsLoading = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelResultMessageGetValue)) == (2);
                if ((dirtyFlags & 0x2810L) != 0) {
                    dirtyFlags |= resultMessageIsLoading ? 0x20000000L : 0x10000000L;
                }
                // safeUnbox maps null to 0. Example: viewState 2 shows progressContainer; 0, null
                // or any other value hides it.
                progressContainerVisibility = resultMessageIsLoading ? View.VISIBLE : View.GONE;
            } else {
                progressContainerVisibility = View.VISIBLE;
                viewModelResultMessage = null;
                viewModelResultMessageGetValue = null;
            }
            if ((dirtyFlags & 0x2850L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsExpandedData = null;
                if (viewModel != null) {
                    // read viewModel.isExpanded
                    viewModelIsExpandedData = viewModel.isExpanded();
                }
                updateLiveDataRegistration(6, viewModelIsExpandedData);
                viewModelIsExpanded = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsExpandedData != null ? viewModelIsExpandedData.getValue() : null);
                if ((dirtyFlags & 0x2850L) != 0) {
                    dirtyFlags |= viewModelIsExpanded ? 0x20000L : 0x10000L;
                }
            } else {
                viewModelIsExpanded = false;
            }
            // A second, separate read of isExpanded in slot 7; slot 6 drives the navigation views
            // and this one drives bottomBar.
            if ((dirtyFlags & 0x2890L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsExpandedData = null;
                if (viewModel != null) {
                    // read viewModel.isExpanded
                    viewModelIsExpandedData = viewModel.isExpanded();
                }
                updateLiveDataRegistration(7, viewModelIsExpandedData);
                viewModelIsExpandedSecond = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsExpandedData != null ? viewModelIsExpandedData.getValue() : null);
                if ((dirtyFlags & 0x2890L) != 0) {
                    dirtyFlags |= viewModelIsExpandedSecond ? 0x2000000L : 0x1000000L;
                }
            } else {
                viewModelIsExpandedSecond = false;
            }
            if ((dirtyFlags & 0x2900L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Float> viewModelDurationHours = null;
                if (viewModel != null) {
                    // read viewModel.durationHours
                    viewModelDurationHours = viewModel.getSleepHours();
                }
                // After registering slot 8 the value is compared with 0f. Example: 7.5 enables
                // doneButton; 0, a negative value or null (unboxed to 0f) disables it.
                updateLiveDataRegistration(8, viewModelDurationHours);

                // read viewModel.durationHours.getValue() > 0f
                doneButtonEnabled = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelDurationHours != null ? viewModelDurationHours.getValue() : null)) > (0f);
            } else {
                doneButtonEnabled = false;
            }
            // Example: bedtimeSet true hides scrollContainer; false or null shows it.
            if ((dirtyFlags & 0x2a00L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSleepStepsData = null;
                if (viewModel != null) {
                    // read viewModel.sleepStepsData
                    viewModelSleepStepsData = viewModel.getBedtimeSet();
                }
                updateLiveDataRegistration(9, viewModelSleepStepsData);
                boolean viewModelSleepStepsValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSleepStepsData != null ? viewModelSleepStepsData.getValue() : null);
                if ((dirtyFlags & 0x2a00L) != 0) {
                    dirtyFlags |= viewModelSleepStepsValue ? 0x80000L : 0x40000L;
                }
                scrollContainerVisibility = viewModelSleepStepsValue ? View.GONE : View.VISIBLE;
            } else {
                scrollContainerVisibility = View.VISIBLE;
            }
            // Slot 10 reads isExpanded a third time, only for setCalendarMode.
            if ((dirtyFlags & 0x2c00L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCalendarMode = null;
                if (viewModel != null) {
                    // read viewModel.calendarMode
                    viewModelCalendarMode = viewModel.isExpanded();
                }
                updateLiveDataRegistration(10, viewModelCalendarMode);
                calendarMode = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCalendarMode != null ? viewModelCalendarMode.getValue() : null);
            } else {
                calendarMode = false;
            }
        } else {
            calendarMode = false;
            scrollContainerVisibility = View.VISIBLE;
            viewModelResultMessage = null;
            viewModelCurrentSleepDate = null;
            progressContainerVisibility = View.VISIBLE;
            viewModelEndTime = null;
            viewModelStartTime = null;
            doneButtonVisibility = View.VISIBLE;
            viewModelResultMessageGetValue = null;
            viewModelIsExpanded = false;
            doneButtonEnabled = false;
            viewModelIsExpandedSecond = false;
            viewModelIsEditInverted = false;
        }
        // Runs only when isExpanded (slot 6), isExpanded (slot 7) or !editMode came out true in
        // this pass. Each of the three visibilities below needs one of those booleans and
        // viewState == 7 together, so when all three are false the result is false without reading
        // viewState.
        if ((dirtyFlags & 0x2220000L) != 0) {
            if (viewModel != null) {
                // read viewModel.resultMessage
                viewModelResultMessage = viewModel.getViewState();
            }
            updateLiveDataRegistration(4, viewModelResultMessage);

            if (viewModelResultMessage != null) {
                // read viewModel.resultMessage.getValue()
                viewModelResultMessageGetValue = viewModelResultMessage.getValue();
            }

            // read viewModel.resultMessage.getValue() == 7
            if ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelResultMessageGetValue)) != (7)) {
                resultMessageIsError = false;
            }
        } else {
            resultMessageIsError = false;
        }

        int navigationVisibility;
        // Example: isExpanded true and viewState 7 show dividerView, nextButton and mboundView7;
        // isExpanded false, or any other viewState, hides them. The 0x80000000/0x40000000 bit is
        // not read again.
        if ((dirtyFlags & 0x2850L) != 0) {
            boolean showNavigation = viewModelIsExpanded && resultMessageIsError;
            dirtyFlags |= showNavigation ? 0x80000000L : 0x40000000L;
            navigationVisibility = showNavigation ? View.VISIBLE : View.GONE;
        } else {
            navigationVisibility = View.VISIBLE;
        }
        int contentLayoutVisibility;
        // Example: editMode false and viewState 7 show contentLayout; editMode true hides it
        // whatever viewState holds.
        if ((dirtyFlags & 0x2811L) != 0) {
            boolean showContent = viewModelIsEditInverted && resultMessageIsError;
            dirtyFlags |= showContent ? 0x800000L : 0x400000L;
            contentLayoutVisibility = showContent ? View.VISIBLE : View.GONE;
        } else {
            contentLayoutVisibility = View.VISIBLE;
        }
        int bottomBarVisibility;
        // Same rule as the navigation views, but driven by the slot 7 read of isExpanded.
        if ((dirtyFlags & 0x2890L) != 0) {
            boolean showBottomBar = viewModelIsExpandedSecond && resultMessageIsError;
            dirtyFlags |= showBottomBar ? 0x8000000L : 0x4000000L;
            bottomBarVisibility = showBottomBar ? View.VISIBLE : View.GONE;
        } else {
            bottomBarVisibility = View.VISIBLE;
        }

        if ((dirtyFlags & 0x2850L) != 0) {
                this.dividerView.setVisibility(navigationVisibility);
                this.nextButton.setVisibility(navigationVisibility);
                this.mboundView7.setVisibility(navigationVisibility);
        }
        if ((dirtyFlags & 0x2c00L) != 0) {
                // Calendar mode follows the slot 10 isExpanded value, which is false when null.
                UiBinderKt.setCalendarMode(this.calendarView, calendarMode);
        }
        if ((dirtyFlags & 0x282cL) != 0) {
                // The boxed year, month and day values are passed as read, null included.
                UiBinderKt.selectDate(this.calendarView, viewModelStartTime, viewModelEndTime, viewModelCurrentSleepDate);
        }
        if ((dirtyFlags & 0x2890L) != 0) {
                this.bottomBar.setVisibility(bottomBarVisibility);
        }
        // The listeners never change, so they are attached only on a full refresh and not on each
        // LiveData change.
        if ((dirtyFlags & 0x2000L) != 0) {
                this.nextButton.setOnClickListener(mCallback2);
                this.previousButton.setOnClickListener(mCallback1);
                this.mboundView7.setOnClickListener(mCallback3);
                this.doneButton.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x2811L) != 0) {
                this.contentLayout.setVisibility(contentLayoutVisibility);
        }
        if ((dirtyFlags & 0x2810L) != 0) {
                this.progressContainer.setVisibility(progressContainerVisibility);
                // The raw viewState Integer, possibly null, is handed to the included binding's
                // iconResId variable and applied when executeBindingsOn runs below.
                this.resultMessage.setIconResId(viewModelResultMessageGetValue);
        }
        if ((dirtyFlags & 0x2a00L) != 0) {
                this.scrollContainer.setVisibility(scrollContainerVisibility);
        }
        if ((dirtyFlags & 0x2900L) != 0) {
                this.doneButton.setEnabled(doneButtonEnabled);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
                this.doneButton.setVisibility(doneButtonVisibility);
        }
        // Runs on every pass, whatever bits are set, so changes in the included binding (bit 0x2)
        // and the value set just above are applied in this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(resultMessage);
    }

    /**
     * Each case does nothing if no view model is set. Ids 1 to 3 (previousButton, nextButton,
     * mboundView7) all call onToggleExpanded; id 4 (doneButton) calls toggleSleepHours.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.solreren.healthvault.sleep.SleepTrackingViewModel viewModel = mViewModel;

        switch(sourceId) {
            case 1: {
                if (viewModel != null) {
                    viewModel.onToggleExpanded();
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.onToggleExpanded();
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    viewModel.onToggleExpanded();
                }
                break;
            }
            case 4: {
                if (viewModel != null) {
                    viewModel.toggleSleepHours();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
