/*
 * Connects the daily intake layout to a DailyIntakeViewModel and a
 * DailyIntakeFragment.EventHandler. Setters and watched view-model fields all raise the single
 * dirty bit 0x1, and requestRebind schedules executeBindings. executeBindings takes and clears
 * that bit, re-registers the eleven watched fields, pushes their values into the buttons, texts
 * and calendar, and attaches six click listeners. Each listener carries a number from 1 to 6 and
 * comes back to _internalCallbackOnClick, which turns it into one EventHandler call. The included
 * result-message binding is invalidated, given the lifecycle owner and executed together with this
 * one.
 */
package com.solreren.tracking.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreren.tracking.BR;
import com.solreren.tracking.R;

/**
 * Binds fragment_daily_intake (written in the data-binding compiler's generated form): the
 * header (title, plan link, note, close), the day switcher and the calendar of the daily intake.
 */
public class FragmentDailyIntakeBindingImpl extends FragmentDailyIntakeBinding implements com.solreren.tracking.generated.callback.OnClickListener.Listener {

    /**
     * Thirty-seven binding slots in all. Slot 1, the ConstraintLayout, includes
     * layout_result_message, whose binding is placed in slot 2.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(37);
        sIncludes.setIncludes(1,
            new String[] {"layout_result_message"},
            new int[] {2},
            new int[] {com.solreren.base.R.layout.layout_result_message});
        // Each view id is mapped to the bindings[] index that the private constructor casts it
        // from, for example R.id.calendarView to bindings[3], the MaterialCalendarView. Changing a
        // number here means changing that cast too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.calendarView, 3);
        sViewsWithIds.put(R.id.headerDivider, 4);
        sViewsWithIds.put(R.id.dateText, 5);
        sViewsWithIds.put(R.id.contentLayout, 6);
        sViewsWithIds.put(R.id.chartContainer, 7);
        sViewsWithIds.put(R.id.emptyGroup, 8);
        sViewsWithIds.put(R.id.contentGroup, 9);
        sViewsWithIds.put(R.id.startGuideline, 10);
        sViewsWithIds.put(R.id.topGuideline, 11);
        sViewsWithIds.put(R.id.endGuideline, 12);
        sViewsWithIds.put(R.id.bottomGuideline, 13);
        sViewsWithIds.put(R.id.centerGuideline, 14);
        sViewsWithIds.put(R.id.previousButton, 15);
        sViewsWithIds.put(R.id.nextButton, 16);
        sViewsWithIds.put(R.id.addButton, 17);
        sViewsWithIds.put(R.id.editButton, 18);
        sViewsWithIds.put(R.id.deleteButton, 19);
        sViewsWithIds.put(R.id.refreshButton, 20);
        sViewsWithIds.put(R.id.statusIcon, 21);
        sViewsWithIds.put(R.id.emptyIcon, 22);
        sViewsWithIds.put(R.id.filterChip, 23);
        sViewsWithIds.put(R.id.loadingContainer, 24);
        sViewsWithIds.put(R.id.summaryLayout, 25);
        sViewsWithIds.put(R.id.progressBar, 26);
        sViewsWithIds.put(R.id.caloriesText, 27);
        sViewsWithIds.put(R.id.proteinText, 28);
        sViewsWithIds.put(R.id.carbsText, 29);
        sViewsWithIds.put(R.id.fatText, 30);
        sViewsWithIds.put(R.id.fiberText, 31);
        sViewsWithIds.put(R.id.sodiumText, 32);
        sViewsWithIds.put(R.id.waterText, 33);
        sViewsWithIds.put(R.id.separatorOne, 34);
        sViewsWithIds.put(R.id.separatorTwo, 35);
        sViewsWithIds.put(R.id.separatorThree, 36);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public FragmentDailyIntakeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 37-entry array using the include and id
        // tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentDailyIntakeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of watched-field slots, the same 0-10 that onFieldChange accepts and
        // executeBindings registers. bindings[0] is the root SwipeRefreshLayout.
        super(bindingComponent, root, 11
            , (com.prolificinteractive.materialcalendarview.MaterialCalendarView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.chip.Chip) bindings[23]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ProgressBar) bindings[26]
            , (com.solreren.base.databinding.LayoutResultMessageBinding) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[36]
            );
        // Clears the tags that mapBindings used to find rootLayout and swipeRefresh.
        this.rootLayout.setTag(null);
        // Links the included result-message binding to this one as its container.
        setContainedBinding(this.resultMessage);
        this.swipeRefresh.setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.solreren.tracking.generated.callback.OnClickListener(this, 1);
        // These listeners are built after super because each holds this. Their numbers 1-6 are the
        // sourceId values that _internalCallbackOnClick switches on.
        mCallback2 = new com.solreren.tracking.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.solreren.tracking.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.solreren.tracking.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.solreren.tracking.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.solreren.tracking.generated.callback.OnClickListener(this, 6);
        // Schedules the first full binding; the all-ones starting value of mDirtyFlags is replaced
        // by the single bit here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the bit rather than adding to it, then invalidates the included binding as well, so
        // both rebind on the next pass.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        resultMessage.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding's bit is set or the included binding still has work pending.
     */
    @Override
    public boolean hasPendingBindings() {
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
        // Matches the id against the five variables this layout declares. For example,
        // setVariable(BR.viewModel, vm), with BR.viewModel being 115, calls setViewModel and
        // returns true, while BR.state (211) sets nothing and returns false. The casts throw
        // ClassCastException if a value of another type is passed.
        boolean variableSet = true;
        if (BR.goalValue == variableId) {
            setGoalValue((java.lang.Integer) variable);
        }
        else if (BR.colorValue == variableId) {
            setColorValue((java.lang.Integer) variable);
        }
        else if (BR.showProgress == variableId) {
            setShowProgress((java.lang.Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.solreren.tracking.dailyintake.DailyIntakeViewModel) variable);
        }
        else if (BR.eventHandler == variableId) {
            setEventHandler((com.solreren.tracking.dailyintake.DailyIntakeFragment.EventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same pattern: store the value, raise the one dirty bit under the
     * lock, notify observers of the binding's own property, and schedule executeBindings. Because
     * there is only one bit, any setter repaints the whole screen.
     */
    public void setGoalValue(@Nullable java.lang.Integer GoalValue) {
        this.mGoalValue = GoalValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.goalValue);
        super.requestRebind();
    }
    public void setColorValue(@Nullable java.lang.Integer ColorValue) {
        this.mColorValue = ColorValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colorValue);
        super.requestRebind();
    }
    public void setShowProgress(@Nullable java.lang.Boolean ShowProgress) {
        this.mShowProgress = ShowProgress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showProgress);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.solreren.tracking.dailyintake.DailyIntakeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setEventHandler(@Nullable com.solreren.tracking.dailyintake.DailyIntakeFragment.EventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its LiveData-driven views follow this
        // screen's lifecycle.
        resultMessage.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Every watched field of the view model (slots 0-10) rebinds the whole screen.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any slot outside 0-10 returns false and triggers no rebind.
        if (localFieldId >= 0 && localFieldId <= 10) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock before binding, so a change that arrives
        // during the pass raises the bit again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solreren.tracking.dailyintake.DailyIntakeViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x1L) != 0) {
            // With no view model, the buttons, texts and calendar keep whatever they showed
            // before; only the click listeners and the result colour are set.
            if (viewModel != null) {
                // Registering again on every pass replaces whatever observable held a slot before,
                // so a new view model's fields are watched and the old one's are dropped. Slot
                // numbers must stay within the eleven passed to super.
                updateRegistration(0, viewModel.getPreviousAlpha());
                updateRegistration(1, viewModel.isPreviousEnabled());
                updateRegistration(2, viewModel.getNextAlpha());
                updateRegistration(3, viewModel.isNextEnabled());
                updateRegistration(4, viewModel.getYear());
                updateRegistration(5, viewModel.getMonth());
                updateRegistration(6, viewModel.getDay());
                updateRegistration(7, viewModel.getMedicationName());
                updateRegistration(8, viewModel.getMedicationNote());
                updateRegistration(9, viewModel.getExpanded());
                // date is LiveData, so it is observed through the lifecycle owner given to
                // setLifecycleOwner rather than as an observable field.
                updateLiveDataRegistration(10, viewModel.getDate());
                java.lang.Float previousAlpha = viewModel.getPreviousAlpha().get();
                java.lang.Boolean previousEnabled = viewModel.isPreviousEnabled().get();
                java.lang.Float nextAlpha = viewModel.getNextAlpha().get();
                java.lang.Boolean nextEnabled = viewModel.isNextEnabled().get();
                java.lang.Integer year = viewModel.getYear().get();
                java.lang.Integer month = viewModel.getMonth().get();
                java.lang.Integer day = viewModel.getDay().get();
                java.lang.Boolean expanded = viewModel.getExpanded().get();
                // safeUnbox turns null into 0 or false, so a null alpha makes the button fully
                // transparent and a null enabled flag disables it.
                this.previousButton.setAlpha(androidx.databinding.ViewDataBinding.safeUnbox(previousAlpha));
                this.previousButton.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(previousEnabled));
                this.nextButton.setAlpha(androidx.databinding.ViewDataBinding.safeUnbox(nextAlpha));
                this.nextButton.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(nextEnabled));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.proteinText, viewModel.getMedicationName().get());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caloriesText, viewModel.getMedicationNote().get());
                com.solreren.base.util.UiBinderKt.setRelativeDayText(this.dateText, viewModel.getDate().getValue());
                // A null expanded counts as false and hides the calendar.
                this.calendarView.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(expanded) ? android.view.View.VISIBLE : android.view.View.GONE);
                // The calendar is moved only when year, month and day are all present; if any of
                // them is null, it keeps its current selection.
                if (year != null && month != null && day != null) {
                    com.solreren.tracking.UiBinderKt.selectDate(this.calendarView, year, month, day);
                }
            }
            // The listeners are attached whether or not a view model is set, so clicks reach the
            // event handler even before one arrives.
            this.previousButton.setOnClickListener(mCallback1);
            this.nextButton.setOnClickListener(mCallback2);
            this.proteinText.setOnClickListener(mCallback3);
            this.caloriesText.setOnClickListener(mCallback4);
            this.editButton.setOnClickListener(mCallback5);
            this.deleteButton.setOnClickListener(mCallback6);
            this.resultMessage.setColorRes(mGoalValue);
        }
        // The included binding is executed on every pass, even when this binding's bit was clear.
        executeBindingsOn(resultMessage);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The handler is read once; if none has been set, the click is ignored.
        com.solreren.tracking.dailyintake.DailyIntakeFragment.EventHandler eventHandler = mEventHandler;
        if (eventHandler == null) {
            return;
        }
        // sourceId is the number given to the listener that fired: previousButton carries 1 and
        // calls onFinish, nextButton 2 and onSubmit, proteinText 3 and onClear, caloriesText 4 and
        // onAddItem, editButton 5 and onAddNote, and deleteButton 6 and onNavigateBack.
        switch(sourceId) {
            case 1: {
                eventHandler.onFinish();
                break;
            }
            case 2: {
                eventHandler.onSubmit();
                break;
            }
            case 3: {
                eventHandler.onClear();
                break;
            }
            case 4: {
                eventHandler.onAddItem();
                break;
            }
            case 5: {
                eventHandler.onAddNote();
                break;
            }
            case 6: {
                eventHandler.onNavigateBack();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): any variable or watched field
    flag mapping end*/
}
