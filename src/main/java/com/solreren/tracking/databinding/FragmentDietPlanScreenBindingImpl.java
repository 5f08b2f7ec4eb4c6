/*
 * Binds the diet plan screen layout to its view model, two color variables and an event handler,
 * and redraws only the views whose sources changed. Setters and observer callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes the flags under the lock, reads the
 * view model's progress, summary, state, repasts and message values, works out visibilities from
 * the integer state, and writes them to the views and to the included result-message binding.
 * Three numbered click listeners route through _internalCallbackOnClick to whatever event handler
 * is current at click time. The constructor ends with invalidateAll, so the first pass binds
 * everything.
 */
package com.solreren.tracking.databinding;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.solreren.base.databinding.LayoutResultMessageBinding;
import com.solreren.tracking.BR;
import com.solreren.tracking.R;
import com.solreren.tracking.planscreen.DietPlanScreenViewModel;

import java.util.List;

/**
 * Implements the generated callback listener interface so that the numbered click listeners
 * created in the constructor can call back into _internalCallbackOnClick.
 */
public class FragmentDietPlanScreenBindingImpl extends FragmentDietPlanScreenBinding implements com.solreren.tracking.generated.callback.OnClickListener.Listener {
    /**
     * Describes 24 binding slots. The static block records that the view in slot 5 hosts the
     * included result-message layout, and that its binding goes into slot 9.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            new androidx.databinding.ViewDataBinding.IncludedLayouts(24);

    static {
        sIncludes.setIncludes(5, new String[]{"layout_result_message"}, new int[]{9},
                new int[]{com.solreren.base.R.layout.layout_result_message});
    }

    /**
     * Maps view ids to binding slots 10 through 23. These views get no binding expression but
     * still need a slot, so mapBindings can find them and the base class can receive them.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guideline_start, 10);
    }

    static {
        sViewsWithIds.put(R.id.guideline_top, 11);
    }

    static {
        sViewsWithIds.put(R.id.guideline_end, 12);
    }

    static {
        sViewsWithIds.put(R.id.guideline_bottom, 13);
    }

    static {
        sViewsWithIds.put(R.id.guideline_center, 14);
    }

    static {
        sViewsWithIds.put(R.id.header_image, 15);
    }

    static {
        sViewsWithIds.put(R.id.title_text, 16);
    }

    static {
        sViewsWithIds.put(R.id.plan_list, 17);
    }

    static {
        sViewsWithIds.put(R.id.content_barrier, 18);
    }

    static {
        sViewsWithIds.put(R.id.empty_image, 19);
    }

    static {
        sViewsWithIds.put(R.id.empty_text, 20);
    }

    static {
        sViewsWithIds.put(R.id.subtitle_text, 21);
    }

    static {
        sViewsWithIds.put(R.id.error_image, 22);
    }

    static {
        sViewsWithIds.put(R.id.progress_bar, 23);
    }

    /**
     * Kept here rather than in the base class because the super call does not receive slot 2. It
     * is the click target for tag 2.
     */
    private final android.view.View footerView;
    /**
     * Slot 7 and the click target for tag 3. Like footerView, the base class does not receive it.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout cardLayout;
    private final android.view.View.OnClickListener thirdClickListener;
    private final android.view.View.OnClickListener secondClickListener;
    private final android.view.View.OnClickListener firstClickListener;
    /**
     * Slot 0, the layout root. It is only untagged and receives no bindings.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Set of pending work. Bits 0x1 to 0x200 stand, in order, for the included binding, progress,
     * repasts, summary, state, message, tint color, event handler, view model and text color;
     * 0x400 means a full rebind. It starts at -1, but the constructor overwrites it with 0x400
     * through invalidateAll. Every read and write happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public FragmentDietPlanScreenBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root
    ) {
        // mapBindings walks the inflated tree and fills a 24-entry array indexed by binding slot.
        // Slot 9 receives the included layout's binding.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private FragmentDietPlanScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                              View root, Object[] bindings) {
        // 6 is the number of observable slots (0 through 5) that onFieldChange and the
        // registration calls use. Each cast must match the view type at that slot of the layout,
        // or construction fails with ClassCastException.
        super(bindingComponent, root, 6,
                (androidx.constraintlayout.widget.Barrier) bindings[18],
                (androidx.recyclerview.widget.RecyclerView) bindings[17],
                (android.widget.ImageView) bindings[22],
                (android.widget.TextView) bindings[20],
                (android.widget.ImageView) bindings[19],
                (android.widget.LinearLayout) bindings[6],
                (androidx.constraintlayout.widget.Guideline) bindings[12],
                (androidx.constraintlayout.widget.Guideline) bindings[10],
                (androidx.constraintlayout.widget.Guideline) bindings[13],
                (androidx.constraintlayout.widget.Guideline) bindings[11],
                (androidx.constraintlayout.widget.Guideline) bindings[14],
                (android.widget.ImageButton) bindings[1],
                (android.widget.ImageView) bindings[15],
                (android.widget.FrameLayout) bindings[5],
                (android.widget.LinearLayout) bindings[8],
                (android.widget.ProgressBar) bindings[23],
                (com.solreren.base.databinding.LayoutResultMessageBinding) bindings[9],
                (androidx.core.widget.NestedScrollView) bindings[4],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[21],
                (android.widget.TextView) bindings[3]);

        // Clears the binding tags the layout put on these views, now that mapBindings has used
        // them to locate the views.
        this.footerLayout.setTag(null);
        this.backButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footerView = (android.view.View) bindings[2];
        this.footerView.setTag(null);
        this.cardLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.cardLayout.setTag(null);
        this.loadingContainer.setTag(null);
        this.bottomBar.setTag(null);
        // Records the included result-message binding as contained in this one.
        setContainedBinding(this.resultMessage);
        this.scrollView.setTag(null);
        this.totalText.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // LISTENERS
        this.thirdClickListener = new com.solreren.tracking.generated.callback.OnClickListener(this, 3);
        this.secondClickListener = new com.solreren.tracking.generated.callback.OnClickListener(this, 2);
        this.firstClickListener = new com.solreren.tracking.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit, so the first executeBindings pass writes every view, attaches
        // the listeners and flushes the included binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1024;
        }
        resultMessage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return resultMessage.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.solreren.tracking.planscreen.DietPlanScreenFragment.EventHandler) variable);
        }
        else if (BR.tintColor == variableId) {
            setTintColor((Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.solreren.tracking.planscreen.DietPlanScreenViewModel) variable);
        }
        else if (BR.textColor == variableId) {
            setTextColor((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        resultMessage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        switch (localFieldId) {
            case 0:
                return onLayoutResultMessageChanged((LayoutResultMessageBinding) object, fieldId);
            case 1:
                return onTitleChanged((MutableLiveData<String>) object, fieldId);
            case 2:
                return onDataListChanged((MutableLiveData) object, fieldId);
            case 3:
                return onDescriptionChanged((ObservableField<String>) object, fieldId);
            case 4:
                return onCountChanged((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5:
                return onLoadingChanged((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onLayoutResultMessageChanged(LayoutResultMessageBinding LayoutResultMessage, int fieldId) {
        // Only a whole-object change (BR._all) counts. Any specific field id returns false and
        // sets no bit, in this handler and in the five after it.
        if (fieldId == BR._all) {
            synchronized (this) {
                // 0x1 is in none of the apply masks. The rebind it triggers only does work through
                // the final executeBindingsOn call.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(MutableLiveData<String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // 0x2 selects the progress read and the result-message text.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onDataListChanged(MutableLiveData DataList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // 0x4 is tested only through masks 0x514 and 0x534. A repasts change therefore
                // re-reads state, the state-7 check and the footer visibility.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onDescriptionChanged(ObservableField<String> Description, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // 0x8 drives only the summary read and the total text.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onCountChanged(MutableLiveData<java.lang.Integer> Count, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // 0x10 is part of every state-derived mask. A state change recomputes the scroll,
                // loading, footer and bottom bar visibilities.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingChanged(MutableLiveData<java.lang.Boolean> Loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // 0x20 recomputes the bottom bar through mask 0x530, but the message value itself
                // is read only when state is not 2.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setEventHandler(com.solreren.tracking.planscreen.DietPlanScreenFragment.EventHandler EventHandler) {
        // 0x80 is in no apply mask. The click listeners read mEventHandler when clicked, so a new
        // handler takes effect without touching any view.
        this.mEventHandler = EventHandler;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Override
    public void setTintColor(Integer TintColor) {
        // 0x40 makes the next pass re-tint the back button and recolor the total text.
        this.mTintColor = TintColor;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.tintColor);
        super.requestRebind();
    }

    @Override
    public void setViewModel(com.solreren.tracking.planscreen.DietPlanScreenViewModel ViewModel) {
        // 0x100 is in every view-model mask, so a new view model re-reads and re-registers all of
        // its observable sources in one pass.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setTextColor(Integer TextColor) {
        // 0x200 only re-applies the included binding's color resource, through mask 0x600.
        this.mTextColor = TextColor;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.textColor);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags together. Changes that arrive during this pass set fresh bits
        // and schedule another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer tintColor = this.mTintColor;
        DietPlanScreenViewModel viewModel = this.mViewModel;
        java.lang.Integer textColor = this.mTextColor;
        // Defaults cover views left untouched. Visibility 0 is View.VISIBLE, and the 8 used below
        // is View.GONE.
        int tintColorInt = 0;
        java.lang.String progressValue = null;
        java.lang.String summaryValue = null;
        java.lang.Integer stateValue = null;
        int state = 0;
        boolean stateIsTwo = false;
        boolean stateIsSeven = false;
        boolean stateIsFive = false;
        int scrollViewVisibility = 0;

        // bits 0x1-0x200 mark changed sources, 0x400 a full rebind;
        // the higher bits record which side of a condition was taken
        if ((dirtyFlags & 0x440L) != 0) {
            // read tintColor
            tintColorInt = safeUnbox(tintColor);
        }
        // 0x53e covers the view model, the full rebind and every observable slot except the
        // included binding.
        if ((dirtyFlags & 0x53eL) != 0) {
            if ((dirtyFlags & 0x502L) != 0) {
                LiveData viewModelProgress = null;
                if (viewModel != null) {
                    // read viewModel.progress
                    viewModelProgress = viewModel.getProgress();
                }
                // Re-registering slot 1 on each pass makes it follow the current progress
                // LiveData, so later changes to it raise slot 1 and bit 0x2.
                updateLiveDataRegistration(1, viewModelProgress);
                if (viewModelProgress != null) {
                    // read viewModel.progress.getValue()
                    progressValue = (java.lang.String) viewModelProgress.getValue();
                }
            }

            if ((dirtyFlags & 0x508L) != 0) {
                ObservableField viewModelSummary = null;
                if (viewModel != null) {
                    // read viewModel.summary
                    viewModelSummary = viewModel.getSummary();
                }
                // ObservableField uses updateRegistration rather than the LiveData variant, which
                // needs a lifecycle owner.
                updateRegistration(3, viewModelSummary);
                if (viewModelSummary != null) {
                    // read viewModel.summary.get()
                    summaryValue = (java.lang.String) viewModelSummary.get();
                }
            }

            // State is read when state, repasts or message changed, because all three derived
            // visibilities depend on it.
            if ((dirtyFlags & 0x534L) != 0) {
                LiveData viewModelState = null;
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                updateLiveDataRegistration(4, viewModelState);
                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    stateValue = (java.lang.Integer) viewModelState.getValue();
                }
                // safeUnbox turns a null state into 0, which matches none of the states tested
                // below (2, 3, 4, 5, 7).
                state = safeUnbox(stateValue);

                // The high bits record which branch was taken, so later blocks know whether they
                // may read a value. For example, 0x2000000 (state is not 2) is what allows the
                // message to be read.
                if ((dirtyFlags & 0x530L) != 0) {
                    // read state == 2
                    stateIsTwo = state == 2;
                    if ((dirtyFlags & 0x510L) != 0) {
                        if (stateIsTwo) {
                            dirtyFlags |= 0x100000L;
                        } else {
                            dirtyFlags |= 0x80000L;
                        }
                    }
                    if ((dirtyFlags & 0x530L) != 0) {
                        if (stateIsTwo) {
                            dirtyFlags |= 0x4000000L;
                        } else {
                            dirtyFlags |= 0x2000000L;
                        }
                    }
                    if ((dirtyFlags & 0x510L) != 0 && stateIsTwo) {
                        // Example: state 2 hides the scroll view (8); any other state leaves it at
                        // 0.
                        scrollViewVisibility = 8;
                    }
                }

                // 0x40000 (state is 7) is the only way the repasts list gets read below. That is
                // why a repasts change alone still has to pass through this test.
                if ((dirtyFlags & 0x514L) != 0) {
                    // read state == 7
                    stateIsSeven = state == 7;
                    if (stateIsSeven) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }

                // 0x800000 (state is not 5) enables the state-3 test below. Together they give
                // "state 5, or else state 3".
                if ((dirtyFlags & 0x510L) != 0) {
                    // read state == 5
                    stateIsFive = state == 5;
                    if (stateIsFive) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            }
        }

        boolean hasRepasts = false;
        // Repasts are read and observed only in state 7. In other states, slot 2 is not
        // re-registered in this pass.
        if ((dirtyFlags & 0x40000L) != 0) {
            LiveData viewModelRepasts = null;
            if (viewModel != null) {
                // read viewModel.repasts
                viewModelRepasts = viewModel.getRepasts();
            }
            updateLiveDataRegistration(2, viewModelRepasts);
            List repasts = null;
            if (viewModelRepasts != null) {
                // read viewModel.repasts.getValue()
                repasts = (List) viewModelRepasts.getValue();
            }
            // read viewModel.repasts.getValue().size() > 0
            hasRepasts = (repasts != null ? repasts.size() : 0) > 0;
        }

        // read state == 3
        boolean loadingState = (dirtyFlags & 0x800000L) != 0 && state == 3;

        boolean showBottomBar = false;
        // The message is read only when state is not 2, because state 2 shows the bottom bar
        // without it.
        if ((dirtyFlags & 0x2000000L) != 0) {
            LiveData viewModelMessage = null;
            if (viewModel != null) {
                // read viewModel.message
                viewModelMessage = viewModel.getMessage();
            }
            updateLiveDataRegistration(5, viewModelMessage);
            java.lang.Boolean messageValue = null;
            if (viewModelMessage != null) {
                // read viewModel.message.getValue()
                messageValue = (java.lang.Boolean) viewModelMessage.getValue();
            }
            // A null message unboxes to false.
            showBottomBar = safeUnbox(messageValue);
        }

        int footerLayoutVisibility = 0;
        // Example: state 7 with a non-empty list gives 0 (shown). State 7 with an empty or null
        // list, or any other state, gives 8.
        if ((dirtyFlags & 0x514L) != 0) {
            // read state == 7 ? repasts not empty : false
            if (!stateIsSeven) {
                hasRepasts = false;
            }
            if (hasRepasts) {
                dirtyFlags |= 0x1000L;
            } else {
                dirtyFlags |= 0x800L;
            }
            footerLayoutVisibility = hasRepasts ? 0 : 8;
        }

        // Loading is true for state 5 or 3. When state did not change, it is forced to false so no
        // stale value feeds showLoading.
        if ((dirtyFlags & 0x510L) != 0) {
            // read state == 5 ? true : state == 3
            if (stateIsFive) {
                loadingState = true;
            }
            if (loadingState) {
                dirtyFlags |= 0x4000L;
            } else {
                dirtyFlags |= 0x2000L;
            }
        } else {
            loadingState = false;
        }

        int bottomBarVisibility = 0;
        // Example: state 2 shows the bottom bar whatever the message. State 3 with message true
        // shows it; with message false or null it is hidden.
        if ((dirtyFlags & 0x530L) != 0) {
            // read state == 2 ? true : viewModel.message.getValue()
            if (stateIsTwo) {
                showBottomBar = true;
            }
            if (showBottomBar) {
                dirtyFlags |= 0x400000L;
            } else {
                dirtyFlags |= 0x200000L;
            }
            bottomBarVisibility = showBottomBar ? 0 : 8;
        }

        // read state == 4
        boolean showLoading = (dirtyFlags & 0x2000L) != 0 && state == 4;
        int loadingContainerVisibility = 0;
        if ((dirtyFlags & 0x510L) != 0) {
            if (loadingState) {
                showLoading = true;
            }
            if (showLoading) {
                dirtyFlags |= 0x10000L;
            } else {
                dirtyFlags |= 0x8000L;
            }
            loadingContainerVisibility = showLoading ? 0 : 8;
        }

        // Apply phase: each view is written only when one of its sources is in dirtyFlags, using
        // the values computed above.
        if ((dirtyFlags & 0x514L) != 0) {
            this.footerLayout.setVisibility(footerLayoutVisibility);
        }
        // Listeners are attached only on a full rebind, which the constructor guarantees for the
        // first pass.
        if ((dirtyFlags & 0x400L) != 0) {
            this.backButton.setOnClickListener(firstClickListener);
            this.footerView.setOnClickListener(secondClickListener);
            this.cardLayout.setOnClickListener(thirdClickListener);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            // setImageTintList needs API 21, so older devices get only the text color.
            if (getBuildSdkInt() >= 21) {
                this.backButton.setImageTintList(Converters.convertColorToColorStateList(tintColorInt));
            }
            this.totalText.setTextColor(tintColorInt);
        }
        if ((dirtyFlags & 0x510L) != 0) {
            this.loadingContainer.setVisibility(loadingContainerVisibility);
            // The included binding receives the raw Integer state, which may be null, rather than
            // the unboxed copy used here.
            this.resultMessage.setVariable(BR.state, stateValue);
            this.scrollView.setVisibility(scrollViewVisibility);
        }
        if ((dirtyFlags & 0x530L) != 0) {
            this.bottomBar.setVisibility(bottomBarVisibility);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            // The progress string, which may be null, becomes the included binding's message.
            this.resultMessage.setMessage(progressValue);
        }
        // Mask 0x600 means text color or full rebind. The Integer is passed on as it is, null
        // included.
        if ((dirtyFlags & 0x600L) != 0) {
            this.resultMessage.setColorRes(textColor);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            TextViewBindingAdapter.setText(this.totalText, summaryValue);
        }
        // Runs the included binding's pending work now, after its variables have been set above.
        executeBindingsOn(this.resultMessage);
    }

    @Override
    public final void _internalCallbackOnClick(int itemTag, android.view.View itemView) {

        switch (itemTag) {

            case 1:
                com.solreren.tracking.planscreen.DietPlanScreenFragment.EventHandler eventHandler = this.mEventHandler;
                if (eventHandler != null) {
                    eventHandler.onBack();
                }
                break;
            case 2:
                com.solreren.tracking.planscreen.DietPlanScreenFragment.EventHandler eventHandler1 = this.mEventHandler;
                if (eventHandler1 != null) {
                    eventHandler1.onBack();
                }
                break;
            case 3:
                com.solreren.tracking.planscreen.DietPlanScreenFragment.EventHandler eventHandler2 = this.mEventHandler;
                if (eventHandler2 != null) {
                    eventHandler2.onRequestDoctor();
                }
                break;
        }
    }
}
